/*
 * Sticky header model that carries the depot shown in the list header.
 */
package ro.dradelin.agenda.employees.list

import ro.garlanix.declarativeadapterkt.sticky_headers.StickyHeaderModel
import ro.dradelin.agenda.model.Depot

class DepotStickyHeader(val depot: Depot): StickyHeaderModel()

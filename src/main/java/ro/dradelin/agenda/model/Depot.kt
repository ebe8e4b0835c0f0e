/*
 * Serializable depot record: a nullable id, central and container flags, a name, and a country
 * that defaults to Romania.
 */
package ro.dradelin.agenda.model

import java.io.Serializable

class Depot : Serializable {
    var id: IntId<Depot>? = null
    var isCentralDepot: Boolean = false
    var isContainerDepot: Boolean = false
    @Suppress("ConstructorParameterNaming")
    var name: String = ""
    var country: Country = Country.Romania
}

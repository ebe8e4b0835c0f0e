/*
 * An empty marker base class. Items extending it are drawn as sticky headers.
 */
package ro.garlanix.declarativeadapterkt.sticky_headers;

public class StickyHeaderModel {
}

/*
 * A popup menu entry whose toString returns its label text.
 */
package ro.dradelin.internal_social_media.arch

class ArchListPopupWindowItem(val text: String, val onClickListener: () -> Unit) {
    override fun toString(): String = text
}

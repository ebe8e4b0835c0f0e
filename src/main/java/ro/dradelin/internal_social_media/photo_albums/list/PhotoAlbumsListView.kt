/*
 * Specializes the generic list view for album-with-photos items filtered by PhotoFromAlbumFilter.
 * The only override returns the filter's Java class, which type erasure hides from the generic
 * base.
 */
package ro.dradelin.internal_social_media.photo_albums.list

import android.content.Context
import android.util.AttributeSet
import ro.dradelin.internal_social_media.arch.ArchListView
import ro.dradelin.internal_social_media.model.PhotoFromAlbumFilter

class PhotoAlbumsListView : ArchListView<PhotoAlbumWithPhotos, PhotoFromAlbumFilter> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    override fun getFilterType() = PhotoFromAlbumFilter::class.java
}

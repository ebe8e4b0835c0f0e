/*
 * Shows photo albums with their photos in a list whose contents come from the presenter and are
 * narrowed by a PhotoFromAlbumFilter. The timeline and the toolbar's filter button each change one
 * field of that filter through notifyFilterChanged, so a date interval and an album choice apply
 * together. The add button opens AddPhotoToAlbumActivity and registers a callback for
 * OnPhotosOnAlbumAddedEvent that reloads the list.
 */
package ro.dradelin.internal_social_media.photo_albums.list

import android.content.Intent
import android.os.Bundle
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.arch.ArchActivity
import ro.dradelin.internal_social_media.arch.ArchListPopupWindow
import ro.dradelin.internal_social_media.arch.ArchListPopupWindowItem
import ro.dradelin.internal_social_media.databinding.IsmActivityPhotoAlbumsListBinding
import ro.dradelin.internal_social_media.events.OnPhotosOnAlbumAddedEvent
import ro.dradelin.internal_social_media.model.PhotoAlbum
import ro.dradelin.internal_social_media.model.PhotoFromAlbumFilter
import ro.dradelin.internal_social_media.photo_albums.add.AddPhotoToAlbumActivity

class PhotoAlbumsListActivity : ArchActivity() {

    @AutoViewBinding
    lateinit var binding: IsmActivityPhotoAlbumsListBinding
    override fun layout(): Int = R.layout.ism_activity_photo_albums_list

    private val presenter = PhotoAlbumsListPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list starts with a default PhotoFromAlbumFilter and gets its items from
        // presenter.getListItems; loadItems then starts the first load.
        binding.listView.let {
            it.setCellViewFactory { context -> PhotoAlbumWithPhotosCellView(context) }
            it.setInitialFilter(PhotoFromAlbumFilter())
            it.setItemsFutureFactory(presenter::getListItems)
            it.loadItems()
        }

        binding.timelineView.let {
            // The timeline starts at the list filter's interval, so both show the same range; each
            // change copies only dateTimeInterval, leaving any chosen albumId in place.
            it.setDateTimeInterval(binding.listView.nonNullFilter.dateTimeInterval)
            it.setOnDateTimeIntervalChangedListener { dateTimeInterval ->
                binding.listView.notifyFilterChanged { currentFilter ->
                    currentFilter.copy(dateTimeInterval = dateTimeInterval)
                }
            }
        }

        // A chosen album sets albumId, while null from the reset item clears the album constraint
        // but keeps the date interval.
        binding.toolbar.onFilterButtonClickedListener = {
            showChoosePhotoAlbumPopupWindow { album ->
                binding.listView.notifyFilterChanged { currentFilter ->
                    currentFilter.copy(albumId = album?.id)
                }
            }
        }

        binding.addButton.setOnClickListener {
            startActivity(Intent(it.context, AddPhotoToAlbumActivity::class.java))
            // reload the list once photos were added to an album
            onActivityResult(OnPhotosOnAlbumAddedEvent::class.java) {
                this.binding.listView.loadItems()
            }
        }
    }

    private fun showChoosePhotoAlbumPopupWindow(onPhotoAlbumChosen: (PhotoAlbum?) -> Unit) {
        // The current filter is passed so the suggested albums match what the list is filtered by
        // now.
        val currentFilter = binding.listView.nonNullFilter

        presenter.getSuggestedAlbumsForFilteringAsync(currentFilter)
            .withLifecycleOwner(this)
            .onSuccess { albums ->
                val albumItems = albums.map { album ->
                    ArchListPopupWindowItem(album.toString(this)) {
                        onPhotoAlbumChosen(album)
                    }
                }

                val resetItem = ArchListPopupWindowItem(getString(R.string.ism_reset_filter)) {
                    onPhotoAlbumChosen(null)
                }

                // The popup is anchored to the toolbar, listing the albums in presenter order with
                // the reset item last.
                ArchListPopupWindow.show(this, toolbar, albumItems + resetItem)
            }
    }
}

/*
 * Shows unexpected events in a list filtered by a date-time interval, with a timeline view that
 * edits that interval. Cells are built with a play-video callback, and rows come from the
 * presenter's getListItems future for the current filter. The add button opens
 * AddUnexpectedEventActivity and reloads the list when an OnUnexpectedEventAddedEvent result
 * arrives. Playing a video fetches its remote URL and shows a loading view until the request
 * finishes.
 */
package ro.dradelin.internal_social_media.unexpected_events.list

import android.content.Intent
import android.os.Bundle
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.arch.ArchActivity
import ro.dradelin.internal_social_media.arch.ArchExternalActivityRouter
import ro.dradelin.internal_social_media.arch.ArchLoadingView
import ro.dradelin.internal_social_media.databinding.IsmActivityUnexpectedEventsListBinding
import ro.dradelin.internal_social_media.events.OnUnexpectedEventAddedEvent
import ro.dradelin.internal_social_media.model.IntId
import ro.dradelin.internal_social_media.model.UnexpectedEvent
import ro.dradelin.internal_social_media.model.UnexpectedEventFilter
import ro.dradelin.internal_social_media.unexpected_events.add.AddUnexpectedEventActivity

class UnexpectedEventsListActivity : ArchActivity() {
    override fun layout(): Int = R.layout.ism_activity_unexpected_events_list

    @AutoViewBinding lateinit var binding: IsmActivityUnexpectedEventsListBinding

    private val presenter = UnexpectedEventsListPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Load initial list
        binding.listView.setCellViewFactory { context -> UnexpectedEventCellView(context, ::onPlayVideoButtonClicked) }
        // The initial filter must be set before the timeline setup below, because that setup reads
        // nonNullFilter.
        binding.listView.setInitialFilter(UnexpectedEventFilter())
        binding.listView.setItemsFutureFactory { filter -> presenter.getListItems(filter) }
        binding.listView.loadItems()

        //Setup date-time interval timeline view
        binding.timelineView.dateTimeInterval = binding.listView.nonNullFilter.dateTimeInterval
        // The timeline starts from the list filter's interval, so both show the same range. Edits
        // replace only dateTimeInterval through copy, keeping the filter's other fields.
        binding.timelineView.onDateTimeIntervalChangedListener = { dateTimeInterval ->
            binding.listView.notifyFilterChanged { filter -> filter.copy(dateTimeInterval = dateTimeInterval) }
        }

        //Handle "add" button click
        binding.addButton.setOnClickListener { view ->
            startActivity(Intent(view.context, AddUnexpectedEventActivity::class.java))
            // The handler is registered for the add screen's OnUnexpectedEventAddedEvent. When
            // that result arrives, the list reloads so the new event appears.
            onActivityResult(OnUnexpectedEventAddedEvent::class.java) {
                binding.listView.loadItems()
            }
        }
    }

    /**
     * onAny hides the loading view on both success and error. Any failure shows the uploading
     * toast, and only a successful URL opens the external player.
     */
    private fun onPlayVideoButtonClicked(unexpectedEventId: IntId<UnexpectedEvent>) {
        ArchLoadingView.show(this)
        presenter.getRemoteVideoUrlAsync(unexpectedEventId).withLifecycleOwner(this)
                .onAny { ArchLoadingView.hide(this) }
                .onError { showToast(getString(R.string.ism_video_is_uploading)) }
                .onSuccess { videoUrl -> ArchExternalActivityRouter.startVideoPlayerActivity(this, videoUrl) }
    }
}

/*
 * Wraps blocking ApiClient calls in Futures from Run.async for the list activity. The client
 * defaults to the one in InternalSocialMediaUI.config, and a different client can be passed in.
 */
package ro.dradelin.internal_social_media.unexpected_events.list

import android.net.Uri
import ro.andob.rapidroid.Run
import ro.andob.rapidroid.future.Future
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.model.IntId
import ro.dradelin.internal_social_media.model.UnexpectedEvent
import ro.dradelin.internal_social_media.model.UnexpectedEventFilter

class UnexpectedEventsListPresenter(
        private val apiClient: ApiClient = InternalSocialMediaUI.config.apiClient
) {
    fun getRemoteVideoUrlAsync(eventId: IntId<UnexpectedEvent>): Future<Uri> {
        return Run.async { apiClient.getRemoteVideoUrl(eventId).execute() }
    }

    fun getListItems(filter: UnexpectedEventFilter): Future<List<UnexpectedEvent>> {
        // Sorting by modifiedAt runs inside the async block, putting the newest first. For
        // example, 3, 9, 5 becomes 9, 5, 3.
        return Run.async { apiClient.getUnexpectedEvents(filter).execute().sortedByDescending { it.modifiedAt } }
    }
}

/*
 * Runs suggested-equipment searches away from the calling thread, one request at a time, and
 * returns each result list as a Future.
 */
package ro.dradelin.internal_social_media.equipment.list.chooser

import java.util.concurrent.Semaphore
import ro.andob.rapidroid.Run
import ro.andob.rapidroid.future.Future
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.model.SuggestedEquipment

internal class SuggestedEquipmentSeriesListPresenter
(
    private val apiClient: ApiClient = InternalSocialMediaUI.config.apiClient
)
{
    // fair single-permit semaphore: search requests run one at a time, in order
    private val semaphore = Semaphore(1, true)

    fun searchEquipmentAsync(searchTerm: String): Future<List<SuggestedEquipment.Series>> = Run.async {
        semaphore.acquire()
        try
        {
            // execute() blocks inside the async task, so the permit is held for the whole request.
            apiClient.searchSuggestedEquipment(searchTerm).execute()
        }
        finally
        {
            // Releasing in finally keeps a failed request from blocking every later search.
            semaphore.release()
        }
    }
}

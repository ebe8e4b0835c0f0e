/*
 * Connects the contacts app to the internal social media library. It configures the library with
 * the API base address, auth and version headers and the logged-in user's profile, shows a chooser
 * between two library screens, and queues media the library wants uploaded into the local database
 * for the sync service.
 */
package ro.dradelin.agenda.utils.view_utils

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import ro.dradelin.agenda.App
import ro.dradelin.agenda.BuildConfig
import ro.dradelin.agenda.R
import ro.dradelin.agenda.api.https.HttpsClient
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.ImageToUpload
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.utils.dialogs.DialogListItem
import ro.dradelin.agenda.utils.dialogs.ShowDialog
import ro.dradelin.agenda.utils.preferences.HardResetStore
import ro.dradelin.internal_social_media.InternalSocialMediaToUpload
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.internal_social_media.model.LatLng
import ro.dradelin.internal_social_media.model.UserProfile

private fun Employee.toLibraryUserProfile(): UserProfile {
    // The profile id is the stored username, not a field of the employee; the !! throws if no
    // username is saved.
    val loggedInUserId = App.preferences.username!!

    return UserProfile(loggedInUserId, lastName, firstName, departmentName, functionName)
}

/**
 * Both entries cast the context to AppCompatActivity when tapped, so callers must pass an activity
 * of that kind.
 */
fun InternalSocialMediaUI.showAllOptions(context:Context) {
    ShowDialog.withList(context, "", listOf(
        DialogListItem(context.getString(R.string.my_one_hundred_euro_picture)) {
            show(context as AppCompatActivity, InternalSocialMediaUI.DefaultScreen.PhotoAlbumsScreen)
        },
        DialogListItem(context.getString(R.string.i_want_to_save_lives)) {
            show(context as AppCompatActivity, InternalSocialMediaUI.DefaultScreen.UnexpectedEventsScreen)
        }
    ))
}

fun InternalSocialMediaUI.initializeAndConfigure(app:App) {
    // When no user is logged in or a hard reset is pending, the library is left unconfigured.
    if (LoggedInUser.isAvailable() && !HardResetStore.shouldHardReset()) {
        InternalSocialMediaUI.initializeAndConfigure(
            app,
            "https://api.rental-service.example/",
            "contacts",
            mapOf(
                "Authorization" to (App.preferences.authorization ?: ""),
                "X-Version" to BuildConfig.VERSION_NAME,
                "User-Agent" to HttpsClient.USER_AGENT,
            ),
            ::enqueueMediaUploads,
            { LatLng(0.0, 0.0) },
            LoggedInUser.getOrThrow().toLibraryUserProfile(),
            false,
        )
    }
}

/**
 * insertOrIgnore leaves already stored rows alone; the sync service is started once after all
 * inserts, even for an empty list.
 */
private fun enqueueMediaUploads(mediaToUpload:List<InternalSocialMediaToUpload>) {
    mediaToUpload.forEach { imageToUpload ->
        val model = ImageToUpload.createFromInternalSocialMedia(imageToUpload)
        App.database.imageToUploadDao().insertOrIgnore(model)
    }
    SyncService.start()
}

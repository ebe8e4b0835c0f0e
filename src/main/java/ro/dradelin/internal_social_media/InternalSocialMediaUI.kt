/*
 * Gives the library a single entry point: a host app stores one configuration object and then
 * launches one of four screens. initializeAndConfigure replaces the shared config each time it is
 * called. Other code, such as InternalSocialMediaToUpload.createUploader, reads that config, so
 * initializeAndConfigure must run before any screen or upload uses it. show picks an activity from
 * the requested screen and passes any supplied lifecycle callbacks along as intent extras.
 */
package ro.dradelin.internal_social_media

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import ro.dradelin.internal_social_media.events.LifecycleCallback
import ro.dradelin.internal_social_media.model.LatLng
import ro.dradelin.internal_social_media.model.UserProfile
import ro.dradelin.internal_social_media.photo_albums.add.AddPhotoToAlbumActivity
import ro.dradelin.internal_social_media.photo_albums.list.PhotoAlbumsListActivity
import ro.dradelin.internal_social_media.unexpected_events.add.AddUnexpectedEventActivity
import ro.dradelin.internal_social_media.unexpected_events.list.UnexpectedEventsListActivity

/**
 * Android library shows social media (PhotoAlbums, UnexpectedEvents)
 *
 */
object InternalSocialMediaUI {
    /**
     * Declared lateinit, so reading it before initializeAndConfigure throws
     * UninitializedPropertyAccessException; each later call overwrites it.
     */
    lateinit var config: InternalSocialMediaUIConfig

    @JvmStatic
    /**
     * @param mediaUploader Uploads the media files queued for upload
     */
    fun initializeAndConfigure(
        applicationContext: Application,
        baseApiUrl: String,
        baseApiName: String,
        defaultHttpHeaders: Map<String, String>,
        mediaUploader: (List<InternalSocialMediaToUpload>) -> Unit = defaultInternalSocialMediaUploader,
        currentLocationProvider: () -> LatLng,
        userProfile: UserProfile,
        isDebuggable: Boolean
    ) {
        // Every argument is passed through unchanged, so mediaUploader keeps its default only when
        // the caller leaves it out.
        this.config = InternalSocialMediaUIConfig(
            applicationContext,
            baseApiUrl,
            baseApiName,
            defaultHttpHeaders,
            mediaUploader,
            currentLocationProvider,
            userProfile,
            isDebuggable
        )
    }

    /**
     * Start the social media activity with optional listeners for activity lifecycle
     *
     * @param defaultScreen The first fragment/screen to display
     *
     */
    fun <ACTIVITY : AppCompatActivity> show(
        activityContext: ACTIVITY,
        defaultScreen: DefaultScreen = DefaultScreen.PhotoAlbumsScreen,
        onCreate: LifecycleCallback? = null,
        onResume: LifecycleCallback? = null,
        onPause: LifecycleCallback? = null,
        onDestroy: LifecycleCallback? = null
    ) {
        // This local helper lets all four branches share one step that attaches the extras and
        // launches the activity, always from the caller's activity context.
        fun startActivity(intent: Intent) {
            // A null callback adds no extra.
            onCreate?.let { intent.putExtra(LifecycleCallback.KEY_ON_CREATE, it) }
            onResume?.let { intent.putExtra(LifecycleCallback.KEY_ON_RESUME, it) }
            onPause?.let { intent.putExtra(LifecycleCallback.KEY_ON_PAUSE, it) }
            onDestroy?.let { intent.putExtra(LifecycleCallback.KEY_ON_DESTROY, it) }

            // Starts the activity without requesting a result and without setting any intent
            // flags.
            activityContext.startActivity(intent)
        }

        // Each screen value maps to exactly one activity; for example, the default
        // PhotoAlbumsScreen opens PhotoAlbumsListActivity with no extras beyond the callbacks.
        when (defaultScreen) {
            DefaultScreen.PhotoAlbumsScreen -> {
                startActivity(
                    Intent(
                        activityContext,
                        PhotoAlbumsListActivity::class.java
                    )
                )
            }
            DefaultScreen.AddPhotoToAlbumScreen ->
                startActivity(
                    Intent(
                        activityContext,
                        AddPhotoToAlbumActivity::class.java
                    )
                )

            DefaultScreen.UnexpectedEventsScreen -> {
                startActivity(
                    Intent(
                        activityContext,
                        UnexpectedEventsListActivity::class.java
                    )
                )
            }
            DefaultScreen.AddUnexpectedEventScreen ->
                startActivity(
                    Intent(
                        activityContext,
                        AddUnexpectedEventActivity::class.java
                    )
                )
        }
    }

    /**
     * @param PhotoAlbumsScreen (Default) Screen with photo albums
     * @param AddPhotoToAlbumScreen Screen for adding photo to an album
     * @param UnexpectedEventsScreen Screen with unexpected events
     * @param AddUnexpectedEventScreen Screen for adding an unexpected event
     */
    enum class DefaultScreen {
        /**
         * Declaration order sets each value's ordinal; this first value is the one show uses when
         * no screen is given.
         */
        PhotoAlbumsScreen,
        AddPhotoToAlbumScreen,
        UnexpectedEventsScreen,
        AddUnexpectedEventScreen
    }

}

/*
 * Keeps one ExoPlayer for the whole app, created on first use from the application context.
 * Screens register their StyledPlayerView here. play loads a URI and hands the player to every
 * registered view, while removePlayerView detaches a view before dropping it.
 */
package ro.dradelin.videouploader

import android.net.Uri

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

internal object VideoPlayer {
    private val delegate: ExoPlayer by lazy {
        ExoPlayer.Builder(VideoUploaderDefaults.applicationContext).build()
    }
    private val playerViews: MutableList<StyledPlayerView> = mutableListOf()

    fun isPlaying() = delegate.isPlaying
    fun play(url: Uri) {
        // Returns without restarting when something is playing and its mediaId contains this URL
        // string.
        if (isPlaying() && delegate.currentMediaItem?.mediaId?.contains(url.toString()) == true) return
        if (isPlaying()) stop()
        val mediaItem = MediaItem.fromUri(url)
        delegate.setMediaItem(mediaItem)
        delegate.prepare()
        delegate.play()
        // Each registered view, including ones added while nothing was playing, receives the
        // player here.
        playerViews.forEach { playerView -> setPlayerMod(playerView, delegate) }
    }

    fun pause() = delegate.pause()

    fun resume() = delegate.play()

    fun stop() {
        delegate.stop()
        delegate.clearMediaItems()
    }

    fun addPlayerView(playerView: StyledPlayerView) {
        playerViews.add(playerView)
        // A view added while idle only gets the player on the next play call.
        if (isPlaying().not()) return
        playerViews.forEach { playerView -> setPlayerMod(playerView, delegate) }
    }

    fun removePlayerView(playerView: StyledPlayerView) {
        playerView.player = null
        playerViews.remove(playerView)
    }

    private fun setPlayerMod(playerView: StyledPlayerView, player: Player) {
        playerView.player = player
        playerView.showController()
        // A zero timeout keeps the controller from hiding by itself; hiding is left to a touch.
        playerView.controllerShowTimeoutMs = 0
        playerView.setControllerHideOnTouch(true)
    }
}

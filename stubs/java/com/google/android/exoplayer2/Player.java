// Stand-in for ExoPlayer 2's Player interface: the playback controls the app calls.
package com.google.android.exoplayer2;

public interface Player {
    boolean isPlaying();

    MediaItem getCurrentMediaItem();

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void stop();

    void clearMediaItems();
}

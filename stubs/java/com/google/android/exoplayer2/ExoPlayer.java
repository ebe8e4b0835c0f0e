// Stand-in for ExoPlayer 2's ExoPlayer: keeps the media item and the play state; decodes and
// renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class ExoPlayer implements Player {
    private MediaItem mediaItem;
    private boolean prepared;
    private boolean playWhenReady;

    private ExoPlayer() {
    }

    /**
     * This is true once prepare and play have run with an item set, whereas ExoPlayer also waits
     * until the media is buffered and ready.
     */
    @Override
    public boolean isPlaying() {
        return prepared && playWhenReady && mediaItem != null;
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public void prepare() {
        prepared = true;
    }

    @Override
    public void play() {
        playWhenReady = true;
    }

    @Override
    public void pause() {
        playWhenReady = false;
    }

    @Override
    public void stop() {
        prepared = false;
    }

    @Override
    public void clearMediaItems() {
        mediaItem = null;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }
}

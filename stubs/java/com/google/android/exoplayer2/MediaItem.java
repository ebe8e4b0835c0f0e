// Stand-in for ExoPlayer 2's MediaItem: a media id (fromUri leaves it empty) and the uri to play.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    public final String mediaId;
    public final LocalConfiguration localConfiguration;

    private MediaItem(String mediaId, LocalConfiguration localConfiguration) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem("", new LocalConfiguration(uri));
    }

    public static final class LocalConfiguration {
        public final Uri uri;

        private LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }
}

package ro.dradelin.picturegallery.utils.functional_interfaces;

import android.graphics.Bitmap;

import java.util.List;

/**
 * An abstraction for sharing gallery images.
 */

@FunctionalInterface
public interface GalleryImagesSharer {
    /**
     * Receives every image to share in one call, as Bitmaps rather than files.
     */
    public void share(List<Bitmap> imagesToShare);
}

package ro.dradelin.picturegallery.utils.functional_interfaces;

import android.widget.ImageView;

import ro.dradelin.picturegallery.model.GalleryImage;

/**
 * A custom interface for loading a {@link GalleryImage} into an {@link ImageView}.
 */
@FunctionalInterface
public interface GalleryImageLoader {

    /**
     * Called when a gallery image needs to be viewed.
     *
     * @param image    The {@link GalleryImage} to load.
     * @param imageView The {@link ImageView} into which to load the image.
     */
    void load(GalleryImage image, ImageView imageView);
}

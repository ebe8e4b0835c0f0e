package ro.dradelin.picturegallery.utils.functional_interfaces;

import ro.dradelin.picturegallery.model.GalleryImage;
import ro.dradelin.picturegallery.model.GalleryImagesContainer;

/**
 * An abstraction for viewing {@link GalleryImage}s.
 */
@FunctionalInterface
public interface GalleryImageClickedListener {

    /**
     * Called when a {@link GalleryImage} is clicked and it needs to be viewed.
     *
     * @param clickedImage            The {@link GalleryImage} that was just clicked.
     * @param galleryImagesContainers {@link GalleryImagesContainer}s where to find the images.
     */
    void onClicked(GalleryImage clickedImage, GalleryImagesContainer galleryImagesContainers);
}

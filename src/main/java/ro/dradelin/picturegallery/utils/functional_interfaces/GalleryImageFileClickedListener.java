package ro.dradelin.picturegallery.utils.functional_interfaces;

import java.io.File;
import java.util.List;

/**
 * An abstraction for viewing {@link File}s with this library.
 */
@FunctionalInterface
public interface GalleryImageFileClickedListener {

    /**
     * Called when a gallery {@link File} is clicked and it needs to be viewed.
     *
     * @param clickedImage            The gallery {@link File} that was just clicked.
     * @param galleryImages {@link File}s that need to be viewed
     */
    void onClicked(File clickedImage, List<File> galleryImages);
}

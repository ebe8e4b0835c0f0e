/*
 * Callback with one method, handed the image File being deleted.
 */
package ro.dradelin.picturegallery.utils.functional_interfaces;

import java.io.File;

@FunctionalInterface
public interface GalleryImageFileDeletedListener {

    void onDelete(File image);
}

/*
 * Callback with one method, handed the GalleryImage being deleted.
 */
package ro.dradelin.picturegallery.utils.functional_interfaces;

import ro.dradelin.picturegallery.model.GalleryImage;

@FunctionalInterface
public interface GalleryImageDeletedListener {

    void onDelete(GalleryImage image);
}

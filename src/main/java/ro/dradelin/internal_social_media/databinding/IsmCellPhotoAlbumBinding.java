/*
 * Gives typed access to the ism_cell_photo_album layout: a nested LinearLayout, three TextView
 * labels and an InlineGalleryView under a LinearLayout root. inflate creates the tree and
 * delegates to bind, which looks up the five children by id in a fixed order. Because construction
 * happens only after every lookup succeeds, each field of a returned binding is non-null. Any
 * missing child raises a NullPointerException naming its resource.
 */
package ro.dradelin.internal_social_media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.internal_social_media.R;
import ro.dradelin.picturegallery.inline.InlineGalleryView;

public final class IsmCellPhotoAlbumBinding implements ViewBinding {
  /**
   * The cell's root, returned by getRoot. It is separate from albumDetailsContianer, which is a
   * LinearLayout found by id below the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout albumDetailsContianer;

  @NonNull
  public final TextView albumNameLabel;

  @NonNull
  public final TextView clientNameLabel;

  @NonNull
  public final InlineGalleryView inlineGalleryView;

  @NonNull
  public final TextView projectNameLabel;

  /**
   * Private, and invoked only from bind once all five children have been found.
   */
  private IsmCellPhotoAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout albumDetailsContianer, @NonNull TextView albumNameLabel,
      @NonNull TextView clientNameLabel, @NonNull InlineGalleryView inlineGalleryView,
      @NonNull TextView projectNameLabel) {
    this.rootView = rootView;
    this.albumDetailsContianer = albumDetailsContianer;
    this.albumNameLabel = albumNameLabel;
    this.clientNameLabel = clientNameLabel;
    this.inlineGalleryView = inlineGalleryView;
    this.projectNameLabel = projectNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns the root unattached.
   */
  @NonNull
  public static IsmCellPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because attachToRoot is false, parent only influences layout parameters. The root joins parent
   * only through the explicit addView, which requires parent to be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static IsmCellPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ism_cell_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsmCellPhotoAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.albumDetailsContianer;
      LinearLayout albumDetailsContianer = ViewBindings.findChildViewById(rootView, id);
      if (albumDetailsContianer == null) {
        break missingId;
      }

      id = R.id.albumNameLabel;
      TextView albumNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (albumNameLabel == null) {
        break missingId;
      }

      id = R.id.clientNameLabel;
      TextView clientNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientNameLabel == null) {
        break missingId;
      }

      id = R.id.inlineGalleryView;
      InlineGalleryView inlineGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (inlineGalleryView == null) {
        break missingId;
      }

      id = R.id.projectNameLabel;
      TextView projectNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectNameLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookups, so a wrongly typed root fails
      // here rather than earlier.
      return new IsmCellPhotoAlbumBinding((LinearLayout) rootView, albumDetailsContianer,
          albumNameLabel, clientNameLabel, inlineGalleryView, projectNameLabel);
    }
    // Converts the failing id into its resource name so the message identifies the entry rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

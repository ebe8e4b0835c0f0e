/*
 * Gives typed access to the views of the ism_activity_add_photo_to_album layout. Both inflate
 * overloads build the tree from that layout and hand its root to bind, which can also be called on
 * a tree built elsewhere. bind looks up six child views by id in a fixed order and constructs the
 * binding only when all of them are found. Because the private constructor is reached only from
 * there, no public field of a returned binding is null. An absent view ends binding with a
 * NullPointerException naming its resource.
 */
package ro.dradelin.internal_social_media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.internal_social_media.R;
import ro.dradelin.internal_social_media.arch.ArchAttachmentsChooserView;
import ro.dradelin.internal_social_media.arch.ArchAutocompleteTextView;
import ro.dradelin.internal_social_media.arch.ArchLoadingRelativeLayout;
import ro.dradelin.internal_social_media.arch.ArchToolbar;

public final class IsmActivityAddPhotoToAlbumBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts the given root to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArchAttachmentsChooserView attachmentsChooserView;

  @NonNull
  public final ArchAutocompleteTextView clientAutocompleteTextView;

  @NonNull
  public final ArchLoadingRelativeLayout loadingFrameLayout;

  @NonNull
  public final ArchAutocompleteTextView projectAutocompleteTextView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ArchToolbar toolbar;

  private IsmActivityAddPhotoToAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ArchAttachmentsChooserView attachmentsChooserView,
      @NonNull ArchAutocompleteTextView clientAutocompleteTextView,
      @NonNull ArchLoadingRelativeLayout loadingFrameLayout,
      @NonNull ArchAutocompleteTextView projectAutocompleteTextView,
      @NonNull AppCompatButton saveButton, @NonNull ArchToolbar toolbar) {
    this.rootView = rootView;
    this.attachmentsChooserView = attachmentsChooserView;
    this.clientAutocompleteTextView = clientAutocompleteTextView;
    this.loadingFrameLayout = loadingFrameLayout;
    this.projectAutocompleteTextView = projectAutocompleteTextView;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is left detached for the caller to place.
   */
  @NonNull
  public static IsmActivityAddPhotoToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters; when
   * attachToParent is true the root is then added by hand. That case needs a non-null parent,
   * because addView on a null parent throws.
   */
  @NonNull
  public static IsmActivityAddPhotoToAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ism_activity_add_photo_to_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from attachmentsChooserView to toolbar, and only the first absent
   * id is reported. For example, with both saveButton and toolbar missing, the message names
   * saveButton.
   */
  @NonNull
  public static IsmActivityAddPhotoToAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.attachmentsChooserView;
      ArchAttachmentsChooserView attachmentsChooserView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsChooserView == null) {
        break missingId;
      }

      id = R.id.clientAutocompleteTextView;
      ArchAutocompleteTextView clientAutocompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientAutocompleteTextView == null) {
        break missingId;
      }

      id = R.id.loadingFrameLayout;
      ArchLoadingRelativeLayout loadingFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrameLayout == null) {
        break missingId;
      }

      id = R.id.projectAutocompleteTextView;
      ArchAutocompleteTextView projectAutocompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (projectAutocompleteTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ArchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new IsmActivityAddPhotoToAlbumBinding((LinearLayout) rootView, attachmentsChooserView,
          clientAutocompleteTextView, loadingFrameLayout, projectAutocompleteTextView, saveButton,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the message ends in
    // something like id/toolbar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

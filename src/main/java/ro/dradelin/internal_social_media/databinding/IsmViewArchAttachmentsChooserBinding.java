/*
 * Gives typed access to the attachments chooser layout. inflate loads it and passes the root to
 * bind, which resolves five children by id: an actions container, two picture buttons, an inline
 * gallery with files and an error label. bind stores them with the LinearLayout root. Callers wire
 * listeners and content through the public fields and add getRoot to their hierarchy. Any missing
 * child stops binding with an exception naming it.
 */
package ro.dradelin.internal_social_media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.internal_social_media.R;
import ro.dradelin.picturegallery.inline.InlineGalleryWithFilesView;

/**
 * Fields are final and set once in the private constructor, so a binding always refers to the
 * views of one inflated layout.
 */
public final class IsmViewArchAttachmentsChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final AppCompatButton choosePictureButton;

  @NonNull
  public final InlineGalleryWithFilesView inlineGalleryView;

  @NonNull
  public final TextView noImagesErrorLabel;

  @NonNull
  public final AppCompatButton takePictureButton;

  private IsmViewArchAttachmentsChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull AppCompatButton choosePictureButton,
      @NonNull InlineGalleryWithFilesView inlineGalleryView, @NonNull TextView noImagesErrorLabel,
      @NonNull AppCompatButton takePictureButton) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.choosePictureButton = choosePictureButton;
    this.inlineGalleryView = inlineGalleryView;
    this.noImagesErrorLabel = noImagesErrorLabel;
    this.takePictureButton = takePictureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsmViewArchAttachmentsChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsmViewArchAttachmentsChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new LinearLayout itself, which bind requires;
    // the parent only provides layout params.
    View root = inflater.inflate(R.layout.ism_view_arch_attachments_chooser, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsmViewArchAttachmentsChooserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.choosePictureButton;
      AppCompatButton choosePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (choosePictureButton == null) {
        break missingId;
      }

      id = R.id.inlineGalleryView;
      // Declared as InlineGalleryWithFilesView, so the view with this id must be that class or a
      // subclass; any other type surfaces as a ClassCastException at this assignment.
      InlineGalleryWithFilesView inlineGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (inlineGalleryView == null) {
        break missingId;
      }

      id = R.id.noImagesErrorLabel;
      TextView noImagesErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (noImagesErrorLabel == null) {
        break missingId;
      }

      id = R.id.takePictureButton;
      AppCompatButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      return new IsmViewArchAttachmentsChooserBinding((LinearLayout) rootView, actionsContainer,
          choosePictureButton, inlineGalleryView, noImagesErrorLabel, takePictureButton);
    }
    // id keeps the last value assigned before the break; e.g. if takePictureButton is the only
    // missing child, the message names that id rather than an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

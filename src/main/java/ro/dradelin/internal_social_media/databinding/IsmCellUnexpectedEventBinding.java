/*
 * Binds the unexpected-event card layout to typed fields. inflate loads the layout, optionally
 * adds it to a parent, and hands the root to bind. bind finds the six child views by id and builds
 * the immutable holder. Callers then read the public fields to fill the subject, status and
 * description text, the inline gallery and the two buttons, and use getRoot to place the card.
 * bind fails fast with an exception naming the first child id it cannot find.
 */
package ro.dradelin.internal_social_media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.internal_social_media.R;
import ro.dradelin.picturegallery.inline.InlineGalleryView;

/**
 * Instances are created only through bind, so every field is non-null once construction succeeds.
 */
public final class IsmCellUnexpectedEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final InlineGalleryView inlineGalleryView;

  @NonNull
  public final AppCompatButton playVideoButton;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView subjectTextView;

  @NonNull
  public final AppCompatButton viewPicturesButton;

  private IsmCellUnexpectedEventBinding(@NonNull CardView rootView,
      @NonNull TextView descriptionTextView, @NonNull InlineGalleryView inlineGalleryView,
      @NonNull AppCompatButton playVideoButton, @NonNull TextView statusTextView,
      @NonNull TextView subjectTextView, @NonNull AppCompatButton viewPicturesButton) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.inlineGalleryView = inlineGalleryView;
    this.playVideoButton = playVideoButton;
    this.statusTextView = statusTextView;
    this.subjectTextView = subjectTextView;
    this.viewPicturesButton = viewPicturesButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IsmCellUnexpectedEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsmCellUnexpectedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated card rather than the parent, so bind
    // receives the card itself; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.ism_cell_unexpected_event, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsmCellUnexpectedEventBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.inlineGalleryView;
      InlineGalleryView inlineGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (inlineGalleryView == null) {
        break missingId;
      }

      id = R.id.playVideoButton;
      AppCompatButton playVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (playVideoButton == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.subjectTextView;
      TextView subjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextView == null) {
        break missingId;
      }

      id = R.id.viewPicturesButton;
      AppCompatButton viewPicturesButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPicturesButton == null) {
        break missingId;
      }

      // The root is cast to CardView, so a root of another type throws ClassCastException, and
      // only after all children were found.
      return new IsmCellUnexpectedEventBinding((CardView) rootView, descriptionTextView,
          inlineGalleryView, playVideoButton, statusTextView, subjectTextView, viewPicturesButton);
    }
    // Reached only via a break, so id still holds the id that failed; e.g. if inlineGalleryView is
    // absent, the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the video chooser layout. inflate loads it, optionally attaches it, and passes the root to
 * bind. bind looks up five children by id, an actions container, record, play and delete buttons
 * and a description label, and wraps them with the LinearLayout root. Callers reach the buttons
 * and label through the public fields. The first child that cannot be found aborts binding with an
 * exception naming its resource.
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

/**
 * Immutable once built; the private constructor is reachable only from bind, which guarantees all
 * five children were found.
 */
public final class IsmViewVideoChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final AppCompatButton deleteVideoButton;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final AppCompatButton playVideoButton;

  @NonNull
  public final AppCompatButton recordVideoButton;

  private IsmViewVideoChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull AppCompatButton deleteVideoButton,
      @NonNull TextView descriptionLabel, @NonNull AppCompatButton playVideoButton,
      @NonNull AppCompatButton recordVideoButton) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.deleteVideoButton = deleteVideoButton;
    this.descriptionLabel = descriptionLabel;
    this.playVideoButton = playVideoButton;
    this.recordVideoButton = recordVideoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsmViewVideoChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsmViewVideoChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated LinearLayout rather than the parent,
    // so bind casts the right view.
    View root = inflater.inflate(R.layout.ism_view_video_chooser, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsmViewVideoChooserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // Lookups run in field order, so with both deleteVideoButton and playVideoButton missing,
      // the error names deleteVideoButton.
      id = R.id.deleteVideoButton;
      AppCompatButton deleteVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideoButton == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.playVideoButton;
      AppCompatButton playVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (playVideoButton == null) {
        break missingId;
      }

      id = R.id.recordVideoButton;
      AppCompatButton recordVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // after all lookups succeed.
      return new IsmViewVideoChooserBinding((LinearLayout) rootView, actionsContainer,
          deleteVideoButton, descriptionLabel, playVideoButton, recordVideoButton);
    }
    // The message holds the full resource name, e.g. package:id/recordVideoButton when only that
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

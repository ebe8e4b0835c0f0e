/*
 * Binds the list layout, a FrameLayout root holding a RecyclerView and a message label, through
 * inflate and then bind. bind looks up both children by id and throws naming the first one that is
 * absent.
 */
package ro.dradelin.internal_social_media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.internal_social_media.R;

/**
 * No adapter or layout manager is set here, so the RecyclerView shows nothing until the caller
 * supplies them.
 */
public final class IsmViewArchListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final RecyclerView recyclerView;

  private IsmViewArchListBinding(@NonNull FrameLayout rootView, @NonNull TextView messageLabel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.messageLabel = messageLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsmViewArchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsmViewArchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the FrameLayout root that bind casts; the
    // parent still sizes its layout params.
    View root = inflater.inflate(R.layout.ism_view_arch_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsmViewArchListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.messageLabel;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      // Looked up after messageLabel, so when both are missing the exception names messageLabel.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the root is another type.
      return new IsmViewArchListBinding((FrameLayout) rootView, messageLabel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

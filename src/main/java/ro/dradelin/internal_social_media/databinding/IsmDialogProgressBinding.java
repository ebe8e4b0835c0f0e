/*
 * Wraps the progress dialog layout, whose RelativeLayout root has no bound children, so bind only
 * checks the root for null and casts it.
 */
package ro.dradelin.internal_social_media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ro.dradelin.internal_social_media.R;

public final class IsmDialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private IsmDialogProgressBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsmDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsmDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ism_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsmDialogProgressBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with a null root, so this check is what keeps
    // getRoot non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new IsmDialogProgressBinding((RelativeLayout) rootView);
  }
}

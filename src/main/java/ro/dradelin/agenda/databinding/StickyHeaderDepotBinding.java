/*
 * Binds the sticky_header_depot layout, a FrameLayout root with a single TextView,
 * depotNameTextView. The inflate methods build the tree and call bind, which finds that TextView
 * by id or throws a NullPointerException naming its id.
 */
package ro.dradelin.agenda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.agenda.R;

public final class StickyHeaderDepotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView depotNameTextView;

  private StickyHeaderDepotBinding(@NonNull FrameLayout rootView,
      @NonNull TextView depotNameTextView) {
    this.rootView = rootView;
    this.depotNameTextView = depotNameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyHeaderDepotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyHeaderDepotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the root; if attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.sticky_header_depot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyHeaderDepotBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.depotNameTextView;
      TextView depotNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (depotNameTextView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the rootView field type; a root of another type
      // fails with ClassCastException.
      return new StickyHeaderDepotBinding((FrameLayout) rootView, depotNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

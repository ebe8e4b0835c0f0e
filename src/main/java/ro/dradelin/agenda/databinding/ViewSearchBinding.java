/*
 * Binds the view_search layout, a LinearLayout root holding an image view and a text field, to
 * typed references. inflate builds the tree and hands its root to bind, which resolves both
 * children by id. If a child is missing, bind throws a NullPointerException naming its id.
 */
package ro.dradelin.agenda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.agenda.R;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText searchEditText;

  private ViewSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view equal to the layout root; if the inflater
    // attached it, it would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true, even though the parameter
      // is nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // This only succeeds when the layout's root is a LinearLayout; any other root makes the cast
      // throw.
      return new ViewSearchBinding((LinearLayout) rootView, closeButton, searchEditText);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

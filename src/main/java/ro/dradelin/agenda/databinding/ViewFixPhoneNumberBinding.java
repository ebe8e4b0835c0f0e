/*
 * Binds the view_fix_phone_number layout: a LinearLayout root holding an ImageView callButton and
 * a TextView phoneNumberLabel. The inflate methods build the tree and call bind, which looks both
 * views up by id and returns a binding, or throws a NullPointerException naming the first absent
 * view.
 */
package ro.dradelin.agenda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.agenda.R;

public final class ViewFixPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final TextView phoneNumberLabel;

  private ViewFixPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView callButton,
      @NonNull TextView phoneNumberLabel) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.phoneNumberLabel = phoneNumberLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFixPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFixPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fix_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFixPhoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Lookups stop at the first null; if both views are absent, only callButton is reported
    // because it is checked first.
    missingId: {
      id = R.id.callButton;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabel;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      return new ViewFixPhoneNumberBinding((LinearLayout) rootView, callButton, phoneNumberLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

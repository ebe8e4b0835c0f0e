/*
 * Binds the view_email_address layout: a LinearLayout root holding a TextView emailAddressLabel
 * and an ImageView sendEmailButton. The inflate methods build the tree and call bind, which looks
 * both views up by id and returns a binding, or throws a NullPointerException naming the first
 * absent view.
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

public final class ViewEmailAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailAddressLabel;

  @NonNull
  public final ImageView sendEmailButton;

  private ViewEmailAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailAddressLabel, @NonNull ImageView sendEmailButton) {
    this.rootView = rootView;
    this.emailAddressLabel = emailAddressLabel;
    this.sendEmailButton = sendEmailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; addView then attaches it and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_email_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A break skips the return; with emailAddressLabel found but sendEmailButton missing, id holds
    // R.id.sendEmailButton and the message names it.
    missingId: {
      id = R.id.emailAddressLabel;
      TextView emailAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressLabel == null) {
        break missingId;
      }

      id = R.id.sendEmailButton;
      ImageView sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      return new ViewEmailAddressBinding((LinearLayout) rootView, emailAddressLabel,
          sendEmailButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_mobile_phone_number layout, whose root is a LinearLayout, to typed references for
 * its two text labels and three image views. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up every child by id and either returns a binding holding all five views
 * or throws. The fields are public and final, so callers set text and click listeners on them
 * directly.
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

public final class ViewMobilePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final ImageView sendSmsMessageButton;

  @NonNull
  public final ImageView sendWhatsappMessageButton;

  @NonNull
  public final TextView titleLabel;

  private ViewMobilePhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView callButton, @NonNull TextView phoneNumberLabel,
      @NonNull ImageView sendSmsMessageButton, @NonNull ImageView sendWhatsappMessageButton,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.phoneNumberLabel = phoneNumberLabel;
    this.sendSmsMessageButton = sendSmsMessageButton;
    this.sendWhatsappMessageButton = sendWhatsappMessageButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMobilePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMobilePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root rather than the
    // parent, which is what bind expects; attaching, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.view_mobile_phone_number, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but it must be non-null whenever attachToParent is true, or
      // this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMobilePhoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each break leaves this labelled block with id still holding the id that was just looked up
    // and not found, so the error below names the exact missing view.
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

      id = R.id.sendSmsMessageButton;
      ImageView sendSmsMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsMessageButton == null) {
        break missingId;
      }

      id = R.id.sendWhatsappMessageButton;
      ImageView sendWhatsappMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendWhatsappMessageButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ViewMobilePhoneNumberBinding((LinearLayout) rootView, callButton, phoneNumberLabel,
          sendSmsMessageButton, sendWhatsappMessageButton, titleLabel);
    }
    // getResourceName turns the numeric id into the readable "package:type/name" form, so the
    // message shows which view is missing rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

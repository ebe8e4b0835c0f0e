/*
 * Binds the cell_employee layout, whose LinearLayout root also serves as the cell field, together
 * with four TextViews and an ImageView. The inflate methods build the tree and pass its root to
 * bind, which looks up the five child views by id and either builds the binding or throws a
 * NullPointerException naming the first missing one.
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

public final class CellEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awayStatusLabel;

  /**
   * The same view object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView functionLabel;

  @NonNull
  public final TextView nameAndSurnameLabel;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final ImageView profilePictureImageView;

  private CellEmployeeBinding(@NonNull LinearLayout rootView, @NonNull TextView awayStatusLabel,
      @NonNull LinearLayout cell, @NonNull TextView functionLabel,
      @NonNull TextView nameAndSurnameLabel, @NonNull TextView phoneNumberLabel,
      @NonNull ImageView profilePictureImageView) {
    this.rootView = rootView;
    this.awayStatusLabel = awayStatusLabel;
    this.cell = cell;
    this.functionLabel = functionLabel;
    this.nameAndSurnameLabel = nameAndSurnameLabel;
    this.phoneNumberLabel = phoneNumberLabel;
    this.profilePictureImageView = profilePictureImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the cell root; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.cell_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEmployeeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each break carries id to the throw below; if phoneNumberLabel is absent, the first lookups
    // succeed and the message names the phoneNumberLabel id.
    missingId: {
      id = R.id.awayStatusLabel;
      TextView awayStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (awayStatusLabel == null) {
        break missingId;
      }

      // cell is taken from the root by cast rather than found by id, so it never triggers the
      // missing-view path; a root that is not a LinearLayout throws ClassCastException here, after
      // awayStatusLabel was already found.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.functionLabel;
      TextView functionLabel = ViewBindings.findChildViewById(rootView, id);
      if (functionLabel == null) {
        break missingId;
      }

      id = R.id.nameAndSurnameLabel;
      TextView nameAndSurnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameAndSurnameLabel == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabel;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.profilePictureImageView;
      ImageView profilePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureImageView == null) {
        break missingId;
      }

      return new CellEmployeeBinding((LinearLayout) rootView, awayStatusLabel, cell, functionLabel,
          nameAndSurnameLabel, phoneNumberLabel, profilePictureImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

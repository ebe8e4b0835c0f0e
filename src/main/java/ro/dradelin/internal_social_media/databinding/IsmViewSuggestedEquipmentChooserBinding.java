/*
 * Binds the suggested-equipment chooser layout, whose LinearLayout root doubles as the cell field,
 * plus a series text view found by id; inflate loads the layout and optionally attaches it before
 * calling bind.
 */
package ro.dradelin.internal_social_media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.internal_social_media.R;

public final class IsmViewSuggestedEquipmentChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView equipmentSeriesTextView;

  private IsmViewSuggestedEquipmentChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell, @NonNull TextView equipmentSeriesTextView) {
    this.rootView = rootView;
    this.cell = cell;
    this.equipmentSeriesTextView = equipmentSeriesTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsmViewSuggestedEquipmentChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsmViewSuggestedEquipmentChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attachToRoot false, the LinearLayout root itself
    // comes back for bind.
    View root = inflater.inflate(R.layout.ism_view_suggested_equipment_chooser, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsmViewSuggestedEquipmentChooserBinding bind(@NonNull View rootView) {
    // The root layout itself is the cell.
    LinearLayout cell = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.equipmentSeriesTextView;
      TextView equipmentSeriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSeriesTextView == null) {
        break missingId;
      }

      return new IsmViewSuggestedEquipmentChooserBinding((LinearLayout) rootView, cell,
          equipmentSeriesTextView);
    }
    // Only equipmentSeriesTextView is looked up, so this message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

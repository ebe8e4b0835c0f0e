/*
 * Gives typed access to the ism_activity_suggested_equipment_series_chooser layout: a
 * SuggestedEquipmentSeriesListView, an AppCompatEditText and an ArchToolbar under a LinearLayout
 * root. Both inflate overloads end in bind, which resolves the three children by id. bind either
 * returns a binding with every field set or throws a NullPointerException naming the first absent
 * view.
 */
package ro.dradelin.internal_social_media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.internal_social_media.R;
import ro.dradelin.internal_social_media.arch.ArchToolbar;
import ro.dradelin.internal_social_media.equipment.list.chooser.SuggestedEquipmentSeriesListView;

public final class IsmActivitySuggestedEquipmentSeriesChooserBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the root to LinearLayout, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuggestedEquipmentSeriesListView listView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ArchToolbar toolbar;

  private IsmActivitySuggestedEquipmentSeriesChooserBinding(@NonNull LinearLayout rootView,
      @NonNull SuggestedEquipmentSeriesListView listView,
      @NonNull AppCompatEditText searchEditText, @NonNull ArchToolbar toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the root detached.
   */
  @NonNull
  public static IsmActivitySuggestedEquipmentSeriesChooserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only contributes layout parameters during inflation. The root is added to it
   * afterwards only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static IsmActivitySuggestedEquipmentSeriesChooserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ism_activity_suggested_equipment_series_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsmActivitySuggestedEquipmentSeriesChooserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listView;
      SuggestedEquipmentSeriesListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ArchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new IsmActivitySuggestedEquipmentSeriesChooserBinding((LinearLayout) rootView, listView,
          searchEditText, toolbar);
    }
    // Resolves the failing numeric id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_settings layout: several TextViews, two
 * LinearLayouts and a ToolbarMod. Both inflate paths end in bind, which resolves the seven views
 * by id below the root and passes them to the private constructor in one step, so the fields are
 * never partly set. A missing view ends bind with a NullPointerException naming its id.
 */
package ro.dradelin.agenda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.agenda.R;
import ro.dradelin.agenda.views.toolbar.ToolbarMod;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionTextView;

  /**
   * Typed as LinearLayout, so callers get no Button API from it.
   */
  @NonNull
  public final LinearLayout languageButton;

  @NonNull
  public final TextView languageTextView;

  /**
   * Typed as TextView although named as a button.
   */
  @NonNull
  public final TextView licensesButton;

  @NonNull
  public final LinearLayout mainBottomSheetMenuOrderingButton;

  @NonNull
  public final TextView mainBottomSheetMenuOrderingLabel;

  @NonNull
  public final ToolbarMod toolbar;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersionTextView, @NonNull LinearLayout languageButton,
      @NonNull TextView languageTextView, @NonNull TextView licensesButton,
      @NonNull LinearLayout mainBottomSheetMenuOrderingButton,
      @NonNull TextView mainBottomSheetMenuOrderingLabel, @NonNull ToolbarMod toolbar) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.languageButton = languageButton;
    this.languageTextView = languageTextView;
    this.licensesButton = licensesButton;
    this.mainBottomSheetMenuOrderingButton = mainBottomSheetMenuOrderingButton;
    this.mainBottomSheetMenuOrderingLabel = mainBottomSheetMenuOrderingLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no parent layout params and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is what bind receives; addView then attaches it,
    // which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in field order and stop at the first null; for example with languageTextView
    // missing, appVersionTextView and languageButton are found, the break fires with id set to
    // R.id.languageTextView, and the exception names that id.
    missingId: {
      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.languageButton;
      LinearLayout languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.languageTextView;
      TextView languageTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageTextView == null) {
        break missingId;
      }

      id = R.id.licensesButton;
      TextView licensesButton = ViewBindings.findChildViewById(rootView, id);
      if (licensesButton == null) {
        break missingId;
      }

      id = R.id.mainBottomSheetMenuOrderingButton;
      LinearLayout mainBottomSheetMenuOrderingButton = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomSheetMenuOrderingButton == null) {
        break missingId;
      }

      id = R.id.mainBottomSheetMenuOrderingLabel;
      TextView mainBottomSheetMenuOrderingLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomSheetMenuOrderingLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarMod toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout root is
      // another type.
      return new ActivitySettingsBinding((LinearLayout) rootView, appVersionTextView,
          languageButton, languageTextView, licensesButton, mainBottomSheetMenuOrderingButton,
          mainBottomSheetMenuOrderingLabel, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

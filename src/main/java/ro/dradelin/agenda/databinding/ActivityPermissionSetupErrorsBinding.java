/*
 * Holds typed references to the views of the activity_permission_setup_errors layout: two
 * LinearLayout containers, two buttons and a ToolbarMod. Either inflate method builds the tree and
 * calls bind, which finds the five views by id below the root and hands them to the private
 * constructor; if any is absent, bind throws a NullPointerException naming it rather than
 * returning a partial binding.
 */
package ro.dradelin.agenda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.dradelin.agenda.R;
import ro.dradelin.agenda.views.toolbar.ToolbarMod;

public final class ActivityPermissionSetupErrorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cannotInstallAPKsErrorContainer;

  @NonNull
  public final Button grantInstallAPKsFromUnknownSourcesButton;

  @NonNull
  public final Button grantPermissionsButton;

  @NonNull
  public final LinearLayout permissionsNotGrantedErrorContainer;

  @NonNull
  public final ToolbarMod toolbar;

  private ActivityPermissionSetupErrorsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cannotInstallAPKsErrorContainer,
      @NonNull Button grantInstallAPKsFromUnknownSourcesButton,
      @NonNull Button grantPermissionsButton,
      @NonNull LinearLayout permissionsNotGrantedErrorContainer, @NonNull ToolbarMod toolbar) {
    this.rootView = rootView;
    this.cannotInstallAPKsErrorContainer = cannotInstallAPKsErrorContainer;
    this.grantInstallAPKsFromUnknownSourcesButton = grantInstallAPKsFromUnknownSourcesButton;
    this.grantPermissionsButton = grantPermissionsButton;
    this.permissionsNotGrantedErrorContainer = permissionsNotGrantedErrorContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSetupErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSetupErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root; the addView call
    // below attaches it, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission_setup_errors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSetupErrorsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Every break lands after this block with id naming the failed lookup; for instance a missing
    // toolbar leads to a NullPointerException whose message ends in a resource name of the form
    // package:id/toolbar.
    missingId: {
      id = R.id.cannotInstallAPKsErrorContainer;
      LinearLayout cannotInstallAPKsErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (cannotInstallAPKsErrorContainer == null) {
        break missingId;
      }

      id = R.id.grantInstallAPKsFromUnknownSourcesButton;
      Button grantInstallAPKsFromUnknownSourcesButton = ViewBindings.findChildViewById(rootView, id);
      if (grantInstallAPKsFromUnknownSourcesButton == null) {
        break missingId;
      }

      id = R.id.grantPermissionsButton;
      Button grantPermissionsButton = ViewBindings.findChildViewById(rootView, id);
      if (grantPermissionsButton == null) {
        break missingId;
      }

      id = R.id.permissionsNotGrantedErrorContainer;
      LinearLayout permissionsNotGrantedErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionsNotGrantedErrorContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarMod toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityPermissionSetupErrorsBinding((LinearLayout) rootView,
          cannotInstallAPKsErrorContainer, grantInstallAPKsFromUnknownSourcesButton,
          grantPermissionsButton, permissionsNotGrantedErrorContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

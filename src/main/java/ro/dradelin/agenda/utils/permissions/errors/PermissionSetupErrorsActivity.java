/*
 * Shows a screen listing the setup problems that still apply, each with a button that starts its
 * fix. showIfNeeded opens the screen only when at least one error applies. onCreate wires each
 * button to promptUserToSetup for its error. onResume checks the errors again each time the user
 * comes back, for example from a permission dialog or the settings page, so the visible list
 * changes as problems get fixed.
 */
package ro.dradelin.agenda.utils.permissions.errors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ro.garlanix.viewbinding_compat.AutoViewBinding;
import ro.dradelin.agenda.R;
import ro.dradelin.agenda.databinding.ActivityPermissionSetupErrorsBinding;
import ro.dradelin.agenda.utils.mvp.BaseActivity;

public class PermissionSetupErrorsActivity extends BaseActivity.WithoutPresenter {
  @AutoViewBinding private ActivityPermissionSetupErrorsBinding binding;

  public static void showIfNeeded(Context context) {
    if (!PermissionSetupError.getApplicableErrors().isEmpty())
      context.startActivity(new Intent(context, PermissionSetupErrorsActivity.class));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Map<Button, PermissionSetupError> buttonToPermissionMapping = new HashMap<>();
    buttonToPermissionMapping.put(binding.grantPermissionsButton,
        PermissionSetupError.DeniedPermissions);
    buttonToPermissionMapping.put(binding.grantInstallAPKsFromUnknownSourcesButton,
        PermissionSetupError.CannotInstallAPKs);
    // Each listener captures its own error through the effectively final local, so a click prompts
    // only for that button's problem.
    for (Button button : buttonToPermissionMapping.keySet()) {
      PermissionSetupError permissionSetupError =
          Objects.requireNonNull(buttonToPermissionMapping.get(button));
      button.setOnClickListener(view -> {
        permissionSetupError.promptUserToSetup(view.getContext());
      });
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Checked on every resume, not only in onCreate, because the fix happens in another screen and
    // the user then returns here.
    Set<PermissionSetupError> applicableErrors = PermissionSetupError.getApplicableErrors();
    // finish() does not return early; the code below still runs, and with an empty set it only
    // hides both containers.
    if (applicableErrors.isEmpty()) {
      finish();
    }

    Map<PermissionSetupError, View> permissionErrorToErrorContainerMapping = new HashMap<>();
    permissionErrorToErrorContainerMapping.put(PermissionSetupError.DeniedPermissions,
        binding.permissionsNotGrantedErrorContainer);
    permissionErrorToErrorContainerMapping.put(PermissionSetupError.CannotInstallAPKs,
        binding.cannotInstallAPKsErrorContainer);
    // Hides every container first, so a problem fixed since the last resume disappears from the
    // screen.
    for (View errorContainer : permissionErrorToErrorContainerMapping.values()) {
      errorContainer.setVisibility(View.GONE);
    }
    for (PermissionSetupError permissionSetupError : applicableErrors) {
      // Every enum constant must have a container in the map; a new constant without one makes
      // requireNonNull throw here.
      Objects.requireNonNull(permissionErrorToErrorContainerMapping.get(permissionSetupError)).setVisibility(
          View.VISIBLE);
    }
  }

  @Override
  public int layout() {
    return R.layout.activity_permission_setup_errors;
  }
}

/*
 * Describes two setup problems that keep the app from working fully: runtime permissions that were
 * denied, and being unable to install APK packages. Each constant checks itself against the
 * current state through isApplicable. getApplicableErrors gathers the constants that currently
 * apply. promptUserToSetup opens the system prompt or settings screen that fixes that constant's
 * problem.
 */
package ro.dradelin.agenda.utils.permissions.errors;

import static android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ro.garlanix.activityresulteventbus.PermissionAsker;
import ro.dradelin.agenda.App;
import ro.dradelin.agenda.utils.permissions.DefaultPermissionsToAskKt;

public enum PermissionSetupError implements Serializable {
  DeniedPermissions, CannotInstallAPKs;

  /**
   * Builds a new set on every call, so the result tracks the current grants; an empty set means
   * nothing needs fixing.
   */
  public static Set<PermissionSetupError> getApplicableErrors() {
    Set<PermissionSetupError> errors = new HashSet<>();
    for (PermissionSetupError error : PermissionSetupError.values()) {
      if (error.isApplicable()) errors.add(error);
    }
    return errors;
  }

  /**
   * Checks through the global App.context, not a passed-in context, so it can be called from
   * anywhere.
   */
  public boolean isApplicable() {
    if (this == DeniedPermissions)
      return !PermissionAsker.arePermissionsAccepted(App.context,
          DefaultPermissionsToAskKt.getDefaultPermissionsToAsk());
    else if (this == CannotInstallAPKs) {
      // Counts only when the manifest requests REQUEST_INSTALL_PACKAGES and the user has not yet
      // allowed this app to install packages; if the package lookup fails, it reports false.
      try {
        PackageInfo info =
            App.context.getPackageManager().getPackageInfo(App.context.getPackageName(),
                PackageManager.GET_PERMISSIONS);
        List<String> requestedPermissions = Arrays.asList(info.requestedPermissions);
        if (requestedPermissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES) && !App.context.getPackageManager().canRequestPackageInstalls()) return true;
      } catch (PackageManager.NameNotFoundException ignored) {
      }
      return false;
    }
    return false;
  }

  public void promptUserToSetup(Context context) {
    if (this == DeniedPermissions) {
      PermissionAsker.ask(context, DefaultPermissionsToAskKt.getDefaultPermissionsToAsk());
    } else if (this == CannotInstallAPKs) {
      Intent intent = new Intent();
      intent.setAction(ACTION_MANAGE_UNKNOWN_APP_SOURCES);
      // The package: URI opens the unknown-sources settings page for this app instead of the
      // general list.
      intent.setData(Uri.parse("package:" + context.getPackageName()));
      context.startActivity(intent);
    }
  }
}

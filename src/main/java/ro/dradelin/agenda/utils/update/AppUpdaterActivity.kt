/*
 * Offers the user an app update: the skip button just closes the screen, while the update button
 * checks whether the app's manifest requests REQUEST_INSTALL_PACKAGES. If it does, the presenter
 * downloads the latest APK and the file is handed to the system installer; if not, the Play Store
 * page for the package is opened instead.
 */
package ro.dradelin.agenda.utils.update

import android.Manifest
import android.content.pm.PackageManager.GET_PERMISSIONS
import android.os.Bundle

import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.R
import ro.dradelin.agenda.databinding.ActivityAppUpdaterBinding
import ro.dradelin.agenda.utils.activity_router.ExternalActivityRouter
import ro.dradelin.agenda.utils.mvp.BaseActivity

class AppUpdaterActivity : BaseActivity<AppUpdaterPresenter>()
{
    @AutoViewBinding
    lateinit var binding:ActivityAppUpdaterBinding

    override fun layout(): Int = R.layout.activity_app_updater

    override fun providePresenter() = AppUpdaterPresenter(this)

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)

        binding.skipButton.setOnClickListener { finish() }
        binding.updateButton.setOnClickListener { onUpdateButtonClicked() }
    }

    private fun onUpdateButtonClicked() {
        val packageInfo = packageManager.getPackageInfo(packageName, GET_PERMISSIONS)
        // This reads the permissions declared in the manifest, not whether the user has allowed
        // installs from this app.
        val packageHasApkInstallPermission = packageInfo.requestedPermissions
            .contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)

        if (packageHasApkInstallPermission) {
            presenter.downloadApkFile().onSuccess { apkFile ->
                ExternalActivityRouter.startAPKInstallerActivity(this, apkFile)
            }
        } else {
            ExternalActivityRouter.startPlayStoreActivity(this, "ro.dradelin.agenda")
        }
    }
}

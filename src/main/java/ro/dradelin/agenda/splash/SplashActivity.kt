/*
 * The startup steps run as nested callbacks. The hard reset check runs synchronously, then the
 * language dialog is handled, then permissions are requested. Only when permissions are granted is
 * the next activity chosen, based on whether a user is logged in. No other permission outcome
 * leads onward in this code.
 */
package ro.dradelin.agenda.splash

import android.os.Bundle
import ro.garlanix.activityresulteventbus.PermissionAsker
import ro.dradelin.agenda.R
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.user.login.QuickLoginAfterHardReset
import ro.dradelin.agenda.user.logout.GarbageDisposer
import ro.dradelin.agenda.utils.activity_router.ActivityRouter
import ro.dradelin.agenda.utils.mvp.BaseActivity
import ro.dradelin.agenda.utils.permissions.getDefaultPermissionsToAsk
import ro.dradelin.agenda.utils.preferences.HardResetStore
import ro.dradelin.agenda.utils.process_utils.ProcessRestartDetector
import ro.dradelin.languagecontext.LanguageContextManager

/**
 * Starts the first displayed Activity only after all the initialization steps
 * (hard reset, language choice, permissions) are completed.
 */
class SplashActivity : BaseActivity.WithoutPresenter() {
    override fun layout() = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        // A normal start is recorded before super.onCreate, ahead of anything the base class does.
        ProcessRestartDetector.notifyProcessWasNormallyStarted()
        super.onCreate(savedInstanceState)

        hardResetIfNeededThen {
            LanguageContextManager.showChooseLanguageDialogIfNeededThen(this) {
                PermissionAsker
                    .ask(this, *getDefaultPermissionsToAsk())
                    .onGranted {
                        if (!LoggedInUser.isAvailable()) {
                            ActivityRouter.startLoginActivity(this)
                        } else {
                            ActivityRouter.startTabbedContactsListActivity(this)
                        }
                        // finish removes the splash screen from the back stack, so pressing Back
                        // on the next screen does not return here.
                        finish()
                    }
            }
        }
    }

    private fun hardResetIfNeededThen(continuation: () -> Unit) {
        // Files are deleted only after QuickLoginAfterHardReset.onBeforeHardReset has run. The
        // reset is marked completed only after deletion, so if deleteAllFiles throws, the reset is
        // not marked as done. Both branches continue the same way.
        if (HardResetStore.shouldHardReset()) {
            QuickLoginAfterHardReset.onBeforeHardReset()
            GarbageDisposer.deleteAllFiles()
            HardResetStore.onHardResetCompleted()
            continuation()
        } else {
            continuation()
        }
    }
}

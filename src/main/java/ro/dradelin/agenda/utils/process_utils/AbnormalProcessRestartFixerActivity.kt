/*
 * Recovers from a process that started without the normal startup path. It posts a command to
 * finish activities, then opens the splash screen and closes itself.
 */
package ro.dradelin.agenda.utils.process_utils

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import ro.dradelin.agenda.events.greenrobot.FinishAllActivitiesCommand
import ro.dradelin.agenda.splash.SplashActivity
import ro.dradelin.agenda.utils.eventbus.BackgroundEventBus

class AbnormalProcessRestartFixerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ProcessRestartDetector.wasProcessAbnormallyRestarted()) {
            finish()
        }
        BackgroundEventBus.post(FinishAllActivitiesCommand())
        // The 150 ms delay gives the finish command time to be handled before the splash screen
        // starts on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }, 150)
    }
}

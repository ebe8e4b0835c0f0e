/*
 * This activity is launched during termination; it finishes itself immediately and then kills the
 * current process.
 */
package ro.dradelin.agenda.utils.process_utils

import android.app.Activity
import android.os.Bundle

class DummyCrashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
        CurrentProcess.get().kill()
    }
}

// Stand-in for the device's process table (the host's part): under Robolectric the app's process is
// this JVM, so myPid() answers the JVM's own pid and `kill -9 <myPid>` ends the run as it ends the
// app's process on a phone. A test that must outlive a termination gives the app a pid that names
// no process (setPid); killing it then ends the app's code path with ProcessKilled.
package standin.host;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowProcess;

@Implements(Process.class)
public class ShadowProcessWithOwnPid extends ShadowProcess {
    public static final int JVM_PID = (int) ProcessHandle.current().pid();

    private static int appPid = JVM_PID;

    public static void setAppPid(int pid) {
        appPid = pid;
    }

    @Implementation
    protected static int myPid() {
        return appPid;
    }

    @Implementation
    protected static void killProcess(int pid) {
        ShadowProcess.killProcess(pid);
        if (pid == JVM_PID) {
            Runtime.getRuntime().halt(137);
        }
        throw new ProcessKilled(pid);
    }

    @Resetter
    public static void reset() {
        ShadowProcess.reset();
        appPid = JVM_PID;
    }

    public static class ProcessKilled extends Error {
        public ProcessKilled(int pid) {
            super("process " + pid + " was killed");
        }
    }
}

// Stand-in for AndroidX Fragment's FragmentManager: runs the transactions of one activity and moves its fragments along the activity's lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {

    final Activity host;
    private final Lifecycle hostLifecycle;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable executePending = this::executePendingTransactions;
    private boolean executing;

    // Committed transactions run on the main thread's next turn, or sooner when the host's
    // lifecycle moves, before its fragments follow it.
    public FragmentManager(Activity host, Lifecycle hostLifecycle) {
        this.host = host;
        this.hostLifecycle = hostLifecycle;
        hostLifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            executePendingTransactions();
            Lifecycle.State target = hostLifecycle.getCurrentState();
            for (Fragment fragment : new ArrayList<>(fragments)) {
                fragment.moveToState(target);
            }
            if (target == Lifecycle.State.DESTROYED) {
                fragments.clear();
            }
        });
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(fragments));
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.removeCallbacks(executePending);
        handler.post(executePending);
    }

    private void executePendingTransactions() {
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                pending.remove(0).execute();
            }
        } finally {
            executing = false;
        }
    }

    void add(Fragment fragment, int containerId) {
        fragment.fragmentManager = this;
        fragment.containerId = containerId;
        // A fragment already in the list is not added twice but is moved to the host's state
        // again; the real FragmentManager throws an IllegalStateException when the same fragment
        // is added twice.
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
        fragment.moveToState(hostLifecycle.getCurrentState());
    }

    void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.moveToState(Lifecycle.State.DESTROYED);
        }
    }

    void replace(Fragment fragment, int containerId) {
        for (Fragment other : new ArrayList<>(fragments)) {
            if (other != fragment && other.containerId == containerId) {
                remove(other);
            }
        }
        add(fragment, containerId);
    }

    ViewGroup findContainer(int containerId, Fragment fragment) {
        View container = host.findViewById(containerId);
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment " + fragment);
        }
        return (ViewGroup) container;
    }
}

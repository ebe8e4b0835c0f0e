// Stand-in for AndroidX Fragment's Fragment: a piece of an activity's screen whose callbacks and lifecycle follow its FragmentManager's host.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;
    private Bundle arguments;
    FragmentManager fragmentManager;
    int containerId;
    View view;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public Context getContext() {
        return fragmentManager == null ? null : fragmentManager.host;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public View getView() {
        return view;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    // Walks the callbacks one state at a time; a destroyed fragment is detached and stays so.
    void moveToState(Lifecycle.State target) {
        while (state != target && state != Lifecycle.State.DESTROYED) {
            if (state.compareTo(target) < 0) {
                switch (state) {
                    case INITIALIZED:
                        // savedInstanceState is always null here, also for onCreateView and
                        // onViewCreated, so a recreated fragment gets none of its saved state
                        // back; the real Fragment passes the saved bundle to these callbacks.
                        onCreate(null);
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                        state = Lifecycle.State.CREATED;
                        performCreateView();
                        break;
                    case CREATED:
                        onStart();
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                        state = Lifecycle.State.STARTED;
                        break;
                    default:
                        onResume();
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                        state = Lifecycle.State.RESUMED;
                        break;
                }
            } else {
                switch (state) {
                    case RESUMED:
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                        onPause();
                        state = Lifecycle.State.STARTED;
                        break;
                    case STARTED:
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        onStop();
                        state = Lifecycle.State.CREATED;
                        break;
                    case CREATED:
                        performDestroyView();
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                        onDestroy();
                        state = Lifecycle.State.DESTROYED;
                        break;
                    default:
                        state = Lifecycle.State.DESTROYED;
                        break;
                }
                if (state == Lifecycle.State.DESTROYED) {
                    fragmentManager = null;
                }
            }
        }
    }

    // The view goes into the container named by the transaction, before onViewCreated.
    void performCreateView() {
        ViewGroup container = containerId == 0 ? null : fragmentManager.findContainer(containerId, this);
        view = onCreateView(fragmentManager.host.getLayoutInflater(), container, null);
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            onViewCreated(view, null);
        }
    }

    void performDestroyView() {
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}

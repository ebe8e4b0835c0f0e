// Stand-in for AndroidX Lifecycle Runtime's LifecycleRegistry: a Lifecycle whose state its owner moves, telling each observer every event in order.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {

    /**
     * Held by a strong reference, so the registry keeps its owner alive; the real
     * LifecycleRegistry keeps only a weak reference to it.
     */
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;
    private boolean syncing;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverState observerState = new ObserverState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, observerState);
        if (!syncing) {
            sync();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        if (state == next) {
            return;
        }
        state = next;
        if (!syncing) {
            sync();
        }
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    // Raises observers in the order they were added and lowers them in reverse, until every one
    // is at the current state (which an observer may change while being told).
    private void sync() {
        syncing = true;
        try {
            boolean moved = true;
            while (moved) {
                moved = false;
                List<ObserverState> all = new ArrayList<>(observers.values());
                for (int i = all.size() - 1; i >= 0; i--) {
                    ObserverState observerState = all.get(i);
                    while (observerState.state.compareTo(state) > 0 && observers.get(observerState.observer) == observerState) {
                        Event down = Event.downFrom(observerState.state);
                        if (down == null) {
                            observerState.state = state;
                            break;
                        }
                        observerState.dispatch(owner, down);
                        moved = true;
                    }
                }
                for (ObserverState observerState : all) {
                    while (observerState.state.compareTo(state) < 0 && observers.get(observerState.observer) == observerState) {
                        Event up = Event.upFrom(observerState.state);
                        if (up == null) {
                            observerState.state = state;
                            break;
                        }
                        observerState.dispatch(owner, up);
                        moved = true;
                    }
                }
            }
        } finally {
            syncing = false;
        }
    }

    private static final class ObserverState {
        final LifecycleObserver observer;
        final LifecycleEventObserver eventObserver;
        State state;

        ObserverState(LifecycleObserver observer, State state) {
            this.observer = observer;
            this.eventObserver = Lifecycling.lifecycleEventObserver(observer);
            this.state = state;
        }

        void dispatch(LifecycleOwner owner, Event event) {
            state = event.getTargetState();
            eventObserver.onStateChanged(owner, event);
        }
    }
}

// Stand-in for AndroidX Fragment's FragmentTransaction: adds, replaces and removes fragments once committed.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private enum Kind { ADD, REPLACE, REMOVE }

    private static final class Op {
        final Kind kind;
        final Fragment fragment;
        final int containerId;

        Op(Kind kind, Fragment fragment, int containerId) {
            this.kind = kind;
            this.fragment = fragment;
            this.containerId = containerId;
        }
    }

    private final FragmentManager manager;
    private final List<Op> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(new Op(Kind.ADD, fragment, containerViewId));
        return this;
    }

    // A fragment added without a container shows no view in the activity (a DialogFragment).
    public FragmentTransaction add(Fragment fragment, String tag) {
        // The tag is dropped, so no fragment can later be found by it; the real transaction
        // records the tag on the fragment.
        return add(0, fragment);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(new Op(Kind.REPLACE, fragment, containerViewId));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(Kind.REMOVE, fragment, 0));
        return this;
    }

    /**
     * Nothing checks whether the host has already saved its state; the real commit throws an
     * IllegalStateException then.
     */
    public int commit() {
        manager.enqueue(this);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    void execute() {
        for (Op op : ops) {
            switch (op.kind) {
                case ADD:
                    manager.add(op.fragment, op.containerId);
                    break;
                case REPLACE:
                    manager.replace(op.fragment, op.containerId);
                    break;
                default:
                    manager.remove(op.fragment);
                    break;
            }
        }
    }
}

/*
 * Holds one static hook that runs with each CellView or CustomView right after its layout is
 * inflated. Setting a listener replaces the previous one, null removes it, and notifying while
 * none is set does nothing.
 */
package ro.garlanix.declarativeadapterkt.listeners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CellViewGlobalEvents {

    private static Function1<View, Unit> onCellViewInflatedListener;

    private CellViewGlobalEvents() {
    }

    public static void setOnCellViewInflatedListener(Function1<View, Unit> listener) {
        onCellViewInflatedListener = listener;
    }

    public static void notifyCellViewInflated(View view) {
        if (onCellViewInflatedListener != null) {
            onCellViewInflatedListener.invoke(view);
        }
    }
}

// Stand-in for AndroidX RecyclerView's LinearLayoutManager: a vertical list; its saved state is the first shown item and its offset.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    private static final String POSITION = "position";
    private static final String OFFSET = "offset";

    public LinearLayoutManager(Context context) {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        if (recyclerView != null) {
            int[] anchor = recyclerView.anchor();
            state.putInt(POSITION, anchor[0]);
            state.putInt(OFFSET, anchor[1]);
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Without an attached RecyclerView the saved state is dropped; the library class keeps it
        // and applies it at the next layout.
        if (recyclerView != null && state instanceof Bundle && ((Bundle) state).containsKey(POSITION)) {
            Bundle saved = (Bundle) state;
            recyclerView.scrollToPositionWithOffset(saved.getInt(POSITION), saved.getInt(OFFSET));
        }
    }
}

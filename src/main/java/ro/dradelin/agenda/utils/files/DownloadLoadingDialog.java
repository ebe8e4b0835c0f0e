/*
 * Shows a cancelable, untitled progress dialog for a download and builds the AlertDialog and its
 * ProgressBar on the first show. Download code drives the bar through setMax and setProgress,
 * which do nothing once the views are released, and can register callbacks for cancellation. When
 * the user cancels, onCancel runs each callback and then dismiss releases every reference.
 */
package ro.dradelin.agenda.utils.files;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.dradelin.agenda.R;

/**
 * Single-use. After dismiss() or a cancel, context is null and the listeners are cleared, so each
 * download needs a new instance.
 */
public class DownloadLoadingDialog implements DialogInterface.OnCancelListener {

    private AlertDialog alertDialog;
    private ProgressBar progressBar;
    private Context context;
    /**
     * CopyOnWriteArrayList lets the download thread add listeners while onCancel iterates on the
     * UI thread without a ConcurrentModificationException.
     */
    private final List<Function0<Unit>> onDialogCancelledListeners = new CopyOnWriteArrayList<>();

    public DownloadLoadingDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // Views are built only once, so repeated show calls just show the same dialog again.
        if (alertDialog == null && progressBar == null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.TransparentDialogTheme);
            alertDialogBuilder.setCancelable(true);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_progress, null);
            alertDialogBuilder.setView(view);
            alertDialog = alertDialogBuilder.create();
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Routes a user cancel, such as the back key allowed by setCancelable(true), to
            // onCancel.
            alertDialog.setOnCancelListener(this);

            progressBar = view.findViewById(R.id.progressBar);
        }
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        progressBar = null;
        context = null;
        onDialogCancelledListeners.clear();
    }

    public void setMax(int max) {
        if (progressBar != null) {
            // Switches the bar from spinner to determinate mode and resets it to 0. Call this
            // before setProgress; for example, setMax(200) then setProgress(50) fills a quarter.
            progressBar.setIndeterminate(false);
            progressBar.setMax(max);
            progressBar.setProgress(0);
        }
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * May be called from the download thread. A listener added after dismiss() never runs.
     */
    public void addOnDialogCancelledListener(Function0<Unit> onDialogCancelledListener) {
        onDialogCancelledListeners.add(onDialogCancelledListener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (Function0<Unit> onDialogCancelledListener : onDialogCancelledListeners) {
            try {
                // An exception from one listener is swallowed, so the rest still run and dismiss
                // is reached.
                onDialogCancelledListener.invoke();
            } catch (Exception exception) {}
        }
        // Runs after the loop, because dismiss clears the listener list.
        dismiss();
    }
}

// Stand-in for the device (the host's part): runs the app's launcher activity under Robolectric with
// the project's manifest and resources, keeps the activity stack as the OS would, answers permission
// prompts as a user granting them, and lets a user drive the app with actions read line by line.
// After each action it prints the screen: activity, dialog, visible texts, toasts, intents sent to
// other apps and posted notifications.
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Drives the app under Robolectric as a phone and its user would: it opens the launcher activity,
 * then, for each line of the action script, runs one action, lets the main looper and the activity
 * stack settle, and prints the screen. The list `stack` holds the app's activity controllers,
 * newest last, and stands for the OS task; `launch`, the settle loop and `back` keep it in step
 * with starts, finishes and results. Intents meant for other apps are only recorded, and
 * `appInFront` marks that one is covering the app until an answer or `back` returns to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHostSession {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> externalIntents = new ArrayList<>();
    private final Set<Object> answeredPermissionRequests = new HashSet<>();
    private ShadowActivity.IntentForResult pendingExternalResult;
    private Intent appInFront;
    private int toastsSeen;
    private int notificationsSeen;
    private Application app;
    private ContactsApp contacts;
    private NetworkInfo connectedNetwork;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        contacts = Robolectric.setupContentProvider(ContactsApp.class, ContactsContract.AUTHORITY);
        String script = System.getProperty("host.actions");
        Reader input = script == null || script.isEmpty()
                ? new InputStreamReader(System.in, StandardCharsets.UTF_8)
                : new StringReader(Files.readString(new File(script).toPath()));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launcher, -1);
        settle(2000);
        printScreen();

        BufferedReader reader = new BufferedReader(input);
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("\n> " + line);
            try {
                act(line);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(line.startsWith("wait") ? seconds(line) * 1000L : 300);
            printScreen();
        }
    }

    // region actions

    private void act(String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        String arg = words.length > 1 ? unquote(words[1]) : "";
        switch (words[0]) {
            case "tap": clickable(find(arg)).performClick(); break;
            case "longtap": clickable(find(arg)).performLongClick(); break;
            case "type": {
                String[] parts = arg.split("\\s+", 2);
                EditText field = (EditText) (parts[0].equals("field") ? firstField() : find(parts[0]));
                field.requestFocus();
                field.setText(parts.length > 1 ? unquote(parts[1]) : "");
                break;
            }
            case "item": clickListItem(arg); break;
            case "menu": shadowOf(top()).clickMenuItem(id(arg)); break;
            case "navigate": navigationButton(top().getWindow().getDecorView()).performClick(); break;
            case "back": back(); break;
            case "revoke": revoke("android.permission." + arg); break;
            case "allow-installs": shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true); returnFromOtherApp(); break;
            case "wait": break;
            case "screenshot": ScreenCaptures.notifyScreenshotTaken(top()); break;
            case "camera": answerCamera(); break;
            case "pick": answerPick(arg); break;
            case "cancel": answerExternal(Activity.RESULT_CANCELED, null); break;
            case "notification": openNotification(Integer.parseInt(arg)); break;
            case "contacts": contacts.list().forEach(contact -> System.out.println("[contact] " + contact)); break;
            case "network": network(arg.equals("on")); break;
            case "png": savePng(arg); break;
            case "scroll": scroll("up".equals(arg) ? -1 : 1); break;
            case "update": installUpdateAndOpen(); break;
            default: throw new IllegalArgumentException("unknown action " + words[0]);
        }
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static int seconds(String line) {
        String[] words = line.split("\\s+");
        return words.length > 1 ? Integer.parseInt(words[1]) : 2;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private View screenRoot() {
        PopupWindow popup = showingPopup();
        if (popup != null) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = showingDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static Dialog showingDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private PopupWindow showingPopup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    /** A visible view by id name, else by its text (exact, then contained), in the dialog or the activity. */
    private View find(String target) {
        List<View> views = new ArrayList<>();
        collect(screenRoot(), views);
        for (View view : views) {
            if (view.getId() > 0 && target.equals(idName(view))) {
                return view;
            }
        }
        for (boolean exact : new boolean[] {true, false}) {
            for (View view : views) {
                if (view instanceof TextView) {
                    String text = String.valueOf(((TextView) view).getText());
                    if (exact ? text.equalsIgnoreCase(target) : text.toLowerCase().contains(target.toLowerCase())) {
                        return view;
                    }
                }
            }
        }
        View below = scrolledOff(screenRoot(), target);
        if (below != null) {
            below.requestRectangleOnScreen(new Rect(0, 0, below.getWidth(), below.getHeight()), true);
            return below;
        }
        throw new IllegalArgumentException("nothing shown matches " + target);
    }

    /** A view by id name that the user reaches by scrolling a scroll view. */
    private View scrolledOff(View view, String target) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() > 0 && target.equals(idName(view))) {
            for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
                if (p instanceof android.widget.ScrollView) {
                    return view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrolledOff(((ViewGroup) view).getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text field shown, for one that has neither id nor text. */
    private View firstField() {
        List<View> views = new ArrayList<>();
        collect(screenRoot(), views);
        for (View view : views) {
            if (view instanceof EditText) {
                return view;
            }
        }
        throw new IllegalArgumentException("no text field shown");
    }

    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && !v.isLongClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                return v;
            }
            v = (View) v.getParent();
        }
        return v != null && (v.isClickable() || v.isLongClickable()) ? v : view;
    }

    private void clickListItem(String text) {
        List<View> views = new ArrayList<>();
        collect(screenRoot(), views);
        for (View view : views) {
            if (view instanceof ListView) {
                ListView list = (ListView) view;
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (String.valueOf(list.getAdapter().getItem(i)).equalsIgnoreCase(text)) {
                        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                        return;
                    }
                }
            }
        }
        clickable(find(text)).performClick();
    }

    private static View navigationButton(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View view : views) {
            if (view instanceof ImageButton && view.getParent() instanceof Toolbar) {
                return view;
            }
        }
        throw new IllegalArgumentException("no toolbar navigation button shown");
    }

    private void back() {
        if (appInFront != null) {
            returnFromOtherApp();
            return;
        }
        PopupWindow popup = showingPopup();
        Dialog dialog = showingDialog();
        if (popup != null) {
            popup.dismiss();
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

    /** A newer build that asks for a hard reset is installed over this one, data kept, and opened. */
    private void installUpdateAndOpen() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        app.getSharedPreferences("hard_reset_store", Context.MODE_PRIVATE).edit().clear().commit();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    }

    private void answerCamera() throws Exception {
        Uri output = pendingExternalResult.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        // The camera's answer is a plain 640 by 480 image of one colour, written to the app's
        // output Uri, not a photo.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 120, 200));
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answerExternal(Activity.RESULT_OK, null);
    }

    private void answerPick(String path) {
        answerExternal(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
    }

    private void answerExternal(int resultCode, Intent data) {
        if (pendingExternalResult == null) {
            throw new IllegalStateException("no other app is waiting for an answer");
        }
        shadowOf(top()).receiveResult(pendingExternalResult.intent, resultCode, data);
        pendingExternalResult = null;
        returnFromOtherApp();
    }

    private void returnFromOtherApp() {
        if (appInFront != null) {
            appInFront = null;
            stack.get(stack.size() - 1).resume();
        }
    }

    private void openNotification(int index) throws Exception {
        StatusBarNotification[] posted = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
        // The notification stays posted after it is opened, even when it asks to be cancelled
        // automatically, which a device would do.
        posted[index - 1].getNotification().contentIntent.send();
    }

    /** The user turns a permission off in the system settings and comes back to the app. */
    private void revoke(String permission) {
        // Unlike a device, which ends the app's process when a runtime permission is revoked, the
        // activities and all in-memory state survive here; they are only paused and resumed.
        stack.get(stack.size() - 1).pause();
        shadowOf(app).denyPermissions(permission);
        stack.get(stack.size() - 1).resume();
    }

    /** Swipes the innermost shown view that can scroll that way by two thirds of its height. */
    private void scroll(int direction) {
        List<View> views = new ArrayList<>();
        collect(screenRoot(), views);
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).canScrollVertically(direction)) {
                views.get(i).scrollBy(0, direction * views.get(i).getHeight() * 2 / 3);
                return;
            }
        }
        throw new IllegalArgumentException("nothing shown scrolls that way");
    }

    /** The phone's connection lost or back: the app's network callbacks are told, as the OS tells them. */
    private void network(boolean on) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        if (!on && manager.getActiveNetworkInfo() != null) {
            connectedNetwork = manager.getActiveNetworkInfo();
        }
        android.net.Network network = manager.getActiveNetwork();
        shadowOf(manager).setActiveNetworkInfo(on ? connectedNetwork : null);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
            if (on) {
                callback.onAvailable(manager.getActiveNetwork());
            } else {
                callback.onLost(network);
            }
        }
    }

    private void savePng(String path) throws Exception {
        View root = screenRoot();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + path);
    }

    // endregion

    // region the OS: activity stack, results, permissions

    private void launch(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        // A permission request opens no system screen here; answerPermissionRequests answers the
        // prompt later, during settle.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return;
        }
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            externalIntents.add(intent);
            if (requestCode >= 0) {
                pendingExternalResult = new ShadowActivity.IntentForResult(intent, requestCode, null);
            }
            // Another app's activity is never started: the intent is only printed, and the app's
            // top activity is paused but not stopped, as it would be if a full-screen app covered
            // it on a phone.
            if (appInFront == null && !stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            appInFront = intent;
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            // Only FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_SINGLE_TOP are honoured. Other
            // intent flags and the manifest's launch modes are ignored, unlike on a device, so
            // every other start pushes a new instance.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                }
            }
            if (!stack.isEmpty()) {
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && type.isInstance(top())) {
                    stack.get(stack.size() - 1).newIntent(intent);
                    return;
                }
                // The covered activity is only paused; on a device it would also be stopped once
                // the new one fills the screen.
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
            ReflectionHelpers.callInstanceMethod(controller.get().getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
            controller.windowFocusChanged(true);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app's main thread, its clock going with real time, and background work until nothing is left to do or the time is up. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long clock = System.currentTimeMillis();
        do {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            boolean changed = handleStartedActivities() | handleFinishedActivities() | answerPermissionRequests();
            if (!changed) {
                Thread.sleep(50);
            }
        } while (System.currentTimeMillis() < end && !stack.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean handleStartedActivities() {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        while (!stack.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            launch(started.intent, started.requestCode);
            changed = true;
        }
        return changed;
    }

    private boolean handleFinishedActivities() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (!activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
            if (wasTop && !stack.isEmpty()) {
                ShadowActivity finished = shadowOf(activity);
                shadowOf(top()).receiveResult(activity.getIntent(), finished.getResultCode(), finished.getResultIntent());
                stack.get(stack.size() - 1).resume();
            }
            changed = true;
        }
        if (stack.isEmpty()) {
            System.out.println("\n(the app has no activity left)");
        }
        return changed;
    }

    private boolean answerPermissionRequests() {
        if (stack.isEmpty()) {
            return false;
        }
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answeredPermissionRequests.add(request)) {
            return false;
        }
        // Every requested permission is granted, so the denial a user could choose on a device
        // never happens. The activity is paused and resumed around the callback, as if the system
        // dialog covered it.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        System.out.println("  (permissions granted: " + String.join(", ", request.requestedPermissions) + ")");
        ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
        controller.pause();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        controller.resume();
        return true;
    }

    // endregion

    // region the screen

    private void printScreen() {
        if (stack.isEmpty()) {
            return;
        }
        Activity activity = top();
        System.out.println("[activity] " + activity.getClass().getName() + "  title: " + activity.getTitle());
        printViews(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = showingDialog();
        if (dialog != null) {
            System.out.println("[dialog] " + dialog.getClass().getSimpleName()
                    + (dialog instanceof AlertDialog ? "  " + alertTexts((AlertDialog) dialog) : ""));
            printViews(dialog.getWindow().getDecorView(), "  ");
        }
        if (showingPopup() != null) {
            System.out.println("[popup]");
            printViews(screenRoot(), "  ");
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("[toast] " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        for (Intent intent : externalIntents) {
            System.out.println("[intent to another app] " + intent.toUri(0));
        }
        externalIntents.clear();
        if (appInFront != null) {
            System.out.println("[another app is in front; `back` returns to this one]");
        }
        StatusBarNotification[] posted = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
        for (; notificationsSeen < posted.length; notificationsSeen++) {
            Notification notification = posted[notificationsSeen].getNotification();
            System.out.println("[notification " + (notificationsSeen + 1) + "] "
                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    private static String alertTexts(AlertDialog dialog) {
        StringBuilder s = new StringBuilder();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            if (dialog.getButton(which) != null && dialog.getButton(which).getVisibility() == View.VISIBLE) {
                s.append("[").append(dialog.getButton(which).getText()).append("] ");
            }
        }
        return s.toString();
    }

    private void printViews(View root, String indent) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View view : views) {
            String name = view.getId() > 0 ? idName(view) : null;
            String text = null;
            if (view instanceof EditText) {
                EditText edit = (EditText) view;
                text = "edit \"" + edit.getText() + "\"" + (edit.getHint() != null ? " hint \"" + edit.getHint() + "\"" : "")
                        + (edit.getError() != null ? " error \"" + edit.getError() + "\"" : "");
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                text = "\"" + ((TextView) view).getText() + "\"" + (((TextView) view).getError() != null ? " error \"" + ((TextView) view).getError() + "\"" : "");
            } else if (view instanceof WebView) {
                text = "web page " + shadowOf((WebView) view).getLastLoadedUrl()
                        + (shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null ? " (html " + shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.length() + " chars)" : "");
            } else if (view instanceof ListView) {
                ListView list = (ListView) view;
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    System.out.println(indent + "item \"" + list.getAdapter().getItem(i) + "\"" + (list.getAdapter().isEnabled(i) ? "" : " (disabled)"));
                }
                continue;
            } else if (name != null && view.isClickable() && !(view instanceof ViewGroup)) {
                text = "(button)";
            }
            if (text != null && !isInsideListView(view)) {
                System.out.println(indent + (name != null ? "[" + name + "] " : "") + text);
            }
        }
        if (root.getContext() instanceof Activity && ((Activity) root.getContext()).getWindow().getDecorView() == root) {
            android.view.Menu menu = shadowOf((Activity) root.getContext()).getOptionsMenu();
            if (menu != null) {
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i).isVisible()) {
                        System.out.println(indent + "menu [" + app.getResources().getResourceEntryName(menu.getItem(i).getItemId()) + "] " + menu.getItem(i).getTitle());
                    }
                }
            }
        }
    }

    private static boolean isInsideListView(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ListView) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE || (view.getWidth() > 0 && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }

    private String idName(View view) {
        if (view.getId() >>> 24 != 0x7f && view.getId() >>> 24 != 0x01) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // endregion
}

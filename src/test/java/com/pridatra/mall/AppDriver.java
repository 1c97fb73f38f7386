package com.pridatra.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridatra.app.net.HttpClientProvider;
import com.pridatra.app.util.prefs.EnvironmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import server.StandInServer;

/**
 * Runs the app as a person does: starts the stand-in server, points the app's domain setting at it,
 * launches the LAUNCHER activity and keeps Robolectric's activities in a task stack (started
 * activities are created, finished ones are destroyed and the one below resumes).
 */
public class AppDriver {

    /** One server a JVM: Retrofit keeps the first base address it is given. */
    private static StandInServer shared;
    public final StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<ShadowActivity.PermissionsRequest> answeredRequests =
            Collections.newSetFromMap(new IdentityHashMap<ShadowActivity.PermissionsRequest, Boolean>());

    public AppDriver() throws Exception {
        if (shared == null) {
            shared = StandInServer.start(0);
        }
        server = shared;
        EnvironmentManager.getInstance().setDomain(server.baseUrl());
        // the person taps "allow" on every permission the app declares and asks for
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    /** Launches the app from its LAUNCHER intent: the splash is created and shown; what it posts waits for idle. */
    public AppDriver launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && bringBack(cls, intent)) {
                return;
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).stop();
            }
            stack.add(c);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    /** FLAG_ACTIVITY_CLEAR_TOP: finishes what lies above a running instance and hands it the intent. */
    private boolean bringBack(Class<? extends Activity> cls, Intent intent) {
        int i = stack.size() - 1;
        while (i >= 0 && (stack.get(i).get().getClass() != cls || stack.get(i).get().isFinishing())) {
            i--;
        }
        if (i < 0) {
            return false;
        }
        ActivityController<? extends Activity> c = stack.get(i);
        if (i == stack.size() - 1) {
            c.pause();
        } else {
            stack.get(stack.size() - 1).pause();
            while (stack.size() - 1 > i) {
                stack.remove(stack.size() - 1).stop().destroy();
            }
            c.restart();
        }
        c.newIntent(intent).resume();
        return true;
    }

    /** Runs what is due on the main thread, waits for the network, follows started and finished activities. */
    public void settle() {
        for (int round = 0; round < 500; round++) {
            // measured before idling: an answer posted before this is run by idle() below
            boolean busy = networkBusy();
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                Intent next = shadowOf(a).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(app).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                    changed = true;
                    break;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean top = i == stack.size() - 1;
                    c.pause().stop().destroy();
                    stack.remove(i);
                    if (top && !stack.isEmpty()) {
                        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                        Intent result = shadowOf(c.get()).getResultIntent();
                        shadowOf(below.get()).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), result);
                        below.restart().resume();
                    }
                    changed = true;
                }
            }
            changed |= answerPermissionRequests();
            busy |= networkBusy();
            if (!changed && !busy) {
                return;
            }
            if (busy) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Answers the runtime permission requests of the activities: what the manifest declares was
     * allowed (see the constructor), anything else is refused, as Android does.
     */
    private boolean answerPermissionRequests() {
        boolean answered = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            ShadowActivity.PermissionsRequest request = shadowOf(c.get()).getLastRequestedPermission();
            if (request == null || !answeredRequests.add(request)) {
                continue;
            }
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = app.checkSelfPermission(request.requestedPermissions[i]);
            }
            c.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            answered = true;
        }
        return answered;
    }

    private static boolean networkBusy() {
        okhttp3.Dispatcher d = HttpClientProvider.getClient().dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount() > 0;
    }

    /** Lets ms of (fake) time pass on the main thread, settling along the way. */
    public void idle(long ms) {
        settle();
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
            settle();
        }
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            return d.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** Finds a shown view by its id name (R.id.x → "x") or by the text it shows. */
    public View find(String idOrText) {
        View root = root();
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        if (id != 0) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        View v = findText(root, idOrText);
        if (v == null && root != current().getWindow().getDecorView()) {
            v = findText(current().getWindow().getDecorView(), idOrText);
        }
        if (v == null) {
            throw new AssertionError("no view '" + idOrText + "' on " + current().getClass().getSimpleName() + ": " + texts());
        }
        return v;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void tap(String idOrText) {
        View v = find(idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** Swipes what holds the view: a pager turns to its next page, a list or scroll view moves down a screen. */
    public void swipe(String idOrText) {
        View v = find(idOrText);
        while (!(v instanceof ViewPager || v instanceof RecyclerView || v instanceof ScrollView)
                && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
        } else {
            v.scrollBy(0, v.getHeight() * 4 / 5);
        }
        settle();
    }

    public void type(String idName, String text) {
        View v = find(idName);
        EditText edit = v instanceof EditText ? (EditText) v : firstEdit(v);
        edit.setText(text);
        settle();
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    public void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            d.onBackPressed();
        } else {
            current().onBackPressed();
        }
        settle();
    }

    /** The texts the screen shows now (a shown dialog first), in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        if (root() != current().getWindow().getDecorView()) {
            collect(current().getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Draws the current screen into a PNG (real pixels under Robolectric's native graphics). */
    public void screenshot(File png) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            View dv = d.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Closes the screens; the shared server lives as long as the JVM. */
    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
        stack.clear();
    }
}

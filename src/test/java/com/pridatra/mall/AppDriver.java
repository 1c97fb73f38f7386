package com.pridatra.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import com.pridatra.app.net.HttpClientProvider;
import com.pridatra.app.util.prefs.EnvironmentManager;
import com.pridatra.mall.widget.loopview.LoopView;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshBase;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    private final List<String> toasts = new ArrayList<>();
    private int toastCount;
    /** What the bridge handlers answered to js() calls, also later (a share's result, a payment's). */
    private final List<String> replies = new ArrayList<>();
    /** Sent to the background by home(). */
    private boolean away;
    /** The last screen of another app (a picker, the camera, crop) the app started, until pick() answers it. */
    private Intent outside;
    /** The screens started for a result: only they hand one back when they finish. */
    private final Set<ActivityController<? extends Activity>> forResult =
            Collections.newSetFromMap(new IdentityHashMap<ActivityController<? extends Activity>, Boolean>());

    /** The app's io work under RxJava (Retrofit's calls) that has not yet handed its answer to the main thread. */
    private static final AtomicInteger ioWork = new AtomicInteger();

    public AppDriver() throws Exception {
        if (shared == null) {
            shared = StandInServer.start(0);
            final ExecutorService pool = Executors.newCachedThreadPool();
            final Scheduler io = Schedulers.from(new Executor() {
                @Override
                public void execute(final Runnable work) {
                    ioWork.incrementAndGet();
                    pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                work.run();
                            } finally {
                                ioWork.decrementAndGet();
                            }
                        }
                    });
                }
            });
            RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
                @Override
                public Scheduler apply(Scheduler scheduler) {
                    return io;
                }
            });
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
                // Robolectric logs each start twice: this copy has its request code
                ShadowActivity.IntentForResult asked = next == null ? null : shadowOf(a).getNextStartedActivityForResult();
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                    if (asked != null && asked.requestCode >= 0) {
                        forResult.add(stack.get(stack.size() - 1));
                    }
                    changed = true;
                    break;
                } else if (next != null) {
                    outside = next;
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
                        if (forResult.remove(c)) {
                            shadowOf(below.get()).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), result);
                        }
                        below.restart().resume();
                    }
                    changed = true;
                }
            }
            changed |= answerPermissionRequests();
            if (ShadowToast.shownToastCount() != toastCount) {
                // the app reuses one toast: its text as shown now is what the person reads
                toastCount = ShadowToast.shownToastCount();
                toasts.add(ShadowToast.getTextOfLatestToast());
            }
            // a call counts as done once its answer is posted: with none running, what is not yet
            // run on the main thread is on its queue
            busy |= networkBusy();
            if (!changed && !busy && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (!changed) {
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
        return d.runningCallsCount() + d.queuedCallsCount() + ioWork.get() > 0;
    }

    /** Waits up to five real seconds for that screen, which the app's own threads (a payment app, a photo's copy) bring on. */
    public void awaitScreen(Class<?> page) throws InterruptedException {
        for (int i = 0; i < 50 && !page.isInstance(current()); i++) {
            Thread.sleep(100);
            idle(100);
        }
    }

    /**
     * Lets ms of (fake) time pass on the main thread, settling along the way. The app's base
     * classes measure the time away with System.currentTimeMillis(), which follows this clock only
     * where a run instruments them ({@code @Config(instrumentedPackages = "com.pridatra.mall.base")}).
     */
    public void idle(long ms) {
        settle();
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
            settle();
            try {
                // a tenth of its first seconds passes for real: images load on the loader's own threads
                Thread.sleep(t < 3000 ? Math.min(100, ms - t) / 10 : 0);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * The windows of the current screen, topmost first: a shown popup window, its dialogs newest
     * first, then the activity.
     */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null
                && activityOf(popup.getContentView().getContext()) == current()) {
            out.add(popup.getContentView());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null && !out.contains(d.getWindow().getDecorView())
                    && (activityOf(d.getContext()) == null || activityOf(d.getContext()) == current())) {
                out.add(d.getWindow().getDecorView());
            }
        }
        out.add(current().getWindow().getDecorView());
        return out;
    }

    private static Activity activityOf(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private static final Pattern NTH = Pattern.compile("(.*\\S)\\s+#(\\d+)");

    /**
     * Finds a shown view by its id name (R.id.x → "x") or by the text it shows (or a link inside
     * a text shows), topmost window first; "TEXT #2" (or "ID #2") is the second such view.
     */
    public View find(String idOrText) {
        Matcher nth = NTH.matcher(idOrText);
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        String text = nth.matches() ? nth.group(1) : idOrText;
        int id = app.getResources().getIdentifier(text, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            if (id != 0 && n == 1) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) {
                    return v;
                }
            }
            findText(root, text, id, found);
        }
        if (found.size() < n) {
            throw new AssertionError("no view '" + idOrText + "' on " + current().getClass().getSimpleName() + ": " + texts());
        }
        return found.get(n - 1);
    }

    private static void findText(View v, String text, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (id != 0 && v.getId() == id || v instanceof TextView && (text.contentEquals(((TextView) v).getText()) || link((TextView) v, text) != null)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                findText(g.getChildAt(i), text, id, found);
            }
        }
    }

    /** The link (ClickableSpan) of a text over exactly these words, if any. */
    private static ClickableSpan link(TextView v, String text) {
        if (!(v.getText() instanceof Spanned)) {
            return null;
        }
        Spanned s = (Spanned) v.getText();
        for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
            if (text.contentEquals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)))) {
                return span;
            }
        }
        return null;
    }

    /**
     * Taps a view as a finger does: a link inside a text, the clickable view holding it, or the
     * row of a list or grid. A disabled view is not clicked (it prints so).
     */
    public void tap(String idOrText) {
        View v = find(idOrText);
        Matcher nth = NTH.matcher(idOrText);
        ClickableSpan span = v instanceof TextView ? link((TextView) v, nth.matches() ? nth.group(1) : idOrText) : null;
        while (span == null && !v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isEnabled()) {
            System.out.println("not tapped: '" + idOrText + "' is disabled");
            return;
        }
        if (span != null) {
            span.onClick(v);
        } else if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle();
    }

    /**
     * Swipes what holds the view: a pager turns to its next page, a list or scroll view moves down
     * a screen, a wheel picker (LoopView) turns up one row to the next item. A pull-to-refresh view
     * swipes the list it wraps.
     */
    public void swipe(String idOrText) {
        View v = find(idOrText);
        if (v instanceof PullToRefreshBase) {
            v = ((PullToRefreshBase<?>) v).getRefreshableView();
        }
        while (!(v instanceof ViewPager || v instanceof RecyclerView || v instanceof ScrollView
                || v instanceof AbsListView || v instanceof LoopView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).scrollListBy(v.getHeight() * 4 / 5);
        } else if (v instanceof LoopView) {
            // a finger drags the wheel up by one row's height (its text size × 2.5) and lets go
            float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, v.getResources().getDisplayMetrics()) * 2.5f;
            float x = v.getWidth() / 2f;
            float y = v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - row, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - row, 0));
        } else {
            v.scrollBy(0, v.getHeight() * 4 / 5);
        }
        settle();
    }

    /** Types into a field, or presses the keys so labelled on a keypad (KeyboardView), wherever they lie. */
    public void type(String idName, String text) {
        View v = find(idName);
        if (v instanceof KeyboardView) {
            for (char c : text.toCharArray()) {
                for (Keyboard.Key key : ((KeyboardView) v).getKeyboard().getKeys()) {
                    if (String.valueOf(c).equals(String.valueOf(key.label))) {
                        long t = SystemClock.uptimeMillis();
                        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, key.x + key.width / 2f, key.y + key.height / 2f, 0));
                        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, key.x + key.width / 2f, key.y + key.height / 2f, 0));
                    }
                }
            }
            settle();
            return;
        }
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

    /** The back key, to the topmost window that takes keys (a popup only when focusable). */
    /** Recreates the screen on top with its saved state, as a rotation does. */
    public void recreate() {
        stack.get(stack.size() - 1).recreate();
        settle();
    }

    public void back() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        List<View> windows = windows();
        View top = windows.get(0);
        if (popup != null && top == popup.getContentView() && popup.isFocusable()) {
            popup.dismiss();
        } else {
            top = popup != null && top == popup.getContentView() ? windows.get(1) : top;
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** The home key: the top activity leaves the front (onUserLeaveHint, onPause, onStop). */
    public void home() {
        stack.get(stack.size() - 1).userLeaving().pause().stop();
        away = true;
        settle();
    }

    /** Opens the app as from the launcher or recents: the top activity comes back, or it launches anew. */
    public void open() {
        if (stack.isEmpty()) {
            launch();
        } else if (away) {
            stack.get(stack.size() - 1).restart().resume();
        }
        away = false;
        settle();
    }

    /** Draws over the dots (0-8, row by row) of the pattern view with that id, in one touch. */
    public void draw(String id, int... dots) {
        View v = find(id);
        float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (v.getWidth() - cell * 3) / 2 + cell * (dots[i] % 3 + 0.5f);
            float y = (v.getHeight() - cell * 3) / 2 + cell * (dots[i] / 3 + 0.5f);
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length - 1) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        settle();
    }

    /**
     * The person picks a photo in the picker, camera or crop screen the app started: a small
     * image made now is answered (the gallery gives its address, the camera writes it to the
     * output the app named, crop writes the image it was given there).
     */
    public void pick() throws Exception {
        if (outside == null) {
            throw new AssertionError("no picker, camera or crop screen is open");
        }
        Intent asked = outside;
        outside = null;
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Uri image = output;
        if (output == null) {
            image = Uri.fromFile(new File(app.getCacheDir(), "picked.png"));
        }
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(image)) {
            if ("com.android.camera.action.CROP".equals(asked.getAction())) {
                try (java.io.InputStream in = app.getContentResolver().openInputStream(asked.getData())) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            } else {
                Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                photo.eraseColor(0xFF2E7D32);
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(current()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(image));
        settle();
    }

    /** The toasts shown since the last call, oldest first. */
    public List<String> toasts() {
        List<String> out = new ArrayList<>(toasts);
        toasts.clear();
        return out;
    }

    /** The bridge handlers' answers to js() since the last call, oldest first (start.sh prints each as "reply:"). */
    public List<String> replies() {
        List<String> out = new ArrayList<>(replies);
        replies.clear();
        return out;
    }

    /** For each web view on the screen, the address it loaded or the HTML it was given. */
    public List<String> pages() {
        List<View> views = new ArrayList<>();
        collectViews(current().getWindow().getDecorView(), WebView.class, views);
        List<String> out = new ArrayList<>();
        for (View v : views) {
            ShadowWebView web = shadowOf((WebView) v);
            ShadowWebView.LoadDataWithBaseURL html = web.getLastLoadDataWithBaseURL();
            out.add(html != null ? html.data : web.getLastLoadedUrl());
        }
        return out;
    }

    private static void collectViews(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v) && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectViews(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Calls the bridge handler registered by that name on the screen's web view with data, as the
     * page's script does; returns what the handler answered (null if nothing yet).
     */
    @SuppressWarnings("unchecked")
    public String js(String handlerName, String data) throws Exception {
        List<View> views = new ArrayList<>();
        collectViews(current().getWindow().getDecorView(), BridgeWebView.class, views);
        Field f = BridgeWebView.class.getDeclaredField("handlers");
        f.setAccessible(true);
        BridgeHandler handler = null;
        for (View v : views) {
            Map<String, BridgeHandler> handlers = (Map<String, BridgeHandler>) f.get(v);
            if (handler == null) {
                handler = handlers.get(handlerName);
            }
        }
        if (handler == null) {
            throw new AssertionError("no handler '" + handlerName + "' on " + current().getClass().getSimpleName());
        }
        final String[] answer = new String[1];
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String reply) {
                answer[0] = reply;
                replies.add(reply);
                System.out.println("reply: " + reply);
            }
        });
        settle();
        return answer[0];
    }

    /**
     * Puts the device at lat/lng: GPS and network are on and report it, and the geocoder answers
     * with the address text ("广东省 深圳市 南山区 科技园路1号 518057": province, city, district, street,
     * postal code).
     */
    public void location(double lat, double lng, String addressText) {
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location at = new Location(provider);
            at.setLatitude(lat);
            at.setLongitude(lng);
            at.setTime(System.currentTimeMillis());
            at.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).simulateLocation(at);
        }
        String[] w = addressText == null ? new String[0] : addressText.trim().split("\\s+");
        Place.address = w.length == 0 || w[0].isEmpty() ? null : new Address(Locale.CHINA);
        if (Place.address != null) {
            Place.address.setLatitude(lat);
            Place.address.setLongitude(lng);
            Place.address.setAdminArea(w[0]);
            Place.address.setLocality(w.length > 1 ? w[1] : null);
            Place.address.setSubLocality(w.length > 2 ? w[2] : null);
            Place.address.setThoroughfare(w.length > 3 ? w[3] : null);
            Place.address.setPostalCode(w.length > 4 ? w[4] : null);
            Place.address.setAddressLine(0, String.join("", Arrays.copyOf(w, Math.min(4, w.length))));
        }
        settle();
    }

    /**
     * The geocoder that location() sets: a run or test using location() names it in its
     * {@code @Config(shadows = AppDriver.Place.class)} (Robolectric's own keeps one answer per instance).
     */
    @Implements(Geocoder.class)
    public static class Place {
        static Address address;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return address == null ? new ArrayList<Address>() : Collections.singletonList(address);
        }

        @Implementation
        protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(getFromLocation(lat, lng, max));
        }
    }

    /** The texts the screen shows now (a popup and dialogs first), in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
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
        List<View> windows = windows();
        for (int i = windows.size() - 2; i >= 0; i--) {
            View dv = windows.get(i);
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

package com.eldero.android.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The host's part (a device would do this): starts activities the way the system does, runs the
 * main looper in step with the clock, and tells what is on the screen.
 */
public final class AppHost {

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

    private AppHost() {
    }

    /** the launcher activity found through the manifest's MAIN/LAUNCHER intent filter */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        install(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * An installed app carries the certificate it was signed with: here that of this build (the key
     * the build makes in target/test-tls), not the release key.
     */
    private static void install(Application app) {
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
            PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
            info.signatures = new Signature[]{new Signature(store.getCertificate("stand-in").getEncoded())};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the system ends an activity that finished: pause, stop, destroy */
    public static void destroy(Activity activity) {
        controllers.get(activity).pause().stop().destroy();
    }

    /**
     * The WebView's part of loading its last URL (Robolectric's WebView fetches nothing): gets the
     * page from the server, tells the client an HTTP error or a failed load, then the finished page.
     */
    public static void loadPage(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        shadowOf(view).pushEntryToHistory(url);
        client.onPageStarted(view, url, null);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int status = connection.getResponseCode();
            if (status >= 400) {
                client.onReceivedHttpError(view, mainFrame(url), new WebResourceResponse("text/html", "utf-8",
                        status, connection.getResponseMessage(), null, null));
            }
            connection.disconnect();
        } catch (IOException e) {
            client.onReceivedError(view, e instanceof UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP
                    : WebViewClient.ERROR_CONNECT, e.toString(), url);
        }
        if (shadowOf(view).getWebChromeClient() != null) {
            shadowOf(view).getWebChromeClient().onReceivedTitle(view, view.getTitle());
        }
        client.onPageFinished(view, url);
        run(100);
    }

    /** a link tapped in the page: the WebView's client may take it, else the WebView loads it */
    public static void follow(WebView view, String url) {
        if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
            loadPage(view);
        }
    }

    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        };
    }

    /** the device's GPS gets a fix once an app listens for one */
    public static void gpsFix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        runUntil(10000, () -> !shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }

    /** lets the given time pass: the main looper runs its due messages while other threads work */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * runs until the condition holds or the time is up, on the looper's clock and, for a busy machine
     * whose other threads are slow, as long on the wall clock; true when it holds
     */
    public static boolean runUntil(long millis, java.util.function.BooleanSupplier condition) {
        long wallEnd = System.currentTimeMillis() + millis;
        for (long t = 0; (t < millis || System.currentTimeMillis() < wallEnd) && !condition.getAsBoolean(); t += 100) {
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** the next activity the app asked the system to start, or null */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** the showing dialog made for the screen (not one a screen of an earlier test left behind), or null */
    public static Dialog dialogOver(Activity screen) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != screen) context = ((ContextWrapper) context).getBaseContext();
            if (dialog.isShowing() && context == screen) return dialog;
        }
        return null;
    }

    /** the screen: activity, visible texts, the dialog on top */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getSimpleName() + "]");
        if (activity instanceof FragmentActivity) {
            out.append(" fragments: ").append(fragments(((FragmentActivity) activity).getSupportFragmentManager()));
        }
        out.append("\n  texts: ").append(texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\n  dialog: ").append(texts(dialog.getWindow().getDecorView()));
        }
        return out.toString();
    }

    /** the fragments on screen, children in brackets */
    private static List<String> fragments(FragmentManager manager) {
        List<String> names = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (f.isVisible()) {
                List<String> children = fragments(f.getChildFragmentManager());
                names.add(f.getClass().getSimpleName() + (children.isEmpty() ? "" : " " + children));
            }
        }
        return names;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}

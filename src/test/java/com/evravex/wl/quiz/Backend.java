/*
 * Shared base for the Robolectric tests: before each test it starts a ZZBService HTTP server on
 * port 18080 and registers a MyService binder so the screens' bindService calls connect, and after
 * each test it stops the server. Subclasses drive the server directly with userServlet and signIn,
 * write the login prefs the screens read, and wait on asynchronous screen work with idleUntil.
 * replyAlways swaps the server mid-test for one that returns a fixed reply and records what it
 * receives.
 */
package com.evravex.wl.quiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import zzb.ZZBService;

/** Base of the tests: each test runs against a fresh backend stand-in where R.string.ip points. */
@RunWith(RobolectricTestRunner.class)
public abstract class Backend {
    /**
     * Held so that replyAlways can replace it and stopBackend stops whichever server is current.
     */
    private HttpServer server;

    @Before
    public void startBackend() throws Exception {
        server = ZZBService.start(18080);
        // The screens bind MyService on resume; hand them its binder as the running service would.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class),
                new ServiceBinder(new MyService()));
    }

    @After
    public void stopBackend() {
        // A delay of 0 stops at once without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** Puts a server in the stand-in's place that answers every request with body; returns the request bodies. */
    List<String> replyAlways(String body) throws Exception {
        // The old server must release port 18080 before the replacement binds the same address, or
        // create fails with a bind error.
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        // Copy-on-write because the server's handler thread adds entries while the test thread
        // reads them.
        List<String> requests = new CopyOnWriteArrayList<>();
        server.createContext("/", x -> {
            // The body is read before the reply is sent and recorded only after it, so a test that
            // has seen the reply may not yet see the request in the list.
            String request = ZZBService.body(x);
            ZZBService.reply(x, body);
            requests.add(request);
        });
        server.start();
        return requests;
    }

    /** Idles the main looper until the condition holds; fails after twenty seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Checked once before idling so an already met condition costs no sleep; 400 rounds of 50
        // ms give the twenty-second limit.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 400 && !met; i++) {
            // The sleep lets worker threads, such as network calls to the server, make progress;
            // idleMainLooper then runs what they posted back to the main thread.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** Posts form fields to the stand-in's UserServlet, as a second client would, and returns the reply. */
    static String userServlet(String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // Arguments alternate key and value, so an odd count throws
        // ArrayIndexOutOfBoundsException; only values are URL-encoded, e.g. ("username", "a b")
        // becomes username=a+b.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/ZZBService/UserServlet").openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole body as one token; an empty body gives
        // "".
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /** Registers and logs in a user on the stand-in and stores it as the login screen does. */
    static void signIn(String name, int share) throws Exception {
        // The register reply is ignored, so an already registered name still goes on to log in;
        // other tests log in again with the same password.
        userServlet("flag_user", "register", "username", name, "password", "secret1", "question", "q", "daan", "a");
        userServlet("flag_user", "login", "username", name, "password", "secret1");
        // commit writes the prefs before returning, so a screen opened next reads this user; share
        // 0 makes the practice screens ask for a share before the first check, as
        // ChoicePracticeTest expects.
        userInfo().edit().putString("USER_NAME", name).putInt("share", share).commit();
    }

    /** The prefs in which the screens keep the signed-in user and the purchase keys. */
    static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the latest dialog, which must be showing. */
    static void clickDialog(int id) {
        // The assertion stops the test from clicking a dialog that has already been dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(id).performClick();
    }

    static void back(Activity a) {
        // Calls onKeyDown directly rather than dispatching the event, so only the activity's own
        // key handler runs.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}

/*
 * Robolectric tests for buying through ActivityUser, for the purchase-key sync that MyService runs
 * for the screens bound to it, and for the update offer on the splash screen. The tests switch the
 * payment result and the update offer through static fields of PayTask and ZZBService.
 * resetSwitches clears these after each test, so no setting carries into the next. The sync tests
 * seed every purchase key with 7, so that any write the sync makes shows up as a changed value.
 */
package com.evravex.wl.quiz;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evravex.wll.mjzzbwl.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zzb.ZZBService;
import com.lidroid.xutils.http.ResponseInfo;

public class PurchaseSyncUpdateTest extends Backend {

    /** The 32 purchase keys a sync tick writes. */
    static final String[] KEYS = {"bixiu1", "bixiu2", "bixiu3", "bixiu4", "bixiu5", "bixiu6", "bixiu7",
            "bixiuyiday", "bixiuerday", "bixiusanday", "bixiusiday", "bixiuwuday", "shijiday", "renjbday",
            "chinyf", "chzhbf", "gk64", "wywfy", "gkbj", "gkcy", "gkctwh", "gksg", "gkbddt",
            "chinyfday", "chzhbfday", "gk64day", "wywfyday", "gkbjday", "gkcyday", "gkctwhday", "gksgday", "gkbddtday"};

    @After
    public void resetSwitches() {
        PayTask.setResultStatusForTest(null);
        ZZBService.offerUpdate = false;
    }

    @Test
    public void buyIsUnpaidThenRefusedAndGrantsNothing() throws Exception {
        signIn("buyer", 0);
        ActivityUser user = Robolectric.buildActivity(ActivityUser.class).setup().get();
        TextView bixiuEr = user.findViewById(R.id.prod_bixiuer);

        // With no result status set, the payment is treated as unpaid.
        bixiuEr.performClick();
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // With this status, the purchase passes the payment step and fails at the grant, so the
        // label and stored keys stay as they were.
        PayTask.setResultStatusForTest("9000");
        bixiuEr.performClick();
        idleUntil(() -> "获得权限失败！！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("《必修二》", bixiuEr.getText().toString());
        assertFalse(userInfo().contains("bixiu2"));
        assertFalse(userInfo().contains("bixiuerday"));

        // PayServlet answers empty only for an empty order, which the order builder never makes: hand the reply in.
        new PayRequestCallback(user).onSuccess(new ResponseInfo<>(""));
        // An empty grant reply is reported as server maintenance.
        assertEquals("服务器正在维护中。。。请稍等", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keWenTickSyncsPurchaseKeysAndJsfalseWritesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor seed = userInfo().edit().putString("USER_NAME", "reader");
        for (String k : KEYS) seed.putInt(k, 7);
        seed.commit();
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        MyService service = controller.get();
        try {
            // Routes the screen's bindService to this service's binder, so the KeWen screen binds
            // to the instance the test holds.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, MyService.class), service.onBind(new Intent(app, MyService.class)));
            Intent start = new Intent().putExtra("moudle", 2).putExtra("param", 1).putExtra("exc", 1)
                    .putExtra("title_name", "劝学").putExtra("toolbar", "位置->《劝学》");
            Robolectric.buildActivity(ActivityKeWen.class, start).setup();
            // Once bound, the screen registers a KeWenUserInfoRequester as the service's callback.
            idleUntil(() -> service.callback != null);
            assertTrue(service.callback instanceof KeWenUserInfoRequester);

            // "reader" is unknown to the backend: it answers jsfalse and nothing is written.
            service.scheduledTask.run();
            // A reply that writes nothing cannot be waited for, so the test idles the main looper
            // for about a second before checking.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            for (String k : KEYS) assertEquals(k, 7, userInfo().getInt(k, -1));

            // Registers "reader" with the backend, so the next tick gets a user record and writes
            // every key; the wait watches the last key in KEYS.
            userServlet("flag_user", "register", "username", "reader", "password", "secret1", "question", "q", "daan", "a");
            service.scheduledTask.run();
            idleUntil(() -> userInfo().getInt("gkbddtday", -1) == 0);
            for (String k : KEYS) assertEquals(k, 0, userInfo().getInt(k, -1));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void syncTicksKeepStoredKeysWhenTheReplyIsUnreadable() throws Exception {
        signIn("reader", 0);
        SharedPreferences.Editor seed = userInfo().edit();
        for (String k : KEYS) seed.putInt(k, 7);
        seed.commit();
        Application app = RuntimeEnvironment.getApplication();
        MyService service = new MyService();
        // Here the service is created directly and wrapped in ServiceBinder instead of being built
        // by Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class), new ServiceBinder(service));
        List<TickListener> ticks = new ArrayList<>();
        for (Class<? extends Activity> screen : Arrays.asList(Activity_mjmxt.class, Activity_mjmx_sj.class, Activity_zlx.class)) {
            // Cleared before each screen so that the wait catches that screen's own registration.
            service.callback = null;
            Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("moudle", 2).putExtra("param", 1)).setup();
            idleUntil(() -> service.callback != null);
            ticks.add(service.callback);
        }
        // From now on every request gets a reply naming a single key, which the sync must not
        // apply. The returned list records the requests sent.
        List<String> requests = replyAlways("{\"bixiuyi\":1}");
        for (TickListener tick : ticks) tick.onTick();
        // Waits for one jspro request per tick, then idles for about half a second so the replies
        // are handled.
        idleUntil(() -> requests.stream().filter(r -> r.startsWith("flag_user=jspro")).count() == 3);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        for (String k : KEYS) assertEquals(k, 7, userInfo().getInt(k, -1));
    }

    @Test
    public void updateDownloadsApkAsksToInstallThenGoesHome() throws Exception {
        ZZBService.offerUpdate = true;
        // The download needs mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityShouYe splash = Robolectric.buildActivity(ActivityShouYe.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本修正了一些问题。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The polling lambda cannot assign a local variable, so it stores the started intent in
        // this one-element array.
        ShadowActivity.IntentForResult[] install = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (install[0] = shadowOf(splash).getNextStartedActivityForResult()) != null);
        Intent view = install[0].intent;
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        // The install intent points at the downloaded file, and its bytes are compared in full.
        File apk = new File(view.getData().getPath());
        assertEquals("PK\3\4 stand-in package", new String(Files.readAllBytes(apk.toPath()), UTF_8));

        // Returning from the installer sends the splash on to ActivityHome and finishes it.
        shadowOf(splash).receiveResult(view, Activity.RESULT_OK, null);
        assertEquals(ActivityHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateLaterOrCancelGoesHome() throws Exception {
        ZZBService.offerUpdate = true;
        ActivityShouYe one = Robolectric.buildActivity(ActivityShouYe.class).setup().get();
        ActivityShouYe two = Robolectric.buildActivity(ActivityShouYe.class).setup().get();
        // Each splash screen shows its own update dialog. One is refused with the negative button
        // and the other is cancelled, and both paths lead home.
        idleUntil(() -> ShadowDialog.getShownDialogs().size() == 2);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        ((AlertDialog) dialogs.get(0)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        dialogs.get(1).cancel();
        // Runs the main-thread work that the two dismissals queued.
        ShadowLooper.idleMainLooper();
        for (ActivityShouYe splash : new ActivityShouYe[]{one, two}) {
            assertEquals(ActivityHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }
}

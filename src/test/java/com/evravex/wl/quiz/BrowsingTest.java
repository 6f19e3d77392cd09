/*
 * Walks the browsing screens against the local server: the home notice and module grid, each
 * module menu (MainActivity) with its login and purchase gates, the contents list (ActivityMuLu)
 * loaded over the network, the text screen (ActivityKeWen) and the exercise screens it starts.
 * Screens are built directly from intents, and each tap is checked by reading the next started
 * intent and its extras rather than by running the target. Sharing is intercepted by a Robolectric
 * shadow of OnekeyShare that records the context and parameters of each show call. Tests that need
 * a signed-in user call signIn with a name of their own.
 */
package com.evravex.wl.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evravex.wll.mjzzbwl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Installs the shadow for every test in this class, so show never runs the real share code here.
 */
@Config(shadows = BrowsingTest.ShadowOnekeyShare.class)
public class BrowsingTest extends Backend {

    /** Records what each screen hands to the share stand-in's show(Context). */
    @Implements(OnekeyShare.class)
    public static class ShadowOnekeyShare {
        /**
         * Static, so entries survive from one test to the next; the test that reads it clears it
         * first.
         */
        static final List<Object[]> shown = new ArrayList<>();
        /**
         * Robolectric injects the OnekeyShare instance this shadow stands behind.
         */
        @RealObject OnekeyShare real;

        @Implementation
        protected void show(Context context) {
            // Reads the private field params by reflection, and the test casts it to a Map, so the
            // assertions depend on OnekeyShare keeping its settings there.
            shown.add(new Object[]{context, ReflectionHelpers.getField(real, "params")});
        }
    }

    /**
     * Expected page and image URLs are built from this, so it must match the address the server
     * listens on.
     */
    static final String IP = "http://127.0.0.1:18080/";

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup runs create, start, postCreate, resume and visible, so the returned screen has
        // been resumed and shown.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent extras(Object... keysAndValues) {
        Intent i = new Intent();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            Object v = keysAndValues[k + 1];
            // Integer values become int extras and anything else is cast to String, so a value of
            // any other type throws ClassCastException; assertStarted compares extras as boxed
            // objects, so an int must stay an int.
            if (v instanceof Integer) i.putExtra((String) keysAndValues[k], (int) v);
            else i.putExtra((String) keysAndValues[k], (String) v);
        }
        return i;
    }

    static Intent started(Activity a) {
        // Takes the oldest started intent not yet read, so each call consumes one start; null when
        // the screen started nothing since the last call.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Asserts the started screen and its extras ("key", value, ...). */
    static void assertStarted(Intent i, Class<?> screen, Object... keysAndValues) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // Only the listed extras are compared, each named in the failure message; unlisted extras
        // are ignored and a missing one reads as null.
        for (int k = 0; k < keysAndValues.length; k += 2)
            assertEquals(keysAndValues[k].toString(), keysAndValues[k + 1], i.getExtras().get((String) keysAndValues[k]));
    }

    static MainActivity module(int m) {
        // Opens a module menu with the module number under the key "moudle", the key the home grid
        // sends.
        return open(MainActivity.class, extras("title", "T", "moudle", m));
    }

    /**
     * group is a ViewGroup whose child at index child is the entry clicked.
     */
    static void tap(Activity a, int group, int child) {
        ((ViewGroup) a.findViewById(group)).getChildAt(child).performClick();
    }

    static ActivityMuLu contents(Intent i) throws InterruptedException {
        ActivityMuLu mulu = open(ActivityMuLu.class, i);
        ViewGroup list = mulu.findViewById(R.id.mulu_liner);
        // The list fills only after the server replies, so this waits for at least one entry; a
        // book with no entries never fills and times out here.
        idleUntil(() -> list.getChildCount() > 0);
        return mulu;
    }

    static String entries(ActivityMuLu mulu) {
        ViewGroup list = mulu.findViewById(R.id.mulu_liner);
        StringBuilder b = new StringBuilder();
        // Appends ';' after each entry text, e.g. two entries give "劝学;师说;".
        for (int c = 0; c < list.getChildCount(); c++) b.append(((TextView) list.getChildAt(c)).getText()).append(';');
        return b.toString();
    }

    static ActivityKeWen text(Intent i) {
        return open(ActivityKeWen.class, i);
    }

    @Test
    public void homeNoticeAndModuleGrid() {
        ActivityHome home = open(ActivityHome.class, new Intent());
        TextView notice = home.findViewById(R.id.attion);
        View content = home.findViewById(R.id.content);
        // The first click expands the notice and the second collapses it, and the label switches
        // with the state.
        notice.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(text(home, R.id.content).startsWith("1. 练习内容需要登录后使用"));
        assertEquals("使用前必读：点击闭合", notice.getText().toString());
        notice.performClick();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("使用前必读：点击展开", notice.getText().toString());

        GridView grid = home.findViewById(R.id.gv_home);
        // Indexed by grid position 0 to 9; null marks a position that must start nothing and show
        // the toast "正在开发中……".
        String[] titles = {null, null, "高中文言文系列专题", "高考文言文64篇系列专题", "高考课外文言文翻译系列专题",
                "高考病句系列专题", "高考成语系列专题", null, null, "高考表达得体系列专题"};
        // Colour expected on the opened menu's toolbar background per position, 0 where no menu
        // opens.
        int[] colours = {0, 0, R.color.green, R.color.blue, R.color.blue, R.color.blue, R.color.zongse2, 0, 0, R.color.green2};
        for (int p = 0; p < 10; p++) {
            // A null view still reaches the grid's item click listener with the position.
            grid.performItemClick(null, p, p);
            Intent i = started(home);
            if (titles[p] == null) {
                assertNull(i);
                assertEquals("正在开发中……", ShadowToast.getTextOfLatestToast());
                continue;
            }
            // The module number equals the grid position, e.g. position 2 opens module 2.
            assertStarted(i, MainActivity.class, "moudle", p);
            MainActivity menu = open(MainActivity.class, i);
            assertEquals(titles[p], text(menu, R.id.toolbar_m));
            assertEquals(home.getColor(colours[p]), ((ColorDrawable) menu.findViewById(R.id.toolbar_shouye).getBackground()).getColor());
        }
    }

    @Test
    public void moduleMenuOpensBooksAndGatesExercises() throws Exception {
        // With no signed-in user in the prefs, the exercise entry only toasts and starts nothing.
        MainActivity menu = module(4);
        menu.findViewById(R.id.kwfy_sc).performClick();
        assertEquals("请先登陆再进入练习！", ShadowToast.getTextOfLatestToast());
        assertNull(started(menu));

        signIn("reader1", 0);
        // A new menu is opened so it shows the user written by signIn.
        menu = module(2);
        assertEquals("用户:reader1", text(menu, R.id.username));
        tap(menu, R.id.gz_moudle, 0);
        // The first book entry of module 2 sends bixiu 1 and exc 1, and its title joins the
        // location prefix with the book name.
        assertStarted(started(menu), ActivityMuLu.class, "moudle", 2, "title", "位置->《必修一》",
                "bx_title", "《必修一》", "exc", 1, "bixiu", 1);

        // Signed in but with no purchase key in the prefs, module 4's exercise entry refuses with
        // the purchase toast.
        menu = module(4);
        menu.findViewById(R.id.kwfy_sc).performClick();
        assertEquals("你没有该册的访问权限，请购买", ShadowToast.getTextOfLatestToast());
        assertNull(started(menu));
    }

    @Test
    public void contentsLoadAndOpenATextFromTheBook() throws Exception {
        // The extras the menu's first book entry sends, so the list shows what the server holds
        // for module 2, book 1.
        ActivityMuLu mulu = contents(extras("moudle", 2, "title", "位置->《必修一》", "bx_title", "《必修一》", "exc", 1, "bixiu", 1));
        assertEquals("位置->《必修一》", text(mulu, R.id.toolbar_m));
        assertEquals("《必修一》", text(mulu, R.id.bx_title));
        assertEquals("劝学;师说;", entries(mulu));
        ((ViewGroup) mulu.findViewById(R.id.mulu_liner)).getChildAt(1).performClick();
        // The second entry opens param 2, and its toolbar appends the entry title to the contents
        // title.
        assertStarted(started(mulu), ActivityKeWen.class, "moudle", 2, "param", 2, "exc", 1,
                "title_name", "师说", "toolbar", "位置->《必修一》->师说");
    }

    @Test
    public void readATextAndOpenItsExercises() throws Exception {
        // Signed in first because, as textButtonsFollowExcAndTheModule shows, the text screen
        // finishes at once without a user.
        signIn("reader1", 0);
        ActivityKeWen kewen = text(extras("moudle", 2, "param", 1, "exc", 1, "title_name", "劝学", "toolbar", "位置->《必修一》->劝学"));
        assertEquals("劝学", text(kewen, R.id.title_kw));
        // The page URL is ZZBService/kewen/<moudle>_<param>.html, e.g. moudle 2 and param 1 give
        // 2_1.html.
        idleUntil(() -> (IP + "ZZBService/kewen/2_1.html").equals(shadowOf(kewen.webView).getLastLoadedUrl()));
        // exc 1 shows both exercise button rows and hides the zxxl practice row.
        assertEquals(View.VISIBLE, kewen.findViewById(R.id.wybutton_1).getVisibility());
        assertEquals(View.VISIBLE, kewen.findViewById(R.id.wybutton_2).getVisibility());
        assertEquals(View.GONE, kewen.findViewById(R.id.zxxl).getVisibility());

        // The handlers are called directly with a null view instead of clicking their buttons.
        kewen.mjmo_exc(null);
        assertStarted(started(kewen), Activity_mjmxt.class, "moudle", 2, "param", 1, "toolbar", "位置:劝学->名句练习");
        kewen.wyzz_exc(null);
        // In module 2 each exercise kind offsets param: name quotes keep it, knowledge adds 200,
        // understanding adds 100 and translation adds 300, so param 1 gives 1, 201, 101 and 301.
        assertStarted(started(kewen), Activity_mjmxt.class, "moudle", 2, "param", 201, "toolbar", "位置:劝学->文言知识练习");
        kewen.ljmjmo_exc(null);
        assertStarted(started(kewen), Activity_mjmxt.class, "moudle", 2, "param", 101, "toolbar", "位置:劝学->理解名句练习");
        kewen.wyzz_fy(null);
        assertStarted(started(kewen), Activity_knfy.class, "moudle", 2, "param", 301, "toolbar", "位置:劝学->文言翻译练习");
    }

    @Test
    public void shareTheAppFromMenuContentsAndLogin() throws Exception {
        // The recorder is static, so shows left by earlier tests are cleared first.
        ShadowOnekeyShare.shown.clear();
        MainActivity menu = module(3);
        menu.findViewById(R.id.imageView1).performClick();
        // Then the contents share control, reached as the first sibling of the toolbar title
        // through their shared parent, and the login logo are clicked.
        ActivityMuLu mulu = contents(extras("moudle", 3, "title", "t", "bx_title", "b", "exc", 3, "bixiu", 1));
        ((ViewGroup) mulu.findViewById(R.id.toolbar_m).getParent()).getChildAt(0).performClick();
        ActivityLogin login = open(ActivityLogin.class, new Intent());
        login.findViewById(R.id.logo).performClick();

        Activity[] screens = {menu, mulu, login};
        // One show per screen, recorded in click order, so entry s matches screens[s].
        assertEquals(3, ShadowOnekeyShare.shown.size());
        for (int s = 0; s < 3; s++) {
            assertEquals(screens[s], ShadowOnekeyShare.shown.get(s)[0]);
            Map<?, ?> p = (Map<?, ?>) ShadowOnekeyShare.shown.get(s)[1];
            assertEquals(menu.getString(R.string.app_name), p.get("title"));
            // The image URL is the server root plus shouye.jpg, so the share parameters follow the
            // server address.
            assertEquals(IP + "shouye.jpg", p.get("imageUrl"));
            assertTrue(p.get("text").toString().startsWith("既实用，又方便的教学App语文掌中宝发布了"));
        }
    }

    @Test
    public void everyModuleGateAsksForThePurchase() throws Exception {
        // Signed in with share 1 but no purchase key, so each module's gated entry must refuse.
        signIn("reader2", 1);
        // Pairs of module number and the view id of that module's gated entry.
        int[][] gated = {{3, R.id.gk_jsfx}, {5, R.id.bjbx_gs}, {6, R.id.gkcy_kq}, {8, R.id.sgjs_sec}, {9, R.id.bddt_fir}};
        for (int[] m : gated) {
            // Reset so each module's own toast is read, not one left by the previous module.
            ShadowToast.reset();
            MainActivity menu = module(m[0]);
            menu.findViewById(m[1]).performClick();
            assertEquals("你没有该册的访问权限，请购买", ShadowToast.getTextOfLatestToast());
            assertNull(started(menu));
        }
    }

    @Test
    public void textScreenReleasesItsServiceBindingOnce() throws Exception {
        signIn("reader4", 0);
        ActivityKeWen kewen = text(extras("moudle", 2, "param", 1, "exc", 1));
        // Calling twice must still unbind once; frequency counts how often this connection appears
        // in the unbound list.
        kewen.mjmo_exc(null);
        kewen.mjmo_exc(null);
        assertEquals(1, Collections.frequency(
                shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections(), kewen.serviceConnection));
    }

    @Test
    public void bookEntriesOpenContentsWithoutLogin() {
        // No signIn: book entries that lead to contents need no login.
        MainActivity menu = module(2);
        String[] books = {"《必修一》", "《必修二》", "《必修三》", "《必修四》", "《必修五》", "《史 记》", "人教版"};
        for (int b = 0; b < 7; b++) {
            tap(menu, R.id.gz_moudle, b);
            // In module 2 bixiu is the entry index plus one, e.g. child 6 (人教版) sends bixiu 7.
            assertStarted(started(menu), ActivityMuLu.class, "moudle", 2, "bx_title", books[b], "exc", 1, "bixiu", b + 1);
        }
        menu = module(3);
        tap(menu, R.id.wyls_moudle, 0);
        // Module 3 numbers the other way: child 0 sends bixiu 2 and child 1 sends bixiu 1.
        assertStarted(started(menu), ActivityMuLu.class, "moudle", 3, "bx_title", "《高中部分14篇》", "exc", 3, "bixiu", 2);
        tap(menu, R.id.wyls_moudle, 1);
        assertStarted(started(menu), ActivityMuLu.class, "moudle", 3, "bx_title", "《初中部分62篇》", "exc", 3, "bixiu", 1);
    }

    @Test
    public void module5CategoryTextsGetExc2() throws Exception {
        // as the 搭配不当 entry of module 5 passes them: no exc
        ActivityMuLu mulu = contents(extras("moudle", 5, "title", "位置->高考病句->搭配不当", "bx_title", "搭配不当", "bixiu", 2));
        assertEquals("搭配不当;", entries(mulu));
        ((ViewGroup) mulu.findViewById(R.id.mulu_liner)).getChildAt(0).performClick();
        // The contents were opened with no exc, yet the text opens with exc 2, which gives module
        // 5 texts their practice row.
        assertStarted(started(mulu), ActivityKeWen.class, "moudle", 5, "param", 2, "exc", 2,
                "toolbar", "位置->高考病句->搭配不当->搭配不当");
    }

    @Test
    public void contentsReportAnEmptyBookAndANetworkFailure() throws Exception {
        // Book 9 has no entries, so the reply ends in the database failure toast with the progress
        // bar hidden.
        ActivityMuLu mulu = open(ActivityMuLu.class, extras("moudle", 2, "bixiu", 9, "exc", 1));
        idleUntil(() -> "数据库获取数据失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, mulu.progressBar.getVisibility());
        // With the server stopped the request fails, giving the network toast and an empty list;
        // the @After method stops the server again.
        stopBackend();
        mulu = open(ActivityMuLu.class, extras("moudle", 2, "bixiu", 1, "exc", 1));
        idleUntil(() -> "请您检查“网络”，然后重新进入该页。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewGroup) mulu.findViewById(R.id.mulu_liner)).getChildCount());
    }

    @Test
    public void textButtonsFollowExcAndTheModule() throws Exception {
        // Without a signed-in user the text screen finishes at once.
        assertTrue(text(extras("moudle", 2, "param", 1, "exc", 1)).isFinishing());
        signIn("reader3", 0);

        ActivityKeWen kewen = text(extras("moudle", 3, "param", 3, "exc", 3, "title_name", "逍遥游"));
        // exc 3 hides the name and knowledge rows while keeping their space and drops the second
        // button row entirely.
        assertEquals(View.INVISIBLE, kewen.findViewById(R.id.mjmx).getVisibility());
        assertEquals(View.INVISIBLE, kewen.findViewById(R.id.wyzz).getVisibility());
        assertEquals(View.GONE, kewen.findViewById(R.id.wybutton_2).getVisibility());
        kewen.ljmjmo_exc(null);
        // Here param passes through unchanged, unlike the +100 of module 2.
        assertStarted(started(kewen), Activity_mjmxt.class, "moudle", 3, "param", 3);

        kewen = text(extras("moudle", 5, "param", 2, "exc", 2, "title_name", "搭配不当", "toolbar", "T"));
        assertEquals(View.GONE, kewen.findViewById(R.id.wybutton_1).getVisibility());
        assertEquals(View.VISIBLE, kewen.findViewById(R.id.zxxl).getVisibility());
        // xsnd opens the true/false screen for module 5 and the choice screen for module 6, each
        // with "->练习" added to the toolbar.
        kewen.xsnd(null);
        assertStarted(started(kewen), Activity_zxlx.class, "moudle", 5, "param", 2, "toolbar", "T->练习");
        kewen = text(extras("moudle", 6, "param", 4, "exc", 2, "title_name", "“谦敬错位，颠倒尊卑”", "toolbar", "T"));
        kewen.xsnd(null);
        assertStarted(started(kewen), Activity_zlx.class, "moudle", 6, "param", 4, "toolbar", "T->练习");

        // the overview of module 6 (exc 0, param 0): the page alone
        ShadowToast.reset();
        // exc 0 with param 0 loads 6_0.html, shows no toast and no exercise row.
        ActivityKeWen overview = text(extras("moudle", 6, "param", 0, "exc", 0));
        idleUntil(() -> (IP + "ZZBService/kewen/6_0.html").equals(shadowOf(overview.webView).getLastLoadedUrl()));
        assertNull(ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.wybutton_1, R.id.wybutton_2, R.id.zxxl})
            assertEquals(View.GONE, overview.findViewById(id).getVisibility());
    }
}

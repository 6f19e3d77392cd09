/*
 * Robolectric tests for three famous-line practice screens, run against the backend that Backend
 * provides after the @Before sign-in. Each test starts a screen, either directly with intent
 * extras or through an ActivityKeWen button handler. It waits with idleUntil for the asynchronous
 * load to fill the page, types into the item slots, and then calls the screen's public click
 * handlers directly with a null View. The slot helpers reach every item through SLOTS, so one set
 * of child ids serves all four positions on a page. marks() checks both the text and the colour of
 * each result mark.
 */
package com.evravex.wl.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Famous-line practice: Activity_mjmxt (from ActivityKeWen), Activity_mjmx, Activity_mjmx_sj. */
public class FamousLinePracticeTest extends Backend {
    /**
     * Containers of the four item positions on a page. The helpers below take an index into this
     * array, 0 to 3, and then look up the child view inside that container.
     */
    static final int[] SLOTS = {R.id.mj_item0, R.id.mj_item1, R.id.mj_item2, R.id.mj_item3};
    /** The "sj" pool of the stand-in (the random draw): first character of the shown question, then its answer. */
    static final String MJ = "青而青于蓝|师所以传道受业解惑也|清水波不兴|_归去来兮|学不亦说乎|默君子曰，学不可以已";

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each screen is started as the same signed-in user.
        signIn("mjmx", 1);
    }

    /**
     * Casts to TextView, which also covers the EditText answer field daan_con, so the helper can
     * read typed input as well as question, answer and explanation text.
     */
    static String slot(Activity a, int i, int id) {
        return ((TextView) a.findViewById(SLOTS[i]).findViewById(id)).getText().toString();
    }

    /**
     * Looks only at the container's own visibility; a hidden slot means the page holds fewer than
     * four items.
     */
    static boolean shown(Activity a, int i) {
        return a.findViewById(SLOTS[i]).getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the text directly, with no key events, so the screen sees only what is in the field
     * when a check handler reads it.
     */
    static void type(Activity a, int i, String s) {
        ((EditText) a.findViewById(SLOTS[i]).findViewById(R.id.daan_con)).setText(s);
    }

    /** Checks the marks, e.g. "对错", and their colours, green for 对 and red for 错. */
    static void marks(String expected, TextView... views) {
        // Only as many views as expected has characters are checked, so "对错" against the four slot
        // marks checks the first two and ignores the rest.
        for (int i = 0; i < expected.length(); i++) {
            assertEquals(expected.substring(i, i + 1), views[i].getText().toString());
            // Any character other than 对 expects the red colour.
            int color = RuntimeEnvironment.getApplication().getColor(expected.charAt(i) == '对' ? R.color.green : R.color.red);
            assertEquals(color, views[i].getCurrentTextColor());
        }
    }

    /**
     * Gathers the daan_num_xh view of each slot, which holds the 对/错 mark after a check and the
     * item number otherwise, such as "①".
     */
    static TextView[] slotMarks(Activity a) {
        TextView[] v = new TextView[4];
        for (int i = 0; i < 4; i++) v[i] = a.findViewById(SLOTS[i]).findViewById(R.id.daan_num_xh);
        return v;
    }

    static String mjAnswer(String question) {
        // The bar is escaped because split takes a regex. Only the first characters are compared
        // and the first match wins: a question starting "青，取之于蓝" matches the entry "青而青于蓝" and
        // yields "而青于蓝". With no match, the AssertionError names the question.
        for (String e : MJ.split("\\|")) if (e.charAt(0) == question.charAt(0)) return e.substring(1);
        throw new AssertionError(question);
    }

    static void back(Activity a, int button) {
        // The dialog is clicked only after the back press, since that press is what opens it.
        back(a);
        clickDialog(button);
    }

    /** Opens ActivityKeWen for 劝学 (module 2, id 1) and returns the practice screen its button starts. */
    Activity_mjmxt fromKeWen(int module, String button) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityKeWen.class)
                .putExtra("moudle", module).putExtra("param", 1).putExtra("exc", 1)
                .putExtra("title_name", "劝学").putExtra("toolbar", "位置->劝学");
        ActivityKeWen kewen = Robolectric.buildActivity(ActivityKeWen.class, in).setup().get();
        // getMethod finds only a public method taking exactly one View, so the button name must
        // match such a handler; it is invoked with a null View, like the direct handler calls in
        // the tests.
        ActivityKeWen.class.getMethod(button, View.class).invoke(kewen, (View) null);
        Intent next = shadowOf(kewen).getNextStartedActivity();
        // Fails unless the button started Activity_mjmxt. The same intent is then used to build
        // that screen, so it receives the extras ActivityKeWen put on it.
        assertEquals(Activity_mjmxt.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_mjmxt.class, next).setup().get();
    }

    @Test
    public void mjmxtPagesChecksReviewsAndAsksBeforeLeaving() throws Exception {
        // Six items shown four to a page: page 2 holds two, so slot 1 is visible and slot 2
        // hidden.
        Activity_mjmxt a = fromKeWen(2, "wyzz_exc");
        assertEquals("位置:劝学->文言知识练习", text(a, R.id.toolbar_m));
        idleUntil(() -> text(a, R.id.numtm).equals("第1页"));
        assertEquals("共2页", text(a, R.id.totaltimu));
        a.next_page(null);
        idleUntil(() -> text(a, R.id.numtm).equals("第2页"));
        assertTrue(shown(a, 1));
        assertFalse(shown(a, 2));
        a.up_page(null);
        // The wait also requires slot 3, so all four items of page 1 are back on screen before
        // typing.
        idleUntil(() -> text(a, R.id.numtm).equals("第1页") && shown(a, 3));
        // right, wrong, empty, right (spaces are dropped from the input)
        type(a, 0, "检验");
        type(a, 1, "借");
        type(a, 3, "早 ");
        // Slot 2 is left empty and is marked wrong like the wrong answer in slot 1, giving two
        // wrong items.
        a.heduidaan(null);
        marks("对错错对", slotMarks(a));
        assertEquals("答案：借助", slot(a, 1, R.id.daan_mj));
        assertEquals("解析：假，凭借、借助。", slot(a, 1, R.id.daan_jx));
        assertEquals("错2道题,点击可复习", text(a, R.id.ct_Info));

        // Review shows only the two wrongly answered items, in slots 0 and 1, with their answer
        // fields cleared.
        a.fuxict(null);
        assertEquals("错题复习中...", text(a, R.id.st_info));
        assertTrue(slot(a, 0, R.id.timu_mj).startsWith("假舆马者"));
        assertTrue(slot(a, 1, R.id.timu_mj).startsWith("不违农时"));
        assertFalse(shown(a, 2));
        assertEquals("", slot(a, 0, R.id.daan_con));
        type(a, 0, "借助");
        a.heduidaan(null);
        // Only the first review item was answered, so the marks read 对 then 错.
        marks("对错", slotMarks(a));
        // Cancelling the leave dialog keeps the screen open; confirming finishes it.
        back(a, R.id.cancel);
        assertFalse(a.isFinishing());
        back(a, R.id.confirm);
        assertTrue(a.isFinishing());
    }

    @Test
    public void mjmxtCollectsEachWrongItemOnceAndReviewsThemFourAPage() throws Exception {
        Activity_mjmxt a = fromKeWen(2, "mjmo_exc");
        assertEquals("注意：“多个句子”的默写请用“逗号”隔开", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.timuinfro).getVisibility());
        idleUntil(() -> shown(a, 3));
        assertEquals("青，取之于蓝，_。", slot(a, 0, R.id.timu_mj));
        // Checking twice with every field empty still counts four wrong items, so a repeated check
        // does not add the same item again.
        a.heduidaan(null);
        a.heduidaan(null);
        assertEquals("错4道题,点击可复习", text(a, R.id.ct_Info));
        a.next_page(null);
        // Page 2 holds two items: slot 0 shown, slot 2 hidden.
        idleUntil(() -> shown(a, 0) && !shown(a, 2));
        assertEquals("学而时习之，_？", slot(a, 0, R.id.timu_mj));
        type(a, 0, "不亦说乎");
        a.heduidaan(null);
        // Of page 2's items, one was answered right, so only one more wrong item is added, making
        // five.
        assertEquals("错5道题,点击可复习", text(a, R.id.ct_Info));
        a.fuxict(null);
        // Review pages are filled from the collected items, four to a page, and are asserted here
        // without waiting for a load; the fifth item stands alone on review page 2.
        assertTrue(shown(a, 3));
        a.next_page(null);
        assertEquals("予独爱莲之出淤泥而不染，_。", slot(a, 0, R.id.timu_mj));
        assertFalse(shown(a, 1));
        // Checking on a review page leaves the wrong count at five.
        a.heduidaan(null);
        marks("错", slotMarks(a));
        assertEquals("错5道题,点击可复习", text(a, R.id.ct_Info));
        // Paging past the last review page keeps the same page, and up_page goes back to the
        // first.
        a.next_page(null);
        assertEquals("予独爱莲之出淤泥而不染，_。", slot(a, 0, R.id.timu_mj));
        a.up_page(null);
        assertEquals("青，取之于蓝，_。", slot(a, 0, R.id.timu_mj));
        assertTrue(shown(a, 3));
    }

    @Test
    public void keWenUnderstandingButtonOpensTheSetOfItsModule() throws Exception {
        // The same button opens a different set for module 2 and for module 3.
        Activity_mjmxt two = fromKeWen(2, "ljmjmo_exc");
        assertEquals("位置:劝学->理解名句练习", text(two, R.id.toolbar_m));
        idleUntil(() -> shown(two, 0));
        assertEquals("《劝学》强调积累的句子：积土成山，_。", slot(two, 0, R.id.timu_mj));
        Activity_mjmxt three = fromKeWen(3, "ljmjmo_exc");
        idleUntil(() -> shown(three, 0));
        assertEquals("青，取之于蓝，_。", slot(three, 0, R.id.timu_mj));
    }

    static String listRow(Activity_mjmx a, int i) {
        ListView list = a.findViewById(R.id.mx_listv);
        // Builds the row from the adapter with getView, so the row can be read before the ListView
        // lays it out.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.list_item_content)).getText().toString();
    }

    static int listCount(Activity_mjmx a) {
        ListView list = a.findViewById(R.id.mx_listv);
        // Returns 0 until an adapter is set, so idleUntil can poll it while the load is still
        // running.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void countReplyThatIsNoNumberFailsTheLoad() throws Exception {
        // Every backend request gets the same non-numeric reply, so the item count the screens
        // fetch cannot be parsed.
        replyAlways("<html>error</html>");
        for (Class<? extends Activity> screen : Arrays.asList(Activity_mjmx.class, Activity_mjmxt.class)) {
            // Clears the previous screen's toast so it cannot satisfy the wait for the next
            // screen.
            ShadowToast.reset();
            Robolectric.buildActivity(screen, new Intent().putExtra("param", 1).putExtra("moudle", 2)).setup();
            idleUntil(() -> "请您检查“网络”，然后重新进入该页。".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void mjmxLoadsPagesChecksResetsAndReviews() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Activity_mjmx.class)
                .putExtra("toolbar", "位置:劝学->名句练习").putExtra("param", 1).putExtra("moudle", 2);
        Activity_mjmx a = Robolectric.buildActivity(Activity_mjmx.class, in).setup().get();
        assertEquals("位置:劝学->名句练习", text(a, R.id.toolbar_m));
        // This screen lists its items in mx_listv instead of slots; page 1 has four rows and page
        // 2 has two.
        idleUntil(() -> listCount(a) == 4);
        assertEquals("青，取之于蓝，_。", listRow(a, 0));
        a.next_page(null);
        idleUntil(() -> listCount(a) == 2);
        assertEquals("学而时习之，_？", listRow(a, 0));
        a.up_page(null);
        idleUntil(() -> listCount(a) == 4);
        ((EditText) a.findViewById(R.id.wode_daan1)).setText("而青于蓝");
        ((EditText) a.findViewById(R.id.wode_daan2)).setText("所以传道");
        ((EditText) a.findViewById(R.id.wode_daan4)).setText("归去来 兮");
        // Field 3 is left empty and the space in field 4 is dropped, giving 对错错对.
        a.heduidaan(null);
        marks("对错错对", a.findViewById(R.id.xh1), a.findViewById(R.id.xh2), a.findViewById(R.id.xh3), a.findViewById(R.id.xh4));
        assertEquals("(2)答案：所以传道受业解惑也", text(a, R.id.daan2));
        assertEquals("解析：出自《师说》。", text(a, R.id.daan2xx));
        assertEquals("错2道题,点击可复习", text(a, R.id.ct_Info));
        // reset restores the item numbers, clears the inputs and hides the answers.
        a.reset(null);
        assertEquals("②", text(a, R.id.xh2));
        assertEquals("", text(a, R.id.wode_daan1));
        assertEquals(View.GONE, a.findViewById(R.id.daan2).getVisibility());

        // Review lists only the two wrong items from the check made before the reset.
        a.fuxict(null);
        assertEquals(2, listCount(a));
        assertEquals("师者，_。", listRow(a, 0));
        ((EditText) a.findViewById(R.id.wode_daan1)).setText("所以传道受业解惑也");
        a.heduidaan(null);
        marks("对错", a.findViewById(R.id.xh1), a.findViewById(R.id.xh2));
        assertEquals("(2)答案：水波不兴", text(a, R.id.daan2));
    }

    /** Shown questions of the four slots, visible ones only. */
    static List<String> questions(Activity a) {
        List<String> q = new ArrayList<>();
        // Skips hidden slots, so the list length equals the number of items on the page, in slot
        // order.
        for (int i = 0; i < 4; i++) if (shown(a, i)) q.add(slot(a, i, R.id.timu_mj));
        return q;
    }

    /** Starts the draw as the module screen does; restoreButton 0 cancels the resume offer. */
    static Activity_mjmx_sj startDraw(int restoreButton) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Activity_mjmx_sj.class)
                .putExtra("moudle", 3).putExtra("toolbar", "位置->名句模拟测试").putExtra("param", 99999);
        Activity_mjmx_sj a = Robolectric.buildActivity(Activity_mjmx_sj.class, in).setup().get();
        // The resume offer appears during setup, so it is the latest dialog right after the build.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("     您是否要回到“上一次”该单元的做题位置？", ((TextView) d.findViewById(R.id.altercontent)).getText().toString());
        // cancel() dismisses the offer without either button, the path taken for restoreButton 0.
        if (restoreButton == 0) d.cancel();
        else clickDialog(restoreButton);
        return a;
    }

    @Test
    public void mjmxSjDrawsChecksReviewsSavesAndResumes() throws Exception {
        Activity_mjmx_sj a = startDraw(R.id.cancel);
        idleUntil(() -> shown(a, 3));
        // The set holds six items and one draw takes four.
        assertEquals("共6题", text(a, R.id.sj_Info1));
        assertEquals("抽取了4题", text(a, R.id.sj_Info2));
        List<String> first = questions(a);
        // Only slot 0 gets its right answer from mjAnswer, and slot 2 stays empty, so three are
        // wrong.
        type(a, 0, mjAnswer(first.get(0)));
        type(a, 1, "错的");
        type(a, 3, "也错");
        a.heduidaan_sj(null);
        marks("对错错错", slotMarks(a));
        assertEquals(mjAnswer(first.get(1)), slot(a, 1, R.id.daan_mj));
        assertEquals("错3题,点击复习", text(a, R.id.ctsj_Info));
        // the second draw holds the two items not drawn yet
        a.sj_generate(null);
        // Waits for the new draw, whose first question is not among the first draw's.
        idleUntil(() -> shown(a, 0) && !first.contains(slot(a, 0, R.id.timu_mj)));
        List<String> second = questions(a);
        assertEquals(2, second.size());
        assertFalse(first.contains(second.get(1)));
        List<String> all = new ArrayList<>(first);
        all.addAll(second);
        assertTrue(all.contains("默写《劝学》开头两句\n提示：君子、学"));   // "*" breaks the line
        a.heduidaan_sj(null);
        // Nothing was typed into the second draw, so both of its items add to the wrong count,
        // five in all.
        assertEquals("错5题,点击复习", text(a, R.id.ctsj_Info));

        a.fuxict_sj(null);
        assertEquals("错题复习中...", text(a, R.id.st_info));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ct_exc).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.exc).getVisibility());
        // Review lists wrong items in the order they were marked. The last three of the first draw
        // and the second draw's first item fill page 1, and its second item stands alone on page
        // 2.
        List<String> page1 = new ArrayList<>(first.subList(1, 4));
        page1.add(second.get(0));
        assertEquals(page1, questions(a));
        type(a, 0, mjAnswer(first.get(1)));
        a.ct_hddan(null);
        marks("对错错错", slotMarks(a));
        a.ct_down(null);
        assertEquals(second.subList(1, 2), questions(a));
        a.ct_up(null);
        assertEquals(page1, questions(a));
        // After paging back, the first slot shows its number again instead of the mark from
        // ct_hddan.
        assertEquals("①", slot(a, 0, R.id.daan_num_xh));
        // 否 drops any saved draw and leaves
        back(a, R.id.cancel);
        assertTrue(a.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        // Leaving with 否 leaves no sjmj.xml in the app's files directory.
        assertFalse(app.getFileStreamPath("sjmj.xml").exists());

        // 是 with nothing saved draws afresh; 是 on leaving saves the draw
        Activity_mjmx_sj b = startDraw(R.id.confirm);
        idleUntil(() -> shown(b, 3));
        List<String> drawn = questions(b);
        back(b, R.id.confirm);
        assertTrue(b.isFinishing());
        // Confirming on leave writes the draw to sjmj.xml.
        assertTrue(app.getFileStreamPath("sjmj.xml").exists());

        // resuming draws the two items the saved draw had left
        Activity_mjmx_sj c = startDraw(R.id.confirm);
        idleUntil(() -> shown(c, 1));
        assertEquals(2, questions(c).size());
        // The resumed draw holds only items that the saved draw had not shown.
        for (String q : questions(c)) assertFalse(drawn.contains(q));
    }

    @Test
    public void mjmxSjStartsAfreshWhenTheOfferIsCancelledOrTheSetChanged() throws Exception {
        Activity_mjmx_sj a = startDraw(0);
        idleUntil(() -> shown(a, 3));
        assertEquals("抽取了4题", text(a, R.id.sj_Info2));
        // a draw saved while the set had three items is dropped
        new Utils.PrefsStore(RuntimeEnvironment.getApplication()).save(new Utils.PrefsData(new int[]{0, 1, 6}, 3), "sjmj.xml");
        // Confirming the offer with this outdated file deletes it and still draws four fresh
        // items.
        Activity_mjmx_sj b = startDraw(R.id.confirm);
        idleUntil(() -> shown(b, 3));
        assertEquals("题库已更新，缓存文件已删除！", ShadowToast.getTextOfLatestToast());
        assertEquals("抽取了4题", text(b, R.id.sj_Info2));
    }
}

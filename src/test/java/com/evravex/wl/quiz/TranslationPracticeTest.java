/*
 * Robolectric tests for three translation practice screens. Activity_knfy shows one sentence per
 * page, Activity_kwfy shows question views in its show container, and Activity_kwfyt shows
 * question items beside a passage page in its WebView. In each, an answer is built by tapping
 * piece views that hold the translation cut into pieces, then checked, undone or redone. The tests
 * also cover paging, jumping to a number, the saved position of Activity_kwfyt, and each screen's
 * behaviour with the backend stopped.
 */
package com.evravex.wl.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TranslationPracticeTest extends Backend {
    /**
     * The toast each screen shows when its first load fails.
     */
    static final String OFFLINE = "请您检查“网络”，然后重新进入该页。";


    /**
     * Takes any root view, unlike a lookup on the activity, so it can read inside a single
     * question view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts a screen with the extras its caller passes. */
    static <T extends Activity> T open(Class<T> screen, String toolbar, int moudle, int param) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("toolbar", toolbar).putExtra("moudle", moudle).putExtra("param", param)).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps views by id inside root. */
    static void tap(View root, int... ids) {
        for (int id : ids) root.findViewById(id).performClick();
    }

    /** The pieces of 难 (two characters each), in their right order. */
    static String[] pairs(String answer) {
        // Splits at the zero-width point after every two characters, where \G marks the end of the
        // last match. The 16 characters of "鱼是我想要的，熊掌也是我想要的。" give 8 pieces, and an odd length
        // leaves one character at the end.
        return answer.split("(?<=\\G..)");
    }

    /** Taps, in this order, a piece still enabled that shows each word. */
    static void tapWords(ViewGroup pieces, String... words) {
        for (String w : words)
            for (int i = 0; i < pieces.getChildCount(); i++) {
                TextView t = (TextView) pieces.getChildAt(i);
                if (t.isEnabled() && t.getText().toString().equals(w)) {
                    t.performClick();
                    break;
                }
            }
    }

    @Test
    public void knfyAssemblesChecksAndPages() throws Exception {
        signIn("fy1", 1);
        Activity_knfy a = open(Activity_knfy.class, "位置:劝学->文言翻译练习", 2, 301);
        idleUntil(() -> text(a, R.id.timu_fy).length() > 0);
        assertEquals("鱼，我所欲也；熊掌，亦我所欲也。", text(a, R.id.timu_fy));
        assertEquals("共6题", text(a, R.id.totaltimu));
        assertEquals("第1题", text(a, R.id.numtm));
        ViewGroup pieces = a.findViewById(R.id.content_fy);
        // The same sentence cut into threes: 16 characters make five pieces of three and one of
        // one.
        assertEquals(6, pieces.getChildCount());          // 易 (short sentence): pieces of 3
        a.findViewById(R.id.nan_button).performClick();     // 难: pieces of 2
        assertEquals(8, pieces.getChildCount());
        tapWords(pieces, pairs("鱼是我想要的，熊掌也是我想要的。"));
        // cancel takes back the last tapped piece, so the answer loses its closing "的。" and that
        // piece can be tapped again.
        a.findViewById(R.id.cancel).performClick();
        assertEquals("鱼是我想要的，熊掌也是我想要", text(a, R.id.daan_fy));
        tapWords(pieces, "的。");
        a.hedui_button(null);
        assertEquals("正确", text(a, R.id.hedui_fy));
        assertEquals("分析：鱼是我想要的，熊掌也是我想要的。\n所欲：想要的东西。", text(a, R.id.fx_fy));
        // chongzuo_button hides the assembled answer so the pieces can be tapped anew; the
        // reversed order below is then judged wrong.
        a.chongzuo_button(null);
        assertEquals(View.GONE, a.findViewById(R.id.daan_fy).getVisibility());
        tapWords(pieces, "的。", "想要", "是我", "掌也", "，熊", "要的", "我想", "鱼是");
        a.hedui_button(null);
        assertEquals("错误", text(a, R.id.hedui_fy));
        a.next_page(null);
        idleUntil(() -> text(a, R.id.numtm).equals("第2题"));
        assertEquals("二者不可得兼，舍鱼而取熊掌者也。", text(a, R.id.timu_fy));
        a.up_page(null);
        idleUntil(() -> text(a, R.id.numtm).equals("第1题"));
    }

    @Test
    public void kwfyGroupsCheckJumpAndPage() throws Exception {
        signIn("fy2", 1);
        Activity_kwfy a = open(Activity_kwfy.class, "位置->高考文言虚词", 4, 2);
        ViewGroup show = a.findViewById(R.id.show);
        idleUntil(() -> show.getChildCount() == 2);
        assertEquals("共2题", text(a, R.id.totalnum));
        View before = show.getChildAt(1);
        a.findViewById(R.id.nan_button).performClick();     // reloads with pieces of 2
        // The nan button rebuilds the views, so the wait requires a different view object in
        // position 1 before it is used.
        idleUntil(() -> show.getChildCount() == 2 && show.getChildAt(1) != before);
        QuestionView second = (QuestionView) show.getChildAt(1);
        assertEquals("冰，水为之，而寒于水\n“而”的用法", text(second, R.id.timu_fy_item));
        ViewGroup secondPieces = second.findViewById(R.id.content_fy_item);
        tapWords(secondPieces, "表递", "进");
        // cancel_item removes the last piece from this question only.
        tap(second, R.id.cancel_item);
        assertEquals("表递", text(second, R.id.daan_fy_item));
        tapWords(secondPieces, "进");
        tap(second, R.id.hedui_item);
        assertEquals("正确", text(second, R.id.hedui_fy_item));
        assertEquals("文言知识点：\n表递进\n连词。", text(second, R.id.fx_fy_item));
        // chuti_item resets the result line to its prompt, so the question can be answered again.
        tap(second, R.id.chuti_item);
        assertEquals("翻译：", text(second, R.id.hedui_fy_item));
        tapWords(secondPieces, "进", "表递");
        tap(second, R.id.hedui_item);
        assertEquals("错误", text(second, R.id.hedui_fy_item));

        a.jumpk(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.jumptm).getVisibility());
        EditText num = a.findViewById(R.id.thnum);
        // 9 is beyond the two questions, so the jump is refused and the counter stays at 1.
        num.setText("9");
        a.jumptimu(null);
        assertEquals("请输入合理的数值！", toast());
        assertEquals("第1题", text(a, R.id.wnum));
        num.setText("2");
        a.jumptimu(null);
        assertEquals("第2题", text(a, R.id.wnum));
        idleUntil(() -> text(show.getChildAt(0), R.id.timu_fy_item).startsWith("师者"));
        a.up_page(null);
        assertEquals("第1题", text(a, R.id.wnum));
        idleUntil(() -> text(show.getChildAt(0), R.id.timu_fy_item).startsWith("青"));
        a.next_page(null);
        assertEquals("第2题", text(a, R.id.wnum));
        idleUntil(() -> text(show.getChildAt(0), R.id.timu_fy_item).startsWith("师者"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // measures the Chinese labels with real fonts
    public void kwfytPassageQuestionsAndSavedPosition() throws Exception {
        signIn("fy3", 1);
        String bar = "位置->《高考文言翻译300篇》";
        Activity_kwfyt a = open(Activity_kwfyt.class, bar, 4, 4);
        // Confirming the resume offer with nothing saved starts at question 1.
        clickDialog(R.id.confirm);  // 是: nothing saved yet, question 1
        ViewGroup labels = a.findViewById(R.id.tmnum);
        ViewGroup items = a.findViewById(R.id.timucontent);
        idleUntil(() -> items.getChildCount() == 4);
        assertEquals("共2题", text(a, R.id.totalnum));
        assertEquals("http://127.0.0.1:18080/ZZBService/kwfyt/1.html", shadowOf(a.webView).getLastLoadedUrl());
        TextView label = (TextView) labels.getChildAt(1);
        // Each label toggles its item: the first tap hides item 2 and changes the label, and the
        // second tap shows it again.
        label.performClick();
        assertEquals("题2-点击开", label.getText().toString());
        assertEquals(View.GONE, items.getChildAt(1).getVisibility());
        label.performClick();
        assertEquals(View.VISIBLE, items.getChildAt(1).getVisibility());
        // the labels keep their full width; the row scrolls to the fourth
        shadowOf(a.getMainLooper()).idle();
        TextView fourth = (TextView) labels.getChildAt(3);
        assertEquals(1, fourth.getLineCount());
        fourth.requestRectangleOnScreen(new Rect(0, 0, fourth.getWidth(), fourth.getHeight()), true);
        shadowOf(a.getMainLooper()).idle();
        Rect seen = new Rect();
        assertTrue(fourth.getGlobalVisibleRect(seen));
        // The visible part equals the label's full width, so after the scroll the fourth label is
        // not clipped.
        assertEquals(fourth.getWidth(), seen.width());
        a.findViewById(R.id.nan_button).performClick();     // rebuilds with pieces of 2
        QuestionItemView third = (QuestionItemView) items.getChildAt(2);
        ViewGroup pieces = third.findViewById(R.id.content_fy_item);
        tapWords(pieces, pairs("生命是我想要的，但我想要的有比生命更重要的。"));
        tap(third, R.id.hedui_item);
        assertEquals("正确", text(third, R.id.hedui_fy_item));

        a.jumpk(null);
        ((EditText) a.findViewById(R.id.thnum)).setText("2");
        a.jumptimu(null);
        // After the jump, the WebView loads the page of question 2.
        idleUntil(() -> shadowOf(a.webView).getLastLoadedUrl().endsWith("kwfyt/2.html"));
        assertEquals("2题", text(a, R.id.wnum));
        a.up_page(null);
        idleUntil(() -> shadowOf(a.webView).getLastLoadedUrl().endsWith("kwfyt/1.html"));
        a.next_page(null);
        idleUntil(() -> shadowOf(a.webView).getLastLoadedUrl().endsWith("kwfyt/2.html"));
        back(a);
        clickDialog(R.id.confirm);  // 是: save the position
        assertTrue(a.isFinishing());

        // Confirming the offer now resumes at the question saved on leaving.
        Activity_kwfyt b = open(Activity_kwfyt.class, bar, 4, 4);
        clickDialog(R.id.confirm);  // 是: back to question 2
        idleUntil(() -> shadowOf(b.webView).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:18080/ZZBService/kwfyt/2.html", shadowOf(b.webView).getLastLoadedUrl());
        back(b);
        clickDialog(R.id.cancel);   // 否: forget it

        Activity_kwfyt c = open(Activity_kwfyt.class, bar, 4, 4);
        clickDialog(R.id.confirm);
        idleUntil(() -> shadowOf(c.webView).getLastLoadedUrl() != null);
        // After 否 dropped the saved position, confirming again starts at question 1.
        assertEquals("http://127.0.0.1:18080/ZZBService/kwfyt/1.html", shadowOf(c.webView).getLastLoadedUrl());
    }

    @Test
    public void offlineScreensSayCheckNetworkAndSaveNothing() throws Exception {
        signIn("fy4", 1);
        // With the backend stopped, every load fails.
        stopBackend();
        Activity_knfy k = open(Activity_knfy.class, "t", 2, 301);
        idleUntil(() -> OFFLINE.equals(toast()));
        k.findViewById(R.id.nan_button).performClick();
        // Changing the piece size with nothing loaded only reports that there is no data.
        assertEquals("此项没有数据", toast());
        k.next_page(null);
        assertEquals("没有“网络”，无法获取数据", toast());

        Activity_kwfy w = open(Activity_kwfy.class, "t", 4, 1);
        idleUntil(() -> OFFLINE.equals(toast()));
        w.findViewById(R.id.nan_button).performClick();
        assertEquals("此项没有数据", toast());
        w.up_page(null);
        assertEquals("没有网络，无法获取数据", toast());

        Activity_kwfyt t = open(Activity_kwfyt.class, "t", 4, 4);
        clickDialog(R.id.confirm);
        idleUntil(() -> OFFLINE.equals(toast()));
        t.findViewById(R.id.nan_button).performClick();
        assertEquals("此项没有数据", toast());
        t.next_page(null);
        assertEquals("没有“网络”，无法获取数据", toast());
        back(t);
        clickDialog(R.id.confirm);
        assertTrue(t.isFinishing());
        // Confirming on leave writes no kwfy.xml while nothing was loaded.
        assertFalse(t.getFileStreamPath("kwfy.xml").exists());
    }

    @Test
    public void guardsRefuseBadInputAndPagingStopsAtTheEnds() throws Exception {
        signIn("fy5", 1);
        Activity_knfy k = open(Activity_knfy.class, "t", 2, 301);
        idleUntil(() -> k.currentQuestion != null);
        k.findViewById(R.id.cancel).performClick();
        // Undoing with no piece tapped is refused with a toast.
        assertEquals("已经没有字符", toast());

        Activity_kwfy w = open(Activity_kwfy.class, "t", 4, 1);
        ViewGroup show = w.findViewById(R.id.show);
        idleUntil(() -> show.getChildCount() == 2);
        tap(show.getChildAt(0), R.id.cancel_item);
        assertEquals("已经没有字符", toast());
        EditText num = w.findViewById(R.id.thnum);
        num.setText("2a");
        // Input that is not a whole number is refused and the field is cleared.
        w.jumptimu(null);
        assertEquals("请输入数值！", toast());
        assertEquals("", num.getText().toString());
        num.setText("3");
        w.jumptimu(null);
        w.next_page(null);
        // The jump to question 3 and a further next_page leave the counter at 3, as paging stops
        // at the last question.
        assertEquals("第3题", text(w, R.id.wnum));

        Activity_kwfyt t = open(Activity_kwfyt.class, "t", 4, 4);
        clickDialog(R.id.confirm);
        ViewGroup items = t.findViewById(R.id.timucontent);
        idleUntil(() -> items.getChildCount() == 4);
        tap(items.getChildAt(0), R.id.cancel_item);
        assertEquals("已经没有字符", toast());
        ((EditText) t.findViewById(R.id.thnum)).setText("3");
        t.jumptimu(null);
        // Activity_kwfyt has two questions here, so 3 is refused.
        assertEquals("请输入合理的数值！", toast());
        t.up_page(null);
        // up_page on page 1 stays on page 1.
        assertEquals(1, t.currentPage);
    }

    @Test
    public void kwfytNoOrCancelOnResumeStartsAtOneAndReturnStays() throws Exception {
        signIn("fy6", 1);
        // A saved position is present, so the 否 below has something to discard.
        new Utils.BankLoader(RuntimeEnvironment.getApplication()).save(new Utils.QuestionBank(2, 4, 0), "kwfy.xml");
        Activity_kwfyt a = open(Activity_kwfyt.class, "t", 4, 4);
        clickDialog(R.id.cancel);   // 否
        idleUntil(() -> shadowOf(a.webView).getLastLoadedUrl() != null);
        // 否 starts at question 1 despite the saved position.
        assertTrue(shadowOf(a.webView).getLastLoadedUrl().endsWith("kwfyt/1.html"));
        back(a);
        Dialog exit = ShadowDialog.getLatestDialog();
        clickDialog(R.id.goon);     // 返回
        // 返回 only closes the exit dialog and keeps the screen open.
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());

        Activity_kwfyt b = open(Activity_kwfyt.class, "t", 4, 4);
        // Cancelling the resume offer also starts at question 1.
        ShadowDialog.getLatestDialog().cancel();
        idleUntil(() -> shadowOf(b.webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(b.webView).getLastLoadedUrl().endsWith("kwfyt/1.html"));
    }
}

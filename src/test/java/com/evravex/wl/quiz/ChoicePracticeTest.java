/*
 * Drives the practice screens against the local server: the choice screen Activity_zlx opened
 * directly with module and param extras, and the true/false screen Activity_zxlx reached from a
 * module 5 text screen's practice row. Each test signs in first and then waits on the question
 * counter text, because questions arrive asynchronously. The choice screen may first show a resume
 * dialog, which must be answered through clickDialog before the first wait. Position saving on
 * back, counting only the first answer, jump input checks and the share required of a user with
 * share 0 are checked against the prefs, files and server records they change.
 */
package com.evravex.wl.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choice practice (Activity_zlx), true/false practice (Activity_zxlx) and sharing to unlock a check. */
public class ChoicePracticeTest extends Backend {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the choice screen with the extras ModuleClickListener / ActivityKeWen pass. */
    private static Activity_zlx zlx(int moudle, int param) {
        Intent in = new Intent(app(), Activity_zlx.class)
                .putExtra("moudle", moudle).putExtra("toolbar", "位置->专项练习1000题").putExtra("param", param);
        return Robolectric.buildActivity(Activity_zlx.class, in).setup().get();
    }

    /** Opens a module 5 contents entry (ActivityKeWen with exc 2) and follows its 练习 button. */
    private static Activity_zxlx zxlx() {
        Intent in = new Intent(app(), ActivityKeWen.class).putExtra("moudle", 5).putExtra("param", 1)
                .putExtra("exc", 2).putExtra("title_name", "语序不当").putExtra("toolbar", "位置->高考病句->语序不当");
        ActivityKeWen kewen = Robolectric.buildActivity(ActivityKeWen.class, in).setup().get();
        ((LinearLayout) kewen.findViewById(R.id.zxxl)).getChildAt(0).performClick();
        // Child 0 of the practice row starts the true/false screen; the assertion fails early if
        // something else starts.
        Intent next = shadowOf(kewen).getNextStartedActivity();
        assertEquals(Activity_zxlx.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_zxlx.class, next).setup().get();
    }

    private static void waitFor(Activity a, int id, String expected) throws InterruptedException {
        // Waits for an exact text, so a counter that passes the expected value times out.
        idleUntil(() -> text(a, id).equals(expected));
    }

    private static void jump(Activity_zlx a, String number) {
        ((EditText) a.findViewById(R.id.thnum)).setText(number);
        // The number is read from thnum, set just before; the view passed is the same input field.
        a.jumptimu(a.findViewById(R.id.thnum));
    }

    @Test
    public void choicePracticeShowsLinesJudgesAndPages() throws Exception {
        signIn("cy", 1);
        Activity_zlx a = zlx(6, 10);
        clickDialog(R.id.cancel);                                   // 否: start from the first question
        waitFor(a, R.id.numtm, "第1题");
        assertEquals("共5题", text(a, R.id.totaltimu));
        LinearLayout area = a.findViewById(R.id.cytimu_area);
        List<TextView> toggles = new ArrayList<>();
        // Only children labelled "点击判断" are toggles; the others are the question lines.
        for (int i = 0; i < area.getChildCount(); i++) {
            TextView v = (TextView) area.getChildAt(i);
            if (v.getText().toString().equals("点击判断")) toggles.add(v);
        }
        assertEquals(4, toggles.size());
        assertTrue(((TextView) area.getChildAt(0)).getText().toString().startsWith("选出成语使用恰当的一项\nA．"));
        // Each toggle reveals only its own line's verdict: the first reads 正确 and the second 错误.
        toggles.get(0).performClick();
        assertEquals("正确", toggles.get(0).getText().toString());
        toggles.get(1).performClick();
        assertEquals("错误", toggles.get(1).getText().toString());

        // B, the right choice, shows 正确, counts one right and shows the answer and its
        // explanation.
        a.findViewById(R.id.sele_b).performClick();
        assertEquals("正确", text(a, R.id.pd_bz));
        assertEquals("对1题", text(a, R.id.dnumtm));
        assertEquals("B", text(a, R.id.cydaan));
        assertTrue(text(a, R.id.cyjiexi).startsWith("首鼠两端指犹豫"));

        // The next question starts with the answer field cleared.
        a.next_page(null);
        waitFor(a, R.id.numtm, "第2题");
        assertEquals("", text(a, R.id.cydaan));
        a.findViewById(R.id.sele_c).performClick();
        assertEquals("错误", text(a, R.id.pd_bz));
        assertEquals("错1题", text(a, R.id.cnumtm));
        assertEquals("A", text(a, R.id.cydaan));

        // jumpk reveals the jump row before a number is entered.
        a.jumpk(a.findViewById(R.id.jumpbut));
        assertEquals(View.VISIBLE, a.findViewById(R.id.jumptm).getVisibility());
        jump(a, "5");
        waitFor(a, R.id.numtm, "第5题");
        // up_page steps back one, from question 5 to 4.
        a.up_page(null);
        waitFor(a, R.id.numtm, "第4题");
    }

    @Test
    public void trueFalsePracticeCountsAndPagesBothWays() throws Exception {
        signIn("pd", 1);
        Activity_zxlx a = zxlx();
        waitFor(a, R.id.numtm, "第1题");
        assertEquals("共5题", text(a, R.id.totaltimu));
        assertEquals("位置->高考病句->语序不当->练习", text(a, R.id.toolbar_m));
        assertEquals("通过这次学习，使我提高了认识。", text(a, R.id.timu));
        a.findViewById(R.id.sele_T).performClick();                 // the answer is 错误
        assertEquals("错误", text(a, R.id.pd_bz));
        assertEquals("错1题", text(a, R.id.cnumtm));
        assertEquals("滥用介词，缺主语。", text(a, R.id.jiexi));

        a.next_page(null);
        waitFor(a, R.id.numtm, "第2题");
        assertEquals("我们要继承和发扬优良传统。", text(a, R.id.timu));
        a.findViewById(R.id.sele_T).performClick();
        assertEquals("正确", text(a, R.id.pd_bz));
        assertEquals("对1题", text(a, R.id.dnumtm));

        // Going back reloads question 1 with an empty verdict; its text arrives after the counter,
        // hence the second wait.
        a.up_page(null);
        waitFor(a, R.id.numtm, "第1题");
        idleUntil(() -> text(a, R.id.timu).startsWith("通过"));
        assertEquals("", text(a, R.id.pd_bz));
    }

    @Test
    public void shareUnlocksThePendingCheckAndIsRecorded() throws Exception {
        signIn("sharer", 0);
        Activity_zxlx a = zxlx();
        waitFor(a, R.id.numtm, "第1题");
        // With share 0 the check is held: only the toast appears and the verdict stays empty until
        // the share completes.
        a.findViewById(R.id.sele_F).performClick();
        assertEquals("第一次使用，请“分享”，谢谢！！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.pd_bz));
        waitFor(a, R.id.pd_bz, "正确");                             // the share completed, the check ran
        assertEquals("对1题", text(a, R.id.dnumtm));
        // The completed share leaves share 1 in the prefs.
        assertEquals(1, app().getSharedPreferences("userInfo", 0).getInt("share", 0));
        idleUntil(() -> "分享回掷成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The cancel and login calls read the user back from the server, whose record must now
        // hold share 1.
        userServlet("flag_user", "cancel", "username", "sharer");
        assertTrue(userServlet("flag_user", "login", "username", "sharer", "password", "secret1").contains("\"share\":1"));
    }

    @Test
    public void backSavesPositionOnYesForgetsItOnNo() throws Exception {
        signIn("bj", 1);
        Activity_zlx a = zlx(5, 777);
        clickDialog(R.id.cancel);
        waitFor(a, R.id.numtm, "第1题");
        jump(a, "4");
        waitFor(a, R.id.numtm, "第4题");
        // Back shows the save dialog; 是 saves the position and finishes.
        back(a);
        clickDialog(R.id.confirm);                                  // 是: save the position and leave
        assertTrue(a.isFinishing());

        // Reopening the same module and param offers the saved position.
        Activity_zlx again = zlx(5, 777);
        clickDialog(R.id.confirm);                                  // 是: return to the saved position
        waitFor(again, R.id.numtm, "第4题");
        back(again);
        clickDialog(R.id.cancel);                                   // 否: forget it and leave
        assertTrue(again.isFinishing());
        // The saved position was kept in bj.xml, named after the user, and 否 deletes it.
        assertFalse(app().getFileStreamPath("bj.xml").exists());

        // With nothing saved, 是 starts at question 1.
        Activity_zlx fresh = zlx(5, 777);
        clickDialog(R.id.confirm);
        waitFor(fresh, R.id.numtm, "第1题");

        Activity_zlx category = zlx(6, 3);                          // a 成语 category offers no position
        waitFor(category, R.id.numtm, "第1题");
        back(category);
        back(category);                                             // a second key before the screen is gone
        assertTrue(category.isFinishing());
        // The binding is released once despite two back presses.
        assertEquals(1, Collections.frequency(shadowOf(app()).getUnboundServiceConnections(), category.serviceConnection));
    }

    @Test
    public void choiceCountsOnlyTheFirstAnswerAndJumpRefusesBadNumbers() throws Exception {
        signIn("bd", 1);
        Activity_zlx a = zlx(9, 2);
        clickDialog(R.id.cancel);
        waitFor(a, R.id.numtm, "第1题");
        a.findViewById(R.id.sele_c).performClick();                 // the answer is B
        // The second answer changes the verdict shown but not the tally: the first, wrong answer
        // stays the one counted.
        a.findViewById(R.id.sele_b).performClick();
        assertEquals("正确", text(a, R.id.pd_bz));
        assertEquals("错1题", text(a, R.id.cnumtm));
        assertEquals("对0题", text(a, R.id.dnumtm));

        // The set has 5 questions, so 6 is out of range, as is 0; the field keeps the refused
        // number.
        jump(a, "6");
        assertEquals("请输入合理的数值！", ShadowToast.getTextOfLatestToast());
        assertEquals("6", text(a, R.id.thnum));
        jump(a, "0");
        assertEquals("请输入合理的数值！", ShadowToast.getTextOfLatestToast());
        // Empty or non-numeric input gives the "请输入数值！" toast and clears the field.
        jump(a, "");
        assertEquals("请输入数值！", ShadowToast.getTextOfLatestToast());
        jump(a, "2a");
        assertEquals("请输入数值！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.thnum));
        assertEquals("第1题", text(a, R.id.numtm));
        // currentPage is 0-based: question 1 is page 0, left unchanged by the refused jumps.
        assertEquals(0, a.currentPage);
    }
}

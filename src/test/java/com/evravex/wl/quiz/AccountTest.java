/*
 * Robolectric tests that drive the account screens through real clicks and direct calls to their
 * onClick methods. They compare toast texts, started activities and stored preferences. Server
 * effects are checked by calling userServlet directly. A reply starting with { means the login was
 * accepted, falure means it was refused, and repeat means the user is still logged in. The helpers
 * at the top type into fields, wait for toasts and check the next started activity.
 */
package com.evravex.wl.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends Backend {

    /**
     * Replaces the whole text of the field with this id; the cast fails if the view is not an
     * EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Server replies arrive asynchronously, so toasts that follow a request are awaited this way;
     * plain assertEquals is used only for local validation toasts.
     */
    static void awaitToast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Pops the next started intent and checks its class; if nothing was started the intent is null
     * and getComponent throws, which fails the test.
     */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * setup() runs the whole start-up lifecycle, so the onCreate code has already run when the
     * activity is returned.
     */
    static ActivityHome home() {
        return Robolectric.buildActivity(ActivityHome.class).setup().get();
    }

    /**
     * Reaches the login screen the way a user does: on_login must start ActivityLogin, and that
     * intent builds the returned activity.
     */
    static ActivityLogin loginScreen() {
        ActivityHome home = home();
        home.on_login(null);
        return Robolectric.buildActivity(ActivityLogin.class, next(home, ActivityLogin.class)).setup().get();
    }

    /**
     * The register form reuses the resetpwd_* ids; check is the repeated password.
     */
    static void fillRegister(ActivityRegister r, String name, String pwd, String check, String q, String a) {
        type(r, R.id.resetpwd_edit_name, name);
        type(r, R.id.resetpwd_edit_pwd_old, pwd);
        type(r, R.id.resetpwd_edit_pwd_new, check);
        type(r, R.id.resetpwd_edit_pwd_question, q);
        type(r, R.id.resetpwd_edit_pwd_daan, a);
    }

    /**
     * Registers through the servlet with question 小学 and answer 实验小学, which the forgotten-password
     * test relies on.
     */
    static void register(String name, String pwd) throws Exception {
        userServlet("flag_user", "register", "username", name, "password", pwd, "question", "小学", "daan", "实验小学");
    }

    @Test
    public void registerFromHome() throws Exception {
        ActivityHome home = home();
        home.on_regist(null);
        ActivityRegister r = Robolectric.buildActivity(ActivityRegister.class, next(home, ActivityRegister.class)).setup().get();
        // pass124 differs from pass123, so the first click fails locally with the mismatch toast
        // before anything is sent.
        fillRegister(r, "zhang01", "pass123", "pass124", "我的小学", "实验小学");
        r.findViewById(R.id.register_btn_sure).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(r, R.id.resetpwd_edit_pwd_new, "pass123");
        r.findViewById(R.id.register_btn_sure).performClick();
        // Success both starts ActivityLogin and finishes the register screen.
        awaitToast("注册成功，请登陆");
        next(r, ActivityLogin.class);
        assertTrue(r.isFinishing());
        assertTrue(userServlet("flag_user", "login", "username", "zhang01", "password", "pass123").startsWith("{"));
    }

    @Test
    public void logInStoresUserAndRefusesSecondLogin() throws Exception {
        register("li000002", "mima2024");
        ActivityLogin login = loginScreen();
        type(login, R.id.login_edit_account, "li000002");
        // A wrong password gets the same toast as an unknown user.
        type(login, R.id.login_edit_pwd, "mima2025");
        login.findViewById(R.id.login_btn_login).performClick();
        awaitToast("“该用户还没有注册”或“密码错误”");
        type(login, R.id.login_edit_pwd, "mima2024");
        login.findViewById(R.id.login_btn_login).performClick();
        // The correct password is answered with this warning toast, and then ActivityUser starts.
        awaitToast("不允许重复登陆，请不要将“帐户、密码”外借，否则后果自负");
        next(login, ActivityUser.class);
        assertTrue(login.isFinishing());
        assertEquals("li000002", userInfo().getString("USER_NAME", null));
        assertFalse(userInfo().contains("PASSWORD"));
        // 34 entries: the user name, one other key and the 32 progress counters, where gkbddtday,
        // the last counter, is 0 for a new user.
        assertEquals(1 + 1 + 32, userInfo().getAll().size());
        assertEquals(0, userInfo().getInt("gkbddtday", -1));

        // A second login to the same open account is refused, and the login screen stays open.
        ActivityLogin again = loginScreen();
        type(again, R.id.login_edit_account, "li000002");
        type(again, R.id.login_edit_pwd, "mima2024");
        again.findViewById(R.id.login_btn_login).performClick();
        awaitToast("该用户已经登陆，不能重复登陆");
        assertFalse(again.isFinishing());
    }

    @Test
    public void changePasswordWithOldOne() throws Exception {
        register("wang0003", "oldpw333");
        ActivityLogin login = loginScreen();
        login.findViewById(R.id.login_text_change_pwd).performClick();
        ActivityResetpwd reset = Robolectric.buildActivity(ActivityResetpwd.class, next(login, ActivityResetpwd.class)).setup().get();
        type(reset, R.id.resetpwd_edit_name, "wang0003");
        type(reset, R.id.resetpwd_edit_pwd_old, "oldpw999");
        type(reset, R.id.resetpwd_edit_pwd_new, "newpw333");
        type(reset, R.id.resetpwd_edit_pwd_check, "newpw333");
        reset.findViewById(R.id.resetpwd_btn_sure).performClick();
        awaitToast("“用户名”或“原密码”错误");
        type(reset, R.id.resetpwd_edit_pwd_old, "oldpw333");
        reset.findViewById(R.id.resetpwd_btn_sure).performClick();
        awaitToast("修改成功，请登陆");
        assertTrue(reset.isFinishing());
        // After the change the old password gets falure and the new one is accepted.
        assertEquals("falure", userServlet("flag_user", "login", "username", "wang0003", "password", "oldpw333"));
        assertTrue(userServlet("flag_user", "login", "username", "wang0003", "password", "newpw333").startsWith("{"));
    }

    @Test
    public void forgottenPasswordIsSetAfterSecurityQuestion() throws Exception {
        register("zhao0004", "lostpw44");
        ActivityLogin login = loginScreen();
        // The onClick method is called directly with a null view, as is done below for
        // sure_to_reset and gzbufen.
        login.login_text_forget_pwd(null);
        ActivityForgetPwd forget = Robolectric.buildActivity(ActivityForgetPwd.class, next(login, ActivityForgetPwd.class)).setup().get();
        type(forget, R.id.fpwd_edit_name, "zhao0004");
        type(forget, R.id.fpwd_question, "小学");
        type(forget, R.id.fpwd_daan, "第一小学");
        forget.sure_to_reset(null);
        awaitToast("“用户名”“问题”或“答案”错误");
        // A wrong answer also clears the name field, so it is typed again below.
        assertEquals("", ((EditText) forget.findViewById(R.id.fpwd_edit_name)).getText().toString());
        type(forget, R.id.fpwd_edit_name, "zhao0004");
        type(forget, R.id.fpwd_question, "小学");
        type(forget, R.id.fpwd_daan, "实验小学");
        forget.sure_to_reset(null);
        awaitToast("请重新设置您的密码");
        Intent i = next(forget, ActivityUpdatePwd.class);
        // The user name reaches ActivityUpdatePwd as the username extra.
        assertEquals("zhao0004", i.getStringExtra("username"));
        ActivityUpdatePwd update = Robolectric.buildActivity(ActivityUpdatePwd.class, i).setup().get();
        type(update, R.id.resetpwd_edit_pwd_new, "foundpw4");
        type(update, R.id.resetpwd_edit_pwd_check, "foundpw4");
        update.sure_to_reset(null);
        awaitToast("更新成功，请登陆");
        assertTrue(update.isFinishing());
        assertTrue(userServlet("flag_user", "login", "username", "zhao0004", "password", "foundpw4").startsWith("{"));
    }

    @Test
    public void accountPageShowsUserAndTogglesHighSchoolPanel() throws Exception {
        signIn("sun00005", 0);
        ActivityHome home = home();
        TextView label = home.findViewById(R.id.username);
        // The home label shows the stored name after the 用户: prefix.
        assertEquals("用户:sun00005", label.getText().toString());
        label.performClick();
        ActivityUser user = Robolectric.buildActivity(ActivityUser.class, next(home, ActivityUser.class)).setup().get();
        assertEquals("sun00005", ((TextView) user.findViewById(R.id.textView)).getText().toString());
        assertEquals("《必修二》", ((TextView) user.findViewById(R.id.prod_bixiuer)).getText().toString());
        assertEquals("“现汉语法部分”", ((TextView) user.findViewById(R.id.prod_chinayf)).getText().toString());
        View panel = user.findViewById(R.id.gzbfzk);
        assertEquals(View.GONE, panel.getVisibility());
        // Each call flips the panel between GONE and VISIBLE.
        user.gzbufen(null);
        assertEquals(View.VISIBLE, panel.getVisibility());
        user.gzbufen(null);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void logOutSignsOutAndClearsUser() throws Exception {
        signIn("zhou0006", 1);
        ActivityUser user = Robolectric.buildActivity(ActivityUser.class).setup().get();
        user.back_to_login(null);
        // Confirming starts ActivityLogin, clears every stored preference and signs out on the
        // server, so a later login with secret1 is accepted.
        clickDialog(R.id.confirm);
        next(user, ActivityLogin.class);
        awaitToast("账号退出成功");
        assertTrue(user.isFinishing());
        assertTrue(userInfo().getAll().isEmpty());
        assertTrue(userServlet("flag_user", "login", "username", "zhou0006", "password", "secret1").startsWith("{"));
    }

    @Test
    public void leaveAppFromHomeSignsOut() throws Exception {
        signIn("wu000007", 0);
        ActivityHome home = home();
        // Back on home opens the exit dialog; confirming it signs out and finishes home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickDialog(R.id.confirm);
        awaitToast("账号退出成功");
        assertTrue(home.isFinishing());
        assertNull(userInfo().getString("USER_NAME", null));
        assertTrue(userServlet("flag_user", "login", "username", "wu000007", "password", "secret1").startsWith("{"));
    }

    @Test
    public void registerChecksEachFieldAndRefusesTakenName() throws Exception {
        register("chen0008", "first888");
        ActivityRegister r = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        View sure = r.findViewById(R.id.register_btn_sure);
        // Each row holds name, password, repeat, question, answer and the expected toast. chen_08
        // has 7 characters, within 6 to 12, but fails because of its underscore; pw8 fails with
        // only 3 characters.
        String[][] steps = {{"", "", "", "", "", "用户名不能为空"}, {"chen0008", "", "", "", "", "密码不能为空"},
                {"chen0008", "second88", "", "", "", "请再次输入密码"}, {"chen0008", "second88", "second88", "", "", "密保问题不能为空"},
                {"chen0008", "second88", "second88", "宠物", "", "密保答案不能为空"},
                {"chen_08", "second88", "second88", "宠物", "小白", "“用户名”和“密码”请输入6至12位字母和数字"},
                {"chen0008", "pw8", "pw8", "宠物", "小白", "“用户名”和“密码”请输入6至12位字母和数字"}};
        for (String[] s : steps) {
            fillRegister(r, s[0], s[1], s[2], s[3], s[4]);
            sure.performClick();
            assertEquals(s[5], ShadowToast.getTextOfLatestToast());
            // The prob view stays GONE after every local rejection.
            assertEquals(View.GONE, r.findViewById(R.id.prob).getVisibility());
        }
        fillRegister(r, "chen0008", "second88", "second88", "宠物", "小白");
        sure.performClick();
        // The taken name is refused by the server; the screen stays open and canSubmit is true
        // again, so the user can retry.
        awaitToast("该用户名已被注册");
        assertFalse(r.isFinishing());
        assertTrue(r.canSubmit);
        // The existing account keeps its first password, so second88 is refused.
        assertEquals("falure", userServlet("flag_user", "login", "username", "chen0008", "password", "second88"));
    }

    @Test
    public void loginNeedsNameAndPassword() throws Exception {
        ActivityLogin login = loginScreen();
        login.findViewById(R.id.login_btn_login).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_edit_account, "li000002");
        login.findViewById(R.id.login_btn_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Local rejections leave canSubmit true and prob hidden.
        assertTrue(login.canSubmit);
        assertEquals(View.GONE, login.findViewById(R.id.prob).getVisibility());
    }

    @Test
    public void passwordFormsCheckInputAndServerRefusal() throws Exception {
        ActivityResetpwd reset = Robolectric.buildActivity(ActivityResetpwd.class).setup().get();
        // 新密码123 has 6 characters but fails because it is not only letters and digits.
        String[][] steps = {{"", "a", "b", "c", "用户名不能为空"}, {"wang0003", "", "newpw333", "newpw333", "“密码”或“新密码部分”不能为空！"},
                {"wang0003", "oldpw333", "newpw333", "newpw334", "两次输入的新密码不一样"},
                {"wang0003", "oldpw333", "新密码123", "新密码123", "“密码”请输入6至12位字母和数字"}};
        for (String[] s : steps) {
            type(reset, R.id.resetpwd_edit_name, s[0]);
            type(reset, R.id.resetpwd_edit_pwd_old, s[1]);
            type(reset, R.id.resetpwd_edit_pwd_new, s[2]);
            type(reset, R.id.resetpwd_edit_pwd_check, s[3]);
            reset.findViewById(R.id.resetpwd_btn_sure).performClick();
            assertEquals(s[4], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(reset.canSubmit);

        // nobody09 is never registered, so the server refuses this update.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityUpdatePwd.class).putExtra("username", "nobody09");
        ActivityUpdatePwd update = Robolectric.buildActivity(ActivityUpdatePwd.class, i).setup().get();
        String[][] upd = {{"", "", "密码的设置不能为空！"}, {"newpw999", "newpw998", "两次密码的输入要一致！"},
                {"pw9", "pw9", "“密码”请输入6至12位字母和数字"}};
        for (String[] s : upd) {
            type(update, R.id.resetpwd_edit_pwd_new, s[0]);
            type(update, R.id.resetpwd_edit_pwd_check, s[1]);
            update.sure_to_reset(null);
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
        type(update, R.id.resetpwd_edit_pwd_new, "newpw999");
        type(update, R.id.resetpwd_edit_pwd_check, "newpw999");
        update.sure_to_reset(null);
        awaitToast("更新失败");
        // A refused update keeps the screen open and lets the user submit again.
        assertFalse(update.isFinishing());
        assertTrue(update.canSubmit);
    }

    @Test
    public void exitDialogsCancelAndLoggedOutExit() throws Exception {
        ActivityHome home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        clickDialog(R.id.cancel);
        // Cancel only dismisses the dialog; home keeps running.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        clickDialog(R.id.confirm);
        // With nobody signed in, confirming the exit finishes home and no sign-out toast is
        // awaited.
        assertTrue(home.isFinishing());

        signIn("xu000010", 0);
        ActivityUser user = Robolectric.buildActivity(ActivityUser.class).setup().get();
        user.back_to_login(null);
        clickDialog(R.id.cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(user.isFinishing());
        // Cancelling keeps the session, so the server still answers repeat for this user.
        assertEquals("repeat", userServlet("flag_user", "login", "username", "xu000010", "password", "secret1"));
    }

    @Test
    public void refusedSignOutKeepsStoredUser() throws Exception {
        // A user stored only on the device and never registered, so the sign-out request is
        // refused.
        userInfo().edit().putString("USER_NAME", "ghost011").putInt("share", 1).commit();
        ActivityUser user = Robolectric.buildActivity(ActivityUser.class).setup().get();
        user.back_to_login(null);
        clickDialog(R.id.confirm);
        awaitToast("系统正在维护中，请下次再退出-_—｜｜");
        // On ActivityUser a refused sign-out keeps USER_NAME.
        assertEquals("ghost011", userInfo().getString("USER_NAME", null));

        ActivityHome home = home();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickDialog(R.id.confirm);
        awaitToast("系统正在维护中，可以下次再退出");
        // On home a refused sign-out still finishes the app, and the stored share value stays.
        assertTrue(home.isFinishing());
        assertEquals(1, userInfo().getInt("share", 0));
    }
}

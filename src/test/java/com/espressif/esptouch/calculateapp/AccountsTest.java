/*
 * Drives sign-up, log-in, profile editing, account closing, saved log-in and guest mode through
 * the real screens under Robolectric, using the AppTestSupport helpers. Each test starts from the
 * statics that freshProcess resets before it. The asserts check the toasts and which activity is
 * started or finishing.
 */
package com.espressif.esptouch.calculateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.espressif.esptouch.calculateapp.Activity.LoginActivity;
import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.Activity.RegisteredActivity;
import com.espressif.esptouch.calculateapp.Layout.Layout5;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestSupport {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Menu item0 of the main screen starts the profile screen, and next brings up that started
     * activity. Each call therefore gives a fresh InformationActivity showing what was last saved.
     */
    private static InformationActivity info(MainActivity main) {
        menu(main, R.id.item0);
        return next(main);
    }

    @Test
    public void signUpByPhoneOrEmailThenEditInfoAndCloseAccount() {
        // Each row gives the sign-up button, the activity class it must open, the account, and the
        // profile field that must show that account after log-in.
        Object[][] ways = {{R.id.reg1, PhoneRegActivity.class, "13800000000", R.id.edit},
                {R.id.reg2, EmailRegActivity.class, "a@b.cn", R.id.edit4}};
        for (Object[] w : ways) {
            String account = (String) w[2];
            RegisteredActivity reg = signUp((Integer) w[0], account, "pw1");
            assertEquals(w[1], reg.getClass());
            assertEquals("注册成功", toast());
            assertTrue(reg.isFinishing());

            MainActivity main = enter(account, "pw1");
            InformationActivity info = info(main);
            assertEquals(account, text(info, (Integer) w[3]));
            type(info, R.id.edit2, "Li");
            type(info, R.id.edit3, "23");
            type(info, R.id.edit4, "li@x.cn");
            tap(info, R.id.btn1);
            assertEquals("已成功保存", toast());

            info = info(main);
            assertEquals("Li", text(info, R.id.edit2));
            assertEquals("23", text(info, R.id.edit3));
            assertEquals("li@x.cn", text(info, R.id.edit4));

            // Closing the account goes through a confirm dialog, after which the profile screen
            // finishes and opens the log-in screen. The same pair is then refused and starts
            // nothing.
            tap(info, R.id.btn2);
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals("注销成功", toast());
            assertTrue(info.isFinishing());
            assertFalse(((LoginActivity) next(info)).isFinishing());
            LoginActivity login = login(account, "pw1", true);
            assertEquals("密码错误或账号不存在", toast());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void signUpAndLoginRefusals() {
        signUp(R.id.reg1, "13900000000", "pw1");
        RegisteredActivity again = signUp(R.id.reg1, "13900000000", "other");
        assertEquals("该账号已注册", toast());
        assertFalse(again.isFinishing());
        RegisteredActivity empty = signUp(R.id.reg2, "e@x.cn", "");
        assertEquals("请输入账号和密码", toast());
        assertFalse(empty.isFinishing());
        // Only the first sign-up reaches the user table; the duplicate and the blank password
        // leave a single row.
        RegisteredActivity.MyHelper helper =
                new RegisteredActivity.MyHelper(RuntimeEnvironment.getApplication());
        assertEquals(1, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "user"));
        helper.close();

        LoginActivity wrong = login("13900000000", "bad", true);
        assertEquals("密码错误或账号不存在", toast());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // A correct pair is still refused while the agreement box is unticked.
        LoginActivity unticked = login("13900000000", "pw1", false);
        assertEquals("请先同意协议", toast());
        assertNull(shadowOf(unticked).getNextStartedActivity());
    }

    @Test
    public void reservedAccountLogsInButCannotBeClosed() {
        // The reserved account logs in without any sign-up and shows on the profile screen, but
        // the close button only shows a toast and opens no dialog.
        InformationActivity info = info(enter("10001", "123456"));
        assertEquals("10001", text(info, R.id.text));
        tap(info, R.id.btn2);
        assertEquals("测试账户无法注销", toast());
        assertNull(dialog());
        assertFalse(info.isFinishing());
    }

    @Test
    public void clearedAgeIsRefusedAndNothingSaved() {
        InformationActivity info = info(enter("10001", "123456"));
        type(info, R.id.edit2, "Li");
        // A cleared age fails validation, and reopening the profile shows that the name was not
        // saved either.
        type(info, R.id.edit3, "");
        tap(info, R.id.btn1);
        assertEquals("请输入正确的年龄", toast());
        assertEquals("", text(info(enter("10001", "123456")), R.id.edit2));
    }

    @Test
    public void savedLoginSkipsLoginScreenUntilLogout() {
        signUp(R.id.reg1, "13700000000", "pw1");
        enter("13700000000", "pw1");
        // The stored preference must not hold the typed password as it was typed.
        assertNotEquals("pw1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("spUtils", 0).getString("password", "pw1"));
        // freshProcess clears the statics the way a restart would; the saved log-in alone must
        // then send LoginActivity straight to MainActivity and restore the account.
        freshProcess();
        LoginActivity restarted = start(LoginActivity.class);
        assertTrue(restarted.isFinishing());
        MainActivity main = next(restarted);
        assertEquals("13700000000", LoginActivity.account);

        // Menu item5 logs out: the main screen finishes, and the new log-in screen stays open
        // without starting anything itself.
        menu(main, R.id.item5);
        assertTrue(main.isFinishing());
        LoginActivity back = next(main);
        assertFalse(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void guestSeesOnlyDiscussionAndPostsAsGuest() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login2);
        MainActivity main = next(login);
        // A guest gets a single tab, the discussion page, and fillAndConfirm passes both of its
        // dialogs, so the post shows under the name 游客.
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tab)).getTabCount());
        Layout5 discuss = page(main, 0);
        tap(discuss.getView().findViewById(R.id.btn));
        fillAndConfirm(R.id.editText, "hello");
        assertEquals("已成功发布", toast());
        ListView lv = discuss.getView().findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("账号:游客", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        assertEquals("内容:hello", ((TextView) row.findViewById(R.id.text2)).getText().toString());
    }
}

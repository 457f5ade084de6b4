package com.espressif.esptouch.calculateapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.espressif.esptouch.calculateapp.Activity.LoginActivity;
import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.Activity.RegisteredActivity;
import com.espressif.esptouch.calculateapp.Layout.Layout2;
import com.espressif.esptouch.calculateapp.config.config;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user would, from the launcher activity on: typing, tapping, dialogs, menus.
 */
public abstract class AppTestSupport {

    /** The app keeps its session in statics, which outlive one test in the same class loader. */
    @Before
    public void freshProcess() {
        LoginActivity.account = null;
        LoginActivity.flag = false;
        config.account = null;
        Layout2.number = 5;
        MainActivity.accounterrornumber = 0;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The activity that {@code from} started last, brought up; fails when none was started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started; toast: " + ShadowToast.getTextOfLatestToast());
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Opens the login screen, types the pair, ticks the agreement when asked, and taps 登录. */
    public static LoginActivity login(String account, String password, boolean agree) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.editText1, account);
        type(login, R.id.editText2, password);
        if (agree) {
            tap(login, R.id.userbtn);
        }
        tap(login, R.id.button);
        return login;
    }

    /** From the login screen, opens the sign-up screen behind {@code reg} and submits the pair. */
    public static RegisteredActivity signUp(int reg, String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        tap(login, reg);
        RegisteredActivity r = next(login);
        type(r, R.id.editText1, account);
        type(r, R.id.editText2, password);
        tap(r, R.id.button);
        return r;
    }

    /** Logs in with a right pair and brings up the main screen it opens. */
    public static MainActivity enter(String account, String password) {
        return next(login(account, password, true));
    }

    public static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        ShadowLooper.idleMainLooper();
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Taps a button of the newest dialog. */
    public static void answer(int which) {
        tap(dialog().getButton(which));
    }

    /** Types into the newest dialog's field, then confirms it and the confirmation after it. */
    public static void fillAndConfirm(int fieldId, String text) {
        ((EditText) dialog().findViewById(fieldId)).setText(text);
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment a ViewPager2 page of this activity shows, after switching to it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FragmentActivity activity, int position) {
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.viewpager2);
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        return (T) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** A finger moving from (x1, y) to (x2, y) inside the view. */
    public static void drag(View view, float x1, float x2, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y, 0));
        ShadowLooper.idleMainLooper();
    }
}

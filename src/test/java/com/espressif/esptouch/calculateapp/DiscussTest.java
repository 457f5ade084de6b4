/*
 * Tests the discussion tab (page 3 of MainActivity) and the privacy dialog opened from the
 * information screen. The first test posts as account 10001 and checks the post in three places:
 * the live list, the list of a newly started MainActivity, and the "discuss" table read through
 * MainActivity.MyHelper2. The second test opens the dialog through the menu and checks its title,
 * that its message contains the app name, and that the positive button closes it.
 */
package com.espressif.esptouch.calculateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.espressif.esptouch.calculateapp.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscussTest extends AppTestSupport {

    /**
     * Returns the list's last child view, where a new post is expected to appear. It needs the
     * page's view to be created and laid out, or getChildAt finds nothing.
     */
    private static View lastPost(MainActivity main) {
        ListView lv = ((Fragment) page(main, 3)).requireView().findViewById(R.id.lv);
        return lv.getChildAt(lv.getChildCount() - 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void postIsListedUnderTheAccountAndKept() {
        MainActivity main = enter("10001", "123456");
        // The page's btn opens the input dialog that fillAndConfirm fills and confirms.
        tap(((Fragment) page(main, 3)).requireView().findViewById(R.id.btn));
        fillAndConfirm(R.id.editText, "怎么算除法");
        assertEquals("已成功发布", toast());
        // Checking a newly started MainActivity as well shows that the post was stored, not only
        // added to the current adapter.
        for (View row : new View[]{lastPost(main), lastPost(start(MainActivity.class))}) {
            assertEquals("账号:10001", text(row, R.id.text1));
            assertEquals("内容:怎么算除法", text(row, R.id.text2));
        }
        try (Cursor c = new MainActivity.MyHelper2(main).getReadableDatabase().query("discuss",
                new String[]{"account", "context"}, null, null, null, null, null)) {
            // Asserting exactly one row also shows the post was written once, not once per list
            // that displays it.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("10001", c.getString(0));
            assertEquals("怎么算除法", c.getString(1));
        }
    }

    @Test
    public void privacyPolicyNamesTheAppAndAgreeingClosesIt() {
        MainActivity main = enter("10001", "123456");
        menu(main, R.id.item0);
        InformationActivity info = next(main);
        tap(info, R.id.ys);
        AlertDialog d = dialog();
        assertEquals("隐私政策和用户协议", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().contains(info.getString(R.string.app_name)));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
    }
}

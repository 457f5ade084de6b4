/*
 * Tests the home tab and the tab bar of MainActivity after entering as account 10001. The first
 * test reads the chapter list through its adapter, advances the main looper to see the banner
 * flip, then taps the banner and checks the ad callbacks through toasts and the "Layout1" log tag.
 * The second test selects the tabs in a mixed order and checks each tab's title, the pager
 * position and the fragment class the pager holds.
 */
package com.espressif.esptouch.calculateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager2.widget.ViewPager2;

import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.Layout.Layout1;
import com.espressif.esptouch.calculateapp.Layout.Layout2;
import com.espressif.esptouch.calculateapp.Layout.Layout3;
import com.espressif.esptouch.calculateapp.Layout.Layout5;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /** 首页 lists the six chapters two a row, flips its banner, and a banner tap plays the reward ad. */
    @Test
    public void homeListsChaptersFlipsBannerAndPlaysAd() {
        MainActivity main = enter("10001", "123456");
        // Robolectric adds windows as not app-visible; the window manager would make it visible.
        ReflectionHelpers.callInstanceMethod(main.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        // Page 0 is the home fragment, Layout1.
        Layout1 home = page(main, 0);
        ListView list = home.getView().findViewById(R.id.lv_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built through the adapter rather than read from the list's children, so
            // every row counts even if it has not been laid out.
            View row = list.getAdapter().getView(i, null, list);
            shown.add(((TextView) row.findViewById(R.id.tv_left_title)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tv_right_title)).getText());
        }
        // Six chapters at two per row give three rows, left title before the "|".
        assertEquals("[章节1|章节2, 章节3|章节4, 章节5|章节6]", shown.toString());

        ViewFlipper flipper = home.getView().findViewById(R.id.flipper);
        assertTrue(flipper.isFlipping());
        int before = flipper.getDisplayedChild();
        // Idling for exactly one flip interval must advance the flipper by one step, so the
        // displayed child changes.
        ShadowLooper.idleMainLooper(flipper.getFlipInterval(), TimeUnit.MILLISECONDS);
        assertNotEquals(before, flipper.getDisplayedChild());

        tap(flipper);
        // showedToast searches every toast shown, while toast() checks the latest one, so the load
        // toast may come before the cached toast.
        assertTrue(ShadowToast.showedToast("reward load success"));
        assertEquals("reward cached success 2", toast());
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Layout1")) {
            log.add(item.msg);
        }
        // containsAll ignores order and any other messages; the whole log is passed as the failure
        // message so a miss shows what was logged.
        assertTrue(log.toString(), log.containsAll(List.of("reward show", "reward onVideoComplete", "reward close")));
    }

    /** Each of the four tabs brings its own page, back to 首页 after 讨论区. */
    @Test
    public void tabsSwitchPages() {
        MainActivity main = enter("10001", "123456");
        TabLayout tabs = main.findViewById(R.id.tab);
        ViewPager2 pager = main.findViewById(R.id.viewpager2);
        Class<?>[] pages = {Layout1.class, Layout2.class, Layout3.class, Layout5.class};
        String[] titles = {"首页", "习题中心", "错题集", "讨论区"};
        assertEquals(4, tabs.getTabCount());
        // The order 3, 1, 2, 0 jumps in both directions and ends on 首页, so each check needs a real
        // page switch.
        for (int i : new int[]{3, 1, 2, 0}) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            assertEquals(i, pager.getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags each fragment "f" followed by its item id,
            // and here that id matches the position.
            assertEquals(pages[i], main.getSupportFragmentManager().findFragmentByTag("f" + i).getClass());
        }
    }
}

// Stand-in for the swipe-menu list library (com.baoyz.swipemenulistview), which is not served.
// The menu handed to SwipeMenuListView.OnMenuItemClickListener; the list gives it no items.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenu {

    public SwipeMenu(Context context) {
    }
}

// Stand-in for the swipe-menu list library (com.baoyz.swipemenulistview), which is not served.
// A plain ListView that detects a leftward swipe across a row and calls the menu-item listener with
// that row's position, a new SwipeMenu and index 0 (the single action). Other touches go to ListView.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private OnMenuItemClickListener mOnMenuItemClickListener;
    private float mDownX;
    private float mDownY;
    private int mDownPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dx < 0 && -dx > slop && -dx > Math.abs(dy)
                        && mDownPosition != INVALID_POSITION && mOnMenuItemClickListener != null) {
                    int position = mDownPosition;
                    mDownPosition = INVALID_POSITION;
                    // Cancel the ListView's own gesture so the swipe is not also taken as a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    mOnMenuItemClickListener.onMenuItemClick(position, new SwipeMenu(getContext()), 0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}

/*
 * Feeds Layout1's list from the rows that AnalysisUtils.getCourseInfos builds, each row a list of
 * one or two CourseBean chapters. setData swaps in the rows and refreshes the list; getView fills
 * the left half from the first chapter and the right half from the second, when there is one.
 */
package com.espressif.esptouch.calculateapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.espressif.esptouch.calculateapp.Bean.CourseBean;
import com.espressif.esptouch.calculateapp.R;

import java.util.List;

/**
 * Course list of Layout1: each row shows up to two chapters side by side.
 */
public class CourseAdapter extends BaseAdapter {
    private Context mContext;
    private List<List<CourseBean>> cbl;

    public CourseAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<List<CourseBean>> cbl) {
        this.cbl = cbl;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setData runs, cbl is null and the list shows no rows instead of failing.
        return cbl == null ? 0 : cbl.size();
    }

    @Override
    public List<CourseBean> getItem(int position) {
        return cbl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every view is set again below, including the
        // visibility of the right half.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_list_item, parent, false);
        }
        TextView tv_left_title = convertView.findViewById(R.id.tv_left_title);
        TextView tv_left_intro = convertView.findViewById(R.id.tv_left_intro);
        TextView tv_right_title = convertView.findViewById(R.id.tv_right_title);
        TextView tv_right_intro = convertView.findViewById(R.id.tv_right_intro);
        List<CourseBean> row = getItem(position);
        // Each row must hold at least one chapter; AnalysisUtils only creates a row when it adds a
        // chapter to it.
        tv_left_title.setText(row.get(0).title);
        tv_left_intro.setText(row.get(0).intro);
        if (row.size() > 1) {
            tv_right_title.setVisibility(View.VISIBLE);
            tv_right_intro.setVisibility(View.VISIBLE);
            tv_right_title.setText(row.get(1).title);
            tv_right_intro.setText(row.get(1).intro);
        } else {
            // INVISIBLE rather than GONE keeps the space of the right half, so a lone last chapter
            // stays in the left column.
            tv_right_title.setVisibility(View.INVISIBLE);
            tv_right_intro.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}

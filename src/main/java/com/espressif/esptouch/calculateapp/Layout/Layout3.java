/*
 * Builds a fragment listing the wrong answers kept in the SQLite table errorsubject, each row
 * showing its first operand, operator and second operand. Columns 2 to 5 of every row are copied
 * into four static parallel lists, number1, symbol, number2 and result, whose positions must stay
 * aligned; MyBaseAdapter counts rows by result and renders the other three. The lists are reloaded
 * in onCreateView and again in onResume, each time publishing the row count to
 * MainActivity.accounterrornumber. Swiping a row deletes the matching database row and the same
 * index from all four lists. A button opens AccountErrorActivity.
 */
package com.espressif.esptouch.calculateapp.Layout;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.espressif.esptouch.calculateapp.AccountErrorActivity;
import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.R;

import java.util.ArrayList;
import java.util.List;

public class Layout3 extends Fragment implements View.OnClickListener{
    private View layoutView;
    private SwipeMenuListView mListView;
    MyBaseAdapter mAdapter = new MyBaseAdapter();
    /**
     * Four parallel lists: index i across number1, symbol, number2 and result is one errorsubject
     * row.
     */
    public static List<String> number1 = new ArrayList<String>();
    public static List<String> symbol = new ArrayList<String>();
    public static List<String> number2 = new ArrayList<String>();
    public static List<String> result = new ArrayList<String>();
    private Context context;
    /**
     * Created in onCreateView and reused by onResume and the swipe handler.
     */
    MainActivity.MyHelper myHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.layout3, container, false);

        context = layoutView.getContext();

        // The static lists outlive the view, so they are emptied before each reload to avoid
        // duplicated rows.
        number1.clear();
        symbol.clear();
        number2.clear();
        result.clear();
        mListView = layoutView.findViewById(R.id.lv);

        myHelper = new MainActivity.MyHelper(context);
        SQLiteDatabase database = myHelper.getReadableDatabase();
        // Reads all columns of all rows; the column indexes below depend on the table's column
        // order.
        Cursor cursor = database.query("errorsubject",null,null,null,null,null,null);
        if (!cursor.moveToFirst()){
        }else {
            do {
                number1.add(cursor.getString(2));
                symbol.add(cursor.getString(3));
                number2.add(cursor.getString(4));
                result.add(cursor.getString(5));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        mListView.setAdapter(mAdapter);

        // The published count equals the number of rows just read.
        MainActivity.accounterrornumber = mAdapter.getCount();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        View btn = layoutView.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AccountErrorActivity.class);
                startActivity(intent);
            }
        });


        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // A database handle is opened for the delete and closed right after it.
                SQLiteDatabase database = myHelper.getReadableDatabase();
                // Deletes only the swiped row: the lists hold errorsubject in rowid order, so it is the row at this offset.
                database.delete("errorsubject", "errorsubjectid=(SELECT errorsubjectid FROM errorsubject ORDER BY errorsubjectid LIMIT 1 OFFSET ?)", new String[]{String.valueOf(position)});
                database.close();
                Toast.makeText(context, "已成功删除", Toast.LENGTH_SHORT).show();
                // Removing the same position from all four lists keeps them aligned: with rows A,
                // B and C, swiping position 1 drops B from each.
                number1.remove(position);
                number2.remove(position);
                symbol.remove(position);
                result.remove(position);
                // Redraws the rows after the lists shrink.
                mAdapter.notifyDataSetChanged();
                // The count shown by AccountErrorActivity follows the list.
                MainActivity.accounterrornumber = mAdapter.getCount();
                return false;
            }
        });
        return layoutView;
    }

    @Override
    public void onClick(View v) {
    }

    class MyBaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            return result.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row shows the first operand, operator and second operand; result is counted but
            // not displayed.
            View view = View.inflate(context, R.layout.subject_item,null);
            try {
                TextView text1 = view.findViewById(R.id.text1);
                TextView text2 = view.findViewById(R.id.text2);
                TextView text3 = view.findViewById(R.id.text3);
                text1.setText(number1.get(position));
                text2.setText(symbol.get(position));
                text3.setText(number2.get(position));
            }
            catch (Exception e){
                Toast.makeText(context, "已经滑到尽头啦", Toast.LENGTH_SHORT).show();
            }
            return view;
        }
    }

    /**
     * Repeats the load from onCreateView so that changes made to errorsubject while the fragment
     * was paused appear. onResume also runs right after the first onCreateView, so the table is
     * read twice on first display. myHelper is set in onCreateView, which runs first.
     */
    @Override
    public void onResume() {
        super.onResume();
        number1.clear();
        symbol.clear();
        number2.clear();
        result.clear();
        SQLiteDatabase database = myHelper.getReadableDatabase();
        Cursor cursor = database.query("errorsubject",null,null,null,null,null,null);
        if (!cursor.moveToFirst()){
        }else {
            do {
                number1.add(cursor.getString(2));
                symbol.add(cursor.getString(3));
                number2.add(cursor.getString(4));
                result.add(cursor.getString(5));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        // Setting the adapter again makes the list redraw from the refreshed lists.
        mListView.setAdapter(mAdapter);
        MainActivity.accounterrornumber = mAdapter.getCount();
    }
}

/*
 * Builds a fragment that lists the distinct subject titles stored in the SQLite table subject,
 * plus a slider that sets how many questions to do. onCreateView reads column 1 of every row
 * through MainActivity.MyHelper into the static titles list, which MyBaseAdapter renders. Tapping
 * a row, either through the list's listener or the row view's own, starts SubjectActivity with the
 * chosen title under the extra "data". The slider writes its value into the public static number.
 */
package com.espressif.esptouch.calculateapp.Layout;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.R;
import com.espressif.esptouch.calculateapp.SubjectActivity;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

public class Layout2 extends Fragment implements View.OnClickListener{
    private View layoutView;
    private ListView mListView;
    MyBaseAdapter mAdapter = new MyBaseAdapter();
    /**
     * Static, so it outlives the view; cleared at the start of each onCreateView and refilled from
     * the database.
     */
    public static List<String> titles= new ArrayList<String>();
    private Context context;
    MainActivity.MyHelper myHelper;
    Slider slider;
    TextView text;
    /**
     * Question count from the slider; 5 until the user moves it.
     */
    public static int number = 5;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.layout2, container, false);

        context = layoutView.getContext();

        titles.clear();
        mListView = layoutView.findViewById(R.id.lv);

        myHelper = new MainActivity.MyHelper(context);
        SQLiteDatabase database = myHelper.getReadableDatabase();
        Cursor cursor = database.query("subject",null,null,null,null,null,null);
        // An empty table leaves titles empty and the list blank.
        if (!cursor.moveToFirst()){
        }else {
            do {
                // Column 1 is read by position, and duplicates are skipped, so titles A, B, A
                // yield [A, B].
                if (!titles.contains(cursor.getString(1))){
                    titles.add(cursor.getString(1));
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SubjectActivity.class);
                // position indexes titles directly, which matches the adapter's row order.
                intent.putExtra("data",titles.get(position));
                startActivity(intent);
            }
        });

        text = layoutView.findViewById(R.id.number);
        slider = layoutView.findViewById(R.id.slider);
        slider.setValue(5f);
        slider.setValueFrom(0);
        // Range 0 to 30 and a starting value of 5, matching the initial value of number.
        slider.setValueTo(30);
        slider.setThumbRadius(25);
        slider.setTrackTintList(ColorStateList.valueOf(0xFF0277BD));
        slider.setTrackHeight(25);
        slider.setThumbTintList(ColorStateList.valueOf(0xFFD80000));

        slider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                // The cast truncates, so a value of 12.7 gives 12.
                number = (int)value;
                text.setText("做题个数:" + number + "个");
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
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call and convertView is not used; the row's own click
            // listener opens SubjectActivity the same way the list's item listener does.
            View view = View.inflate(context, R.layout.layout2_item,null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubjectActivity.class);
                    intent.putExtra("data",titles.get(position));
                    startActivity(intent);
                }
            });
            try {TextView text = view.findViewById(R.id.text);
            text.setText(titles.get(position));
            }
            catch (Exception e){
                Toast.makeText(context, "已经滑到尽头啦", Toast.LENGTH_SHORT).show();
            }
            return view;
        }
    }
}

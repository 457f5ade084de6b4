/*
 * Shows the rows of the "manager" table, each a question with an account, content and time, and
 * lets the user store a reply for one of them. onCreateView reloads every row into four parallel
 * static lists, and an adapter renders them. Tapping an item opens an input dialog and then a
 * confirmation dialog. On confirmation, the reply column of the tapped row is updated, with the
 * row matched by its managerid from ids. The reply never enters the lists, so the displayed items
 * stay unchanged.
 */
package com.espressif.esptouch.calculateapp;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.espressif.esptouch.calculateapp.Activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ManagerLayout2 extends Fragment implements View.OnClickListener {
    /**
     * The same helper serves the initial read and every reply write; each use opens its own handle
     * and closes it.
     */
    MainActivity.MyHelper2 myHelper;
    SQLiteDatabase db;
    private View layoutView;
    private Context context;
    /**
     * Parallel static lists: index i holds the id, account, content and time of the same row. Being
     * static, they are cleared in onCreateView before each reload.
     */
    public static List<String> ids = new ArrayList<String>();//提问id
    public static List<String> accounts = new ArrayList<String>();//账号
    public static List<String> contexts = new ArrayList<String>();//提问内容
    public static List<String> times = new ArrayList<String>();//提问时间
    int flag;
    private ListView mListView;
    /**
     * Reads the static lists directly, so it shows whatever the last onCreateView loaded.
     */
    MyBaseAdapter mAdapter = new MyBaseAdapter();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.manage_layout2, container, false);
        context = layoutView.getContext();
        ids.clear();
        accounts.clear();
        contexts.clear();
        times.clear();
        mListView = layoutView.findViewById(R.id.lv);
        myHelper = new MainActivity.MyHelper2(context);
        SQLiteDatabase database = myHelper.getReadableDatabase();
        // Columns 0 to 3 are read by position; column 0, the managerid, later identifies the row.
        Cursor cursor = database.query("manager",null,null,null,null,null,null);
        // When the table is empty, moveToFirst returns false and the list stays empty.
        if(cursor.moveToFirst()){
            do{
                ids.add(cursor.getString(0));
                accounts.add(cursor.getString(1));
                contexts.add(cursor.getString(2));
                times.add(cursor.getString(3));
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        mListView.setAdapter(mAdapter);
        //回复消息
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                View view1 = View.inflate(context,R.layout.layout4_dialog,null);
                final EditText inputServer = view1.findViewById(R.id.editText);
                inputServer.setHint("请输入回复");

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("输入回复信息")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setView(view1)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is taken when the first dialog is confirmed; an empty field is
                        // stored as an empty reply.
                        String text = inputServer.getText().toString();

                        new AlertDialog.Builder(context).setTitle("请问")
                                .setIcon(R.mipmap.ic_launcher)
                                .setMessage("是否确定回复？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        SQLiteDatabase db = myHelper.getWritableDatabase();
                                        ContentValues cv = new ContentValues();//用于存储数据
                                        cv.put("reply",text );
                                        // Only the clicked question's row gets the reply.
                                        db.update("manager", cv, "managerid=?",new String[]{ids.get(position)});
                                        db.close();

                                        Toast.makeText(context, "已成功回复", Toast.LENGTH_SHORT).show();
                                    }
                                }) .show();
                    }
                });
                builder.show();
            }
        });
        return layoutView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button1:

        }
    }
    class MyBaseAdapter extends BaseAdapter {
        public int getCount() {
            // The count follows accounts; contexts and times are read at the same positions.
            return accounts.size();
        }
        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //布局填充器
            View view = View.inflate(context,R.layout.managerlayout2_item,null);
            try{
                TextView ed1 = view.findViewById(R.id.text1);
                ed1.setText("提问用户:"+accounts.get(position));

                TextView ed2 = view.findViewById(R.id.text2);
                ed2.setText("提问内容:"+contexts.get(position));

                TextView ed3 = view.findViewById(R.id.text3);
                ed3.setText("提问时间:"+times.get(position));

            }catch (Exception e){
                Toast.makeText(context,"已经滑到尽头啦",Toast.LENGTH_SHORT).show();
            }

            return view;
        }
    }
}

/*
 * Runs a discussion board: on creation it loads every row of the "discuss" table into three static
 * lists and shows them through MyBaseAdapter. For each post the lists hold account, content and
 * time at the same index, and the adapter reads all three by position. Publishing goes through an
 * input dialog and a confirmation dialog, then inserts a row and appends the same values to the
 * lists, so the view updates without querying again. The posting account comes from the "spUtils"
 * shared preferences, with "游客" used when none is stored.
 */
package com.espressif.esptouch.calculateapp.Layout;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Layout5 extends Fragment implements View.OnClickListener {

    private View layoutView;
    MyBaseAdapter mAdapter = new MyBaseAdapter();
    /**
     * These three static lists are parallel, index i in each describing the same post;
     * onCreateView empties all three before reloading, so recreating the view does not duplicate
     * rows.
     */
    public static List<String> accounts = new ArrayList<>();
    public static List<String> contexts = new ArrayList<>();
    public static List<String> times = new ArrayList<>();
    //数据库成员
    MainActivity.MyHelper2 myHelper;
    private Context context;
    Intent intent;
    private ListView mListView;
    private SharedPreferences.Editor edit;
    private SharedPreferences sp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView =inflater.inflate(R.layout.layout5,container,false);
        context = layoutView.getContext();

        //数据库初始化
        myHelper = new MainActivity.MyHelper2(context);

        //各数组初始化
        accounts.clear();
        contexts.clear();
        times.clear();

        //listview初始化
        mListView = layoutView.findViewById(R.id.lv);

        edit = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit();
        // Only sp is read below, where "account" is looked up at publish time.
        sp = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);

        //读取数据库信息
        SQLiteDatabase db = myHelper.getReadableDatabase();
        // Every row is read in the order the query returns it; column indexes 1, 2 and 3 feed
        // accounts, contexts and times.
        Cursor cursor = db.query("discuss",null,null,null,null,null,null);
        // An empty table skips the loop and leaves all three lists empty, giving an empty board.
        if(cursor.moveToFirst()){
            do{
                    accounts.add(cursor.getString(1));
                    contexts.add(cursor.getString(2));
                    times.add(cursor.getString(3));
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //加载adapter
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        //发表按钮监听
        layoutView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取dialog视图，对视图内部变量初始化
                View dialog = View.inflate(context, R.layout.layout4_dialog, null);
                EditText inputServer = dialog.findViewById(R.id.editText);
                inputServer.setHint("请输入内容");

                //建立对话框
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("输入内容信息").setIcon(android.R.drawable.ic_dialog_info).setView(dialog).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                //确认事件
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //获取申请内容
                        final String msg = inputServer.getText().toString();

                        //第二次确认申请
                        AlertDialog.Builder confirm = new AlertDialog.Builder(context);
                        // msg is taken from the input before this dialog appears; its negative
                        // button has a null listener, so cancelling here publishes nothing.
                        confirm.setTitle("请问").setIcon(R.mipmap.ic_launcher).setMessage("是否确定发布？")
                                .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //存入数据库
                                SQLiteDatabase db = myHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                // "" is the default, so a missing account and an empty saved one
                                // are both treated as no account.
                                String account = sp.getString("account","");
                                // For example, with nothing saved the row and the list both get
                                // "游客"; with "abc" saved, both get "abc".
                                if (account.isEmpty()){

                                    values.put("account", "游客");
                                    Log.e("账号","游客");
                                }else{
                                    values.put("account", account);
                                    Log.e("账号",account);
                                }
                                values.put("context", msg);
                                SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                Date date = new Date(System.currentTimeMillis());
                                values.put("time",sdf.format(date));
                                db.insert("discuss", null, values);
                                db.close();
                                Toast.makeText(context,"已成功发布",Toast.LENGTH_SHORT).show();

                                // Appended after the insert without checking its result, so the
                                // lists mirror the row just written and no reload is needed.
                                accounts.add(account.isEmpty() ? "游客" : account);
                                contexts.add(msg);
                                // Formats the same Date as the stored row, so the time shown
                                // matches the one in the table.
                                times.add(sdf.format(date));

                                // Tells the list view the lists grew, so the new post appears at
                                // the end.
                                mAdapter.notifyDataSetChanged();
                            }
                        }).show();
                    }
                });
                alertDialog.show();
            }
        });



        return layoutView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }



    //Mbse数据表适配器
    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes from accounts alone, so contexts and times must grow in step with it
            // for getView to find each index.
            return accounts.size();
        }

        @Override
        public Object getItem(int i) {
            return accounts.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row view is inflated on every call; the recycled view argument is ignored.
            view = View.inflate(context, R.layout.layout5_item,null);
            try{
                TextView text1 = view.findViewById(R.id.text1);
                text1.setText("账号:"+accounts.get(i));

                TextView text2 = view.findViewById(R.id.text2);
                text2.setText("内容:"+contexts.get(i));

                TextView text3 = view.findViewById(R.id.text3);
                text3.setText(times.get(i));

            }
            catch (Exception e){
                // If any lookup or text set fails, a toast is shown and the row is returned with
                // only the fields set before the failure.
                Toast.makeText(context,"已经滑到尽头啦",Toast.LENGTH_SHORT).show();
            }
            return view;
        }
    }
}

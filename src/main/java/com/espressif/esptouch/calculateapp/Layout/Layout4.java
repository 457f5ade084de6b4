/*
 * Shows a screen whose buttons open two other activities, list the replies recorded for the
 * logged-in account, and submit a new question. Replies and questions both go through the
 * "manager" table of a MainActivity.MyHelper2 database opened from the fragment's view context.
 * The reply dialog refills the static replys list from a full table scan and then binds it to the
 * shared MyBaseAdapter, which reads replys on every row request. Submitting takes two dialogs: the
 * text typed in the first is written only after the second is confirmed.
 */
package com.espressif.esptouch.calculateapp.Layout;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.espressif.esptouch.calculateapp.Activity.LoginActivity;
import com.espressif.esptouch.calculateapp.Activity.MainActivity;
import com.espressif.esptouch.calculateapp.Activity.PlayHistoryActivity;
import com.espressif.esptouch.calculateapp.R;
import com.espressif.esptouch.calculateapp.WorkActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Layout4 extends Fragment implements View.OnClickListener {

    private View layoutView;
    MyBaseAdapter mAdapter = new MyBaseAdapter();
    /**
     * Static, so one list is shared by every instance of this fragment; the adapter reads it
     * directly, and the reply dialog empties and refills it each time it opens.
     */
    public static List<String> replys = new ArrayList<>();
    //数据库成员
    MainActivity.MyHelper2 myHelper;
    /**
     * Set in onCreateView from the inflated view; the database helper, the dialogs and the
     * adapter's rows all use it, so none of them works before onCreateView has run.
     */
    private Context context;
    Intent intent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView =inflater.inflate(R.layout.layout4,container,false);
        context = layoutView.getContext();

        //数据库初始化
        myHelper = new MainActivity.MyHelper2(context);

        //intent跳转到playhis
        layoutView.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent=new Intent(context, PlayHistoryActivity.class);
                startActivity(intent);
            }
        });

        //intent跳转到work
        layoutView.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent=new Intent(context, WorkActivity.class);
                startActivity(intent);
            }
        });


        //回复信息**********************************************************************************************************************************************
        layoutView.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取dialog视图
                View dialog = View.inflate(context, R.layout.layout4_r_dialog, null);
                ListView listView =dialog.findViewById(R.id.lv);

                //读取数据库信息
                replys.clear();
                // replys was emptied just above, so it ends up holding only this opening's results
                // instead of adding to an earlier one.
                SQLiteDatabase db = myHelper.getReadableDatabase();
                // No selection is passed, so every row of "manager" is read and the account filter
                // is applied in Java below.
                Cursor cursor = db.query("manager",null,null,null,null,null,null);

                // moveToFirst returns false on an empty table, which skips the loop and leaves
                // replys empty, so the dialog opens with no rows.
                if(cursor.moveToFirst()){
                    do{
                        // A row is kept only when its value at column index 1 equals the current
                        // login account; for such a row the value at index 4 is what gets listed.
                        if(cursor.getString(1).equals(LoginActivity.account)){
                            replys.add(cursor.getString(4));
                        }

                    }while(cursor.moveToNext());
                }
                // Both are closed before the dialog opens; the list holds copied strings, so
                // nothing later needs the cursor.
                cursor.close();
                db.close();

                // Attached only after replys is filled, so the list's first layout already sees
                // the final count.
                listView.setAdapter(mAdapter);

                //建立对话框
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                // Only a negative button is set, so this dialog is read-only and closing it
                // changes nothing.
                alertDialog.setTitle("回复信息").setIcon(android.R.drawable.ic_dialog_info).setView(dialog).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });




        //提交申请*******************************************************************************************************************************************************
        layoutView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //获取dialog视图，对视图内部变量初始化
                View dialog = View.inflate(context, R.layout.layout4_dialog, null);
                EditText inputServer = dialog.findViewById(R.id.editText);
                inputServer.setHint("请输入提问内容");

                //建立对话框
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("输入提问信息").setIcon(android.R.drawable.ic_dialog_info).setView(dialog).setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
                        // msg is copied from the input before this second dialog appears; its
                        // negative button has a null listener, so pressing it just closes the
                        // dialog and the question is dropped.
                        confirm.setTitle("请问").setIcon(R.mipmap.ic_launcher).setMessage("是否确定提问？")
                                .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //存入数据库
                                SQLiteDatabase db = myHelper.getWritableDatabase();
                                // The new row gets the static login account, the typed text and a
                                // timestamp; no other column is given a value here.
                                ContentValues values = new ContentValues();
                                values.put("account", LoginActivity.account);
                                values.put("context", msg);
                                // The pattern gives 24-hour, two-digit fields, so a question sent
                                // at 9:05:07 pm stores "21:05:07" after the date part.
                                SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                Date date = new Date(System.currentTimeMillis());
                                values.put("time",sdf.format(date));
                                // The return value of insert is not checked, so the toast below
                                // appears whether or not the row was stored.
                                db.insert("manager", null, values);
                                db.close();
                                Toast.makeText(context,"已成功添加",Toast.LENGTH_SHORT).show();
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
            return replys.size();
        }

        @Override
        public Object getItem(int i) {
            return replys.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call; the recycled view passed in is not reused.
            view = View.inflate(context, R.layout.layout2_item,null);
            try{
                TextView text = view.findViewById(R.id.text);
                text.setText(replys.get(i));
            }
            catch (Exception e){
                // Any exception while filling the row is caught here: a short toast is shown and
                // the freshly inflated row is returned with its text unset.
                Toast.makeText(context,"已经滑到尽头啦",Toast.LENGTH_SHORT).show();
            }
            return view;
        }
    }
}

/*
 * Manages the rows of the "subject" table: onCreateView loads every row into six parallel static
 * lists, and an adapter shows them in a ListView. Tapping a row stores its position in flag, and
 * the delete and edit buttons use that position to find the row's subjectid in ids. Adding inserts
 * a row and appends to all six lists. Deleting removes the row from the table and the same index
 * from each list, and editing pre-fills a dialog from the table and writes the changes back. Each
 * write waits for a second confirmation dialog, and each action opens and closes its own database
 * handle.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.espressif.esptouch.calculateapp.Activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ManagerLayout1 extends Fragment implements View.OnClickListener {
    MainActivity.MyHelper myHelper;
    SQLiteDatabase db;
    private View layoutView;
    private Context context;
    /**
     * Entry i of each of the six lists belongs to the same row, so every add or remove must touch
     * all six at the same index. The lists are static and outlive the fragment's view, so
     * onCreateView clears them before each load.
     */
    public static List<String> ids = new ArrayList<String>();//题目id
    public static List<String> titles = new ArrayList<String>();//题目章节
    public static List<String> number1 = new ArrayList<String>();//题目第一个数字
    public static List<String> symbol = new ArrayList<String>();//符号
    public static List<String> number2 = new ArrayList<String>();//题目第二个数字
    public static List<String> result = new ArrayList<String>();//题目结果

    /**
     * List position of the last tapped row; the delete and edit actions read it to pick the entry
     * of ids that names the row to change.
     */
    int flag;
    private ListView mListView;
    /**
     * The adapter reads the static lists directly, so after any change to them a
     * notifyDataSetChanged call is enough to redraw the ListView.
     */
    MyBaseAdapter mAdapter = new MyBaseAdapter();
    Button btn1,btn2,btn3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.manage_layout1, container, false);
        context = layoutView.getContext();
        // Without these clears, each new view would append a second copy of every row to the lists
        // left from the previous load.
        ids.clear();
        titles.clear();
        number1.clear();
        symbol.clear();
        number2.clear();
        result.clear();
        //初始化控件和监听
        btn1 = layoutView.findViewById(R.id.button1);
        btn2 = layoutView.findViewById(R.id.button2);
        btn3 = layoutView.findViewById(R.id.button3);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        mListView = layoutView.findViewById(R.id.lv);
        //查询数据库并获得数据存到对应的list中
        myHelper = new MainActivity.MyHelper(context);
        SQLiteDatabase database = myHelper.getReadableDatabase();
        // All columns are read by position: column 0 goes to ids, and columns 1 to 5 go to titles,
        // number1, symbol, number2 and result.
        Cursor cursor = database.query("subject",null,null,null,null,null,null);
        // On an empty table moveToFirst returns false, the lists stay empty and the ListView shows
        // no items.
        if(cursor.moveToFirst()){
            do{
                titles.add(cursor.getString(1));
                ids.add(cursor.getString(0));
                number1.add(cursor.getString(2));
                symbol.add(cursor.getString(3));
                number2.add(cursor.getString(4));
                result.add(cursor.getString(5));
            }while (cursor.moveToNext());
        }
        cursor.close();
        // The handle is closed before the view is returned; every later action opens its own.
        database.close();

        mListView.setAdapter(mAdapter);
        //列表点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored position is what button2 and button3 act on. The toast joins the
                // row's fields, for example section "2" with 3, +, 4 and 7 shows "2,3+4=7".
                flag = position;
                Toast.makeText(context,"您当前选择的是："+titles.get(position)+","+number1.get(position)+symbol.get(position)
                        +number2.get(position)+"="+result.get(position),Toast.LENGTH_SHORT).show();
            }
        });
        return layoutView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Add flow: an input dialog with five fields, then a confirmation dialog, then an
            // insert.
            case R.id.button1://添加
                View view = View.inflate(context,R.layout.managerlayout1_dialog,null);
                EditText inputServer1 = view.findViewById(R.id.text);
                EditText inputServer2 = view.findViewById(R.id.text1);
                EditText inputServer3 = view.findViewById(R.id.text2);
                EditText inputServer4 = view.findViewById(R.id.text3);
                EditText inputServer5 = view.findViewById(R.id.text4);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("输入题目信息")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setView(view)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The texts are read when the first dialog is confirmed and are stored as
                        // typed; nothing checks that they are numbers or that the result matches.
                        String text1 = inputServer1.getText().toString();
                        String text2 = inputServer2.getText().toString();
                        String text3 = inputServer3.getText().toString();
                        String text4 = inputServer4.getText().toString();
                        String text5 = inputServer5.getText().toString();


                        new AlertDialog.Builder(context).setTitle("请问")
                                .setIcon(R.mipmap.ic_launcher)
                                .setMessage("是否确定添加？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        SQLiteDatabase db = myHelper.getWritableDatabase();
                                        ContentValues cv = new ContentValues();//用于存储数据
                                        cv.put("section",text1 );
                                        cv.put("number1",text2 );
                                        cv.put("symbol",text3 );
                                        cv.put("number2",text4 );
                                        cv.put("result",text5 );
                                        // The new row joins the end of all six lists, as a reload would show it.
                                        ids.add(String.valueOf(db.insert("subject",null,cv)));
                                        db.close();
                                        titles.add(text1);
                                        number1.add(text2);
                                        symbol.add(text3);
                                        number2.add(text4);
                                        result.add(text5);
                                        // Redraws the list so the appended entry appears at the
                                        // end.
                                        mAdapter.notifyDataSetChanged();

                                        Toast.makeText(context, "已成功添加", Toast.LENGTH_SHORT).show();
                                    }
                                }) .show();
                    }
                });
                builder.show();
                break;
            // Delete flow: asks for confirmation, then removes the row at position flag from the
            // table and from the lists.
            case R.id.button2:
                new AlertDialog.Builder(context).setTitle("请问")//设置对话框标题
                        .setIcon(R.mipmap.ic_launcher)//设置对话框图标
                        .setMessage("是否确定删除？")
                        .setNegativeButton("取消", null)  //设置取消按钮,null是什么都不做，并关闭对话框
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // An empty list, or the last row just deleted, leaves no row at flag.
                                if(flag >= ids.size()){
                                    Toast.makeText(context,"未选择题目",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                db = myHelper.getReadableDatabase();
                                // The row is matched by the subjectid held in ids, not by list
                                // position.
                                db.delete("subject","subjectid=?",new String[]{ids.get(flag)});
                                db.close();
                                Toast.makeText(context, "已成功删除", Toast.LENGTH_SHORT).show();

                                // Each list loses the same index so that they stay aligned. After
                                // removal, flag points at the row that moved into its place, or
                                // past the end if the last row was removed, which the check above
                                // catches.
                                ids.remove(flag);
                                titles.remove(flag);
                                number2.remove(flag);
                                number1.remove(flag);
                                symbol.remove(flag);
                                result.remove(flag);
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .create()
                        .show();
                break;
            // Edit flow: looks up the selected row, pre-fills the dialog, and after a second
            // confirmation updates that row.
            case R.id.button3:
                View view2 = View.inflate(context,R.layout.managerlayout1_dialog,null);
                EditText input1 = view2.findViewById(R.id.text);
                EditText input2 = view2.findViewById(R.id.text1);
                EditText input3 = view2.findViewById(R.id.text2);
                EditText input4 = view2.findViewById(R.id.text3);
                EditText input5 = view2.findViewById(R.id.text4);
                //对每个控件赋值
                SQLiteDatabase database = myHelper.getReadableDatabase();
                // Scans the table for the row whose subjectid is stored in ids at the selected
                // position, and pre-fills the dialog fields from it.
                Cursor cursor = database.query("subject",null,null,null,null,null,null);
                if(cursor.moveToFirst()){
                    do {
                        try {
                            // If ids has no entry at flag, get throws an exception. The catch
                            // shows the toast and ends the loop, and the dialog still opens with
                            // empty fields.
                            if(cursor.getString(0).equals(ids.get(flag))){
                                input1.setText(cursor.getString(1));
                                input2.setText(cursor.getString(2));
                                input3.setText(cursor.getString(3));
                                input4.setText(cursor.getString(4));
                                input5.setText(cursor.getString(5));
                                // Once the matching row is found, the break leaves the do-while
                                // and no further rows are read.
                                break;
                            }
                        }catch (Exception e){
                            Toast.makeText(context,"未选择题目",Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }while (cursor.moveToNext());
                }

                cursor.close();
                database.close();
                //修改
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle("输入题目信息")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setView(view2)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text1 = input1.getText().toString();
                        String text2 = input2.getText().toString();
                        String text3 = input3.getText().toString();
                        String text4 = input4.getText().toString();
                        String text5 = input5.getText().toString();

                        new AlertDialog.Builder(context).setTitle("请问")
                                .setIcon(R.mipmap.ic_launcher)
                                .setMessage("是否确定修改？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // This check guards the ids.get call below; when there is
                                        // no entry at flag, no update runs and only the toast is
                                        // shown.
                                        if(flag >= ids.size()){
                                            Toast.makeText(context,"未选择题目",Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        SQLiteDatabase db = myHelper.getWritableDatabase();
                                        ContentValues cv = new ContentValues();//用于存储数据
                                        cv.put("section",text1 );
                                        cv.put("number1",text2 );
                                        cv.put("symbol",text3 );
                                        cv.put("number2",text4 );
                                        cv.put("result",text5 );
                                        // The row is matched by the subjectid stored in ids at the
                                        // selected position. The in-memory lists are not
                                        // refreshed.
                                        db.update("subject", cv, "subjectid=?",new String[]{ids.get(flag)});
                                        db.close();

                                        Toast.makeText(context, "已成功修改", Toast.LENGTH_SHORT).show();
                                    }
                                }) .show();
                    }
                });
                builder1.show();
                break;
        }
    }

    /**
     * Renders one item per entry of result; the other five lists are read at the same position.
     */
    class MyBaseAdapter extends BaseAdapter {

        public int getCount() {
            // The count comes from result alone, so it relies on the six lists keeping equal
            // length.
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            return result.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //布局填充器
            View view = View.inflate(context,R.layout.managerlayout1_item,null);
            try{
                TextView ed1 = view.findViewById(R.id.text);
                ed1.setText("属于章节:"+titles.get(position));

                TextView ed2 = view.findViewById(R.id.text1);
                ed2.setText(number1.get(position));

                TextView ed3 = view.findViewById(R.id.text2);
                ed3.setText(symbol.get(position));

                TextView ed4 = view.findViewById(R.id.text3);
                ed4.setText(number2.get(position));

                TextView ed5 = view.findViewById(R.id.text4);
                ed5.setText("="+result.get(position));
            }catch (Exception e){
                Toast.makeText(context,"已经滑到尽头啦",Toast.LENGTH_SHORT).show();
            }

            return view;
        }
    }
}

/*
 * Hosts the main tabbed screen after login, choosing tabs and the options menu from
 * LoginActivity's static guest flag and using its static account to key per-user rows. On creation
 * it opens the subject database so its seed data exists, then finds or creates today's row in the
 * accounterrornumber table of the user database and loads its count into a static field. The
 * options menu opens the profile, work and history screens, lets the user post a question into
 * manager.db and read the replies through MyBaseAdapter, and logs out by blanking the stored
 * login. The two nested helpers own the subject.db and manager.db schemas.
 */
package com.espressif.esptouch.calculateapp.Activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.espressif.esptouch.calculateapp.Adapter.SectionsPagerAdaper;
import com.espressif.esptouch.calculateapp.InformationActivity;
import com.espressif.esptouch.calculateapp.Layout.Layout1;
import com.espressif.esptouch.calculateapp.Layout.Layout2;
import com.espressif.esptouch.calculateapp.Layout.Layout3;
import com.espressif.esptouch.calculateapp.Layout.Layout5;
import com.espressif.esptouch.calculateapp.R;
import com.espressif.esptouch.calculateapp.WorkActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {
        private TabLayout myTab;
        private ViewPager2 myPager2;
        /**
         * Parallel lists indexed by tab position. Entry i of titles and icons describes fragments
         * entry i.
         */
        List<String> titles = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        SQLiteDatabase db;
        Intent intent;
        /**
         * Static so the adapter and the reply dialog share one list. It is refilled each time the
         * reply dialog opens.
         */
        public static List<String> replys = new ArrayList<>();
        private SharedPreferences sp;
        private SharedPreferences.Editor edit;

        MyHelper subjectHelper;
        ContentValues values;
        MyHelper2 managerHelper;
        MyHelper2 extraManagerHelper;
        RegisteredActivity.MyHelper userHelper;
        MyBaseAdapter mAdapter = new MyBaseAdapter();
        /**
         * Today's error count for the current account, reset to 0 and reloaded on every creation
         * of this activity.
         */
        public static  int accounterrornumber = 0;
        AlertDialog.Builder builder;
        View view2;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_main);
                managerHelper = new MyHelper2(this);

                myTab = findViewById(R.id.tab);
                myPager2 = findViewById(R.id.viewpager2);
                subjectHelper = new MyHelper(this);
                // The first writable open runs MyHelper.onCreate, creating and seeding subject.db.
                // The handle is closed at once because only that side effect is needed.
                db = subjectHelper.getWritableDatabase();
                db.close();
                myPager2.setUserInputEnabled(false);

                extraManagerHelper = new MyHelper2(MainActivity.this);

                // A second open finds the file already created, so it only opens and closes it.
                db=subjectHelper.getWritableDatabase();
                db.close();
                // Day-level format, so a new calendar day gets a new row: rows are looked up by
                // this string together with the account.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                Date date = new Date(System.currentTimeMillis());

                userHelper = new RegisteredActivity.MyHelper(this);
                SQLiteDatabase db = userHelper.getReadableDatabase();
                //读取当天的账号异常次数，没有则新建记录
                accounterrornumber = 0;
                boolean found = false;
                // Scans every row, where column index 3 holds the date string, 1 the account and 2
                // the count. If several rows match, the last one scanned wins. Objects.equals lets
                // a null account match a stored null.
                Cursor cursor = db.query("accounterrornumber",null,null,null,null,null,null);
                if (cursor.moveToFirst())
                {
                    do {
                        if(simpleDateFormat.format(date).equals(cursor.getString(3))&&Objects.equals(LoginActivity.account, cursor.getString(1)))
                        {
                            accounterrornumber = cursor.getInt(2);
                            found = true;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // With no match, a zero-count row is added for this account and day, so later
                // creations on the same day find it.
                if(!found)
                {
                    values = new ContentValues();
                    values.put("account",LoginActivity.account);
                    values.put("count",0);
                    values.put("date",simpleDateFormat.format(date));
                    db.insert("accounterrornumber",null,values);
                    values.clear();
                }
                db.close();

                // Guest mode builds a single discussion tab. Full mode builds four tabs in the
                // order home, exercises, wrong answers, discussion.
                if(LoginActivity.flag){
                    Toast.makeText(this,"当前为游客，只展现部分功能",Toast.LENGTH_LONG).show();
                    titles.add("讨论区");

                    icons.add(R.drawable.mainbtn5);

                    fragments.add(new Layout5());
                }
                else {
                    titles.add("首页");
                    titles.add("习题中心");
                    titles.add("错题集");
                    titles.add("讨论区");

                    icons.add(R.drawable.mainbtn1);
                    icons.add(R.drawable.mainbtn2);
                    icons.add(R.drawable.mainbtn4);
                    icons.add(R.drawable.mainbtn5);

                    fragments.add(new Layout1());
                    fragments.add(new Layout2());
                    fragments.add(new Layout3());
                    fragments.add(new Layout5());
                }

                    myTab.setTabMode(TabLayout.MODE_FIXED);
                    SectionsPagerAdaper adapter =
                            new SectionsPagerAdaper(getSupportFragmentManager(), getLifecycle(), fragments);
                    myPager2.setAdapter(adapter);
                    // The mediator asks for the title and icon by pager position, so titles, icons
                    // and fragments must have equal length and order. For example, position 2 in
                    // full mode takes the third title, the mainbtn4 icon and Layout3.
                    new TabLayoutMediator(myTab, myPager2, new TabLayoutMediator.TabConfigurationStrategy() {
                            @Override
                            public void onConfigureTab(TabLayout.Tab tab, int position) {
                                    tab.setText(titles.get(position));
                                    tab.setIcon(icons.get(position));
                            }
                    }).attach();

        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Guests get no menu, so the item handlers below are reached only in full mode.
        if(!LoginActivity.flag)
            getMenuInflater().inflate(R.menu.menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

            switch (item.getItemId()){
                case R.id.item0:{
                    intent = new Intent(this,InformationActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.item1:{
                    // Question flow: a dialog with a text field, then a second confirmation before
                    // anything is stored.
                    view2 = View.inflate(MainActivity.this,R.layout.layout4_dialog,null);
                    EditText editText = view2.findViewById(R.id.editText);
                    editText.setHint("请输入提问内容");
                    builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("输入提问信息")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setView(view2)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // The typed text is read when the first OK is pressed and held for the
                    // confirmation dialog. The row is written only after the second OK.
                    builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            String text = editText.getText().toString();

                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("请问")
                                    .setIcon(R.mipmap.ic_launcher)
                                    .setMessage("是否确定提问？")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SQLiteDatabase db = managerHelper.getWritableDatabase();
                                            ContentValues values = new ContentValues();
                                            values.put("account", LoginActivity.account);
                                            values.put("context", text);
                                            Date date = new Date(System.currentTimeMillis());
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                            values.put("time", simpleDateFormat.format(date));
                                            // The reply column is left empty. The reply dialog
                                            // shows that column for each of this user's questions.
                                            db.insert("manager", null, values);
                                            db.close();
                                            Toast.makeText(MainActivity.this, "已成功添加", Toast.LENGTH_SHORT).show();
                                        }
                                    }).show();
                        }
                    });
                    builder.show();
                    break;
                }
                case R.id.item2:{
                    // Cleared first because the list is static and the adapter reads it directly.
                    // Without this, replies from earlier openings would pile up.
                    replys.clear();
                    view2 = View.inflate(MainActivity.this,R.layout.layout4_r_dialog,null);
                    ListView lv = view2.findViewById(R.id.lv);
                    SQLiteDatabase db = managerHelper.getReadableDatabase();
                    Cursor cursor = db.query("manager",null,null,null,null,null,null);
                    if (cursor.moveToFirst()){
                        do {
                            // Column index 1 is the account and index 4 the reply, matching the
                            // manager table schema in MyHelper2. Every question of the account
                            // adds one entry, whether answered or not.
                            if((cursor.getString(1)).equals(LoginActivity.account)){
                                replys.add(cursor.getString(4));
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    db.close();
                    // The adapter is attached only after replys is filled, so the list shows this
                    // query's results.
                    lv.setAdapter(mAdapter);
                    builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("回复信息")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setView(view2)
                            .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                    break;
                }
                case R.id.item3:{
                    intent = new Intent(this,WorkActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.item4:{
                    intent = new Intent(this,PlayHistoryActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.item5: {
                    // Logout blanks both stored keys, so LoginActivity's startup check, which
                    // needs both non-empty, shows the login form. The static account and flag keep
                    // their values.
                    edit = getSharedPreferences("spUtils",MODE_PRIVATE).edit();


                    sp = getSharedPreferences("spUtils",MODE_PRIVATE);
                    edit.putString("account","");
                    edit.putString("password","");
                    edit.commit();
                    Intent intent = new Intent(this,LoginActivity.class);
                    startActivity(intent);
                    // Closing this screen keeps Back from returning to the logged-in tabs.
                    finish();
                    break;
                }
            }
            return super.onOptionsItemSelected(item);
        }
    /**
     * Owns subject.db at version 1. onCreate runs only when the file does not yet exist: it builds
     * subject, errorsubject and userwork, and seeds subject with twenty rows, fourteen in section
     * 章节1, two in 章节2 and one each in 章节3 to 章节6. Operands and results are stored as text. Because
     * onCreate is not run again at the same version, changes to the seed rows reach only new
     * database files.
     */
    public static class MyHelper extends SQLiteOpenHelper {
        Context context;

        public MyHelper(Context context) {
            super(context, "subject.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE subject(subjectid INTEGER PRIMARY KEY AUTOINCREMENT,section VARCHAR(20),number1 VARCHAR(10),symbol VARCHAR(10),number2 VARCHAR(10),result VARCHAR(10))");
            db.execSQL("CREATE TABLE errorsubject(errorsubjectid INTEGER PRIMARY KEY AUTOINCREMENT,account VARCHAR(20),number1 VARCHAR(10),symbol VARCHAR(10),number2 VARCHAR(10),result VARCHAR(10))");
            db.execSQL("CREATE TABLE userwork(userworkid INTEGER PRIMARY KEY AUTOINCREMENT,context VARCHAR(30),time VARCHAR(30))");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','100','+', '100','200')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','15','+', '13','28')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','30','+', '22','52')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','11','+', '22','33')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','5','+', '8','13')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','11','*', '2','22')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','4','/', '4','1')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','100','-', '2','98')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','20','-', '2','18')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','11','-', '2','9')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','9','*', '2','18')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','66','-', '33','33')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','12','-', '7','5')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节1','20','-', '11','9')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节2','100','+', '100','200')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节2','20','-', '11','9')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节3','100','+', '100','200')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节4','100','+', '100','200')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节5','100','+', '100','200')");
            db.execSQL("insert into subject(section,number1,symbol,number2,result) Values('章节6','100','+', '100','200')");

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {

        }

    }
    /**
     * Shows the static replys list as one text row per entry, with positions as item ids. getView
     * inflates a new row on every call rather than reusing convertView. Any exception while
     * filling the row shows a toast and returns the row as inflated.
     */
    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return replys.size();
        }

        @Override
        public Object getItem(int position) {
            return replys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MainActivity.this, R.layout.layout2_item, null);
            try{
                TextView text = view.findViewById(R.id.text);
                text.setText(replys.get(position));
            }
            catch (Exception e){
                Toast.makeText(MainActivity.this,"已经滑到尽头啦",Toast.LENGTH_SHORT).show();
            }
            return view;
        }
    }
    /**
     * Owns manager.db at version 1, with the manager table for questions and replies and the
     * discuss table. The manager column order id, account, context, time, reply is what the reply
     * dialog's index 4 relies on.
     */
    public static class MyHelper2 extends SQLiteOpenHelper {
        Context context;
        public MyHelper2(Context context) {
            super(context, "manager.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE manager(managerid INTEGER PRIMARY KEY AUTOINCREMENT,account VARCHAR(30),context VARCHAR(30),time VARCHAR(30),reply VARCHAR(30))");
            db.execSQL("CREATE TABLE discuss(discussid INTEGER PRIMARY KEY AUTOINCREMENT,account VARCHAR(30),context VARCHAR(30),time VARCHAR(30))");
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {

        }

    }
}

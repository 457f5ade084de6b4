/*
 * Builds the manager screen on MainActivity's layout, with two fragment pages in a ViewPager2
 * linked to a fixed TabLayout. The fragments and titles lists match by position, so page 0 is the
 * question bank and page 1 is the users' questions.
 */
package com.espressif.esptouch.calculateapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.espressif.esptouch.calculateapp.Adapter.SectionsPagerAdaper;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The manager screen: the question bank (ManagerLayout1) and users' questions (ManagerLayout2) as tabs.
 */
public class ManagerActivity extends AppCompatActivity {
    List<String> titles = Arrays.asList("题目管理", "用户提问");
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabLayout myTab = findViewById(R.id.tab);
        ViewPager2 myPager2 = findViewById(R.id.viewpager2);
        // Swiping is turned off, so only the tabs switch pages.
        myPager2.setUserInputEnabled(false);
        fragments.add(new ManagerLayout1());
        fragments.add(new ManagerLayout2());
        myTab.setTabMode(TabLayout.MODE_FIXED);
        myPager2.setAdapter(new SectionsPagerAdaper(getSupportFragmentManager(), getLifecycle(), fragments));
        // The mediator is attached after the adapter is set, because it builds one tab per adapter
        // page and labels each tab from titles.
        new TabLayoutMediator(myTab, myPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        }).attach();
    }
}

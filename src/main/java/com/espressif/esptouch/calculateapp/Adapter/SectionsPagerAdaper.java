/*
 * Serves the ViewPager2 of MainActivity and ManagerActivity from a fixed list of fragments: the
 * page count is the size of the list, and page n is the nth fragment in it.
 */
package com.espressif.esptouch.calculateapp.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of MainActivity's ViewPager2, one per fragment in the given list.
 */
public class SectionsPagerAdaper extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public SectionsPagerAdaper(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already in the list rather than a new one, so the order of the list
        // decides which tab shows which page.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

/*
 * Backs a ViewPager with a growing list of fragments that the caller supplies rather than the
 * adapter building them. addAll and updatePage append pages and call notifyDataSetChanged so the
 * pager picks up the new count. getItem and getCount read straight from that list. Page titles are
 * null for every position.
 */
package com.syrevan.live4dprediction.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    int PAGE_COUNT = 2;
    Context context;
    private String lang;
    private List<Fragment> pages = new ArrayList<>();

    boolean mSubscribeToLivePrediction;
    boolean mAutoRenewEnabled;

    public ViewPagerAdapter(FragmentManager fm, Context context, String lang) {
        super(fm);
        this.context = context;
        this.lang = lang;
    }

    public void addAll(List<Fragment> pages) {
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    public void updatePage(Fragment page) {
        this.pages.add(page);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be below pages.size(); with no pages added, getCount is 0 and the pager
        // asks for none.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return null;
            case 1:
                return null;
            default:
                return null;
        }
    }

}

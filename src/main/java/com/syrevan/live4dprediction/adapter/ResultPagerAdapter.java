/*
 * Supplies the two result pages of a ViewPager: a Singapore result fragment at position 0 and a
 * Hong Kong one at position 1. The hari given to the constructor goes to both fragments, but jenis
 * reaches only the first, and the second always gets "4d". Page titles are null for every
 * position.
 */
package com.syrevan.live4dprediction.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syrevan.live4dprediction.fragments.HongkongResultFragment;
import com.syrevan.live4dprediction.fragments.SingaporeResultFragment;

public class ResultPagerAdapter extends FragmentPagerAdapter {

    int PAGE_COUNT = 2;
    Context context;
    String hari, jenis;

    boolean mSubscribeToLivePrediction;
    boolean mAutoRenewEnabled;

    public ResultPagerAdapter(FragmentManager fm, Context context, String hari, String jenis) {
        super(fm);
        this.context = context;
        this.hari = hari;
        this.jenis = jenis;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SingaporeResultFragment.newInstance(hari, jenis);
            case 1:
                return HongkongResultFragment.newInstance(hari, "4d");
            default:
                // getCount allows only positions 0 and 1, so this returns null only when called
                // outside that range.
                return null;
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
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

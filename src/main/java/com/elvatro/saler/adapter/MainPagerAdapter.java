package com.elvatro.saler.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elvatro.saler.MainFActivity;
import com.elvatro.saler.SControlFActivity;

/**
 * The salesperson home pager: the dashboard page and the workbench page. The tab titles come from
 * getPageTitle through TabLayout.setupWithViewPager. The pages rely on setUserVisibleHint for
 * their lazy load, so the adapter keeps that behaviour. The context the home screen passes is not
 * needed.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"首页", "工作台"};

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new MainFActivity();
        }
        return new SControlFActivity();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

/*
 * Pager adapter backed by a list that the caller fills with addFragment. Page positions are list
 * indices, so the first fragment added is page 0, and the count grows with each addition.
 * Fragments are managed by the activity's support fragment manager.
 */
package com.pridevan.myzhibotest.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {
    private final List<F> mFragmentSet = new ArrayList<>();

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void addFragment(F fragment) {
        mFragmentSet.add(fragment);
    }

    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }
}

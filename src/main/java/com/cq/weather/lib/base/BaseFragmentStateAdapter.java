/*
 * ViewPager2 adapter that serves the fragments list as it is: each position returns the stored
 * instance, and the count is the list size. fragments must be assigned before the adapter is used.
 */
package com.cq.weather.lib.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class BaseFragmentStateAdapter<F extends Fragment> extends FragmentStateAdapter {
    public List<F> fragments;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    protected BaseFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }
}

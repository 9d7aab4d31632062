/*
 * Pager adapter over a list of fragments built with chained add calls, with a parallel list of
 * titles. Only the current page is resumed. When linkLazy is on, each new XLazyFragment is handed
 * to the previous one through setPendingFragment as it is added.
 */
package com.cq.weather.lib.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cq.weather.lib.mvp.XLazyFragment;
import com.cq.weather.lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentStatePagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    public final List<F> fragments = new ArrayList<>();

    /**
     * Kept one-to-one with fragments by both add methods; null marks an untitled page.
     */
    public List<String> titles = new ArrayList<>();
    public boolean linkLazy;

    public BaseFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public BaseFragmentStatePagerAdapter(@NonNull FragmentManager fm, boolean linkLazy) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.linkLazy = linkLazy;
    }

    public BaseFragmentStatePagerAdapter<F> addFragment(F fragment) {
        linkPreviousLazy(fragment);
        fragments.add(fragment);
        titles.add(null);
        return this;
    }

    public BaseFragmentStatePagerAdapter<F> addFragmentWithTitle(F fragment, String title) {
        linkPreviousLazy(fragment);
        fragments.add(fragment);
        titles.add(title);
        return this;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // setTitles can install a shorter list, so positions past its end get an empty title.
        if (position >= titles.size()) {
            return "";
        } else {
            return titles.get(position);
        }
    }

    /**
     * Unlike getItem, an out-of-range position returns null instead of throwing.
     */
    public F getFragmentAt(int position) {
        return ((position >= 0 && position < fragments.size()) ? fragments.get(position) : null);
    }

    /**
     * Must run before the new fragment is appended: when adding a third fragment, the size is 2
     * and index 1 is the previous page.
     */
    public final void linkPreviousLazy(F fragment) {
        if (linkLazy) {
            Fragment previous = CollectionUtils.getOrNull(fragments.size() - 1, fragments);
            if (previous instanceof XLazyFragment && fragment instanceof XLazyFragment) {
                ((XLazyFragment) previous).setPendingFragment((XLazyFragment) fragment);
            }
        }
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}

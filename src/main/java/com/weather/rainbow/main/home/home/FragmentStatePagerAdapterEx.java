/*
 * A PagerAdapter that keeps one fragment per page and hands the pager PageEntry objects that pair
 * each fragment with a data key and a position. When the data changes, getItemPosition compares
 * each stored key with the key now at that slot through isSameItem. For pages that moved it stores
 * the new index, or POSITION_NONE, in the entry, and compactEntries then rebuilds entries so every
 * live page sits at its new index. Adds and removes share one lazily opened transaction that
 * finishUpdate commits. Destroyed pages keep their Fragment.SavedState by position for reuse, and
 * saveState/restoreState persist these states together with the live fragments.
 */
package com.weather.rainbow.main.home.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 自定义FragmentStatePagerAdapter, 通过数据的唯一标识, 可以检测数据的仍被保留
 *
 * @param <T> 传入的集合的Java元素类型
 */
public abstract class FragmentStatePagerAdapterEx<T> extends PagerAdapter {

    /**
     * 传入集合的元素被动态映射为PageEntry对象表示页视图与数据的对应关系
     *
     * @param <T> 传入集合的Java元素类型
     */
    public static class PageEntry<T> {
        public Fragment fragment;   // 页视图
        public T item;              // 跟页视图对应的数据(保留引用用于findItemIndex)
        /**
         * Set by getItemPosition to the item's new index or to POSITION_NONE (-2). compactEntries
         * moves the entry to that slot, or drops it when the value is negative.
         */
        public int position;   // 数据在传入集合中的位置

        public PageEntry(Fragment fragment, T item, int position) {
            this.fragment = fragment;
            this.item = item;
            this.position = position;
        }
    }

    public final FragmentManager fragmentManager;
    /**
     * Opened lazily by instantiateItem or destroyItem, shared by both during one update pass, then
     * committed and cleared in finishUpdate.
     */
    public FragmentTransaction curTransaction = null;

    /**
     * Indexed by page position; holds the state of destroyed pages, with null for gaps and for
     * pages that were not added when destroyed.
     */
    public ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    /**
     * Indexed by page position; a null slot means there is no live fragment at that position.
     */
    public ArrayList<PageEntry<T>> entries = new ArrayList<>();
    public Fragment curPrimary = null;

    /**
     * Set on every getItemPosition call and cleared when compactEntries runs, so the rebuild
     * happens at most once per data change.
     */
    public boolean needsCompact = false;

    public FragmentStatePagerAdapterEx(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PageEntry entry = (PageEntry) object;

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        // Pads with nulls so that set() at this position cannot go out of range.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // State is saved only for fragments still added to the manager. It is stored under the
        // position the pager passes and reused when instantiateItem recreates that page.
        savedStates.set(position, entry.fragment.isAdded()
                ? fragmentManager.saveFragmentInstanceState(entry.fragment) : null);
        entries.set(position, null);

        // The removal is only queued here; it takes effect when finishUpdate commits.
        curTransaction.remove(entry.fragment);
    }

    public final void compactEntries() {
        if (!needsCompact) {
            return;
        }
        needsCompact = false;

        // Starts as a null-filled list of the old size and places each live entry at its updated
        // position. For example, entries [A, B] where A.position was set to 1 and B.position to
        // POSITION_NONE become [null, A].
        ArrayList<PageEntry<T>> compactedEntries = new ArrayList<>(entries.size());
        for (int i = 0; i < entries.size(); i++) {
            compactedEntries.add(null);
        }

        for (PageEntry<T> entry : entries) {
            if (entry == null) {
                continue;
            }

            // 设置entry.position为-2的情况, 即原本在list范围内的项移除后, 此时新的list没有, 则不必添加
            if (entry.position < 0) {
                continue;
            }

            // Grows the list when an entry moved past the old size.
            while (compactedEntries.size() <= entry.position) {
                compactedEntries.add(null);
            }
            compactedEntries.set(entry.position, entry);
        }

        entries = compactedEntries;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // Applies the queued adds and removes synchronously, even if the activity's state has
            // already been saved.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    /**
     * Creates a new fragment for the page; called only when no reusable entry exists at that
     * position.
     */
    public abstract Fragment getItem(int position);

    /**
     * Returns the data key that each PageEntry stores and that getItemPosition later compares.
     */
    public abstract T getItemKey(int position);

    /**
     * Decides whether a page's stored key still matches the data now at its position.
     */
    public abstract boolean isSameItem(T oldKey, T newItem);

    /**
     * Returns the current index of a key, or a negative value when the key is gone;
     * getItemPosition turns a negative value into POSITION_NONE.
     */
    public abstract int findItemIndex(T item);

    @Override
    public int getItemPosition(Object object) {
        needsCompact = true;

        PageEntry<T> entry = (PageEntry<T>) object;
        // Finds the entry by its slot in entries, not by entry.position; an entry that is not
        // found returns POSITION_UNCHANGED below.
        int position = entries.indexOf(entry);

        // 调用时机: 更换数据后-> notifyDataSetChanged -> 
        // 如果没有变化 -> getItemPosition 返回 POSITION_UNCHANGED -> 继续使用原先的 View
        if (position >= 0) {
            T oldItem = entry.item;
            T newItem = getItemKey(position);

            // 没发生变化
            if (isSameItem(oldItem, newItem)) {
                return POSITION_UNCHANGED; // 表示没有变化, 可以继续使用
            }

            // 发生了变化
            // 先去更新 PageEntry.position 值 以便能及时响应 notifyDataSetChanged 的一些判断逻辑
            final PageEntry<T> pageEntry = entries.get(position);
            // Example: pages keyed X and Y whose data becomes Y and X. X's entry sits in slot 0
            // and getItemKey(0) is Y, so findItemIndex(X) gives 1, which is stored and returned,
            // and compactEntries later applies it.
            int positionInfo = findItemIndex(oldItem);
            if (positionInfo < 0) {
                positionInfo = POSITION_NONE;
            }
            if (pageEntry != null) {
                pageEntry.position = positionInfo; // 更新位置
            }
            return positionInfo;
        }

        return POSITION_UNCHANGED;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("FragmentStatePagerAdapt", "instantiateItem() called with:position = [" + position + "]");
        PageEntry entry;
        // An existing entry is reused only when its stored position matches the requested one. A
        // mismatch means positions changed but were not yet compacted, so compaction runs first
        // and a new fragment is then created for this slot.
        if (entries.size() > position) {
            entry = entries.get(position);
            if (entry != null) {
                if (entry.position == position) {
                    return entry;
                }
                compactEntries();
            }
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);
        // Restores the state that destroyItem saved for this position before the fragment is
        // added.
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        while (entries.size() <= position) {
            entries.add(null);
        }
        // New pages start with menu visibility and the user-visible hint off; setPrimaryItem turns
        // them on for the current page only.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        entry = new PageEntry<>(fragment, getItemKey(position), position);
        entries.set(position, entry);
        // Added by container id, which startUpdate has checked exists; the add takes effect at
        // finishUpdate.
        curTransaction.add(container.getId(), fragment);

        return entry;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the PageEntry returned by instantiateItem, matched through its fragment's
        // view.
        return ((PageEntry) object).fragment.getView() == view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after super so that the positions getItemPosition assigned during the pager's
        // refresh are applied to entries.
        compactEntries();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            // Reads back the layout that saveState writes: a states array for destroyed pages and
            // one f<index> fragment for each live page.
            Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            entries.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (entries.size() <= index) {
                            entries.add(null);
                        }
                        f.setMenuVisibility(false);
                        // Rebuilt entries take their keys from getItemKey, so the subclass data
                        // must already be available when state is restored.
                        PageEntry entry = new PageEntry<>(f, getItemKey(index), index);
                        entries.set(index, entry);
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        // Returns null when there are no saved states and no added fragments.
        Bundle state = null;
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < entries.size(); i++) {
            PageEntry entry = entries.get(i);
            if (entry != null) {
                Fragment f = entry.fragment;
                if (f != null && f.isAdded()) {
                    if (state == null) {
                        state = new Bundle();
                    }
                    String key = "f" + i;
                    fragmentManager.putFragment(state, key, f);
                }
            }
        }
        return state;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = ((PageEntry) object).fragment;
        // Only the current primary page has its menu and user-visible hint on; the previous
        // primary page is switched off first.
        if (fragment != curPrimary) {
            if (curPrimary != null) {
                curPrimary.setMenuVisibility(false);
                curPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            curPrimary = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added by container id, so a pager without an id cannot host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }
}

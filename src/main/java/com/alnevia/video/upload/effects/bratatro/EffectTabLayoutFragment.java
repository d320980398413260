/*
 * Shows a two-page pager of effect lists and passes tab-wide commands on to those pages. onCreate
 * fills items, reusing any child fragment already held by the child FragmentManager under the
 * pager's tag, and wraps that same list in an adapter. onViewCreated then binds the adapter to the
 * pager and to the tab strip, and wires the clear button. Views are found through a per-id cache
 * that onDestroyView empties, so lookups made after the view is recreated find the new views
 * rather than the destroyed ones.
 */
package com.alnevia.video.upload.effects.bratatro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.alnevia.BaseFragment;
import com.alnevia.video.upload.effects.music.select.MusicTabLayout;
import com.alnevia.view.SafeViewPager;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import support.fragment.pager.BaseFragmentPagerAdapter;

/**
 * Holds a sticker tab (type 10) and a filter tab (type 2) in one pager. Most calls here act on
 * every tab that is a BrataTroListFragment and skip any other fragment.
 */
public final class EffectTabLayoutFragment extends BaseFragment {

    /**
     * Created in onCreate and null before then, which is why selectTab checks it.
     */
    public EffectPagerAdapter adapter;

    /**
     * The adapter holds this same list, not a copy, so changing items changes what the pager
     * reports as its pages.
     */
    public List<EffectItemInfo> items = new ArrayList();
    /**
     * Last value passed to setMusicEnabled, true by default; children added later are not told
     * about it here.
     */
    public boolean musicEnabled = true;

    /**
     * Only stored and returned; no method in this class reads it.
     */
    public String selectedKey = "";

    /**
     * Created lazily by findViewCached; maps a view id to the View found for it, and the value may
     * be null.
     */
    public HashMap viewCache;

    /**
     * Pairs a page fragment with its tab title, with value equality over both fields.
     */
    public static final class EffectItemInfo {

        public final Fragment fragment;

        public final String title;

        public EffectItemInfo(Fragment fragment, String str) {
            this.fragment = fragment;
            this.title = str;
        }

        @Override
        public boolean equals(Object obj) {
            // Returns true when obj is the same instance; any other object, including null, must
            // be an EffectItemInfo with equal fragment and title.
            if (this != obj) {
                if (obj instanceof EffectItemInfo) {
                    EffectItemInfo effectItemInfo = (EffectItemInfo) obj;
                    if (Objects.equals(this.fragment, effectItemInfo.fragment) && Objects.equals(this.title, effectItemInfo.title)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Fragment fragment = this.fragment;
            // Null fields hash as 0, so a fragment hashing to 1 with a null title gives 1 * 31 + 0
            // = 31.
            int hashCode = (fragment != null ? fragment.hashCode() : 0) * 31;
            String str = this.title;
            return hashCode + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("EffectItemInfo(fragment=");
            builder.append(this.fragment);
            builder.append(", title=");
            builder.append(this.title);
            builder.append(")");
            return builder.toString();
        }
    }

    public static final class EffectPagerAdapter extends BaseFragmentPagerAdapter {

        /**
         * The host's items list; get(i2) throws for an index outside 0 to size - 1.
         */
        public List<EffectItemInfo> fragments;

        public EffectPagerAdapter(List<EffectItemInfo> list, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragments = list;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int i2) {
            return this.fragments.get(i2).fragment;
        }

        @Override
        public CharSequence getPageTitle(int i2) {
            return this.fragments.get(i2).title;
        }
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // Does nothing if no lookup has been made yet.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void clearSelections() {
        for (EffectItemInfo effectItemInfo : this.items) {
            Fragment fragment = effectItemInfo.fragment;
            // Turning any other fragment type into null lets the null check below skip it.
            if (!(fragment instanceof BrataTroListFragment)) {
                fragment = null;
            }
            BrataTroListFragment brataTroListFragment = (BrataTroListFragment) fragment;
            if (brataTroListFragment != null) {
                // Each list clears the selection of its own tab type.
                brataTroListFragment.clearSelection(brataTroListFragment.getTabType());
            }
        }
    }

    // Tab type 2 is the filter tab
    public final void clearFilterSelection() {
        for (EffectItemInfo effectItemInfo : this.items) {
            Fragment fragment = effectItemInfo.fragment;
            if (!(fragment instanceof BrataTroListFragment)) {
                fragment = null;
            }
            BrataTroListFragment brataTroListFragment = (BrataTroListFragment) fragment;
            // Resets only the filter tab's key to an empty string, without calling clearSelection
            // on it.
            if (brataTroListFragment != null && brataTroListFragment.getTabType() == 2) {
                brataTroListFragment.setSelectedKey("");
            }
        }
    }

    public final boolean isMusicEnabled() {
        return this.musicEnabled;
    }

    public final String getSelectedKey() {
        return this.selectedKey;
    }

    public final void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }

    // Looks up views by id and caches them
    public View findViewCached(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        // Also taken when a null was cached earlier, so a missing view is looked up again each
        // time.
        if (view == null) {
            View view2 = getView();
            // Before onCreateView or after the view is destroyed there is no root, and nothing is
            // cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i2);
            // Stores the result even when findViewById returned null.
            this.viewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    public final void setMusicEnabled(boolean enabled) {
        // Saved before passing it on, so isMusicEnabled matches the last call even if there are no
        // list tabs.
        this.musicEnabled = enabled;
        for (EffectItemInfo effectItemInfo : this.items) {
            Fragment fragment = effectItemInfo.fragment;
            if (!(fragment instanceof BrataTroListFragment)) {
                fragment = null;
            }
            BrataTroListFragment brataTroListFragment = (BrataTroListFragment) fragment;
            if (brataTroListFragment != null) {
                brataTroListFragment.setMusicEnabled(enabled);
            }
        }
    }

    public final void clearOtherSelections(int i2) {
        for (EffectItemInfo effectItemInfo : this.items) {
            Fragment fragment = effectItemInfo.fragment;
            if (!(fragment instanceof BrataTroListFragment)) {
                fragment = null;
            }
            BrataTroListFragment brataTroListFragment = (BrataTroListFragment) fragment;
            // Keeps the tab whose type equals i2 and clears the rest: i2 = 10 clears only the
            // filter tab (type 2); an i2 matching no tab clears both.
            if (brataTroListFragment != null && brataTroListFragment.getTabType() != i2) {
                brataTroListFragment.clearSelection(brataTroListFragment.getTabType());
            }
        }
    }

    public final void selectTab(int i2) {
        EffectPagerAdapter effectPagerAdapter = this.adapter;
        // Only the upper bound is checked: with 2 pages, i2 = 2 is ignored, but a negative i2 is
        // still passed to the pager.
        if (effectPagerAdapter != null && effectPagerAdapter.getCount() > i2) {
            SafeViewPager safeViewPager = (SafeViewPager) findViewCached(com.alnevia.R.id.viewPager);
            if (safeViewPager != null) {
                safeViewPager.setCurrentItem(i2);
            }
        }
    }

    private Fragment restoredTab(int position) {
        // Builds the tag from the pager id and the position and asks the child FragmentManager for
        // it, returning null when no fragment has that tag.
        return getChildFragmentManager().findFragmentByTag("android:switcher:" + com.alnevia.R.id.viewPager + ":" + position);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this, running onCreate again on the same instance would append a second pair of
        // tabs.
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        List<EffectItemInfo> list = this.items;
        // Position 0 must be the sticker list and position 1 the filter list, because restoredTab
        // looks them up by these same positions.
        Fragment stickerFragment = restoredTab(0);
        if (stickerFragment == null) {
            stickerFragment = BrataTroListFragment.Companion.newInstance(10);
        }
        String string = getResources().getString(R.string.video_effects_sticker);
        list.add(new EffectItemInfo(stickerFragment, string));
        List<EffectItemInfo> list2 = this.items;
        Fragment filterFragment = restoredTab(1);
        if (filterFragment == null) {
            filterFragment = BrataTroListFragment.Companion.newInstance(2);
        }
        String string2 = getResources().getString(R.string.video_effects_filter);
        list2.add(new EffectItemInfo(filterFragment, string2));
        List<EffectItemInfo> list3 = this.items;
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Uses the child manager because the pages are nested inside this fragment, matching where
        // restoredTab searches.
        this.adapter = new EffectPagerAdapter(list3, childFragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false; the framework attaches the returned view to the container.
        return layoutInflater.inflate(R.layout.fragment_face_sticker_tab_layout, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy and would otherwise be handed out
        // after recreation.
        clearViewCache();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((ResizeFrameLayout) findViewCached(com.alnevia.R.id.tab_layout_container)).setRatioXY(0.72f);
        SafeViewPager safeViewPager = (SafeViewPager) findViewCached(com.alnevia.R.id.viewPager);
        // The adapter is set on the pager before the tab strip is set up from that same pager and
        // adapter.
        safeViewPager.setAdapter(this.adapter);
        ((MusicTabLayout) findViewCached(com.alnevia.R.id.tabLayout)).setupWithViewPager((SafeViewPager) findViewCached(com.alnevia.R.id.viewPager), this.adapter);
        ((ImageView) findViewCached(com.alnevia.R.id.ivClear)).setOnClickListener(new EffectTabLayoutFragment$initView$1(this));
    }
}

/*
 * Hosts two FaceStickerListFragment tabs in a ViewPager, created with 10 and 2, and lets the
 * parent send commands down to them. onCreate builds the tab list and wraps it in
 * FragmentTabAdapter, reusing fragments that the child FragmentManager already holds.
 * onViewCreated attaches that adapter to the pager and tab layout, so onCreate must run first. The
 * public methods each loop over the tabs and act only on list fragments.
 */
package com.mi.globalTrendNews.video.upload.effects.bratatro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentManager
import b.m.a.y
import com.funnypuri.client.R
import com.mi.globalTrendNews.video.upload.effects.music.select.MusicTabLayout
import com.mi.globalTrendNews.view.SafeViewPager
import com.mi.globalTrendNews.view.resizableview.ResizeFrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.common.core.BaseFragment
import app.common.core.video.upload.effects.sticker.FaceStickerListFragment

class EffectTabLayoutFragment : BaseFragment() {


    /**
     * Tab order fixes the pager positions: index 0 is the sticker list and index 1 is the filter
     * list. The list is rebuilt on every onCreate.
     */
    private val tabs = mutableListOf<EffectItemInfo>()

    private var pagerAdapter: FragmentTabAdapter? = null

    var query: String = ""

    private var enabled: Boolean = true

    /**
     * Tells each list fragment to reset its selection for its own current type. The clear button
     * also runs this.
     */
    fun refreshChildren() {
        for (tab in tabs) {
            val fragment = tab.fragment
            if (fragment is FaceStickerListFragment) {
                fragment.resetSelection(fragment.currentType())
            }
        }
    }

    fun clearChildSearch() {
        for (tab in tabs) {
            val fragment = tab.fragment
            // Only a tab whose current type is 2 gets an empty selection string; the other tabs
            // are left untouched.
            if (fragment is FaceStickerListFragment &&
                fragment.currentType() == 2
            ) {
                fragment.applySelection("")
            }
        }
    }

    fun isEnabled() = enabled

    fun setEnabled(enable: Boolean) {
        enabled = enable
        for (tab in tabs) {
            val fragment = tab.fragment
            if (fragment is FaceStickerListFragment) {
                fragment.applyEnabled(enable)
            }
        }
    }

    /**
     * Resets the selection in every list fragment whose type differs from category. For example,
     * category 10 resets the tab whose current type is 2 and leaves the matching tab alone.
     */
    fun selectCategory(category: Int) {
        for (tab in tabs) {
            val fragment = tab.fragment
            if (fragment is FaceStickerListFragment) {
                if (fragment.currentType() != category) {
                    fragment.resetSelection(fragment.currentType())
                }
            }
        }
    }

    fun selectTab(index: Int) {
        pagerAdapter?.let { adapter ->
            if (adapter.fragments.size > index) {
                view?.findViewById<ViewPager>(R.id.viewPager)
                    ?.setCurrentItem(index)
            }
        }
    }

    /**
     * Looks up a child fragment by the switcher tag for this pager id and position, for example
     * ending in ":1" for the second tab. A null result means a new fragment is created.
     */
    private fun restoredTab(position: Int): Fragment? =
        childFragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears tabs left from an earlier onCreate on the same instance, so the list holds
        // exactly two entries.
        if (tabs.isNotEmpty()) {
            tabs.clear()
        }
        tabs.add(
            EffectItemInfo(
                restoredTab(0) ?: FaceStickerListFragment.newInstance(10),
                resources.getString(com.funnypuri.client.R.string.video_effects_sticker)
            )
        )
        tabs.add(
            EffectItemInfo(
                restoredTab(1) ?: FaceStickerListFragment.newInstance(2),
                resources.getString(com.funnypuri.client.R.string.video_effects_filter)
            )
        )
        // The adapter keeps this same list, so any later change to tabs is seen through it.
        pagerAdapter = FragmentTabAdapter(tabs, childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.funnypuri.client.R.layout.fragment_face_sticker_tab_layout, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves nothing and does not call super.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)

        requireView().findViewById<ResizeFrameLayout>(R.id.tab_layout_container)
            .setRatioXY(0.72f)

        requireView().findViewById<SafeViewPager>(R.id.viewPager)
            .adapter = pagerAdapter
        requireView().findViewById<MusicTabLayout>(R.id.tabLayout)
            .bindViewPager(requireView().findViewById<SafeViewPager>(R.id.viewPager), pagerAdapter)

        requireView().findViewById<ImageView>(R.id.ivClear)
            .setOnClickListener {
                refreshChildren()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class FragmentTabAdapter(
        val fragments: List<EffectItemInfo>,
        fm: FragmentManager
    ) : y(fm) {

        /**
         * Count, fragment and title are all read from the shared tab list by position, so a
         * position beyond the list throws.
         */
        override fun getCount() = fragments.size

        override fun getItem(position: Int): Fragment {
            return fragments[position].fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return fragments[position].title
        }
    }

    data class EffectItemInfo(
        val fragment: Fragment,
        val title: String
    )
}

/*
 * Builds the search results screen as three tabs, all, user and topic, each a SearchResultFragment
 * created with its tab index and the same query, source and search way. TabsAdapter feeds those
 * fragments into a SafeViewPager that the MusicTabLayout is bound to, and fragments can switch
 * tabs back through selectTab. Every click on the top bar goes to SearchBackClickListener.
 */
package com.alnevia.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.search.SearchBackClickListener
import app.search.SearchResultFragment
import app.search.TabChangeListener
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.video.upload.effects.music.select.MusicTabLayout
import com.alnevia.view.SafeViewPager
import l.m.a.v_2

class SearchResultActivity : BaseSwipeBackToolbarActivity(), SearchResultFragment.TabSelector {

    companion object {
        const val DEFAULT_TAB = 0
    }

    @JvmField
    var query: String? = null

    @JvmField
    var source: String = ""

    @JvmField
    var searchWay: String = ""
    var pagerAdapter: TabsAdapter? = null

    /**
     * Called by fragments through TabSelector; the pager is looked up each time rather than held
     * in a field.
     */
    override fun selectTab(index: Int) {
        AppMethodBeat.i(53475)
        findViewById<SafeViewPager>(R.id.viewPager).currentItem = index
        AppMethodBeat.o(53475)
    }

    override fun onCreate(icicle: Bundle?) {
        AppMethodBeat.i(53485)
        super.onCreate(icicle)
        // Must run before initContent, which reads query with !! and throws if no query was
        // supplied.
        ARouter.getInstance().inject(this)
        supportActionBar?.hide()
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setToolbarColor(R.color.toolbar_bg_color)
        initContent()
        AppMethodBeat.o(53485)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_search_result
    }

    private fun initContent() {
        AppMethodBeat.i(53495)
        val backListener = SearchBackClickListener(this)
        val textQuery: TextView = findViewById(R.id.tv_query)
        val backView: View = findViewById(R.id.ic_back_light)
        val searchView: View = findViewById(R.id.iv_search)

        textQuery.setOnClickListener(backListener)
        searchView.setOnClickListener(backListener)
        backView.setOnClickListener(backListener)
        textQuery.text = query

        // The first argument to newInstance matches the list position, so index 0 is the all tab,
        // 1 is user and 2 is topic.
        val fragments = mutableListOf<FragmentInfo>()
        fragments.add(
            FragmentInfo(
                SearchResultFragment.newInstance(
                    0,
                    query!!, source, searchWay
                ), getString(R.string.all)
            )
        )
        fragments.add(
            FragmentInfo(
                SearchResultFragment.newInstance(
                    1,
                    query!!, source, searchWay
                ), getString(R.string.user)
            )
        )
        fragments.add(
            FragmentInfo(
                SearchResultFragment.newInstance(
                    2,
                    query!!, source, searchWay
                ), getString(R.string.topic)
            )
        )

        pagerAdapter =
            TabsAdapter(
                fragments,
                supportFragmentManager
            )
        findViewById<SafeViewPager>(R.id.viewPager).apply {
            // With 3 fragments the limit is 3, so every page stays alive while tabs change.
            offscreenPageLimit = fragments.size
            adapter = pagerAdapter
        }
        findViewById<MusicTabLayout>(R.id.tabLayout).setTabChangeListener(TabChangeListener(this))
        findViewById<MusicTabLayout>(R.id.tabLayout).setupWithViewPager(
            findViewById(R.id.viewPager),
            pagerAdapter
        )
        AppMethodBeat.o(53495)
    }

    /**
     * Returns fragments already built by initContent rather than creating them on request; the
     * position passed in indexes the fragments list directly.
     */
    class TabsAdapter(var fragments: List<FragmentInfo>, fm: FragmentManager) :
        v_2(fm) {
        override fun a(position: Int): Fragment {
            AppMethodBeat.i(53390)
            // Values are read into locals so the trace exit call runs before each return.
            val fragment = fragments[position].fragment
            AppMethodBeat.o(53390)
            return fragment
        }

        override fun getCount(): Int {
            AppMethodBeat.i(53396)
            val size = fragments.size
            AppMethodBeat.o(53396)
            return size
        }

        override fun getPageTitle(position: Int): CharSequence {
            AppMethodBeat.i(53401)
            // Titles come from the same list, so the title at a position always names the fragment
            // at that position.
            val title = fragments[position].title
            AppMethodBeat.o(53401)
            return title
        }
    }

    /**
     * Pairs a result fragment with the tab title shown for it.
     */
    data class FragmentInfo(val fragment: SearchResultFragment, val title: String)
}

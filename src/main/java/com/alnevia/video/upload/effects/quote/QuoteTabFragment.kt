/*
 * Shows saved quotes in tabs, one tab per quote tag, with each tab a QuoteListFragment given that
 * tag's quotes. When the view is created, loadQuotes asks a lifecycle-bound QuoteListLoader for
 * data. Cached and network results both pass through applyQuoteData, which copies them into
 * quoteData, rebuilds pageItems and installs a fresh QuotePagerAdapter, and then selects a
 * starting tab. showLoading and showRetry switch between the spinner, the content and the retry
 * label. onCreate prepares the shared QuoteStore singleton, and onDestroy clears it along with
 * QuoteHistory.
 */
package com.alnevia.video.upload.effects.quote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.main.PageTrackingFragment
import app.util.Prefs
import app.main.util.showShortToastRes
import app.quote.history.QuoteData
import app.quote.history.QuoteHistory
import app.quote.history.QuoteListFragment
import app.quote.history.QuoteStore
import app.quote.history.QuoteTabPageListener
import app.quote.history.QuoteTag

import androidx.fragment.app.FragmentPagerAdapter

import com.airbnb.lottie.LottieAnimationView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.caption.CaptionStyle
import com.alnevia.video.upload.effects.music.select.MusicTabLayout
import com.alnevia.view.SafeViewPager

import java.util.ArrayList

import miui.common.log.LogRecorder

/**
 * Fragment that hosts the tag tabs and owns the quote data behind them.
 */
class QuoteTabFragment : PageTrackingFragment() {
    companion object {}

    /**
     * Holds the last non-empty tag and quote lists that were applied; onLoadFailed checks it to
     * decide whether a retry screen is needed.
     */
    @JvmField
    var quoteData: QuoteData = QuoteData()
    /**
     * Tag id from the arguments under "tagId"; it stays null when the key is absent, so
     * applyQuoteData falls back to the default tab.
     */
    private var initialTagId: Int? = null
    private var pagerAdapter: QuotePagerAdapter? = null
    /**
     * One entry per tag in tagList order, so a list index here is also the pager position.
     */
    private val pageItems: MutableList<FragmentPagerItemInfo> = mutableListOf()
    /**
     * Created on first use, which is the first loadQuotes call, and registered as an observer of
     * this fragment's lifecycle at that point.
     */
    private val loader: QuoteListLoader by lazy {
        AppMethodBeat.i(35401);
        QuoteListLoader().also { lifecycle.addObserver(it) }.also { AppMethodBeat.o(35401) }
    }

    /**
     * Called for both cache and network results. Data arriving after the view is gone is ignored.
     * A result with an empty tag or quote list leaves the existing pages untouched.
     */
    private fun applyQuoteData(data: QuoteData) {
        AppMethodBeat.i(35476);
        if (view == null) {
            AppMethodBeat.o(35476);
        } else if (data.tagList.isNotEmpty() && data.quoteList.isNotEmpty()) {
            // The lists are copied into quoteData instead of keeping the loader's references.
            quoteData.quoteList.clear()
            quoteData.quoteList.addAll(data.quoteList)
            quoteData.tagList.clear()
            quoteData.tagList.addAll(data.tagList)
            AppMethodBeat.i(35482);
            // Pages are rebuilt from scratch, so a network result that follows a cached one
            // replaces every tab.
            pageItems.clear()
            for (quoteTag: QuoteTag in quoteData.tagList) {
                // Each page gets a copy of this fragment's arguments plus its own tag id, name and
                // quote list.
                val bundle = Bundle(arguments)
                val id2 = quoteTag.id
                AppMethodBeat.i(35506);
                val newArrayList = ArrayList<QuoteInfo>()
                // Tag 0 collects every quote that is not marked with tag -2
                for (quoteInfo in quoteData.quoteList) {
                    // Example: for a quote tagged [3, -2], the tab with id 3 includes it, but tab
                    // 0 leaves it out because of the -2.
                    if ((id2 == 0 && !quoteInfo.tags.contains(-2)) || quoteInfo.tags.contains(id2)) {
                        newArrayList.add(quoteInfo)
                    }
                }
                AppMethodBeat.o(35506);
                bundle.putInt("tagId", quoteTag.id)
                bundle.putString("tagName", quoteTag.name)
                bundle.putParcelableArrayList("quoteList", newArrayList)
                pageItems.add(FragmentPagerItemInfo(bundle, quoteTag.name, quoteTag.id, newArrayList))
            }
            val list: List<FragmentPagerItemInfo> = pageItems
            val childFragmentManager = childFragmentManager
            // A new adapter is made on every apply; its generation gives the pages item ids that
            // differ from the previous adapter's.
            pagerAdapter = QuotePagerAdapter(list, childFragmentManager)
            requireView().findViewById<SafeViewPager>(R.id.viewPager).adapter = pagerAdapter
            requireView().findViewById<MusicTabLayout>(R.id.tabLayout).setViewPager(requireView().findViewById<SafeViewPager>(R.id.viewPager), pagerAdapter)
            requireView().findViewById<MusicTabLayout>(R.id.tabLayout).setTabChangeListener(QuoteTabPageListener(this))
            if (pageItems.isNotEmpty()) {
                val num = initialTagId
                // Without a requested tag the second tab is selected
                val indexId = if (num != null) getIndexId(num) else 1
                AppMethodBeat.i(35490);
                requireView().findViewById<LottieAnimationView>(R.id.loading_progress).visibility = View.GONE
                val lottieAnimationView = requireView().findViewById<LottieAnimationView>(R.id.loading_progress)
                lottieAnimationView?.cancelAnimation()
                requireView().findViewById<RelativeLayout>(R.id.content).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_load_retry).visibility = View.GONE
                AppMethodBeat.o(35490);
                // Out-of-range indexes are skipped, so the pager keeps its default page. Example:
                // with a single tab the default index 1 is not below size 1, and an unknown tag
                // gives -1 from getIndexId.
                if (indexId >= 0 && indexId < pageItems.size) {
                    requireView().findViewById<SafeViewPager>(R.id.viewPager).currentItem = indexId
                }
            } else {
                showRetry()
            }
            AppMethodBeat.o(35482);
            AppMethodBeat.o(35476);
        } else {
            // Retry is shown only when no pages were ever built, so an empty network result after
            // a good cache keeps the cached tabs.
            LogRecorder.d(6, "QuoteTabFragment", "tagList or quoteList is empty")
            if (pageItems.isEmpty()) showRetry()
            AppMethodBeat.o(35476);
        }
    }

    /**
     * Reads the optional starting tag and sets up the QuoteStore preferences and clicked ids once,
     * for whichever instance gets here first after a reset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(35440);
        super.onCreate(savedInstanceState)
        arguments?.let {
            val source = it.getString("source")
            if (it.containsKey("tagId")) {
                initialTagId = it.getInt("tagId")
            }
            val captionStyle: CaptionStyle? = it.getParcelable("captionStyle")
            val color = it.getString("color")
        }
        val quoteStore = QuoteStore.Companion.getInstance()
        if (quoteStore.prefs == null) {
            quoteStore.prefs = Prefs("prefs_quote")
        }
        if (quoteStore.clickedIds == null) {
            // The stored value is a comma-separated id list; when it is missing, an empty list is
            // used.
            val clickedIds = quoteStore.prefs?.getString("clicked_ids", null)
                ?.split(",")
                ?.toTypedArray()
                ?.toMutableList()
            quoteStore.clickedIds = clickedIds ?: ArrayList()
        }
        AppMethodBeat.o(35440);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppMethodBeat.i(35465);
        val inflate = inflater.inflate(com.funnypuri.client.R.layout.fragment_quote_tab_select, container, false)
        AppMethodBeat.o(35465);
        return inflate
    }

    /**
     * Resets the shared QuoteHistory and QuoteStore state, so the next instance reloads
     * preferences and history instead of reusing this one's.
     */
    override fun onDestroy() {
        AppMethodBeat.i(35461);
        super.onDestroy()
        val quoteHistory = QuoteHistory.Companion.getInstance()
        quoteHistory.quotes.clear()
        quoteHistory.loaded = false
        val quoteStore = QuoteStore.Companion.getInstance()
        quoteStore.prefs = null
        quoteStore.clickedIds = null
        AppMethodBeat.o(35461);
    }

    override fun onDestroyView() {
        AppMethodBeat.i(35540);
        super.onDestroyView()
        AppMethodBeat.i(35539);
        AppMethodBeat.o(35539);
        AppMethodBeat.o(35540);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(35466);
        super.onViewCreated(view, savedInstanceState)
        loadQuotes()
        showLoading()
        // The retry label starts a new load and shows the spinner again.
        requireView().findViewById<TextView>(R.id.tv_load_retry)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    AppMethodBeat.i(35413);
                    loadQuotes()
                    showLoading()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    AppMethodBeat.o(35413);
                }
            })
        AppMethodBeat.o(35466);
    }

    /**
     * The false flag is passed unchanged to the loader, and the callbacks decide what is shown.
     */
    fun loadQuotes() {
        AppMethodBeat.i(35471);
        loader.fetchQuotes(object : QuoteListLoader.Callback {
            override fun onLoadFailed() {
                AppMethodBeat.i(35359);
                // A failure only shows the retry screen and a toast when there is a view and
                // nothing has been applied yet.
                if (view != null && quoteData.isEmpty()) {
                    showRetry()
                    showShortToastRes(com.funnypuri.client.R.string.net_gardanex)
                }
                AppMethodBeat.o(35359);
            }

            override fun onLoadSuccess(data: QuoteData) {
                AppMethodBeat.i(35351);
                applyQuoteData(data)
                AppMethodBeat.o(35351);
            }

            override fun onCacheSuccess(data: QuoteData) {
                AppMethodBeat.i(35355);
                applyQuoteData(data)
                AppMethodBeat.o(35355);
            }
        }, false)
        AppMethodBeat.o(35471);
    }

    /**
     * Shows only the spinner and starts its animation, hiding the content and the retry label.
     */
    fun showLoading() {
        AppMethodBeat.i(35485);
        requireView().findViewById<LottieAnimationView>(R.id.loading_progress).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.loading_progress)?.playAnimation()
        requireView().findViewById<RelativeLayout>(R.id.content).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_load_retry).visibility = View.GONE
        AppMethodBeat.o(35485);
    }

    /**
     * Shows only the retry label and stops the spinner animation.
     */
    fun showRetry() {
        AppMethodBeat.i(35495);
        requireView().findViewById<LottieAnimationView>(R.id.loading_progress).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.loading_progress)?.cancelAnimation()
        requireView().findViewById<RelativeLayout>(R.id.content).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_load_retry).visibility = View.VISIBLE
        AppMethodBeat.o(35495);
    }

    /**
     * One tab's data: the arguments passed to its QuoteListFragment, the tab title, the tag id
     * that getIndexId looks up, and the filtered quotes.
     */
    data class FragmentPagerItemInfo(
        val args: Bundle,
        val title: String,
        var id: Int,
        var quoteList: ArrayList<QuoteInfo>
    )

    /**
     * Builds a QuoteListFragment for each page entry and uses the entry's title as the tab label.
     */
    class QuotePagerAdapter(
        private var fragments: List<FragmentPagerItemInfo>,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        companion object {
            /**
             * Shared by every adapter and increased once for each adapter created.
             */
            private var nextGeneration = 0L
        }

        // Each adapter instance gets its own id range, so pages built from newer data are not
        // matched to fragments created by an earlier adapter at the same position.
        private val generation: Long = nextGeneration++

        override fun getItemId(position: Int): Long {
            // Puts the generation in the upper 32 bits and the position in the lower bits.
            // Example: generation 1 and position 3 give 4294967299.
            return (generation shl 32) or position.toLong()
        }

        override fun getCount(): Int {
            AppMethodBeat.i(35392);
            val size = fragments.size
            AppMethodBeat.o(35392);
            return size
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment with this item id exists yet; the
         * new fragment receives the page's prepared arguments.
         */
        override fun getItem(i: Int): Fragment {
            AppMethodBeat.i(35388);
            val fragment: Fragment = QuoteListFragment()
            fragment.arguments = fragments[i].args
            AppMethodBeat.o(35388);
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            AppMethodBeat.i(35395);
            val title = fragments[position].title
            AppMethodBeat.o(35395);
            return title
        }
    }

    init {
        AppMethodBeat.i(35518);
        AppMethodBeat.o(35518);
    }

    /**
     * Scans pageItems in order and returns the position of the first tag with a matching id, or -1
     * when none matches. Example: for ids [0, 5, 7], id 7 returns 2.
     */
    private fun getIndexId(id: Int): Int {
        AppMethodBeat.i(35509);
        val it = pageItems.iterator()
        var i = 0
        while (it.hasNext()) {
            if (it.next().id == id) {
                AppMethodBeat.o(35509);
                return i
            }
            i++
        }
        AppMethodBeat.o(35509);
        return -1
    }
}

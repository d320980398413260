/*
 * Shows quotes in one tab per tag, with a loading animation, a content area and a retry button.
 * When the view is created, loadQuotes asks a lifecycle-bound QuoteListLoader for data. Its
 * callbacks feed populateTabs, which copies the result into quoteData, builds one argument bundle
 * of filtered quotes per tag and hands them to TabPagerAdapter, which creates a QuoteListFragment
 * per page. onCreate fills the QuotePrefs.get() object with a preference store and clicked ids,
 * and onDestroy clears it and QuoteSelectionCache.
 */
package app.quote.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alnevia.BaseFragment
import app.util.CoroutineUtils
import app.util.PrefStore

import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.caption.CaptionStyle
import com.alnevia.video.upload.effects.music.select.MusicTabLayout
import com.alnevia.video.upload.effects.quote.QuoteInfo
import com.alnevia.video.upload.effects.quote.QuoteListLoader
import com.alnevia.view.SafeViewPager

import l.m.a.y_2

import miui.common.log.LogRecorder

class QuoteTabFragment : BaseFragment() {
  private object Keys {
    const val CHANNEL_ID = "tagId"
    const val CHANNEL_NAME = "tagName"
  }

  /**
   * Created on first use, so the loader is added as a lifecycle observer once, no matter how often
   * loadQuotes runs.
   */
  private val quoteLoader: QuoteListLoader by lazy {
    QuoteListLoader().also {
      lifecycle.addObserver(it)
    }
  }

  private var pagerAdapter: TabPagerAdapter? = null

  /**
   * Set only when the arguments carry the key; null makes populateTabs fall back to position 1.
   */
  private var selectedTagId: Int? = null

  /**
   * Public so TabPageListener can read tags by page position, which works because the tabs are
   * built in the same order as quoteData.tags.
   */
  var quoteData = QuoteListData()
  private var tabs = mutableListOf<FragmentPagerItemInfo>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val args = arguments
    if (args != null) {
      args.getString("source")
      if (args.containsKey(Keys.CHANNEL_ID)) {
        selectedTagId = args.getInt(Keys.CHANNEL_ID)
      }

      val captionStyle = args.getParcelable<CaptionStyle>("captionStyle")
      val locationSelectedColor = args.getString("color")
    }

    val prefs = QuotePrefs.get()
    // Only fills fields that are null, so values set earlier are kept until onDestroy resets them.
    if (prefs.prefStore == null) {
      prefs.prefStore = PrefStore("prefs_quote")
    }
    if (prefs.clickedIds == null) {
      // Clicked ids are stored as one comma-separated string
      val savedIds = prefs.prefStore?.getString("clicked_ids", null)
      val idList = savedIds?.split(",")?.toTypedArray()?.toMutableList()
      prefs.clickedIds = idList ?: ArrayList()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View = inflater.inflate(com.funnypuri.client.R.layout.fragment_quote_tab_select, container, false)

  override fun onDestroy() {
    super.onDestroy()
    val selectionCache = QuoteSelectionCache.get()
    // Resets the shared cache and prefs so that the next instance starts again through onCreate's
    // null checks.
    selectionCache.items.clear()
    selectionCache.isLoaded = false
    val prefs = QuotePrefs.get()
    prefs.prefStore = null
    prefs.clickedIds = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    loadQuotes()
    showLoading()

    view.findViewById<TextView>(R.id.tv_load_retry).setOnClickListener(RetryClickListener(this))
  }

  /**
   * onLoaded and onUpdated both rebuild every tab. onEmpty shows the retry state and a toast only
   * when quoteData.isError is set; otherwise the loading state stays.
   */
  fun loadQuotes() = quoteLoader.requestQuotes(object : QuoteListLoader.LoadCallback {
    override fun onLoaded(data: QuoteListData) = populateTabs(data)
    override fun onUpdated(data: QuoteListData) = populateTabs(data)
    override fun onEmpty() {
      if (view == null) return
      if (quoteData.isError) {
        showLoadError()
        CoroutineUtils.showToast(getString(com.funnypuri.client.R.string.net_gardanex))
      }
    }
  }, false)

  private fun populateTabs(data: QuoteListData) {
    // Callbacks can arrive after the view is destroyed, and requireView below would then throw.
    if (view == null) return

    // When tabs already exist, empty data leaves them shown; the error state appears only if
    // nothing was built yet.
    if (data.tags.isEmpty() || data.quotes.isEmpty()) {
      LogRecorder.d(6, TAG, "tagList or quoteList is empty")
      if (tabs.isEmpty()) showLoadError()
      return
    }

    quoteData.quotes.clear()
    quoteData.quotes.addAll(data.quotes)

    quoteData.tags.clear()
    quoteData.tags.addAll(data.tags)

    tabs.clear()
    quoteData.tags.forEach { tag ->
      val args = Bundle(arguments)
      val tagId = tag.id

      val filteredQuoteData = ArrayList<QuoteInfo>().apply {
        quoteData.quotes.forEach { quote ->
          if (tagId == 0 && !quote.tags.contains(-2) || quote.tags.contains(tagId)) {
            add(quote)
          }
        }
      }
      args.putInt(Keys.CHANNEL_ID, tag.id)
      args.putString(Keys.CHANNEL_NAME, tag.name)
      args.putParcelableArrayList("quoteList", filteredQuoteData)
      val info = FragmentPagerItemInfo(args, tag.name, tag.id, filteredQuoteData)
      tabs.add(info)
    }

    // A new adapter replaces the previous one on every rebuild, and the tab layout is re-linked to
    // it.
    pagerAdapter = TabPagerAdapter(tabs, childFragmentManager)
    requireView().findViewById<SafeViewPager>(R.id.viewPager).adapter = pagerAdapter
    requireView().findViewById<MusicTabLayout>(R.id.tabLayout).setupWithViewPager(
        requireView().findViewById<SafeViewPager>(R.id.viewPager), pagerAdapter
      )
    requireView().findViewById<MusicTabLayout>(R.id.tabLayout)
      .setTabChangeListener(TabPageListener(this@QuoteTabFragment))

    if (tabs.isEmpty()) {
      showLoadError()
      return
    }

    // Without a requested tag the second tab is selected
    val selectedPagePosition = if (selectedTagId != null) {
      // With tab ids [0, 4, 9] and selectedTagId 9 this gives 2; an id with no tab gives -1.
      tabs.indexOfFirst { it.id == selectedTagId }
    } else 1

    showLoadContent()
    // Out-of-range positions, such as -1 or the default 1 when there is only one tab, leave the
    // pager on its current page.
    if (selectedPagePosition < 0 || selectedPagePosition >= tabs.size) return
    requireView().findViewById<SafeViewPager>(R.id.viewPager).currentItem = selectedPagePosition
  }

  /**
   * Each show method sets all three views, so only one of loading, content or retry is visible at
   * a time.
   */
  fun showLoading() {
    requireView().findViewById<LottieAnimationView>(R.id.loading_progress).visibility = View.VISIBLE
    requireView().findViewById<LottieAnimationView>(R.id.loading_progress)?.playAnimation()
    requireView().findViewById<RelativeLayout>(R.id.content).visibility = View.GONE
    requireView().findViewById<TextView>(R.id.tv_load_retry).visibility = View.GONE
  }

  private fun showLoadContent() {
    requireView().findViewById<LottieAnimationView>(R.id.loading_progress).visibility = View.GONE
    requireView().findViewById<LottieAnimationView>(R.id.loading_progress)?.cancelAnimation()
    requireView().findViewById<RelativeLayout>(R.id.content).visibility = View.VISIBLE
    requireView().findViewById<TextView>(R.id.tv_load_retry).visibility = View.GONE
  }

  fun showLoadError() {
    requireView().findViewById<LottieAnimationView>(R.id.loading_progress).visibility = View.GONE
    requireView().findViewById<LottieAnimationView>(R.id.loading_progress)?.cancelAnimation()
    requireView().findViewById<RelativeLayout>(R.id.content).visibility = View.GONE
    requireView().findViewById<TextView>(R.id.tv_load_retry).visibility = View.VISIBLE
  }

  companion object {
    private const val TAG = "QuoteTabFragment"
  }

  /**
   * The adapter reads only args and title; id and quoteList are kept alongside them.
   */
  data class FragmentPagerItemInfo(
      val args: Bundle,
      val title: String,
      var id: Int,
      var quoteList: ArrayList<QuoteInfo>
  )

  class TabPagerAdapter(val fragments: List<FragmentPagerItemInfo>, fm: FragmentManager)
    : y_2(fm) {

    /**
     * Builds a fresh QuoteListFragment on every call, reusing the stored bundle for that position.
     */
    override fun a(position: Int): Fragment {
      val fragment = QuoteListFragment()
      fragment.arguments = fragments[position].args
      return fragment
    }

    override fun getCount(): Int = fragments.size
    override fun getPageTitle(position: Int): CharSequence = fragments[position].title
  }
}

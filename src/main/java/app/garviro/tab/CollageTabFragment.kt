/*
 * Hosts the collage tab pager. It shows cached tags from a key-value store at once, then asks
 * CollageListContainer for tags and rebuilds the pages when the callback reports an update.
 * updateTabs turns the tags into fragmentItems, the same list the pager adapter holds, so
 * refilling it and calling notifyDataSetChanged replaces the pages. tagId is first set from the
 * arguments, then overwritten by CollageTabChangeListener on each selection, and each rebuild
 * reselects the page with that id.
 */
package app.garviro.tab

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.info.AppInfo
import com.alnevia.BaseFragment
import app.mmkv.KeyValueStore
import app.mmkv.MmkvConfig
import app.mmkv.store.MmkvStore
import app.mmkv.store.SpStore
import lib.api.error.ApiError
import app.util4.JsonUtils
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import kotlinx.android.synthetic.main.fragment_quote_tab_select.*
import l.m.a.y_2

class CollageTabFragment : BaseFragment() {

    companion object {
        const val COLLAGE_TABS_PREFERENCE_NAME = "sp_collage_tags"
        const val PREF_VIDEO_COLLAGE_TAGS = "pref_video_collage_tags"
    }

    var tagId: Int? = null
    private var pagerAdapter: CollageFragmentPagerAdapter? = null

    private val collageList: MutableList<VideoGarviRoBean> = ArrayList()

    /**
     * Rebuilt by updateTabs in the same order as fragmentItems, so one pager position indexes
     * both; the listener reads it by position.
     */
    var tagList: MutableList<VideoCollageBean.VideoTag> = ArrayList()
    private var fragmentItems: MutableList<CollageFragmentItemInfo> = mutableListOf()

    /**
     * Read from the arguments and reported as the source of each channel impression.
     */
    var source: String? = ""

    private val viewModel by lazy { CollageListContainer() }
    private var topicKey: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            source = bundle.getString("source")
            // A bundle without tagId gives 0, the id of the All tab; with no arguments at all,
            // tagId stays null.
            tagId = if (bundle.containsKey("tagId")) bundle.getInt("tagId") else 0
            topicKey = if (bundle.containsKey("topicKey")) bundle.getString("topicKey") else ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quote_tab_select, container, false)
    }

    override fun onDestroyView() {
        viewModel.disposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is a field, so it outlives the view; a recreated view reuses it together
        // with the same fragmentItems list.
        if (pagerAdapter == null) {
            pagerAdapter = CollageFragmentPagerAdapter(
                fragmentItems, childFragmentManager
            )
        }

        viewPager.adapter = pagerAdapter
        tabLayout.setupWithPager(viewPager, pagerAdapter)
        tabLayout.setTabChangeListener(CollageTabChangeListener(this))
        showLoading()
        val application = AppInfo.getApplication()
        val config = MmkvConfig.instance
        // Initializes the config with the application context only if needed, before
        // useSharedPreferences is read below.
        if (!MmkvConfig.initialized) {
            config.init(AppInfo.getApplication())
        }
        // Both backends use the same store name, so the cached tags are read from whichever
        // backend the config selects.
        val preference: KeyValueStore = if (!config.useSharedPreferences) {
            MmkvStore(COLLAGE_TABS_PREFERENCE_NAME)
        } else {
            SpStore(application, COLLAGE_TABS_PREFERENCE_NAME)
        }
        // cached tags are shown until the request returns
        preference.getString(PREF_VIDEO_COLLAGE_TAGS, "").also {
            if (!TextUtils.isEmpty(it)) {
                updateTabs(
                    JsonUtils.parseList(it, VideoCollageBean.VideoTag::class.java),
                    false
                )
            }
        }

        // The request runs even when cached tags were shown; onSuccess replaces them only when
        // hasUpdate is true.
        requestTags()

        tv_load_retry.setOnClickListener {
            showLoading()
            requestTags()
        }
    }

    private fun requestTags() {
        viewModel.requestTags(object : CollageListContainer.CollageListCallback {
            override fun onSuccess(list: MutableList<VideoCollageBean.VideoTag>, hasUpdate: Boolean) {
                if (hasUpdate){
                    updateTabs(list, true)
                }
            }

            override fun onError(error: ApiError) {
                // An error keeps any tabs built from the cache and shows the retry view only when
                // there are none.
                if (fragmentItems.isEmpty()) {
                    showLoadError()
                }
            }
        })
    }

    private fun showLoading() {
        loading_progress?.setVisibility(View.VISIBLE);
        loading_progress?.playAnimation();
        content?.visibility = View.GONE
        tv_load_retry?.visibility = View.GONE
    }

    private fun showLoadError() {
        loading_progress?.setVisibility(View.GONE);
        loading_progress?.cancelAnimation();
        content?.visibility = View.GONE
        tv_load_retry?.visibility = View.VISIBLE
    }

    /**
     * requestOnce is true for tags from the request and false for cached tags.
     */
    private fun updateTabs(list: List<VideoCollageBean.VideoTag>?, requestOnce: Boolean) {
        if (list != null) {
            tagList.clear()
            // tag id -2 marks the history tab
            tagList.add(
                VideoCollageBean.VideoTag(
                    -2, getString(R.string.video_history), ""
                )
            )
            tagList.add(VideoCollageBean.VideoTag(0, "All", ""))
            tagList.addAll(list)
            if (!tagList.isEmpty()) {
                fragmentItems.clear()
                // Each tag becomes one page, in tagList order; a copy of the fragment's arguments
                // carries that tag's id and name plus topicKey, so pages do not share one bundle.
                tagList.map {
                    val bundle = arguments?.let { Bundle(it) } ?: Bundle()
                    bundle.putInt("tagId", it.id)
                    bundle.putString("tagName", it.name)
                    bundle.putString(
                        "topicKey", topicKey
                    )
                    fragmentItems.add(
                        CollageFragmentItemInfo(
                            bundle,
                            it.name,
                            it.id
                        )
                    )
                }
                // Refreshed only after fragmentItems is refilled, because the adapter reads that
                // same list for its count, titles and pages.
                tabLayout?.refresh()
                pagerAdapter?.notifyDataSetChanged()
                //切换到当前视频的类型
                if (fragmentItems.isNotEmpty()) {
                    // without a tag id the "All" tab is selected
                    val index = tagId?.let { id -> fragmentItems.indexOfFirst { it.id == id } } ?: 1
                    showContent()
                    if (index in 0 until fragmentItems.size) {
                        viewPager.setCurrentItem(index)
                    }
                } else {
                    showLoadError()
                }
            } else if (requestOnce) {
                showLoadError()
            }
        }
    }

    private fun showContent() {
        loading_progress?.setVisibility(View.GONE);
        loading_progress?.cancelAnimation();
        content?.visibility = View.VISIBLE
        tv_load_retry?.visibility = View.GONE
    }

    /**
     * Wraps the fragment's own fragmentItems list, so every change updateTabs makes to that list
     * shows here.
     */
    private class CollageFragmentPagerAdapter(fragments: MutableList<CollageFragmentItemInfo>, fm: FragmentManager) : y_2(fm) {
        var fragments = fragments

        /**
         * The history id -2 gets a CollageListFragment and any other id a CollageVideoFragment,
         * each given that item's bundle as its arguments.
         */
        override fun a(position: Int): Fragment {
            return if (fragments[position].id == -2) {
                CollageListFragment().apply { arguments = fragments[position].args }
            } else {
                CollageVideoFragment().apply { arguments = fragments[position].args }
            }
        }
        override fun getCount() = fragments.size
        override fun getPageTitle(position: Int) = fragments[position].title
        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE: pages are rebuilt after notifyDataSetChanged
            return -2
        }
    }

    /**
     * 视频tab页的信息
     */
    data class CollageFragmentItemInfo(val args: Bundle, val title: String, var id: Int)
}

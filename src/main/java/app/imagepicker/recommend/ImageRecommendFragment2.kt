/*
 * Shows image-recommendation tags as a tabbed pager with one ImageRecommendFragment page per tag.
 * When the view is created it sets up the adapter and a TagPageChangeListener and shows the
 * loading state. It then draws any tag list cached in preferences and asks TagLoader for a fresh
 * one. showTags rebuilds tagPages and switches between the progress, content and retry views.
 * tagPages is the same list the adapter reads, so clearing and refilling it and then calling
 * notifyDataSetChanged is how the pager picks up new tags.
 */
package app.imagepicker.recommend

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alnevia.BaseFragment
import app.imagepicker.common.config.ConfigManager
import app.video.upload.StatsReporter
import app.status.PrefsHelper
import com.funnypuri.client.R
import kotlinx.android.synthetic.main.fragment_image_recommend_tab_layout.*
import l.m.a.y_2
import lib.api.error.ApiError
import app.util4.JsonUtils

class ImageRecommendFragment2 : BaseFragment() {

    companion object {}

    private var adapter: TagPagerAdapter? = null

    /**
     * The adapter holds this exact instance, so it must be changed in place and never reassigned,
     * or the pager keeps showing the old list.
     */
    private var tagPages: MutableList<FragmentItemInfo> = mutableListOf()
    private var tagBeans: MutableList<TagBean> = mutableListOf()
    /**
     * Built on first use through RequesterFactory. onDestroyView disposes its pending request.
     */
    private val tagLoader by lazy(RequesterFactory)

    private object RequesterFactory : () -> TagLoader {
        override fun invoke(): TagLoader {
            return TagLoader()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_image_recommend_tab_layout,
            container, false
        )
    }

    override fun onDestroyView() {
        // Disposes the pending request so its callback cannot reach views that are being torn
        // down.
        tagLoader.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = TagPagerAdapter(tagPages, childFragmentManager)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager, adapter)

        viewPager.b(TagPageChangeListener(this))

        // When a cache exists, showTags replaces this loading state with content right away,
        // before the network call returns.
        showLoading()

        val tagCache = PrefsHelper.getString("pref_image_recommend_tags", "")
        if (!TextUtils.isEmpty(tagCache)) {
            // enableError is false here, so an empty cached list keeps the loading state instead
            // of showing retry, because loadTags still runs next.
            showTags(JsonUtils.parseList(tagCache, TagBean::class.java), false)
        }
        loadTags()

        tv_load_retry.setOnClickListener {
            loadTags()
        }
    }

    private fun showLoading() {
        loading_progress?.visibility = View.VISIBLE
        loading_progress?.i()
        content?.visibility = View.GONE
        tv_load_retry?.visibility = View.GONE
    }

    private fun showLoadError() {
        loading_progress?.visibility = View.GONE
        loading_progress?.c()
        content?.visibility = View.GONE
        tv_load_retry?.visibility = View.VISIBLE
    }

    private fun loadTags() {
        tagLoader.loadTagList(object : TagLoader.TagLoadCallback {
            override fun onSuccess(list: List<TagBean>, fresh: Boolean) {
                // TagLoader always passes true here, so every successful load redraws the tabs.
                if (fresh) {
                    showTags(list, true)
                }
            }

            override fun onError(e: ApiError) {
                // A failed refresh keeps any cached tabs already shown. The retry view appears
                // only when no pages exist.
                if (tagPages.isEmpty()) {
                    showLoadError()
                }
            }
        })
    }

    private fun showTags(list: List<TagBean>?, enableError: Boolean) {
        // A null list leaves both lists and the views as they were.
        list ?: return

        tagBeans.clear()
        tagBeans.addAll(list)

        // An empty list clears tagBeans but leaves tagPages and the pager unchanged.
        if (tagBeans.isEmpty()) {
            if (enableError) {
                showLoadError()
            }
            return
        }

        tagPages.clear()
        for (tag in tagBeans) {
            // For example, a tag with keyword "k1" and name "Nature" gives args tagName=Nature and
            // tagId=k1, and "Nature" becomes the tab title.
            val info = FragmentItemInfo(Bundle().apply {
                putString("tagName", tag.name)
                putString("tagId", tag.keyword)
            }, tag.name)
            tagPages.add(info)
        }

        tabLayout?.notifyTabsChanged()
        // The adapter reads tagPages directly, so this makes the pager rebuild its pages.
        adapter?.notifyDataSetChanged()
        // tagPages has one entry per tag, and tagBeans is not empty here, so the else branch runs.
        if (tagPages.isEmpty()) {
            showLoadError()
        } else {
            loading_progress?.visibility = View.GONE
            loading_progress?.c()
            content?.visibility = View.VISIBLE
            tv_load_retry?.visibility = View.GONE
        }
    }

    internal fun trackTabSelected() {
        // If currentItem is 2 and tagPages[2].name is "Cats", source becomes "library_Cats". An
        // index out of range or a null name gives "library_".
        val tagName = tagPages.getOrNull(viewPager?.currentItem ?: 0)?.name ?: ""
        val builder = ConfigManager.getInstance()
        builder.source = "library_$tagName"
        StatsReporter.reportSource(builder.reportType, builder.reportId(), builder.source)
    }

    /**
     * pages is the fragment's tagPages list, so changes made in showTags show up here.
     */
    private class TagPagerAdapter(
        private var pages: List<FragmentItemInfo>,
        fragmentManager: FragmentManager
    ) : y_2(fragmentManager) {
        /**
         * Set by setPrimaryItem. It stays null until a page becomes primary, and is also null when
         * that page is not an ImageRecommendFragment.
         */
        var currentFragment: ImageRecommendFragment? = null

        // Pages are rebuilt from the tag list, so saved page state is ignored.
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

        /**
         * Builds a new fragment on every call and hands it the Bundle built for that tag in
         * showTags.
         */
        override fun a(position: Int): Fragment {
            val fragment = ImageRecommendFragment()
            fragment.arguments = pages[position].args
            return fragment
        }

        override fun getCount(): Int {
            return pages.size
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE tells ViewPager that every existing page is gone, so after a data
            // change all pages are destroyed and rebuilt from the new list.
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return pages[position].name
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            currentFragment = obj as? ImageRecommendFragment
            super.setPrimaryItem(container, position, obj)
        }
    }

    internal fun refreshCurrentFragment() {
        adapter?.currentFragment?.let { fragment ->
            if (fragment.isViewReady()) {
                fragment.contentAdapter().notifyDataSetChanged()
            }
        }
    }
}

/*
 * Shows a dialog with a makeup tab and a beauty adjustment tab that share one effect controller,
 * which the host must assign before creation. onCreate builds the tab list and adapter, initViews
 * wires them to the pager and tab strip, and findChildView caches view lookups until the view is
 * destroyed. On destroy, the controller's values are saved to preferences and the adjust tab's
 * values are reported as one event. Dismissal is forwarded to an optional listener.
 */
package app.beauty.panel

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.BaseDialogFragment
import app.report.ReportConfig
import app.report.ReportRequest
import app.status.PrefsHelper
import com.funnypuri.client.R
import com.funnypuri.client.R.id
import com.alnevia.video.upload.effects.music.select.MusicTabLayout
import com.alnevia.view.SafeViewPager
import com.alnevia.view.channel.BaseNewsChannelLayout
import l.m.a.v_2

class BeautyTabFragment : BaseDialogFragment() {

    /**
     * Handed to the adjust tab only in onCreate, so it must be set before then; later assignments
     * do not reach that tab.
     */
    var beautyParams: app.beauty.panel.BeautyEffectController? = null

    private val tabItems = ArrayList<TabItem>()

    private lateinit var tabAdapter: TabPagerAdapter

    private val viewCache = mutableMapOf<Int, View>()
    var dismissListener: DismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops tabs from any earlier call so that exactly two tabs are added below.
        if (tabItems.isNotEmpty()) {
            tabItems.clear()
        }
        val beautyAdjust = app.beauty.tab.filter.MakeupFragment()

        tabItems.add(TabItem(beautyAdjust, this.resources.getString(R.string.makeup)))
        val fragment = BeautyAdjustFragment().apply {
            effectController = beautyParams
        }
        // Order matters: the clear icon shows only at index 0, and onDestroy casts the item at
        // index 1 to BeautyAdjustFragment.
        tabItems.add(TabItem(fragment, this.resources.getString(R.string.beauty_mode)))
        tabAdapter = TabPagerAdapter(tabItems, childFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // With no controller nothing is persisted, but the report below still runs.
        beautyParams?.let { params ->
            PrefsHelper.putBoolean("pf_be_en", params.beautyEnabled)
            PrefsHelper.putInt("pf_be_st", params.strength)
            PrefsHelper.putInt("pf_be_wt", params.whitening)
            PrefsHelper.putInt("pf_be_rd", params.reddening)

            PrefsHelper.putBoolean("pf_fa_en", params.shapeEnabled)
            PrefsHelper.putInt("pf_fa_sz", params.faceSize)
            PrefsHelper.putInt("pf_ey_sz", params.eyeSize)
            PrefsHelper.putInt("pf_ns_sz", params.noseWidth)
        }
        // report
        val beautyBtnStatus = beautyParams?.beautyEnabled ?: false
        val map3 = hashMapOf("beauty" to if (beautyBtnStatus) "on" else "off")
        // Report values come from the adjust tab's fragment, not from the controller saved above.
        val beauty = tabItems[1].fragment as BeautyAdjustFragment
        val measurements = hashMapOf(
            "beauty_smooth" to beauty.strength,
            "beauty_white" to beauty.whitening,   // 增白
            "beauty_rosy" to beauty.reddening   // 红润
        )
        val dimension = hashMapOf(
            "beauty_smooth" to beauty.strength.toString(),
            "beauty_white" to beauty.whitening.toString(),
            "beauty_rosy" to beauty.reddening.toString()
        )
        measurements.apply {
            put("beauty_face" , beauty.faceSize)
            put("beauty_nose" , beauty.noseWidth)
            put("beauty_eyes" , beauty.eyeSize)
        }
        dimension.apply {
            put("beauty_face", beauty.faceSize .toString())
            put("beauty_nose", beauty.noseWidth.toString())
            put("beauty_eyes", beauty.eyeSize.toString())
        }
        // Only the on/off flag becomes a string parameter. Slider values go out as integer
        // measurements and string dimensions, each copied, or passed as null when empty.
        val reportParams = HashMap<String, String>()
        if (map3.isNotEmpty()) {
            reportParams.putAll(map3)
        }
        val measurementsCopy = if (measurements.isNotEmpty()) HashMap(measurements) else null
        val dimensionsCopy = if (dimension.isNotEmpty()) HashMap(dimension) else null
        val realTime = ReportConfig.getInstance().isRealTime
        val request = ReportRequest("shoot_beauty", reportParams, null, dimension, dimensionsCopy,
            measurementsCopy, null, null, false, false, true, realTime, false, false)
        request.isSampled = false
        request.report()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; clearing them stops findChildView from
        // returning them once the view is recreated.
        viewCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        val win = dialog?.window
        // Returns early when there is no dialog window. A zero dim amount with the dim flag set
        // leaves the screen behind undarkened. The window then fills the width and wraps its
        // content's height.
        val params = win?.attributes ?: return
        params.dimAmount = 0f
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        win.attributes = params
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun getLayoutId(): Int = R.layout.fragment_beauty_tab_layout

    override fun initViews(rootView: View) {
        (findChildView(id.view_pager) as SafeViewPager).adapter = tabAdapter
        (findChildView(id.tab_layout) as MusicTabLayout).setupWithViewPager(findChildView(id.view_pager) as SafeViewPager, tabAdapter)
        (findChildView(id.tab_layout) as MusicTabLayout).setTabChangeListener(object : BaseNewsChannelLayout.PageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                (findChildView(id.iv_clear) as ImageView).visibility = if (position == 0) View.VISIBLE else View.GONE
            }

            override fun onPageReselected(position: Int) {

            }
        })
        (findChildView(id.iv_clear) as ImageView).setOnClickListener(ReloadClickListener(this))
    }

    /**
     * Returns a cached view if present; otherwise searches the current view and caches a hit.
     * Misses are not cached and yield null, for example before the view exists.
     */
    fun findChildView(viewId: Int): View? {
        var view = viewCache.get(viewId)
        if (view != null) {
            return view
        }
        view = this.view?.findViewById(viewId)
        if (view != null) {
            viewCache[viewId]=view
            return viewCache[viewId]
        }
        return null
    }

    /**
     * Serves the fixed tab list: the count is its size, and each position maps to that item's
     * fragment and title.
     */
    class TabPagerAdapter(
        private var fragments: List<TabItem>,
        fm: FragmentManager
    ) : v_2(fm) {

        override fun a(position: Int): Fragment {
            return fragments[position].fragment
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return fragments[position].title
        }
    }

    /**
     * Equality compares both fragment and title, and hashCode combines the same two fields, so
     * equal items hash equally.
     */
    class TabItem(val fragment: Fragment, val title: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TabItem) return false
            if (fragment != other.fragment) return false
            if (title != other.title) return false
            return true
        }

        override fun hashCode(): Int {
            var result = fragment.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "FragmentItemInfo(fragment=$fragment, title=$title)"
        }
    }

    /**
     * Called after the base class has handled the dialog's dismissal.
     */
    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

}

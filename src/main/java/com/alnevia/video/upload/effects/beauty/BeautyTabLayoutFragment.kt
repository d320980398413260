/*
 * Shows a fixed-height dialog panel with two pager tabs, beauty mode and face type, each built
 * from the same BeautyConfig. The caller must hand in the config with setBeautyParams before
 * onCreate runs, because onCreate passes it to both child fragments and builds the adapter that
 * setupViews later attaches to the pager and tab strip. When the fragment is destroyed, it reports
 * each config value to Analytics and sends a "shoot_beauty" track event built from the six slider
 * values read back from the two tabs. Dismissal is forwarded to an optional DismissListener.
 */
package com.alnevia.video.upload.effects.beauty

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.funnypuri.client.R
import com.alnevia.BaseDialogFragment
import com.alnevia.video.upload.effects.music.select.MusicTabLayout
import com.alnevia.view.SafeViewPager
import base.app.video.upload.effects.beauty.BeautyConfig
import base.app.track.TrackEvent
import base.app.analytics.Analytics
import base.view.common.screen.ScreenUtils
import support.common.util.DensityUtils

class BeautyTabLayoutFragment : BaseDialogFragment() {
    private var beautyParams: BeautyConfig? = null
    private var dismissListener: DismissListener? = null
    /**
     * Assigned in onCreate and read in setupViews, so setupViews must not run before onCreate or
     * this access throws.
     */
    lateinit var pagerAdapter: BeautyPagerAdapter
    /**
     * Order is a contract: index 0 is the beauty mode tab and index 1 the face type tab, and
     * trackBeautyParams casts by those two indices.
     */
    private var tabItems = mutableListOf<FragmentItemInfo>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_beauty_tab_layout
    }

    private fun trackBeautyParams() {
        // With no config, the base "beauty" param falls back to false and is reported as "off".
        val params = beautyParams?.beauty ?: false
        val baseParamsMap = HashMap<String, String>().apply {
            put("beauty", if (params) "on" else "off")
        }
        // Slider values come from the live tab fragments rather than from beautyParams, so the
        // event reflects whatever the first tab's three sliders hold at destroy time.
        val beautyFragment = tabItems[0].fragment as BaseBeautyFragment

        val paramsMap = HashMap<String, Any>().apply {
            put("beauty_smooth", beautyFragment.getSeek1Value())
            put("beauty_white", beautyFragment.getSeek2Value())
            put("beauty_rosy", beautyFragment.getSeek3Value())
        }
        // Holds the same values as paramsMap, but as strings, because extras and logExtras take
        // string maps.
        val extParamsMap = HashMap<String, String>().apply {
            put("beauty_smooth", beautyFragment.getSeek1Value().toString())
            put("beauty_white", beautyFragment.getSeek2Value().toString())
            put("beauty_rosy", beautyFragment.getSeek3Value().toString())
        }

        // The second tab's three sliders map to face, nose and eyes, in that order.
        val faceFragment = tabItems[1].fragment as BaseBeautyFragment
        paramsMap.apply {
            put("beauty_face", faceFragment.getSeek1Value())
            put("beauty_nose", faceFragment.getSeek2Value())
            put("beauty_eyes", faceFragment.getSeek3Value())
        }
        extParamsMap.apply {
            put("beauty_face", faceFragment.getSeek1Value().toString())
            put("beauty_nose", faceFragment.getSeek2Value().toString())
            put("beauty_eyes", faceFragment.getSeek3Value().toString())
        }
        // The same string map is used for both extras and logExtras, and enableReport is set on
        // the builder before build and send.
        TrackEvent.Builder().apply {
            name = "shoot_beauty"
            setBaseParams(baseParamsMap)
            this.params = paramsMap
            extras = extParamsMap
            logExtras = extParamsMap
            enableReport()
        }.build().send()
    }

    override fun setupViews(contentView: View?) {
        val mViewPager = requireView().findViewById<SafeViewPager>(R.id.view_pager)
        mViewPager.adapter = pagerAdapter
        requireView().findViewById<MusicTabLayout>(R.id.tab_layout)
            .setupWithViewPager(
                requireView().findViewById<SafeViewPager>(R.id.view_pager),
                pagerAdapter
            )
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    fun setBeautyParams(config: BeautyConfig?) {
        beautyParams = config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing first means a repeated onCreate on this instance still leaves exactly two tabs,
        // keeping the index contract that trackBeautyParams relies on.
        if (!tabItems.isEmpty()) tabItems.clear()
        tabItems.add(
            FragmentItemInfo(
                BeautyModeFragment().setConfig(beautyParams),
                resources.getString(R.string.beauty_mode)
            )
        )
        tabItems.add(
            FragmentItemInfo(
                FaceTypeFragment().setConfig(beautyParams),
                resources.getString(R.string.face_type)
            )
        )
        // The child fragment manager ties the tab pages to this dialog's lifecycle rather than the
        // host's.
        pagerAdapter = BeautyPagerAdapter(tabItems, childFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only when a config was set; the eight keys mirror the config's enable flags and
        // strength values one by one.
        beautyParams?.apply {
            Analytics.report("pf_be_en", beauty)
            Analytics.report("pf_be_st", smooth)
            Analytics.report("pf_be_wt", white)
            Analytics.report("pf_be_rd", rosy)
            Analytics.report("pf_fa_en", faceEnabled)
            Analytics.report("pf_fa_sz", faceSize)
            Analytics.report("pf_ey_sz", eyeSize)
            Analytics.report("pf_ns_sz", noseSize)
        }
        // Runs whether or not a config was set, and depends on both tabs created in onCreate being
        // BaseBeautyFragment instances.
        trackBeautyParams()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Notifies the caller only after the base dismiss handling has finished; with no listener
        // set, nothing happens.
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // If the window has no attributes, the whole block is skipped, including the size set
            // below.
            val attr = attributes ?: return@apply
            attr.dimAmount = 0.0f
            // The dim flag is set but the amount is zero, so the screen behind the panel is not
            // darkened.
            attr.flags = attr.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            attributes = attr
            // full screen width, fixed panel height
            setLayout(ScreenUtils.getScreenWidth(activity), DensityUtils.dp2px(249.0f))
        }
    }

    /**
     * Returns the pre-built fragment instances from the list, so getItem hands back the same
     * object for a position every time and titles come from the same entries.
     */
    class BeautyPagerAdapter(private val fragments: MutableList<FragmentItemInfo>,
        fragmentManager:androidx.fragment.app.FragmentManager
    ) :
        FragmentPagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment {
            return fragments[position].fragment
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return fragments[position].title
        }
    }

    interface DismissListener {
        fun onDismiss()
    }

    data class FragmentItemInfo(val fragment: Fragment, val title: String)
}

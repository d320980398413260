/*
 * Shows a bottom dialog with two swipeable tabs, makeup first and beauty second, sharing one pager
 * adapter that is built from tabItems during onCreate and then attached to the pager and tab strip
 * in initViews. A clear button acts only on the makeup tab and is hidden when any other page is
 * selected. The caller must call setBeautyConfig before the fragment is created, because onCreate
 * hands that config to the beauty tab. When the dialog is destroyed, the config is saved and the
 * beauty tab's slider values are reported as a "shoot_beauty" event.
 */
package com.alnevia.video.upload.effects.beauty

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import androidx.fragment.app.FragmentPagerAdapter

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.music.select.MusicTabLayout
import com.alnevia.view.SafeViewPager
import com.alnevia.view.channel.BaseNewsChannelLayout

import app.dialog.BaseDialogFragment
import app.report.ReportEvent
import app.report.SensorsDataWrapper
import app.beauty.panel.observe.MakeupFragment
import app.beauty.effect.BeautyEffectController
import app.beauty.effect.BeautyPanelFragment as BeautyFragment

/**
 * 美妆和美颜总TabFragment
 */
class MakeupBeautyTabFragment : BaseDialogFragment() {
    // TabLayout信息
    private val tabItems: MutableList<FragmentItemInfo> = ArrayList()

    // Tab适配器
    private var pagerAdapter: TabPagerAdapter? = null

    // 美颜配置
    private var beautyConfig: BeautyEffectController? = null

    // 弹窗关闭回调
    private var dismissListener: DismissListener? = null
    /**
     * The listener is called from onDismiss after the dialog's own dismissal handling; passing
     * null turns the callback off.
     */
    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Takes effect only if called before onCreate, since onCreate copies this reference into the
     * beauty tab and onDestroy saves and reads it.
     */
    fun setBeautyConfig(beautyConfig: BeautyEffectController?) {
        this.beautyConfig = beautyConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_beauty_tab_layout
    }

    /**
     * Runs after onCreate, so pagerAdapter is already built here; the same adapter is given to
     * both the pager and the tab strip, which keeps their tab order and titles in step.
     */
    override fun initViews(root: View) {
        AppMethodBeat.i(34950);
        val viewPager = root.findViewById<SafeViewPager>(com.funnypuri.client.R.id.view_pager)
        viewPager.adapter = pagerAdapter
        val tabLayout = root.findViewById<MusicTabLayout>(com.funnypuri.client.R.id.tab_layout)
        tabLayout.setViewPager(viewPager, pagerAdapter)
        tabLayout.setTabChangeListener(object : BaseNewsChannelLayout.TabChangeListener {
            override fun onTabSelected(position: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The clear button is visible only on position 0, because its click handler acts only
            // on the makeup tab at index 0.
            override fun onPageSelected(position: Int) {
                AppMethodBeat.i(34811);
                val clearView = requireView().findViewById<ImageView>(com.funnypuri.client.R.id.iv_clear)
                clearView.visibility = if (position == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                AppMethodBeat.o(34811);
            }

            override fun onPageScrollStateChanged(position: Int) {}
        })
        root.findViewById<ImageView>(com.funnypuri.client.R.id.iv_clear)
                .setOnClickListener({
                    AppMethodBeat.i(34939);
                    // Each step of this chain is null-safe, so nothing is cleared if the adapter
                    // is missing; the is-check means a different fragment at index 0 is simply
                    // ignored.
                    val makeupFragment = pagerAdapter?.fragments?.get(0)?.fragment
                    if (makeupFragment is MakeupFragment) {
                        makeupFragment.clearSelection()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    AppMethodBeat.o(34939);
                })
        AppMethodBeat.o(34950);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(34937);
        super.onCreate(savedInstanceState)
        AppMethodBeat.i(34955);
        // Clearing the list first stops a second onCreate on the same instance from adding a
        // second pair of tabs.
        if (!tabItems.isEmpty()) {
            tabItems.clear()
        }
        val makeupFragment: Fragment = MakeupFragment()
        val mtitle = resources.getString(R.string.makeup)
        tabItems.add(FragmentItemInfo(makeupFragment, mtitle))
        // The beauty tab gets the current beautyConfig, which is null if setBeautyConfig has not
        // been called yet.
        val beautyFragment = BeautyFragment().also { it.params = beautyConfig }
        val btitle = resources.getString(R.string.beauty_mode)
        tabItems.add(FragmentItemInfo(beautyFragment, btitle))
        // The child fragment manager ties the tab fragments to this dialog's lifecycle rather than
        // the activity's.
        pagerAdapter = TabPagerAdapter(tabItems, childFragmentManager)
        AppMethodBeat.o(34955);
        AppMethodBeat.o(34937);
    }


    /**
     * 关闭界面，上报事件
     *
     */
    override fun onDestroy() {
        AppMethodBeat.i(34946);
        super.onDestroy()
        // Saving happens before the report, so the stored config and the reported values come from
        // the same state.
        beautyConfig?.save()
        AppMethodBeat.i(34959);
        // With no config, the event reports "off".
        val beautyEnabled = beautyConfig?.beautyEnabled ?: false
        val eventParams = hashMapOf<String, String>().apply {
            put("beauty", if (beautyEnabled) "on" else "off")
        }
        // Relies on onCreate having put the beauty tab at index 1.
        val beautyFragment = tabItems[1].fragment as BeautyFragment
        val iReportParamsBeauty = hashMapOf<String, Int>().apply {
            put("beauty_smooth", beautyFragment.getSmoothenProgress())
            put("beauty_white", beautyFragment.getGlowProgress())
            put("beauty_rosy", beautyFragment.getBlushProgress())
        }
        // These are the same slider values as the Int map, stored as strings, because the
        // ReportEvent arguments take both forms.
        val beautyParams = hashMapOf<String, String>().apply {
            put("beauty_smooth", beautyFragment.getSmoothenProgress().toString())
            put("beauty_white", beautyFragment.getGlowProgress().toString())
            put("beauty_rosy", beautyFragment.getBlushProgress().toString())
        }
        // Face, nose and eye values are added to both maps, so each map ends up with six keys.
        iReportParamsBeauty.put("beauty_face", beautyFragment.getSlimProgress())
        iReportParamsBeauty.put("beauty_nose", beautyFragment.getNoseProgress())
        iReportParamsBeauty.put("beauty_eyes", beautyFragment.getEyesProgress())
        beautyParams.put("beauty_face", beautyFragment.getSlimProgress().toString())
        beautyParams.put("beauty_nose", beautyFragment.getNoseProgress().toString())
        beautyParams.put("beauty_eyes", beautyFragment.getEyesProgress().toString())
        (
            ReportEvent(
                "shoot_beauty",
                HashMap(eventParams),
                null,
                beautyParams,
                HashMap<String, Any>(beautyParams),
                HashMap<String, Any>(iReportParamsBeauty),
                null,
                null,
                false,
                false,
                true,
                SensorsDataWrapper.getInstance().reportEnabled,
                false,
                false
            ).apply { instant = false }
        ).report()
        AppMethodBeat.o(34959);
        AppMethodBeat.o(34946);
    }


    override fun onDestroyView() {
        AppMethodBeat.i(34979);
        super.onDestroyView()
        AppMethodBeat.i(34975);
        AppMethodBeat.o(34975);
        AppMethodBeat.o(34979);
    }

    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(34952);
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
        AppMethodBeat.o(34952);
    }

    /**
     * The window setup is done in onStart because the dialog window exists by then.
     */
    override fun onStart() {
        AppMethodBeat.i(34941);
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        if (window != null && params != null) {
            // The dim-behind flag is set but with an amount of 0, so the screen behind the dialog
            // keeps its normal brightness.
            params.dimAmount = 0f
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.attributes = params
            // Sets full width and a height that fits the content; the gravity is left as the
            // window already has it.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ) //此处为设置自己想要的大小
        }
        AppMethodBeat.o(34941);
    }

    /**
     * 适配器
     */
    class TabPagerAdapter(
        // Tab信息
        val fragments: MutableList<FragmentItemInfo>, fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        /**
         * Returns the prebuilt instance from the list, so each page keeps the same fragment object
         * the dialog reads in onDestroy.
         */
        override fun getItem(position: Int): Fragment {
            AppMethodBeat.i(34969);
            val fragment = fragments[position].fragment
            AppMethodBeat.o(34969);
            return fragment
        }

        override fun getCount(): Int {
            AppMethodBeat.i(34974);
            val size = fragments.size
            AppMethodBeat.o(34974);
            return size
        }

        /**
         * The titles are the localized strings chosen in onCreate.
         */
        override fun getPageTitle(position: Int): CharSequence {
            AppMethodBeat.i(34977);
            val title = fragments[position].title
            AppMethodBeat.o(34977);
            return title
        }

    }

    /**
     * Pairs a tab's fragment with its title, and two entries are equal when both parts are equal.
     */
    class FragmentItemInfo(val fragment: Fragment, val title: String) {
        /**
         * Fragment equality is whatever Fragment.equals does, and titles are compared by content.
         */
        override fun equals(other: Any?): Boolean {
            AppMethodBeat.i(34967);
            val bool = if (this === other) {
                true
            } else if (other is FragmentItemInfo) {
                fragment == other.fragment && title == other.title
            } else {
                false
            }
            AppMethodBeat.o(34967);
            return bool;
        }

        override fun hashCode(): Int {
            AppMethodBeat.i(34963);
            var result = fragment.hashCode()
            // For example, a fragment hash of 1 and a title hash of 2 give 1 * 31 + 2 = 33, which
            // is consistent with equals because it uses the same two fields.
            result = result * 31 + title.hashCode()
            AppMethodBeat.o(34963);
            return result;
        }

        /**
         * Builds the text from the fragment's own toString and the title.
         */
        override fun toString(): String {
            AppMethodBeat.i(34961);
            val text = "FragmentItemInfo(fragment=" + fragment + ", title=" + title + ")"
            AppMethodBeat.o(34961);
            return text
        }

    }
}

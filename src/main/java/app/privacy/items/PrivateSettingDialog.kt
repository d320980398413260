/*
 * Lets the user pick between a public row and a private row in a list dialog, and reports the
 * picked row through a SettingChangeCallback. newInstance stores the callback, and show records
 * the current type before showing the dialog. onCreate builds the two rows and the starting
 * selection from that type, and initViews hands the same items list to a PrivateSettingAdapter.
 * After a pick, a PrivacyDismissRunnable is posted on the main handler 500 ms later.
 */
package app.privacy.items

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseDialogFragment
import app.util.MainHandler as EventBus
import com.funnypuri.client.R
import ui.decor.DrawableDividerDecoration

class PrivateSettingDialog : BaseDialogFragment() {
    private val cachedViews: MutableMap<Int, View> = LinkedHashMap()
    private var recyclerView: RecyclerView? = null

    @JvmField val items: MutableList<ItemInfo> = ArrayList()

    private var listener: SettingChangeCallback? = null
    /**
     * Set by show before showAsync; the value 2 preselects the private row, and any other value
     * preselects the public one.
     */
    private var dialogType = 1
    private var initialSelected = 0

    data class ItemInfo(
        var visibleStatus: Int = 0,
        var title: String = "",
        var desc: String = ""
    )

    override fun getLayoutId(): Int {
        return R.layout.dialog_private_setting
    }
    companion object Factory {
        fun newInstance(listener: SettingChangeCallback): PrivateSettingDialog {
            return PrivateSettingDialog().apply {
                this.listener = listener
            }
        }
    }

    fun show(fragmentManager: FragmentManager?, visible: Int) {
        fragmentManager?.let {
            dialogType = visible
            showAsync(it, "PrivateSettingDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener and dialogType live only in fields, so a restored or detached instance has
        // neither and is dismissed instead of built.
        if (savedInstanceState != null || activity == null) {
            dismissSafely()
        } else {
            items.clear()
            activity?.apply {
                items += ItemInfo().apply {
                    visibleStatus = 1
                    title = getString(R.string.video_public)
                    desc = getString(R.string.public_desc)
                }
                items += ItemInfo().apply {
                    visibleStatus = 2
                    title = getString(R.string.video_private)
                    desc = getString(R.string.private_desc)
                }
                // Example: show(fm, 2) gives initialSelected 1, which is the row whose
                // visibleStatus is 2.
                initialSelected = if (dialogType == 2) 1 else 0
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

    override fun initViews(view: View) {
        val itemDecoration = DrawableDividerDecoration(
            activity,
            PrivacyLastItemChecker(this)
        )
        itemDecoration.loadDivider(R.drawable.deco_divider_dislike)
        recyclerView = view.findViewById(R.id.setting_recycle_view)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
        }
        // The adapter keeps a reference to this same list, filled in onCreate, rather than a copy.
        val adapter = PrivateSettingAdapter(items, initialSelected)
        recyclerView?.apply {
            this.adapter = adapter
            addItemDecoration(itemDecoration)
        }
        adapter.selectListener = object : OnSelectListener {
            override fun onSelect(position: Int) {
                // Passes the row position, not visibleStatus, so picking the private row reports
                // 1.
                listener?.onPrivateSettingChanged(position)
                EventBus.getHandler().postDelayed(PrivacyDismissRunnable(this@PrivateSettingDialog), 500L)
            }
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener(PrivacyDismissClickListener(this))
    }


    interface OnSelectListener {
        fun onSelect(position: Int)
    }

}

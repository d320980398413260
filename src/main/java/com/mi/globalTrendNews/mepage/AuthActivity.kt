/*
 * Shows a verification screen with a fixed list of three benefits and a contact line. Each benefit
 * is an icon and a description. A SimpleAdapter over hash maps feeds the list. Every row is
 * measured before the adapter is attached, and the ListView height is set from the total so that
 * all rows show at full height.
 */
package com.mi.globalTrendNews.mepage

import android.graphics.Typeface
import android.os.Bundle
import android.widget.ListView
import android.widget.SimpleAdapter
import android.widget.TextView

import com.funnypuri.client.R
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.view.CenterTitleToolbar

import java.util.ArrayList
import java.util.HashMap

class AuthActivity : BaseSwipeBackToolbarActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_auth
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.auth_title)
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setTitleColor(R.color.toolbar_title_color)
        (toolbar as CenterTitleToolbar)
            .setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))

        val meumList = ArrayList<HashMap<String, Any>>()
        // The icons and descriptions are paired by position, so both arrays must have the same
        // length; the loop walks the indices of imgIds.
        val imgIds = arrayOf(
            R.drawable.ic_auth_video,
            R.drawable.ic_auth_more_attention,
            R.drawable.auth_toping
        )
        val descriptionIds = arrayOf(
            getString(R.string.auth_video_length),
            getString(R.string.auth_more_attention),
            getString(R.string.verified_account_topping)
        )
        for (i in imgIds.indices) {
            val item = HashMap<String, Any>()
            // These keys must match the adapter's from-array, which binds them in order to
            // auth_img and auth_description.
            item["img"] = imgIds[i]
            item["description"] = descriptionIds[i]
            meumList.add(item)
        }

        val gridView = findViewById<ListView>(R.id.grid_view)
        val meumAdapter = SimpleAdapter(
            this, meumList,
            R.layout.activity_auth_item,
            arrayOf("img", "description"),
            intArrayOf(R.id.auth_img, R.id.auth_description)
        )

        var totalHeight = 0
        for (i in 0 until meumAdapter.count) {
            // Measuring with 0, 0 leaves width and height unspecified, so measuredHeight is the
            // row's natural height.
            val listItem = meumAdapter.getView(i, null, gridView)
            // 计算子项View 的宽高
            listItem.measure(0, 0)
            // 统计所有子项的总高度
            totalHeight += listItem.measuredHeight
        }

        // Three rows have two dividers between them, hence count - 1. For example, rows of 60, 60
        // and 80 px with a 2 px divider give 204 px.
        val params = gridView.layoutParams
        // params.height最后得到整个ListView完整显示需要的高度
        params.height =
            totalHeight + gridView.dividerHeight * (meumAdapter.count - 1)
        // 设置listView部件的布局参数
        gridView.layoutParams = params

        gridView.adapter = meumAdapter

        // The contact email string fills the format placeholder in the auth_send_email_to_us
        // template.
        findViewById<TextView>(R.id.contact_us).apply {
            this.text = String.format(
                getString(R.string.auth_send_email_to_us),
                getString(R.string.auth_contact_email)
            )
        }
    }
}

/*
 * Hosts the message-center fragment under a toolbar with a back button and an optional title.
 * ARouter injection in onCreate fills its fields from the Intent extras.
 */
package com.mi.globalTrendNews.msgcenter

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity

class MsgCenterActivity : BaseSwipeBackToolbarActivity() {
    @JvmField
    var source: String? = null

    @JvmField
    var msgType = 0

    @JvmField
    var title: String? = null
    /**
     * Lazy, so msgType is read on first access, which comes after injection in onCreate; touching
     * it earlier would build the fragment with 0.
     */
    private val mMsgCenterFragment by lazy { MsgCenterFragment.newInstance(msgType) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before title and msgType are read below, or they keep their defaults.
        ARouter.getInstance().inject(this)
        supportActionBar?.hide()
        setToolbarColor(R.color.toolbar_bg_color)
        applyStatusBarStyle(true)

        val backButton: View = findViewById(R.id.ic_back_light)
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v != null) {
                    when (v.id) {
                        R.id.ic_back_light -> onBackPressed()
                    }
                }
            }

        })
        if (title != null) {
            val tvTitle =
                    findViewById<TextView>(R.id.text_title)
            tvTitle.setText(title)
        }
        val intent = intent
        if (intent.extras != null) intent.putExtra("source", source)

        // After recreation the fragment manager restores the fragment, so adding it again would
        // put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, mMsgCenterFragment)
                    .commit()
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_msg_center
    }
}

/*
 * Settings row that keeps the checkbox behaviour of SettingItemViewWithCheckBox but inflates its
 * own push-switch layout through getLayoutResId.
 */
package com.mi.globalTrendNews.view.preference

import android.content.Context
import android.util.AttributeSet

import com.funnypuri.client.R

class SettingItemPushSwitch @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : SettingItemViewWithCheckBox(context, attrs, defStyle) {

    override fun getLayoutResId(): Int = R.layout.fragment_setting_push_switch_with_checkbox_item

}

/*
 * A settings row that keeps the base row's title, description, arrow and bottom-line handling and
 * only supplies the about_item layout, which the base constructor inflates.
 */
package com.alnevia.view.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;

public class AboutItemView extends BaseSettingItemView {
    public AboutItemView(Context context) {
        super(context);
    }

    public AboutItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AboutItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.about_item;
    }
}

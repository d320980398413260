/*
 * A settings row that adds a subtitle view to the base row, found in initViews after the base
 * lookups, and sets its text from either a string or a resource id.
 */
package com.alnevia.view.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SettingItemWithSubTitleView extends BaseSettingItemView {
    public TextView subTitleView;

    public SettingItemWithSubTitleView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.setting_item_with_subtitle;
    }

    public final void setSubTitle(String str) {
        AppMethodBeat.i(43463);
        TextView textView = this.subTitleView;
        boolean hasText = true;
        // Null and empty strings both leave hasText false, so the subtitle keeps its current text.
        if (str == null || str.length() == 0) {
            hasText = false;
        }
        if (hasText && textView != null) {
            textView.setText(str);
        }
        AppMethodBeat.o(43463);
    }

    @Override
    public void initViews() {
        AppMethodBeat.i(43454);
        super.initViews();
        // Runs from the base constructor, so the subtitle is found by the time construction ends.
        this.subTitleView = (TextView) findViewById(R.id.sub_title);
        AppMethodBeat.o(43454);
    }

    public SettingItemWithSubTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setSubTitle(int resId) {
        AppMethodBeat.i(43459);
        TextView textView = this.subTitleView;
        if (textView != null) {
            // Unlike the string overload, any id is applied as long as the view exists.
            textView.setText(resId);
        }
        AppMethodBeat.o(43459);
    }

    public SettingItemWithSubTitleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}

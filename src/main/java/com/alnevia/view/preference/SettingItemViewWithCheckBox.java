/*
 * A settings row with a subtitle and a SlidingButton, whose checked state and listener it exposes
 * by passing calls through to the button. initViews runs from the base constructor and adds both
 * views to the base lookups. It also makes the whole row clickable and focusable. Each
 * pass-through method first checks that its view exists, so if the layout lacks a view the setters
 * do nothing and isChecked returns false.
 */
package com.alnevia.view.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.SlidingButton;

public class SettingItemViewWithCheckBox extends BaseSettingItemView {
    public SlidingButton slidingButton;
    public TextView subTitleView;

    public SettingItemViewWithCheckBox(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_setting_with_checkbox_item;
    }

    public SlidingButton getSlidingBtn() {
        return this.slidingButton;
    }

    @Override
    public void initViews() {
        AppMethodBeat.i(26686);
        super.initViews();
        this.subTitleView = (TextView) findViewById(R.id.sub_title);
        this.slidingButton = (SlidingButton) findViewById(R.id.sliding_btn);
        // Makes the row itself receive clicks and focus, not only the button inside it.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        AppMethodBeat.o(26686);
    }

    public boolean isChecked() {
        AppMethodBeat.i(26708);
        SlidingButton slidingButton2 = this.slidingButton;
        boolean checked = false;
        if (slidingButton2 != null) {
            // Stays false when the layout has no sliding_btn.
            checked = slidingButton2.isChecked();
        }
        AppMethodBeat.o(26708);
        return checked;
    }

    public void setChecked(boolean checked) {
        AppMethodBeat.i(26704);
        SlidingButton slidingButton2 = this.slidingButton;
        if (slidingButton2 != null) {
            slidingButton2.setChecked(checked);
        }
        AppMethodBeat.o(26704);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        AppMethodBeat.i(26712);
        SlidingButton slidingButton2 = this.slidingButton;
        if (slidingButton2 != null) {
            // The listener is registered on the button itself; clicks on the row are not routed to
            // it here.
            slidingButton2.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        AppMethodBeat.o(26712);
    }

    public void setSubTitle(int resId) {
        AppMethodBeat.i(26692);
        TextView textView = this.subTitleView;
        if (textView != null) {
            textView.setText(resId);
        }
        AppMethodBeat.o(26692);
    }

    public void setSubTitle(String str) {
        AppMethodBeat.i(26696);
        // Null or empty text is ignored and the current subtitle stays.
        if (this.subTitleView != null && !TextUtils.isEmpty(str)) {
            this.subTitleView.setText(str);
        }
        AppMethodBeat.o(26696);
    }

    public SettingItemViewWithCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SettingItemViewWithCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}

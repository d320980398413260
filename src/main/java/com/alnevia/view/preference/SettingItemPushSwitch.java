/*
 * A checkbox settings row that only swaps in the push-switch layout; view lookup, checked-state
 * delegation and attribute reading all come from the checkbox row and its base.
 */
package com.alnevia.view.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SettingItemPushSwitch extends SettingItemViewWithCheckBox {
    public SettingItemPushSwitch(Context context) {
        // Mask 6 defaults both the attribute set and the style, giving (context, null, 0).
        this(context, null, 0, 6);
    }

    public SettingItemPushSwitch(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attribute set and defaults the style to 0.
        this(context, attributeSet, 0, 4);
    }

    public SettingItemPushSwitch(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(43451);
        AppMethodBeat.o(43451);
    }

    // Bits 2 and 4 of defaultsMask replace attributeSet and defStyleAttr with their defaults.
    public SettingItemPushSwitch(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(43456);
        AppMethodBeat.o(43456);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_setting_push_switch_with_checkbox_item;
    }
}

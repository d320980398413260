/*
 * Holds a LinearLayout root, a divider and seven SettingItemPushSwitch rows, each copied from the
 * constructor argument in the same position. getRoot returns the root between paired trace calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.preference.SettingItemPushSwitch;

public final class PushSettingsBinding implements ViewBinding {
    /**
     * The second constructor argument, right after the root.
     */
    public final View divider;

    public final SettingItemPushSwitch pushSwitch1;
    public final SettingItemPushSwitch pushSwitch2;

    public final SettingItemPushSwitch pushSwitch3;

    public final SettingItemPushSwitch pushSwitch4;

    public final SettingItemPushSwitch pushSwitch5;

    public final SettingItemPushSwitch pushSwitch6;

    public final SettingItemPushSwitch pushSwitch7;

    public final LinearLayout rootView;

    /**
     * The seven switches share one type, so the compiler cannot catch a swapped pair. pushSwitchN
     * is argument N+2: pushSwitch1 is the third argument and pushSwitch7 the ninth.
     */
    public PushSettingsBinding(LinearLayout linearLayout, View view, SettingItemPushSwitch settingItemPushSwitch, SettingItemPushSwitch settingItemPushSwitch2, SettingItemPushSwitch settingItemPushSwitch3, SettingItemPushSwitch settingItemPushSwitch4, SettingItemPushSwitch settingItemPushSwitch5, SettingItemPushSwitch settingItemPushSwitch6, SettingItemPushSwitch settingItemPushSwitch7) {
        this.rootView = linearLayout;
        this.divider = view;
        this.pushSwitch1 = settingItemPushSwitch;
        this.pushSwitch2 = settingItemPushSwitch2;
        this.pushSwitch3 = settingItemPushSwitch3;
        this.pushSwitch4 = settingItemPushSwitch4;
        this.pushSwitch5 = settingItemPushSwitch5;
        this.pushSwitch6 = settingItemPushSwitch6;
        this.pushSwitch7 = settingItemPushSwitch7;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(28858);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(28858);
        return linearLayout;
    }
}

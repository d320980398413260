/*
 * Popup with two month radio buttons that marks the checked one with a check icon and reports the
 * choice. The constructor inflates popup_month_switch, requires both buttons, wraps them in a
 * binding and makes the window wrap its content, take focus and close on outside touches. When the
 * checked button changes, onCheckedChanged moves the icon, calls the matching
 * OnMonthSwitchListener method, dismisses the popup and logs the change with the Sensors
 * auto-track helper. The icon comes from a lazy ChooseMonthIconProvider and is shared by both
 * buttons.
 */
package app.datacenter.month;

import kotlin.LazyKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;


import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.databinding.PopupMonthSwitchBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class MonthSwitchPopup extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

    public Context context;
    public PopupMonthSwitchBinding binding;
    public OnMonthSwitchListener listener;

    /**
     * LazyKt.lazy defaults to a synchronized lazy, so the provider runs at most once per popup.
     */
    public final Lazy iconLazy;

    public final Drawable getChooseMonthIcon() {
        AppMethodBeat.i(45644);
        Drawable icon = (Drawable) this.iconLazy.getValue();
        AppMethodBeat.o(45644);
        return icon;
    }

    public MonthSwitchPopup(
            Context context,
            OnMonthSwitchListener onMonthSwitchListener,
            AttributeSet attrs,
            int defStyleAttr,
            int defaultMask
    ) {
        // The super call gets a null AttributeSet whatever attrs holds; bit 8 of the mask replaces
        // defStyleAttr with 0.
        super(context, (AttributeSet) null, (defaultMask & 8) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onMonthSwitchListener, "onMonthSwitchListener");
        int attrsMask = defaultMask & 4;
        AppMethodBeat.i(45656);
        this.context = context;
        this.listener = onMonthSwitchListener;
        // Only wraps the provider; the drawable is built on the first getChooseMonthIcon call,
        // later in this constructor.
        this.iconLazy = LazyKt.lazy(new ChooseMonthIconProvider(this));
        AppMethodBeat.i(45647);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        AppMethodBeat.i(28913);
        AppMethodBeat.i(28918);
        View root = inflater.inflate(R.layout.popup_month_switch, null, false);
        AppMethodBeat.i(28923);
        // missingId always holds the ID being looked up, so the exception below names whichever
        // button the layout lacks.
        int missingId = R.id.last_month_checkbox;
        RadioButton lastMonth = (RadioButton) root.findViewById(R.id.last_month_checkbox);
        PopupMonthSwitchBinding inflated;
        if (lastMonth != null) {
            // Assumes the layout root is a RadioGroup; any other root type throws
            // ClassCastException here.
            RadioGroup group = (RadioGroup) root;
            missingId = R.id.this_month_checkbox;
            RadioButton thisMonth = (RadioButton) root.findViewById(R.id.this_month_checkbox);
            if (thisMonth != null) {
                inflated = new PopupMonthSwitchBinding(
                        (RadioGroup) root,
                        lastMonth, group, thisMonth
                );
                AppMethodBeat.o(28923);
                AppMethodBeat.o(28918);
                AppMethodBeat.o(28913);
                Intrinsics.checkNotNullExpressionValue(inflated, "PopupMonthSwitchBinding.…utInflater.from(context))");
                this.binding = inflated;
                this.setContentView(this.binding.rootView);
                // -2 is LayoutParams.WRAP_CONTENT for both width and height.
                this.setWidth(-2);
                this.setHeight(-2);
                // A background set alongside focusable and outside-touchable lets a tap outside
                // close the popup; older platform versions ignore outside touches on a popup with
                // no background.
                this.setBackgroundDrawable(this.context.getResources().getDrawable(R.color.transparent));
                this.setFocusable(true);
                this.setOutsideTouchable(true);
                this.binding.secondGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) this);
                // At start the icon sits on secondRadio, the button that also gets it when this
                // month is checked.
                this.binding.secondRadio.setCompoundDrawables(null, null, this.getChooseMonthIcon(), null);
                AppMethodBeat.o(45647);
                AppMethodBeat.o(45656);
                AppMethodBeat.i(45658);
                AppMethodBeat.o(45658);
                return;
            }
        }

        // Reached when either button is missing: the resource name of that ID goes into the
        // message and the exception leaves the constructor.
        String resourceName = root.getResources().getResourceName(missingId);
        NullPointerException missingView = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(28923);
        throw missingView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AppMethodBeat.i(45648);
        // An ID matching neither button changes no icons and calls no listener, yet the popup
        // still closes and the change is still logged.
        if (checkedId != R.id.last_month_checkbox) {
            if (checkedId == R.id.this_month_checkbox) {
                this.binding.firstRadio.setCompoundDrawables(null, null, null, null);
                this.binding.secondRadio.setCompoundDrawables((Drawable) null, (Drawable) null, this.getChooseMonthIcon(), (Drawable) null);
                this.listener.onThisMonthSelected();
            }
        } else {
            this.binding.firstRadio.setCompoundDrawables((Drawable) null, (Drawable) null, this.getChooseMonthIcon(), (Drawable) null);
            this.binding.secondRadio.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            this.listener.onLastMonthSelected();
        }

        // The listener runs before dismiss, so the choice is delivered before any dismiss listener
        // fires.
        this.dismiss();
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        AppMethodBeat.o(45648);
    }
}

/*
 * Inflates the month-switch popup layout and keeps typed references to its two radio options. The
 * root RadioGroup is exposed as both rootView and secondGroup, so both names point at the same
 * group.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.funnypuri.client.R;

/**
 * View binding for res/layout/popup_month_switch.xml: a RadioGroup root holding the last-month
 * and this-month options.
 */
public final class PopupMonthSwitchBinding {
    public final RadioGroup rootView;
    public final RadioButton firstRadio;
    public final RadioGroup secondGroup;
    public final RadioButton secondRadio;

    public PopupMonthSwitchBinding(RadioGroup rootView, RadioButton firstRadio, RadioGroup secondGroup, RadioButton secondRadio) {
        this.rootView = rootView;
        this.firstRadio = firstRadio;
        this.secondGroup = secondGroup;
        this.secondRadio = secondRadio;
    }

    public RadioGroup getRoot() {
        return rootView;
    }

    public static PopupMonthSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned View is the layout root itself, then
        // added by hand when asked; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.popup_month_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast assumes the layout's root element is a RadioGroup.
        RadioGroup group = (RadioGroup) root;
        return new PopupMonthSwitchBinding(group,
                (RadioButton) root.findViewById(R.id.last_month_checkbox),
                group,
                (RadioButton) root.findViewById(R.id.this_month_checkbox));
    }
}

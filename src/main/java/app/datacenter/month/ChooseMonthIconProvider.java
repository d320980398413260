/*
 * Lazy-value factory for the popup's check icon: it loads the choose-month drawable through the
 * popup's context and gives it square 15dp bounds converted to pixels.
 */
package app.datacenter.month;

import android.graphics.drawable.Drawable;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.DensityUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChooseMonthIconProvider extends Lambda implements Function0 {

    public final MonthSwitchPopup popup;

    public ChooseMonthIconProvider(MonthSwitchPopup popup) {
        // The 0 passed to Lambda is the arity, matching Function0's no-argument invoke.
        super(0);
        this.popup = popup;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45626);
        AppMethodBeat.i(45630);
        Drawable icon = this.popup.context.getResources().getDrawable(R.drawable.profile_ic_choosemonth);
        // Bounds are required because setCompoundDrawables draws each drawable at its own bounds;
        // without them the icon would not show.
        icon.setBounds(0, 0, DensityUtils.dpToPxDefault(15.0F), DensityUtils.dpToPxDefault(15.0F));
        AppMethodBeat.o(45630);
        AppMethodBeat.o(45626);
        return icon;
    }
}

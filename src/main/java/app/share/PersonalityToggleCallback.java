/*
 * Kotlin Function1 callback that receives the result of a duet setting change as a Boolean and
 * brings the menu in line with it. enabled is the value just requested and previousEnabled the
 * value before it; nothing happens when they are equal or when the menu's item has null tagKeys.
 * On success the new value is posted on the "duet_status" sticky channel and reported from
 * "profile"; on failure the personality dialog's switch is set back to the old value and an error
 * toast is shown.
 */
package app.share;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.settings.personality.PersonalityDialog;
import com.alnevia.view.SlidingButton;

import app.settings.personality.PersonalityReporter;
import app.util.AppUtilsKt;

import common.core.event.EventBus;

import kotlin.jvm.functions.Function1;

public final class PersonalityToggleCallback implements Function1 {
    public final NewsShareMenu menu;
    public final boolean enabled;
    public final boolean previousEnabled;

    public PersonalityToggleCallback(NewsShareMenu menu, boolean enabled, boolean previousEnabled) {
        this.menu = menu;
        this.enabled = enabled;
        this.previousEnabled = previousEnabled;
    }

    @Override
    public final Object invoke(Object obj) {
        NewsShareMenu newsShareMenu = this.menu;
        boolean enabled = this.enabled;
        boolean previousEnabled = this.previousEnabled;
        Boolean success = (Boolean) obj;
        AppMethodBeat.i(22160);
        if (newsShareMenu.newsItem.tagKeys == null || enabled == previousEnabled) {
            AppMethodBeat.o(22160);
        } else {
            if (success.booleanValue()) {
                EventBus.getInstance().stickyChannel("duet_status").postValue(Boolean.valueOf(enabled));
                PersonalityReporter.reportDuetSwitch(enabled, "profile");
            } else {
                // The rollback reads menu.mPersonalityDialog, which must already exist; if its
                // checkBox is null, only the toast appears.
                PersonalityDialog dialog = newsShareMenu.mPersonalityDialog;
                boolean rollback = !enabled;
                AppMethodBeat.i(32357);
                SlidingButton slidingButton = dialog.checkBox;
                if (slidingButton != null) {
                    slidingButton.setChecked(rollback);
                }
                AppMethodBeat.o(32357);
                AppUtilsKt.showShortToastRes(R.string.personalized_settings_error_msg);
            }
            AppMethodBeat.o(22160);
        }
        return null;
    }
}

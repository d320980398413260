/*
 * Date-picker callback that stores a chosen date as the activity's birthday. The date is formatted
 * as yyyy-MM-dd and compared with birthdayValue; a different value sets birthdayChanged and
 * enables saving. It is then shown in birthdayLengthTv after DateFormatter.convertDateFormat
 * converts it. A changed pick made while birthdayUnset is true may also show the guide, and any
 * non-null pick clears birthdayUnset.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.picker.DateFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class BirthdayPickerCallback implements OnTimeSelectListener {
    public final MyAccountActivity this$0;

    public BirthdayPickerCallback(MyAccountActivity myAccountActivity) {
        this.this$0 = myAccountActivity;
    }

    public final void onTimeSelect(Date date, View view) {
        MyAccountActivity myAccountActivity = this.this$0;
        Objects.requireNonNull(myAccountActivity);
        AppMethodBeat.i(36043);
        // A null date does nothing apart from the trace markers.
        if (date != null) {
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            Objects.requireNonNull(dateFormatter);
            AppMethodBeat.i(52408);
            Intrinsics.checkNotNullParameter(date, "date");
            // A new formatter is created for each call, using the default locale and time zone;
            // for example, 5 March 1990 becomes "1990-03-05".
            String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
            Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
            AppMethodBeat.o(52408);
            // birthday is set even when the value is unchanged. This callback only ever sets
            // birthdayChanged to true, so picking the original date again leaves the flag as it
            // was.
            myAccountActivity.birthday = format;
            if (!TextUtils.equals(format, myAccountActivity.birthdayValue)) {
                myAccountActivity.birthdayChanged = true;
                myAccountActivity.setSaveEnabled(true);
                // Checked before birthdayUnset is cleared below. If the two steps swapped places,
                // the guide would never be offered from here.
                if (myAccountActivity.birthdayUnset) {
                    myAccountActivity.showGuideIfNeeded();
                }
            }
            // Switches the label to the filled-in colour on every pick, replacing whatever colour
            // the unset state used.
            myAccountActivity.birthdayLengthTv.setTextColor(myAccountActivity.getResources().getColor(R.color.account_nick_name_color));
            myAccountActivity.birthdayLengthTv.setText(dateFormatter.convertDateFormat(myAccountActivity.birthday));
            myAccountActivity.birthdayUnset = false;
        }
        AppMethodBeat.o(36043);
    }
}

/*
 * Handles a date picked for the account birthday. It formats the date as yyyy-MM-dd, marks the
 * birthday as changed and enables the save menu when the value differs from the current birthday
 * text, and shows the formatted date in the birthday label. A null date changes nothing.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.follow.picker.DateFormatHelper;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class BirthdayPickListener {
    public final MyAccountActivity activity;

    public BirthdayPickListener(MyAccountActivity activity2) {
        this.activity = activity2;
    }

    public final void onDateSelected(Date date, View view) {
        MyAccountActivity myAccountActivity = this.activity;
        Objects.requireNonNull(myAccountActivity);
        AppMethodBeat.i(25770);
        if (date != null) {
            DateFormatHelper dateFormatHelper = DateFormatHelper.INSTANCE;
            Objects.requireNonNull(dateFormatHelper);
            AppMethodBeat.i(43500);
            Intrinsics.checkNotNullParameter(date, "date");
            // The pattern zero-pads month and day, so the fifth of March 2001 becomes
            // "2001-03-05"; this string is what gets compared and stored.
            String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
            Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
            AppMethodBeat.o(43500);
            myAccountActivity.birthdayValue = format;
            if (!TextUtils.equals(format, myAccountActivity.birthdayText)) {
                myAccountActivity.birthdayChanged = true;
                myAccountActivity.setSaveMenuEnabled(true);
                // The guide is offered only while birthdaySet is true; the flag is cleared below
                // on every non-null pick, so after one pick no later pick shows it.
                if (myAccountActivity.birthdaySet) {
                    myAccountActivity.showGuideIfNeeded();
                }
            }
            myAccountActivity.birthdayLengthTv.setTextColor(myAccountActivity.getResources().getColor(R.color.account_nick_name_color));
            // The label shows convertDateFormat's form of the stored value, not the raw yyyy-MM-dd
            // string.
            myAccountActivity.birthdayLengthTv.setText(dateFormatHelper.convertDateFormat(myAccountActivity.birthdayValue));
            myAccountActivity.birthdaySet = false;
        }
        AppMethodBeat.o(25770);
    }
}

/*
 * Saves the text typed into a dialog's EditText as the value of one A/B test item when a dialog
 * button is clicked. The item is looked up in the activity's items by the position captured at
 * construction. The text is normalised before it is stored, and the click is then reported to the
 * analytics auto-track helper.
 */
package app.abtest2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.developermode.ABTestEditActivity;

import kotlin.text.StringsKt;

public final class ABTestInputConfirmListener implements DialogInterface.OnClickListener {

    public final ABTestEditActivity activity;
    public final int position;
    public final EditText input;

    public ABTestInputConfirmListener(ABTestEditActivity aBTestEditActivity, int position, EditText editText) {
        this.activity = aBTestEditActivity;
        this.position = position;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ABTestEditActivity aBTestEditActivity = this.activity;
        int position = this.position;
        EditText editText = this.input;
        AppMethodBeat.i(54306);
        // The item is read at click time, so it reflects the list as it is now, not as it was when
        // the dialog opened.
        ABTestItem abTestItem = aBTestEditActivity.items.get(position);
        // Line breaks typed after commas are dropped from the stored value.
        String value = StringsKt.replace(editText.getText().toString(), ",\n", ",", false);
        AppMethodBeat.i(54254);
        // Worked example: typing "a,\nb" stores "a,b", while "a\nb" is stored as typed, because
        // only the exact pair comma then newline is replaced.
        abTestItem.setValue(value);
        AppMethodBeat.o(54254);
        // The click is reported only after the new value has been set.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        AppMethodBeat.o(54306);
    }
}

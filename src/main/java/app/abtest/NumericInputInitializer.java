/*
 * Restricts an EditTextPreference dialog to numeric entry by setting the input type each time its
 * field is bound.
 */
package app.abtest;

import android.widget.EditText;

import androidx.preference.EditTextPreference;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class NumericInputInitializer implements EditTextPreference.OnBindEditTextListener {
    public static final NumericInputInitializer INSTANCE;

    static {
        AppMethodBeat.i(45141);
        INSTANCE = new NumericInputInitializer();
        AppMethodBeat.o(45141);
    }

    @Override // androidx.preference.EditTextPreference.OnBindEditTextListener
    public final void onBindEditText(EditText editText) {
        AppMethodBeat.i(45135);
        Intrinsics.checkNotNullParameter(editText, "editText");
        // 2 is InputType.TYPE_CLASS_NUMBER with no variation flags, so the keyboard offers plain
        // digits without a sign or a decimal point.
        editText.setInputType(2);
        AppMethodBeat.o(45135);
    }
}

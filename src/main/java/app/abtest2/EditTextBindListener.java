/*
 * Bind listener for an EditTextPreference whose onBindEditText makes no change to the field,
 * shared through INSTANCE.
 */
package app.abtest2;

import android.widget.EditText;

import androidx.preference.EditTextPreference;

public final class EditTextBindListener implements EditTextPreference.OnBindEditTextListener {
    public static final EditTextBindListener INSTANCE = new EditTextBindListener();

    @Override
    public final void onBindEditText(EditText editText) {
    }
}

/*
 * Shows the given view while the watched text is non-empty and hides it otherwise, updating on
 * every text change; the other two TextWatcher callbacks do nothing.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ClearButtonVisibilityWatcher implements TextWatcher {
    public final View view;

    public ClearButtonVisibilityWatcher(View view) {
        this.view = view;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppMethodBeat.i(44443);
        View clearButton = this.view;
        // A null text leaves valueOf null, and the null check on the next line then throws instead
        // of hiding the view; typing one letter gives length 1, so the view becomes VISIBLE.
        Integer valueOf = charSequence != null ? Integer.valueOf(charSequence.length()) : null;
        Intrinsics.checkNotNull(valueOf);
        // An empty field also frees the button's layout space.
        clearButton.setVisibility(valueOf.intValue() > 0 ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(44443);
    }
}

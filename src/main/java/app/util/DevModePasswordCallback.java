/*
 * Checks a developer-mode password when the onRetry action fires. The text of an EditText held in
 * a shared reference is hashed and compared with expectedHash, and a match passes the activity to
 * ConfigDelegates.onDeveloperModeAgree. If the reference is still empty when onRetry runs, the
 * empty string is hashed instead.
 */
package app.util;

import android.text.Editable;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.feed.callback.FeedActions;
import kotlin.jvm.internal.Intrinsics;
import k1.w.c.y;

public final class DevModePasswordCallback implements FeedActions {
    public final ConfigDelegates pageListener;
    /**
     * Shared holder whose element field is read as the password EditText when onRetry runs.
     */
    public final y inputRef;
    public final String expectedHash;
    public final FragmentActivity activity;

    public DevModePasswordCallback(ConfigDelegates configDelegates, y objectRef, String str, FragmentActivity fragmentActivity, boolean z) {
        this.pageListener = configDelegates;
        this.inputRef = objectRef;
        this.expectedHash = str;
        this.activity = fragmentActivity;
    }

    @Override
    public void onRetry() {
        AppMethodBeat.i(43942);
        String str;
        EditText editText = (EditText) this.inputRef.element;
        Editable text;
        // A missing EditText, editor text or string all fall back to the empty string, which is
        // still hashed and compared.
        if (editText == null || (text = editText.getText()) == null || (str = text.toString()) == null) {
            str = "";
        }
        // The entered password is compared by its SHA-1 hex digest
        String generate = ShaCrypt.generate(str);
        if (Intrinsics.areEqual(generate, this.expectedHash)) {
            this.pageListener.onDeveloperModeAgree(this.activity);
        } else {
            // Any mismatch only shows a toast, so the user can type again and retry.
            AppUtilsKt.showShortToast("Wrong password");
        }
        AppMethodBeat.o(43942);
    }

    @Override
    public void onError() {
        AppMethodBeat.i(43949);
        AppMethodBeat.o(43949);
    }

    @Override
    public void onEmpty() {
    }
}

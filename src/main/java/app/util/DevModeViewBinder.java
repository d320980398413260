/*
 * Handles a click on the developer-mode view. It stores the view's password EditText in a shared
 * reference for later reading and sets the title label according to the flag passed in.
 */
package app.util;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.feed.callback.ViewClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DevModeViewBinder implements ViewClickListener {
    public final Ref.ObjectRef inputRef;
    public final boolean showEnterLabel;

    public DevModeViewBinder(ConfigDelegates configDelegates, Ref.ObjectRef objectRef, String str, FragmentActivity fragmentActivity, boolean z) {
        this.inputRef = objectRef;
        this.showEnterLabel = z;
    }

    @Override
    public void onViewClick(View view) {
        AppMethodBeat.i(44187);
        Intrinsics.checkNotNullParameter(view, "view");
        // Overwrites the stored EditText on every click, with null if the view has no such child.
        this.inputRef.element = (EditText) view.findViewById(R.id.edittext_developmode);
        TextView title = (TextView) view.findViewById(R.id.title_developmode);
        if (title != null) {
            title.setText(this.showEnterLabel ? "Enter" : "Enter (Default)");
        }
        AppMethodBeat.o(44187);
    }
}

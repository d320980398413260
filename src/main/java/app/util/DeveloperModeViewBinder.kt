/*
 * onClick expects the prompt's root view: it stores that view's password EditText in the given
 * Ref, or null when the view or id is missing, and sets the title text according to
 * useDefaultTitle.
 */
package app.util

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.listener.ViewClickListener
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Ref

internal class DeveloperModeViewBinder(
    private val passwordInput: Ref.ObjectRef<EditText>
    , private val useDefaultTitle: Boolean
) : ViewClickListener {
    override fun onClick(view: View?) {
        AppMethodBeat.i(53275);
        passwordInput.element =
            view?.findViewById(R.id.edittext_developmode) as EditText?
        (view?.findViewById(R.id.title_developmode) as TextView?)?.text =
                if (useDefaultTitle) "Enter" else "Enter (Default)"
        AppMethodBeat.o(53275);
    }
}

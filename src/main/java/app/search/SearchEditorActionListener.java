/*
 * Starts a search from the keyboard's search action: it reads the field's current text and, when
 * that is not empty, opens the result screen for it with the source tag "input".
 */
package app.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;
    public final EditText searchInput;

    public SearchEditorActionListener(SearchActivity activity, EditText searchInput) {
        this.activity = activity;
        this.searchInput = searchInput;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        AppMethodBeat.i(44473);
        // Any other action returns false, so the default
        // handling still runs.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String obj = this.searchInput.getText().toString();
            // An empty field still returns true below, so the search action is consumed and the
            // default handling does not run, but no search starts.
            if (!TextUtils.isEmpty(obj)) {
                SearchActivity.navigateToResult(this.activity, obj, "input");
            }
            AppMethodBeat.o(44473);
            return true;
        }
        AppMethodBeat.o(44473);
        return false;
    }
}

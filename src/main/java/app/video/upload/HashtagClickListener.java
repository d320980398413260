/*
 * Inserts a hashtag picked from the topic suggestion list into the title EditText. On a click it
 * reads the tag at that position from the manager's adapter and closes the popup. It then replaces
 * the span of the tag being typed (currentTag) with the picked one, moves the cursor to the end
 * and reports a click_shoot_hashtag event. A null adapter or item does nothing. A null currentTag
 * skips the text change but still reports.
 */
package app.video.upload;

import android.view.View;
import android.widget.EditText;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.trace.util.TracedHelpers;
import app.upload.tag.TagInTitle;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HashtagClickListener implements BaseQuickAdapter.ItemClickListener {

    public final TopicMatchManager owner;

    public HashtagClickListener(TopicMatchManager topicMatchManager) {
        this.owner = topicMatchManager;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        TopicMatchManager topicMatchManager = this.owner;
        AppMethodBeat.i(46413);
        Intrinsics.checkNotNullParameter(topicMatchManager, "this$0");
        BaseQuickAdapter tagAdapter = topicMatchManager.adapter;
        if (tagAdapter != null) {
            String hashtag = (String) tagAdapter.getItem(position);
            if (hashtag != null) {
                topicMatchManager.dismissPopup();
                TagInTitle tagInTitle = topicMatchManager.currentTag;
                if (tagInTitle != null) {
                    String editContent = topicMatchManager.editText.getText().toString();
                    EditText editText = topicMatchManager.editText;
                    int startPosition = tagInTitle.startPosition;
                    // The span runs from startPosition to startPosition plus the typed tag's
                    // length. For example, a typed "#ca" at 6 covers 6 to 9.
                    int length = tagInTitle.tag.length() + startPosition;
                    if (!t.c0.h.c(editContent, " ", false, 2)) {
                        hashtag = hashtag + " ";
                    }
                    Intrinsics.checkNotNullExpressionValue(hashtag, "if (editContent.endsWith(\" \")) it else \"$it \"");
                    editText.setText(t.c0.h.u(editContent, startPosition, length, hashtag).toString());
                    EditText titleEdit = topicMatchManager.editText;
                    // The cursor goes to the end of the whole new text, not just after the
                    // inserted tag.
                    titleEdit.setSelection(titleEdit.getText().toString().length());
                }
                StatsReporter statsReporter = StatsReporter.INSTANCE;
                HashMap params = TracedHelpers.newHashMapQuadTrace(47106, 35036, 35036, 35051);
                // The enabled flag is read from the Sensors Data wrapper at click time and passed
                // into the request.
                boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                AppMethodBeat.o(35051);
                AppMethodBeat.i(35087);
                ReportRequest request = new ReportRequest("click_shoot_hashtag", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
                request.flushTarget = false;
                TracedHelpers.endTraceWithRequest(35087, request, 47106);
            }
        }
        AppMethodBeat.o(46413);
    }
}

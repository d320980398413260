/*
 * Maps a comment-list ApiResponse into one CommentList page. The shared CommentSortConfig's
 * sortMode is read when apply runs, not at construction, so each page is tagged with the mode in
 * effect when its response arrives; CommentListSuccessHandler later increments that same field.
 * The body's hasMore and count, together with the doc id, source id and source, configure a
 * FirstLevelCommentParser. That parser turns each element of "list" into zero or more
 * CommentItems. An empty body or bad JSON returns an empty or partly filled list instead of an
 * error.
 */
package app.comment2;

import android.text.TextUtils;

import app.comment.parser.FirstLevelCommentParser;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import io.reactivex.functions.Function;

import java.util.List;

import app.model.ApiResponse;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentListParser implements Function {
    public final String docId;
    public final String sourceId;
    public final String source;
    public final CommentSortConfig parser;

    public CommentListParser(String docId, String sourceId, String source, CommentSortConfig commentSortConfig) {
        this.docId = docId;
        this.sourceId = sourceId;
        this.source = source;
        this.parser = commentSortConfig;
    }

    @Override
    public final Object apply(Object r) {
        String docId = this.docId;
        String sourceId = this.sourceId;
        String source = this.source;
        CommentSortConfig commentSortConfig = this.parser;
        ApiResponse httpResponse = (ApiResponse) r;
        AppMethodBeat.i(48810);
        int sortMode = commentSortConfig.sortMode;
        String data = httpResponse.data;
        // parses the response body into one page of comments
        AppMethodBeat.i(48932);
        CommentList commentList = new CommentList();
        // Null or empty data skips parsing and returns the empty list; the trace close call is
        // made in both branches so the enter and exit calls stay paired.
        if (TextUtils.isEmpty(data)) {
            AppMethodBeat.o(48932);
        } else {
            try {
                JSONObject jSONObject = new JSONObject(data);
                // optBoolean and optInt return false and 0 when the keys are missing, so a body
                // without them still parses.
                boolean hasMore = jSONObject.optBoolean("hasMore");
                int count = jSONObject.optInt("count");
                FirstLevelCommentParser commentListParams = new FirstLevelCommentParser(docId, sourceId, source, count, hasMore, sortMode);
                // A missing or non-array "list" yields null, and the page stays empty without an
                // error.
                JSONArray jSONArray = jSONObject.optJSONArray("list");
                if (jSONArray != null) {
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        // Each element is turned back into JSON text because the item parser takes
                        // a string.
                        String itemJson = jSONArray.optJSONObject(i).toString();
                        List<CommentItem> items = commentListParams.parse(itemJson);
                        // Elements that give no items are skipped, and items from earlier elements
                        // are kept in order.
                        if (!items.isEmpty()) {
                            commentList.addAll(items);
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException is only logged; any items added before it stay in the returned
                // list.
                LogRecorder.d(6, "CommentLoader", e.getMessage());
            }
            AppMethodBeat.o(48932);
        }
        AppMethodBeat.o(48810);
        return commentList;
    }
}

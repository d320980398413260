/*
 * An RxJava Function that maps a comment-page ApiResponse to a CommentList. It parses data as JSON
 * and reads "count", "hasMore" and the "list" array. It builds one FirstLevelCommentParser from
 * those values plus the document id, type, source id and the request's page. Each array entry is
 * parsed in turn, and the results are appended in order. Empty data gives an empty list, and JSON
 * errors are logged rather than thrown, so the stream always receives a CommentList.
 */
package app.comment.gif;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import app.comment.parser.FirstLevelCommentParser;
import io.reactivex.functions.Function;
import miui.common.log.LogRecorder;
import app.model.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class CommentParseFunction<T, R> implements Function {
    public final String docId;
    public final String docType;
    public final CommentRequest request;
    public final String sourceId;

    public CommentParseFunction(CommentRequest request, String docId, String docType, String sourceId) {
        this.request = request;
        this.docId = docId;
        this.docType = docType;
        this.sourceId = sourceId;
    }

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(39841);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(39844);
        CommentRequest.Companion companion = CommentRequest.COMPANION;
        String str = this.docId;
        String str2 = this.docType;
        String str3 = this.sourceId;
        // The page is read when the response is mapped; CommentSuccessConsumer increments it only
        // after delivery, so the parser sees this response's page.
        int i = this.request.page;
        String str4 = apiResponse.data;
        AppMethodBeat.i(39908);
        CommentList commentList = new CommentList();
        // Null or empty data skips parsing and returns the empty list.
        if (TextUtils.isEmpty(str4)) {
            AppMethodBeat.o(39908);
        } else {
            try {
                JSONObject jSONObject = new JSONObject(str4);
                FirstLevelCommentParser firstLevelCommentParser = new FirstLevelCommentParser(str, str2, str3, jSONObject.optInt("count"), jSONObject.optBoolean("hasMore"), i);
                JSONArray optJSONArray = jSONObject.optJSONArray("list");
                if (optJSONArray != null) {
                    int length = optJSONArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        // Each entry is turned back into a string because the parser takes JSON
                        // text.
                        String jSONObject2 = optJSONArray.optJSONObject(i2).toString();
                        List<CommentItem> parse = firstLevelCommentParser.parse(jSONObject2);
                        // Entries that parse to nothing add no rows.
                        if (!parse.isEmpty()) {
                            commentList.addAll(parse);
                        }
                    }
                }
            } catch (JSONException e2) {
                LogRecorder.d(6, "CommentLoader", e2.getMessage());
            }
            AppMethodBeat.o(39908);
        }
        AppMethodBeat.o(39844);
        AppMethodBeat.o(39841);
        return commentList;
    }
}

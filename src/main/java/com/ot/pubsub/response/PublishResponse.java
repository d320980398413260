/*
 * Holds the outcome of a publish request: the caller assigns code, then parseResponse reads the
 * JSON body into messageIds on 200 or into message and status from the error object otherwise, and
 * toString renders all four fields.
 */
package com.ot.pubsub.response;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishResponse {

    /**
     *     成功返回{@code<code>200</code>}
     */
    public static final int CODE_OK = 200;
    /**
     *     请求的资源不存在
     */
    public static final int CODE_NOT_FOUND = 404;
    /**
     *     未被授权访问此资源
     */
    public static final int CODE_UNAUTHORIZED = 401;

    public int code;
    /**
     * 成功时返回，包含被发布消息的ID
     */
    public JSONArray messageIds;
    /**
     * 错误信息:非-200时返回，包含错误信息
     */
    public String message;
    /**
     * 错误信息:非-200时返回，错误状态
     */
    public String status;

    public void parseResponse(String body) {
        AppMethodBeat.i(15569);
        // A null or empty body leaves every field untouched.
        if (TextUtils.isEmpty(body)) {
            AppMethodBeat.o(15569);
            return;
        }
        // Any exception, such as a body that is not JSON or one with no error object, is
        // discarded, and the fields are left unchanged.
        try {
            JSONObject json = new JSONObject(body);
            // The branch depends on code, so code must be assigned first; left at its default of
            // 0, an OK body would be read as an error.
            if (code == CODE_OK) {
                messageIds = json.optJSONArray("messageIds");
            } else {
                JSONObject error = json.optJSONObject("error");
                message = error.optString("message");
                status = error.optString("status");
            }
        } catch (Exception e) {

        }
        AppMethodBeat.o(15569);
    }

    @Override
    public String toString() {
        AppMethodBeat.i(15571);
        StringBuilder append = new StringBuilder(
                "PublishResponse{code=").append(code);
        append.append(", messageIds=");
        append.append(messageIds);
        append.append(", message='");
        append.append(message).append('\'').append(", status='");
        String stringBuilder = append.append(status).append('\'').append('}')
                .toString();
        AppMethodBeat.o(15571);
        return stringBuilder;
    }
}

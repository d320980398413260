/*
 * Used as an RxJava mapping function on a visibility-change response. It reads the ApiResponse's
 * JSON body and returns the server's code as an Integer. On code 0 it also broadcasts the bound
 * item's new visibility on the "update_video_visible_status" event channel. Failures are logged
 * under "PrivateSettingHelper".
 */
package f.a.m1.privacysetting.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import common.core.event.EventBus;
import app.model.ApiResponse;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the server response to its result code; 1 when the response carries no data.
 */
public final class VisibleStatusMapper<T, R> implements Function {
    /**
     * Must be non-null when the server reports success, since its docId and userId are read then.
     */
    public final ZalsaViaItem item;
    public final int visibleStatus;

    public VisibleStatusMapper(ZalsaViaItem zalsaViaItem, int status) {
        this.item = zalsaViaItem;
        this.visibleStatus = status;
    }

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(32404);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(32408);
        Intrinsics.e(apiResponse, "rsp");
        String data = apiResponse.data;
        Integer result;
        if (data == null || data.length() == 0) {
            LogRecorder.d(6, "PrivateSettingHelper", "changeVideoVisible error rsp.data null");
            result = 1;
            AppMethodBeat.o(32408);
        } else {
            int code = 0;
            try {
                JSONObject jSONObject = new JSONObject(apiResponse.data);
                // optInt falls back to 0 when "code" is missing or not numeric, so such a body is
                // treated as success and still posts the event.
                code = jSONObject.optInt("code");
                if (code == 0) {
                    ZalsaViaItem zalsaViaItem = this.item;
                    VideoPrivateBean videoPrivateBean = new VideoPrivateBean(zalsaViaItem.docId, zalsaViaItem.userId, this.visibleStatus);
                    EventBus.get().with("update_video_visible_status").postValue(videoPrivateBean);
                } else {
                    // A nonzero code, for example 5 from {"code":5,"msg":"x"}, is logged with its
                    // message and returned as 5.
                    LogRecorder.d(6, "PrivateSettingHelper", "changeVideoVisible error code=" + code + ", msg=" + jSONObject.optString("msg"));
                }
            } catch (JSONException e) {
                LogRecorder.e(6, "PrivateSettingHelper", "changeVideoVisible error", e);
                // Malformed JSON is mapped to 1, the same result as an empty body.
                code = 1;
            }
            result = code;
            AppMethodBeat.o(32408);
        }
        AppMethodBeat.o(32404);
        return result;
    }
}

/*
 * Maps the server reply to a visibility change into a result code: 0 on success, 1 when the body
 * is empty or not valid JSON, and otherwise the code the server sent. On success it posts a
 * VideoPrivateBean with the item's docId, userId and the requested visibility to the
 * update_video_visible_status channel. A reply of code 3 returns 3, which PrivacyResultConsumer
 * treats as an error.
 */
package app.privacy.items;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import common.core.event.EventBus;
import app.model.ApiResponse;

public final class PrivacyVisibleMapper implements Function {

    public final ZalsaViaItem item;

    public final int visible;

    public PrivacyVisibleMapper(ZalsaViaItem zalsaViaItem, int visible) {
        this.item = zalsaViaItem;
        this.visible = visible;
    }

    @Override
    public final Object apply(Object obj) {
        ZalsaViaItem zalsaViaItem = this.item;
        int visibleState = this.visible;
        ApiResponse httpResponse = (ApiResponse) obj;
        AppMethodBeat.i(41277);
        Intrinsics.checkNotNullParameter(httpResponse, "rsp");
        if (httpResponse.data == null || httpResponse.data.length() == 0) {
            LogRecorder.d(6, "PrivateSettingHelper", "changeVideoVisible error rsp.data null");
            AppMethodBeat.o(41277);
            return 1;
        }
        int code = 0;
        try {
            JSONObject json = new JSONObject(httpResponse.data);
            // optInt yields 0 when code is missing or not numeric, so such a reply counts as
            // success.
            int optInt = json.optInt("code");
            if (optInt == 0) {
                VideoPrivateBean videoPrivateBean = new VideoPrivateBean(zalsaViaItem.docId, zalsaViaItem.userId, visibleState);
                // The event goes out inside the mapping, before the code reaches any subscriber.
                EventBus.getInstance().with("update_video_visible_status").postValue(videoPrivateBean);
                code = optInt;
            } else {
                LogRecorder.d(6, "PrivateSettingHelper", "changeVideoVisible error code=" + optInt + ", msg=" + json.optString("msg"));
                code = optInt;
            }
        } catch (JSONException e) {
            LogRecorder.e(6, "PrivateSettingHelper", "changeVideoVisible error", e);
            // Malformed JSON maps to 1, the same code as an empty body.
            code = 1;
        }
        Integer valueOf = Integer.valueOf(code);
        AppMethodBeat.o(41277);
        return valueOf;
    }
}

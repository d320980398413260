package app.msgcenter;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.BaseDataLoader;
import app.data.loader.RemoteDataLoader;
import app.message.model.MsgItem;
import app.message.model.OfficialMsgItem;
import app.util2.CommonUtils;

import app.model.ApiResponse;
import app.network.request.RemoteRequest;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表请求
 */
public final class MsgListRequest extends RemoteDataLoader {
    /**
     * Sent as the "types" JSON array in the request body. The body is rebuilt on every fetch, so
     * set this before each call.
     */
    public List<Integer> msgTypes;

    static {
        AppMethodBeat.i(44576);
        AppMethodBeat.o(44576);
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public String getUrl() {
        return "/puri/message/v1/video/list";
    }

    @Override
    public Observable fetch(String str, Map map) {
        try {
            AppMethodBeat.i(44564);
            RemoteRequest remoteRequest = new RemoteRequest(2);
            remoteRequest.requestKey = str;
            // With caching off, each load returns the server's current list rather than a stored
            // one.
            remoteRequest.writeCache = false;
            remoteRequest.setParams(buildParams(map));
            AppMethodBeat.i(44560);
            JSONObject body = new JSONObject();
            body.put("types", new JSONArray(msgTypes));
            AppMethodBeat.o(44560);
            remoteRequest.requestBody = body;
            remoteRequest.jsonBody = true;
            Observable observable = remoteRequest.toObservable(new Function() {
                @Override
                public Object apply(Object obj) {
                    AppMethodBeat.i(44793);
                    ApiResponse apiResponse = (ApiResponse) obj;
                    AppMethodBeat.i(44796);
                    if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(apiResponse.data)) {
                        String data = apiResponse.data;
                        AppMethodBeat.i(44580);
                        CommonUtils.writeFile(null, data);
                        AppMethodBeat.o(44580);
                    }
                    // parseMessages catches JSONException, so malformed data reaches subscribers
                    // as an empty list rather than as onError.
                    List<MsgItem> list = parseMessages(apiResponse.data);
                    AppMethodBeat.o(44796);
                    AppMethodBeat.o(44793);
                    return list;
                }
            });
            Scheduler io = Schedulers.io();
            // Both the subscription and the downstream emissions run on the io scheduler.
            // Subscribers that update views must switch threads themselves.
            Observable u = observable.observeOn(io).subscribeOn(io);
            AppMethodBeat.o(44564);
            return u;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void load(Map map, BaseDataLoader.Callback callback) {
        AppMethodBeat.i(44568);
        super.load(map, callback);
        AppMethodBeat.o(44568);
    }

    @Override
    public Object parseData(String str) {
        AppMethodBeat.i(44546);
        List<MsgItem> parseMessages = parseMessages(str);
        AppMethodBeat.o(44546);
        return parseMessages;
    }

    /**
     * Returns the shared immutable EmptyList for null or "" input and a new ArrayList otherwise,
     * so callers must not add to the result unchecked. A JSONException in either pass is logged at
     * level 6 and not rethrown.
     */
    public List<MsgItem> parseMessages(String str) {
        AppMethodBeat.i(44542);
        if (str != null && str.length() != 0) {
            AppMethodBeat.i(44563);
            if (TextUtils.isEmpty(str)) {
                AppMethodBeat.o(44563);
            } else {
                try {
                    // The notice has its own try block, so a failure here still lets the msgs pass
                    // below run.
                    JSONObject notice = new JSONObject(str).optJSONObject("notice");
                    if (notice != null) {
                        // the parsed notice is not kept
                        new OfficialMsgItem(0, null, null, null, 0, null, null, null, 0L, false, 0, 0, 0, null, null, null,
                                null, false, 0, 0, null, null, 4194303).fromJson(notice);
                        AppMethodBeat.o(44563);
                    } else {
                        AppMethodBeat.o(44563);
                    }
                } catch (JSONException e) {
                    LogRecorder.d(6, "MsgCenterListParser", e.getMessage());
                    AppMethodBeat.o(44563);
                }
            }
            AppMethodBeat.i(44552);
            ArrayList<MsgItem> list = new ArrayList<>();
            if (TextUtils.isEmpty(str)) {
                AppMethodBeat.o(44552);
            } else {
                try {
                    JSONArray msgs = new JSONObject(str).optJSONArray("msgs");
                    int length = msgs == null ? 0 : msgs.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject obj = msgs.optJSONObject(i);
                        MsgItem msgItem = new MsgItem(null, null, 0, null, 0, 0L, null, null, 0L, false, 0, 0, null,
                                null, 0, 0, 0, 0, 0, null, null, 0, null, null, null, 33554431);
                        // The opt getters return 0 or an empty string for absent keys, so a
                        // message missing a field still becomes an item with default values.
                        msgItem.id = obj.optLong("id");
                        String senderId = obj.optString("senderId");
                        AppMethodBeat.i(38755);
                        msgItem.senderId = senderId;
                        AppMethodBeat.o(38755);
                        String senderName = obj.optString("senderName");
                        AppMethodBeat.i(38760);
                        msgItem.senderName = senderName;
                        AppMethodBeat.o(38760);
                        String senderIcon = obj.optString("senderIcon");
                        AppMethodBeat.i(38773);
                        msgItem.senderIcon = senderIcon;
                        AppMethodBeat.o(38773);
                        msgItem.msgType = obj.optInt("msgType");
                        msgItem.pushTime = obj.optLong("pushTime");
                        String docId = obj.optString("docId");
                        AppMethodBeat.i(38766);
                        msgItem.docId = docId;
                        AppMethodBeat.o(38766);
                        msgItem.videoType = obj.optInt("videoType");
                        String videoImg = obj.optString("videoImg");
                        AppMethodBeat.i(38777);
                        msgItem.videoImg = videoImg;
                        AppMethodBeat.o(38777);
                        msgItem.followStatus = obj.optInt("followStatus");
                        msgItem.readStatus = obj.optInt("readStatus");
                        String commentContent = obj.optString("commentContent");
                        AppMethodBeat.i(38785);
                        msgItem.commentContent = commentContent;
                        AppMethodBeat.o(38785);
                        String replyContent = obj.optString("replyContent");
                        AppMethodBeat.i(38787);
                        msgItem.replyContent = replyContent;
                        AppMethodBeat.o(38787);
                        msgItem.commentDeleteStatus = obj.optInt("commentDeleteStatus");
                        msgItem.replyDeleteStatus = obj.optInt("replyDeleteStatus");
                        msgItem.commentOnlineStatus = obj.optInt("commentOnlineStatus");
                        msgItem.replyOnlineStatus = obj.optInt("replyOnlineStatus");
                        msgItem.commentType = obj.optInt("commentType");
                        String commentId = obj.optString("commentId");
                        AppMethodBeat.i(38798);
                        msgItem.commentId = commentId;
                        AppMethodBeat.o(38798);
                        String replyId = obj.optString("replyId");
                        AppMethodBeat.i(38802);
                        msgItem.replyId = replyId;
                        AppMethodBeat.o(38802);
                        msgItem.originTotalRank = obj.optInt("originTotalRank");
                        String topicWidgetUrl = obj.optString("topicWidgetUrl");
                        AppMethodBeat.i(38810);
                        msgItem.topicWidgetUrl = topicWidgetUrl;
                        AppMethodBeat.o(38810);
                        String topicLink = obj.optString("topicLink");
                        AppMethodBeat.i(38814);
                        msgItem.topicLink = topicLink;
                        AppMethodBeat.o(38814);
                        String videoTitle = obj.optString("videoTitle");
                        AppMethodBeat.i(38820);
                        msgItem.videoTitle = videoTitle;
                        AppMethodBeat.o(38820);
                        list.add(msgItem);
                    }
                } catch (JSONException e) {
                    LogRecorder.d(6, "MsgCenterListParser", e.getMessage());
                }
                AppMethodBeat.o(44552);
            }
            AppMethodBeat.o(44542);
            return list;
        }
        List<MsgItem> empty = (List) EmptyList.INSTANCE;
        AppMethodBeat.o(44542);
        return empty;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t), so the compiler sees that path end.
        throw (T) thrown;
    }
}

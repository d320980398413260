/*
 * Fetches one page of collage or slideshow templates from a server list endpoint and turns the
 * JSON reply into a CollageBean for a callback. loadPage builds the request parameters, runs the
 * request on the io scheduler and moves results to the Android main thread. There the response is
 * mapped through the shared Parser into a pair of bean and server time. SuccessConsumer or
 * ErrorConsumer then forwards that pair, or any error, to the same ListCallback. Each loadPage
 * call clears the inherited disposables before adding its own subscription.
 */
package com.alnevia.video.upload.effects.garviro.list;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.loader.AbsLoader;

import app.cloudconfig.LanguagePrefs;
import feed.collage.CollageLoader;
import app.collage.list2.CollageBean;
import app.util2.CommonUtils;
import app.model.ApiResponse;
import net.gardanex.NetworkException;
import app.network.request.RemoteRequest;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoGarviRoListLoader extends AbsLoader {
    /**
     * Created once in the static initializer; Parser has no fields, so all loaders share one
     * instance.
     */
    public static final Parser parser;
    /**
     * The endpoint path; it is read when each response arrives, not when loadPage is called, and
     * it also decides which debug items the parser puts first.
     */
    public String requestUrl;

    public interface ListCallback {
        void onFailure(NetworkException networkException);

        void onSuccess(CollageBean collageBean, long timestamp);
    }

    public static final class Parser {
        public Parser(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Returns an empty CollageBean for empty data, for a reply whose code is 3, or when the
         * text is not valid JSON; optInt reads a missing code as 0, which does not stop parsing.
         * beans is set only when a list array exists, and tags only when a tag array exists.
         */
        public final CollageBean parse(String requestUrl, String data) {
            AppMethodBeat.i(36847);
            CollageBean collageBean = new CollageBean();
            if (TextUtils.isEmpty(data)) {
                AppMethodBeat.o(36847);
                return collageBean;
            }
            try {
                JSONObject json = new JSONObject(data);
                if (json.optInt("code") == 3) {
                    AppMethodBeat.o(36847);
                    return collageBean;
                }
                JSONArray items = json.optJSONArray("list");
                if (items != null) {
                    ArrayList beans = new ArrayList();
                    // When debug is enabled, locally loaded items go into beans ahead of the
                    // server items; the exact request path picks the source, and any other path
                    // adds nothing.
                    if (CollageLoader.isDebugEnabled()) {
                        if ("/puri/v1/resource/collage/list".equals(requestUrl)) {
                            CollectionsKt.addAll(beans, CollageLoader.loadCollages());
                        } else if ("/puri/v1/resource/slide_show/list".equals(requestUrl)) {
                            CollectionsKt.addAll(beans, CommonUtils.loadCollageTemplates());
                        }
                    }
                    collageBean.beans = beans;
                    int length = items.length();
                    // Each server item becomes a VideoGarviRoBean; the opt getters read missing
                    // numeric fields as 0 and missing text fields as empty strings.
                    for (int i = 0; i < length; i++) {
                        JSONObject item = items.optJSONObject(i);
                        VideoGarviRoBean bean = new VideoGarviRoBean();
                        bean.setId(item.optInt("id"));
                        String name = item.optString("name");
                        bean.setName(name);
                        String key = item.optString("key");
                        bean.setKey(key);
                        String nameInEn = item.optString("nameInEn");
                        bean.setNameInEn(nameInEn);
                        String icon = item.optString("icon");
                        bean.setIcon(icon);
                        bean.setTemplateSize(item.optLong("templateSize"));
                        String downloadUrl = item.optString("downloadUrl");
                        bean.setDownloadUrl(downloadUrl);
                        String videoUrl = item.optString("videoUrl");
                        bean.setVideoUrl(videoUrl);
                        bean.setImgCount(item.optInt("imgCount"));
                        bean.setTextCount(item.optInt("textCount"));
                        bean.setImgHeight(item.optInt("imgHeight"));
                        bean.setImgWidth(item.optInt("imgWidth"));
                        bean.setIconType(item.optInt("iconType"));
                        bean.setCollageType(item.optInt("collageType"));
                        JSONArray statusArray = item.optJSONArray("statusList");
                        if (statusArray != null) {
                            // statusList keeps order and duplicates, while the tagId values below
                            // go into a HashSet, so repeated tag ids collapse to one.
                            ArrayList<Integer> statusList = new ArrayList<>();
                            bean.setStatusList(statusList);
                            int statusCount = statusArray.length();
                            for (int j = 0; j < statusCount; j++) {
                                statusList.add(Integer.valueOf(statusArray.optInt(j)));
                            }
                        }
                        JSONArray tagIdArray = item.optJSONArray("tagId");
                        if (tagIdArray != null) {
                            HashSet<Integer> tagIds = new HashSet<>();
                            bean.setTag(tagIds);
                            int tagIdCount = tagIdArray.length();
                            for (int j = 0; j < tagIdCount; j++) {
                                tagIds.add(Integer.valueOf(tagIdArray.optInt(j)));
                            }
                        }
                        beans.add(bean);
                    }
                }
                JSONArray tagArray = json.optJSONArray("tag");
                if (tagArray != null) {
                    ArrayList<CollageBean.CollageTag> tags = new ArrayList<>();
                    collageBean.tags = tags;
                    int tagCount = tagArray.length();
                    for (int i = 0; i < tagCount; i++) {
                        JSONObject tagObject = tagArray.optJSONObject(i);
                        // The placeholder values are overwritten by the id, name and icon read
                        // next.
                        CollageBean.CollageTag collageTag = new CollageBean.CollageTag(0, "", "");
                        collageTag.setId(tagObject.optInt("id"));
                        String tagName = tagObject.optString("name");
                        collageTag.setName(tagName);
                        String tagIcon = tagObject.optString("icon");
                        collageTag.setIcon(tagIcon);
                        tags.add(collageTag);
                    }
                }
            } catch (JSONException e) {
                // The exception is logged, and whatever was filled in before it is returned
                // instead of failing the request.
                LogRecorder.d(6, "MsgCenterListParser", e.getMessage());
            }
            AppMethodBeat.o(36847);
            return collageBean;
        }
    }

    public VideoGarviRoListLoader() {
        // Mask 1 has bit 0 set, so the no-argument loader always targets the collage list path.
        this(null, 1);
    }

    public VideoGarviRoListLoader(String requestUrl) {
        AppMethodBeat.i(37120);
        this.requestUrl = requestUrl;
        AppMethodBeat.o(37120);
    }

    // Bit 0 of the mask selects the default request URL.
    public VideoGarviRoListLoader(String requestUrl, int mask) {
        // For example, a mask of 3 has bit 0 set and yields the collage list path, while a mask of
        // 2 keeps the given path; other bits are ignored.
        requestUrl = (mask & 1) != 0 ? "/puri/v1/resource/collage/list" : requestUrl;
        AppMethodBeat.i(37120);
        this.requestUrl = requestUrl;
        AppMethodBeat.o(37120);
        AppMethodBeat.i(37122);
        AppMethodBeat.o(37122);
    }

    /**
     * Requests one page of items filtered by tagId and reports the result once through callback,
     * on the main thread.
     */
    public final void loadPage(int page, int tagId, ListCallback callback) {
        AppMethodBeat.i(37112);
        // Empties the inherited container before the new subscription is added at the end, so it
        // then holds only this call's subscription.
        this.disposables.clear();
        Map params = CommonUtils.buildCommonParams();
        String primaryVideoLanguage = LanguagePrefs.getPrimaryVideoLanguage();
        // Requires buildCommonParams to return a HashMap; hashMap is the same map as params, so
        // these puts reach setParams below.
        HashMap hashMap = (HashMap) params;
        hashMap.put("contentL", primaryVideoLanguage);
        hashMap.put("page", String.valueOf(page));
        hashMap.put("size", String.valueOf(8));
        hashMap.put("tagId", String.valueOf(tagId));
        RemoteRequest remoteRequest = new RemoteRequest();
        // Only the first page, page 0, is written to cache.
        remoteRequest.writeCache = page == 0;
        // tagId also goes into the URL suffix, besides the tagId parameter.
        remoteRequest.urlSuffix = String.valueOf(tagId);
        remoteRequest.decodeEnabled = true;
        remoteRequest.setParams(params);
        remoteRequest.url = this.requestUrl;
        Scheduler scheduler = Schedulers.io();
        // The request subscribes and is disposed on the io scheduler, but observeOn comes before
        // map, so parsing and both consumers run on the main thread.
        Observable observable = remoteRequest.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(scheduler);
        Disposable disposable = observable.map(new Function() {
            @Override
            public Object apply(Object o) {
                AppMethodBeat.i(36808);
                ApiResponse response = (ApiResponse) o;
                AppMethodBeat.i(36812);
                Parser companion = VideoGarviRoListLoader.parser;
                // Read at emission time, so a requestUrl changed after loadPage still affects this
                // parse.
                String url = VideoGarviRoListLoader.this.requestUrl;
                String data = response.data;
                CollageBean result = companion.parse(url, data);
                // serverTime is paired with the bean unchanged; SuccessConsumer later unboxes it
                // to a long.
                Long timestamp = response.serverTime;
                Pair pair = new Pair<>(result, timestamp);
                AppMethodBeat.o(36812);
                AppMethodBeat.o(36808);
                return pair;
            }
        }).subscribe(new VideoGarviRoListLoader$SuccessConsumer<>(callback), new VideoGarviRoListLoader$ErrorConsumer<>(callback), Functions.EMPTY_ACTION,
                Functions.emptyConsumer());
        // Kept so that the clear at the start of the next loadPage reaches it.
        this.disposables.add(disposable);
        AppMethodBeat.o(37112);
    }

    static {
        AppMethodBeat.i(37126);
        // Parser's constructor ignores its marker argument, so null is passed.
        parser = new Parser(null);
        AppMethodBeat.o(37126);
    }
}

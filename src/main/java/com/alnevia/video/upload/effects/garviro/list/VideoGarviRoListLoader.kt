/*
 * Builds a paged list request for a template endpoint and turns a JSON reply into a
 * VideoCollageBean of VideoGarviRoBean entries plus VideoTag tags. load takes the basic params,
 * adds language, page, a fixed size and a tag filter, and subscribes a reactive pipeline that
 * hands the LoadCallback to LoaderSuccessConsumer and LoaderErrorConsumer. parse is a static
 * companion function that takes a requestUrl, and that URL decides which locally supplied entries
 * go ahead of the server ones. requestUrl is mutable, and each load call reads its current value.
 */
package com.alnevia.video.upload.effects.garviro.list

import android.text.TextUtils
import app.collage.list.CollagePreview
import app.garviro.tab.LoaderErrorConsumer
import app.garviro.tab.LoaderResponseMapper
import app.garviro.tab.LoaderSuccessConsumer
import app.garviro.tab.VideoCollageBean
import lib.api.error.ApiError
import app.network.request.RemoteRequest
import app.status.LanguageSettings
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.loader.AbsLoader
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject
import p.a.y.e.d.d

class VideoGarviRoListLoader(
    var requestUrl: String = "/puri/v1/resource/collage/list"
) : AbsLoader() {

    companion object {
        /**
         * No JSONException reaches the caller: empty input, code 3 and malformed JSON each yield a
         * bean that holds only what was parsed before the stop. Each return path pairs
         * AppMethodBeat.o with the i call using the same id.
         */
        fun parse(requestUrl: String, data: String): VideoCollageBean {
            AppMethodBeat.i(45816)
            val bean = VideoCollageBean()
            if (TextUtils.isEmpty(data)) {
                AppMethodBeat.o(45816)
                return bean
            }
            try {
                val jObject = JSONObject(data)
                val code = jObject.optInt("code")
                // A reply with code 3 returns the bean untouched, so neither list nor tag is read.
                if (code == 3) {
                    AppMethodBeat.o(45816)
                    return bean
                }
                val list = jObject.optJSONArray("list")
                if (null != list) {
                    val entryArray = mutableListOf<VideoGarviRoBean>();
                    // Local entries are added before the loop, so they come first; e.g. two
                    // preview entries and three server items give five beans, with the preview
                    // ones at indices 0 and 1.
                    if (CollagePreview.isPreviewEnabled()) {
                        if (requestUrl == "/puri/v1/resource/collage/list") {
                            entryArray.addAll(CollagePreview.getCollageList())
                        } else if (requestUrl == "/puri/v1/resource/slide_show/list"){
                            entryArray.addAll(AppUtils.getCollageTemplates())
                        }
                    }

                    bean.beans = entryArray;
                    val count = list.length()
                    for (i in 0 until count) {
                        val jB = list.optJSONObject(i)
                        val entry = VideoGarviRoBean()
                        // The opt getters fall back instead of throwing: a missing id or count
                        // becomes 0, a missing string becomes an empty string, and a missing
                        // templateSize becomes 0L.
                        val id = jB.optInt("id")
                        entry.setId(id)
                        val name = jB.optString("name")
                        entry.setName(name)
                        val key = jB.optString("key")
                        entry.setKey(key)
                        val nameEn = jB.optString("nameInEn")
                        entry.setNameInEn(nameEn)
                        val icon = jB.optString("icon")
                        entry.setIcon(icon)
                        val size = jB.optLong("templateSize")
                        entry.setTemplateSize(size)
                        val downloadUrl = jB.optString("downloadUrl")
                        entry.setDownloadUrl(downloadUrl)
                        val videoUrl = jB.optString("videoUrl")
                        entry.setVideoUrl(videoUrl)

                        entry.setImgCount(jB.optInt("imgCount"))
                        entry.setTextCount(jB.optInt("textCount"))
                        entry.setImgHeight(jB.optInt("imgHeight"))
                        entry.setImgWidth(jB.optInt("imgWidth"))
                        entry.setIconType(jB.optInt("iconType"))
                        entry.setCollageType(jB.optInt("collageType"))


                        // statusList keeps order and repeats, and is set only when the key holds
                        // an array.
                        val statusListArr = jB.optJSONArray("statusList");
                        if (null != statusListArr) {
                            val statusList = mutableListOf<Int>();
                            entry.setStatusList(statusList)
                            for (i in 0 until statusListArr.length()) {
                                statusList.add(statusListArr.optInt(i))
                            }
                        }

                        val tagsArr = jB.optJSONArray("tagId");
                        if (null != tagsArr) {
                            // Tag ids go into a set, so repeats collapse: [4, 4, 9] becomes {4,
                            // 9}.
                            val tags = mutableSetOf<Int>();
                            entry.setTagIds(tags)
                            for (i in 0 until tagsArr.length()) {
                                tags.add(tagsArr.optInt(i))
                            }
                        }
                        entryArray.add(entry)
                    }
                }
                //tag 解析
                val tagArray = jObject.optJSONArray("tag");
                // The tag array is read whether or not list was present, so a reply that has only
                // tags still fills bean.tags.
                if (null != tagArray) {
                    val tags = mutableListOf<VideoCollageBean.VideoTag>()
                    bean.tags = tags;
                    val count = tagArray.length()
                    for (i in 0 until count) {
                        val jB = tagArray.optJSONObject(i)
                        val entry = VideoCollageBean.VideoTag(0, "", "");
                        val id = jB.optInt("id")
                        entry.setId(id)
                        val name = jB.optString("name")
                        entry.setName(name)
                        val icon = jB.optString("icon")
                        entry.setIcon(icon)
                        tags.add(entry)
                    }

                }
            } catch (e: JSONException) {
                // Only the message is logged; the bean built so far is still returned below.
                LogRecorder.d(6, "MsgCenterListParser", e.message)
            }

            AppMethodBeat.o(45816)
            return bean
        }
    }


    /**
     * The same instance is handed to both LoaderSuccessConsumer and LoaderErrorConsumer in load.
     */
    interface LoadCallback {
        fun onSuccess(data: VideoCollageBean, time: Long)
        fun onError(error: ApiError)
    }

    /**
     * Page 0 marks the request as a refresh; tagId is sent both as the tagId parameter and as
     * urlSuffix.
     */
    fun load(page: Int, tagId: Int, callback: LoadCallback) {
        AppMethodBeat.i(46066)
        disposables.e()
        // The cast assumes getBasicParams returns a HashMap of strings, and the entries below are
        // written into that map.
        val cParams = AppUtils.getBasicParams() as HashMap<String, String>
        val contentL = LanguageSettings.getContentLanguage()
        cParams["contentL"] = contentL
        cParams["page"] = page.toString()
        // Page size is fixed at eight items per request.
        cParams["size"] = "8"
        cParams["tagId"] = tagId.toString()
        val request = RemoteRequest<String>().apply {
            isRefresh = page == 0
            urlSuffix = tagId.toString()
            decodeEnabled = true
            setParams(cParams)
            url = requestUrl
        }
        val scheduler = p.a.a0.a.c
        val observable = request.request(scheduler)
            .m(p.a.u.a.a.a())
            .s(scheduler)
        val disposable = d(observable)
            .l(LoaderResponseMapper(this))
            .n(
                LoaderSuccessConsumer(callback),
                LoaderErrorConsumer(callback),
                p.a.y.b.a.c,
                p.a.y.b.a.d
            )
        disposables.b(disposable)
        AppMethodBeat.o(46066)
    }

}

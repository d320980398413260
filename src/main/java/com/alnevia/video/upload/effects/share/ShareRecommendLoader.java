/*
 * Fetches three collage recommendations. It builds the common parameters plus the content
 * language, does the network work on the io scheduler, delivers results on the Android main
 * thread, maps them with ResponseMapper, and dispatches to SuccessConsumer or ErrorConsumer. The
 * Disposable is kept in the inherited disposables container.
 */
package com.alnevia.video.upload.effects.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.loader.AbsLoader;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import app.cloudconfig.LanguagePrefs;
import app.util3.AppUtils;

import net.gardanex.NetworkException;
import app.network.request.RemoteRequest;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ShareRecommendLoader extends AbsLoader {

    /**
     * Both methods are called on the main thread because of observeOn. A null callback is
     * accepted, and results are then discarded.
     */
    public interface RecommendCallback {
        void onError(NetworkException networkException);

        void onSuccess(List<VideoGarviRoBean> list, long cacheTime);
    }

    static {
        AppMethodBeat.i(34136);
        AppMethodBeat.o(34136);
    }

    public final void loadRecommend(RecommendCallback recommendCallback) {
        AppMethodBeat.i(34125);
        Map buildCommonParams = AppUtils.getBasicParams();
        Intrinsics.checkNotNullExpressionValue(buildCommonParams, "AppUtils.getBasicParams()");
        // This cast assumes getBasicParams returns a HashMap. Any other Map type throws
        // ClassCastException. Because the cast is on the same object, the puts below also change
        // buildCommonParams.
        HashMap hashMap = (HashMap) buildCommonParams;
        String primaryVideoLanguage = LanguagePrefs.getPrimaryVideoLanguage();
        hashMap.put("contentL", primaryVideoLanguage);
        // "count" is passed as the string "3", not a number.
        hashMap.put("count", "3");
        RemoteRequest request = new RemoteRequest();
        request.writeCache = true;
        request.decodeEnabled = true;
        request.setParams(buildCommonParams);
        // This url is the same string ResponseMapper passes to the parser.
        request.url = "/puri/v1/resource/collage/recommend";
        Scheduler ioScheduler = Schedulers.io();
        // map comes after observeOn, so ResponseMapper parses the response on the main thread. The
        // completion action and subscription consumer are empty, leaving only the success and
        // error paths.
        Disposable subscribe = request.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(ioScheduler).map(ResponseMapper.INSTANCE).subscribe(new SuccessConsumer(recommendCallback), new ErrorConsumer(recommendCallback), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Adding the subscription here lets it be disposed together with the loader's other work.
        this.disposables.add(subscribe);
        AppMethodBeat.o(34125);
    }
}

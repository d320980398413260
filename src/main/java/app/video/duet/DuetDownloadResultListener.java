/*
 * Handles the result sent under "download_fragment_key" after a duet video download. Status 200
 * finishes the effect activity through DuetRecordHelper, as does status 100 when the result has no
 * item or an empty local path; other statuses are ignored. A complete status 100 takes one of
 * three paths. In follow-shot mode, the download is wrapped as a ValnoLio and routed with
 * "leadshoot" intent data. Otherwise it becomes DuetData, which is posted to the
 * "duet_video_download_success" channel when the host is the effect activity, or routed by deep
 * link for any other host.
 */
package app.video.duet;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.BaseNorteRiaActivity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.video.upload.effects.duet.DuetData;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import app.norteria.NorteRiaUtils;
import route.video.upload.record.util.DeepLinkRouter;

import java.util.Objects;

import l.m.a.w_2;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class DuetDownloadResultListener implements w_2 {
    public final FragmentActivity activity;

    /**
     * Passed to buildDuetData on both branches; it must not be null, since r checks it before
     * anything else.
     */
    public final String duetSource;

    public final boolean isValnoLio;

    public DuetDownloadResultListener(FragmentActivity activity, String duetSource, boolean isValnoLio) {
        this.activity = activity;
        this.duetSource = duetSource;
        this.isValnoLio = isValnoLio;
    }

    @Override
    public final void r(String requestKey, Bundle result) {
        DuetRecordHelper instance;
        FragmentActivity activity = this.activity;
        String duetSource = this.duetSource;
        boolean isValnoLio = this.isValnoLio;
        AppMethodBeat.i(46323);
        Intrinsics.checkNotNullParameter(duetSource, "$duetSource");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(result, "result");
        // Any other request key is ignored without touching the activity.
        if (requestKey.equals("download_fragment_key")) {
            int status = result.getInt("download_status");
            if (status != 100) {
                if (status == 200) {
                    DuetRecordHelper.instance.finishTeltaLioActivity(activity);
                }
            } else {
                ZalsaViaItem item = (ZalsaViaItem) result.getParcelable("download_item");
                String localPath = result.getString("download_local_path");
                // Both an item and a non-empty local path are required. A null or empty path makes
                // the ternary yield 1, which takes the finish branch.
                if (item == null || (localPath != null && localPath.length() != 0 ? 0 : 1) != 0) {
                    DuetRecordHelper.instance.finishTeltaLioActivity(activity);
                } else {
                    instance = DuetRecordHelper.instance;
                    // The origin item and path are read here, but only the follow-shot branch uses
                    // them.
                    ZalsaViaItem parcelable = (ZalsaViaItem) result.getParcelable("download_origin_item");
                    String originItemLocalPath = result.getString("download_origin_path");
                    Objects.requireNonNull(instance);
                    AppMethodBeat.i(46214);
                    LogRecorder.d(3, "DuetRecordHelper", "duetVideoSuccess, localPath: " + item.docId);
                    String source = "";
                    // In follow-shot mode the download is wrapped in a ValnoLio on "leadshoot"
                    // intent data; otherwise it becomes DuetData.
                    if (isValnoLio) {
                        BaseIntentData intentData = NorteRiaUtils.buildIntentData(item, "leadshoot");
                        // Starts from a blank ValnoLio, and the playback fields are filled in
                        // below.
                        ValnoLio valnoLio = new ValnoLio(0, null, null, null, null, null, 0, 0, 0L, 0L, 0, null, false, 8191);
                        valnoLio.setLocalPath(localPath);
                        valnoLio.setDocId(item.docId);
                        valnoLio.setCoverUrl(item.getImgUrl());
                        valnoLio.setPlayUrl(item.getPlayUrl());
                        valnoLio.setStatus(-1);
                        valnoLio.duration = item.duration;
                        valnoLio.type = 1;
                        // If no intent data was built, the ValnoLio is not attached, but routing
                        // still goes ahead.
                        if (intentData != null) {
                            intentData.setMValnoLio(valnoLio);
                        }
                        // When there is both an origin item and a non-empty origin path, the
                        // original is routed as DuetData carrying the intent data. Otherwise only
                        // the intent data is routed, with "leadshoot" and 0.
                        if (!(parcelable == null || (originItemLocalPath != null && originItemLocalPath.length() != 0 ? 0 : 1) != 0)) {
                            DeepLinkRouter.routeDuetData(activity, instance.buildDuetData(parcelable, originItemLocalPath, duetSource), "", intentData);
                        } else {
                            DeepLinkRouter.routeIntentData(activity, intentData, "leadshoot", 0);
                        }
                    } else {
                        DuetData duetData = instance.buildDuetData(item, localPath, duetSource);
                        // Inside the effect activity, the data is posted on the
                        // "duet_video_download_success" channel rather than routed.
                        if (activity instanceof VideoEffectTeltaLioActivity) {
                            v.a.e.a.a().b("duet_video_download_success").postValue(duetData);
                        } else {
                            // A BaseNorteRiaActivity host whose isWatchTaskEnabled is true marks
                            // the route source as "ssss_taskcenter_duet"; every other host passes
                            // an empty source.
                            if ((activity instanceof BaseNorteRiaActivity) && ((BaseNorteRiaActivity) activity).isWatchTaskEnabled()) {
                                source = "ssss_taskcenter_duet";
                            }
                            AppMethodBeat.i(35106);
                            DeepLinkRouter.routeDuetData(activity, duetData, source, null);
                            AppMethodBeat.o(35106);
                        }
                    }
                    AppMethodBeat.o(46214);
                }
            }
        }
        AppMethodBeat.o(46323);
    }
}

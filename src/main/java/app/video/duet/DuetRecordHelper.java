/*
 * Starts a duet from a video id and builds the duet editing timelines. checkLoginAndDuet sends a
 * logged-out user through a login prompt, then downloadAndStartDuet shows a download dialog. Its
 * result listener turns the downloaded item into a DuetData through createDuetData and either
 * posts it to an event channel or opens the duet editor. A failed result instead closes the effect
 * activity. On the editing side, buildDuetTimeline lays each recorded clip on one video track and
 * a time-matched segment of the origin video on a second track. applyLayoutTransform then
 * positions each clip for side-by-side, vertical split or picture-in-picture layouts, sizing clips
 * through getVideoSize. The class keeps no mutable state; static entry points reach the instance
 * methods through the INSTANCE singleton.
 */
package app.video.duet;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentResultListener;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsMaskRegionInfo;
import com.meicam.sdk.NvsPosition2D;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.downloadAndSave.VideoDetailAndDownloadFragment;
import com.alnevia.video.norteria.BaseNorteRiaActivity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.video.upload.effects.duet.DuetClipData;
import com.alnevia.video.upload.effects.duet.DuetData;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.account.login.LoginListener;
import common.core.event.EventBus;
import app.media.metadata.VideoInfoExtractor;
import app.download.task.AppUtils;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.image.loader.VideoTimelineUtils;
import app.norteria.NorteRiaUtils;
import app.video.upload.VideoUploadManager;
import app.video.effects.ui.EffectTags;
import app.effect.asset.RecordVideoClip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

/** Builds duet timelines and starts the duet download and recording flow. */
public final class DuetRecordHelper {

    static {
        // The singleton is created once at class load. Each AppMethodBeat.i call in this class is
        // paired with an o call using the same argument before the method returns or rethrows.
        AppMethodBeat.i(37327);
        INSTANCE = new DuetRecordHelper();
        AppMethodBeat.o(37327);
    }
    /**
     * Holds no fields of its own, so every static caller shares it freely. It only exists so
     * static methods can call the instance helpers below.
     */
    public static final DuetRecordHelper INSTANCE;

    /**
     * The download result listener calls this when it gets status 200 or a success result that
     * lacks an item or a local path. In any other activity the flow just stays where it is.
     */
    public static final void closeTeltaLioActivity(DuetRecordHelper helper, FragmentActivity activity) {
        AppMethodBeat.i(37331);
        // The helper argument is only null-checked. A null helper throws NullPointerException
        // before the activity is examined.
        Objects.requireNonNull(helper);
        AppMethodBeat.i(37268);
        // Only finishes the activity when it is a VideoEffectTeltaLioActivity. For any other
        // activity this does nothing.
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = activity instanceof VideoEffectTeltaLioActivity ? (VideoEffectTeltaLioActivity) activity : null;
        if (videoEffectTeltaLioActivity != null) {
            videoEffectTeltaLioActivity.finish();
        }
        AppMethodBeat.o(37268);
        AppMethodBeat.o(37331);
    }

    /**
     * Flag-driven wrapper around checkLoginAndDuet. For example, mask 20 (4 | 16) passes a null
     * item and isValnoLio false, while mask 0 forwards every argument unchanged.
     */
    public static void checkLoginAndDuetDefault(FragmentActivity activity, String videoId, ZalsaViaItem zalsaViaItem, String duetSource, boolean isValnoLio, int mask) {
        AppMethodBeat.i(37237);
        // Bit 4 drops the item and bit 16 forces isValnoLio to false. Other bits are ignored.
        if ((mask & 4) != 0) {
            zalsaViaItem = null;
        }
        checkLoginAndDuet(activity, videoId, zalsaViaItem, duetSource, (mask & 16) != 0 ? false : isValnoLio);
        AppMethodBeat.o(37237);
    }

    /**
     * A null activity returns without doing anything, but a null duetSource throws first through
     * the Kotlin null check. A logged-in user goes straight to the download. Otherwise a login
     * prompt is shown, and the same captured arguments are reused once login succeeds.
     */
    public static final void checkLoginAndDuet(final FragmentActivity activity, final String videoId, final ZalsaViaItem zalsaViaItem, final String duetSource, final boolean isValnoLio) {
        AppMethodBeat.i(37234);
        Intrinsics.checkNotNullParameter(duetSource, "duetSource");
        if (activity != null) {
            final AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
            Intrinsics.checkNotNullExpressionValue(accountManager2, "TrendNewsAccountManager.getInstance()");
            if (accountManager2.isLoggedIn()) {
                downloadAndStartDuet(activity, videoId, zalsaViaItem, duetSource, isValnoLio);
            } else {
                accountManager2.startLoginWithTips(activity, "duet", activity.getString(R.string.login_guide_duet), new LoginListener() {
                    @Override
                    public void onFailure(int accountType) {
                        // A failed login is only logged at error level 6, and no download starts.
                        LogRecorder.d(6, "DuetRecordHelper", TraceHelper.concatStringIntTraced(37260, "checkLogin->source=duet, onLoginError->accountType=", accountType));
                        AppMethodBeat.o(37260);
                    }

                    @Override
                    public void onSuccess(int accountType, AccountInfo accountInfo) {
                        AppMethodBeat.i(37254);
                        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
                        downloadAndStartDuet(activity, videoId, zalsaViaItem, duetSource, isValnoLio);
                        AppMethodBeat.o(37254);
                    }
                });
            }
            // Both the logged-in path and the prompt path reach this exit. The login callback runs
            // later, after this method has already returned.
            AppMethodBeat.o(37234);
            return;
        }
        AppMethodBeat.o(37234);
    }

    /**
     * Returns null in three cases: an empty path, a file the streaming context cannot read, or a
     * failed timeline creation. Otherwise the timeline takes the size of the first video stream,
     * runs at 30 fps with 44100 Hz stereo audio, and holds the whole file as a single clip.
     */
    public static final NvsTimeline createSingleClipTimeline(NvsStreamingContext context, String path) {
        AppMethodBeat.i(37272);
        Intrinsics.checkNotNullParameter(context, "context");
        if (path == null || path.length() == 0) {
            LogRecorder.d(6, "DuetRecordHelper", "path is null!");
            AppMethodBeat.o(37272);
            return null;
        }
        NvsVideoResolution videoResolution = new NvsVideoResolution();
        NvsAVFileInfo avFileInfo = context.getAVFileInfo(path);
        if (avFileInfo == null) {
            LogRecorder.d(6, "DuetRecordHelper", "avFileInfo is null!");
            AppMethodBeat.o(37272);
            return null;
        }
        NvsSize videoStreamDimension = avFileInfo.getVideoStreamDimension(0);
        DuetRecordHelper duetRecordHelper = INSTANCE;
        int width = videoStreamDimension.width;
        Objects.requireNonNull(duetRecordHelper);
        // width aligned to 4, height aligned to 2
        videoResolution.imageWidth = width - (width % 4);
        int height = videoStreamDimension.height;
        // For a 1082x1921 stream, the width becomes 1082 - 2 = 1080 and the height 1921 - 1 =
        // 1920.
        videoResolution.imageHeight = height - (height % 2);
        // A 1:1 pixel aspect ratio treats pixels as square, so the aligned width and height alone
        // set the frame shape.
        videoResolution.imagePAR = new NvsRational(1, 1);
        NvsRational frameRate = new NvsRational(30, 1);
        NvsAudioResolution audioResolution = new NvsAudioResolution();
        audioResolution.sampleRate = 44100;
        audioResolution.channelCount = 2;
        NvsTimeline timeline = context.createTimeline(videoResolution, frameRate, audioResolution);
        if (timeline == null) {
            LogRecorder.d(6, "DuetRecordHelper", "timeline is null!");
            AppMethodBeat.o(37272);
            return null;
        }
        timeline.appendVideoTrack().appendClip(path);
        AppMethodBeat.o(37272);
        return timeline;
    }

    /**
     * Returns null only if the timeline cannot be created. The record list may be empty, which
     * yields an empty timeline. Clip order in recordList sets both the order on the timeline and
     * the index used to look up each clip's DuetClipData.
     */
    public static final NvsTimeline buildDuetTimeline(NvsStreamingContext context, List<RecordVideoClip> recordList, DuetData duetData) {
        AppMethodBeat.i(37278);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recordList, "recordList");
        Intrinsics.checkNotNullParameter(duetData, "duetData");
        NvsVideoResolution videoResolution = new NvsVideoResolution();
        // Layouts 0 and 1 place the videos side by side in a wide 812x720 frame. All other layout
        // values use a tall 812x1440 frame, which the vertical split and picture-in-picture
        // transforms rely on.
        if (duetData.getLayout() == 0 || duetData.getLayout() == 1) {
            Objects.requireNonNull(INSTANCE);
            videoResolution.imageWidth = 812;
            videoResolution.imageHeight = 720;
        } else {
            Objects.requireNonNull(INSTANCE);
            videoResolution.imageWidth = 812;
            videoResolution.imageHeight = 1440;
        }
        videoResolution.imagePAR = new NvsRational(1, 1);
        NvsTimeline timeline = VideoTimelineUtils.createTimeline(videoResolution);
        if (timeline == null) {
            LogRecorder.d(6, "DuetRecordHelper", "timeline is null!");
            AppMethodBeat.o(37278);
            return null;
        }
        // The first video track holds the recordings and the second holds the origin video. The
        // volume rules and the transition loop below depend on this order.
        NvsVideoTrack recordTrack = timeline.appendVideoTrack();
        NvsVideoTrack originTrack = timeline.appendVideoTrack();
        timeline.appendAudioTrack();
        timeline.appendAudioTrack();
        String originLocalPath = duetData.getOriginLocalPath();
        Iterator<RecordVideoClip> it = recordList.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // The index can only go negative after wrapping past Integer.MAX_VALUE.
            // throwIndexOverflow throws in that case, so the throw null line is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            RecordVideoClip recordVideoClip = (RecordVideoClip) next;
            double recordVideoSpeed = recordVideoClip.recordVideoSpeed;
            NvsAVFileInfo avFileInfo = context.getAVFileInfo(recordVideoClip.recordVideoPath);
            // The value -1 means the file info could not be read, and no extra rotation is applied
            // then.
            int rotation = avFileInfo != null ? avFileInfo.getVideoStreamRotation(0) : -1;
            NvsVideoClip recordClip = recordTrack.appendClip(recordVideoClip.recordVideoPath);
            // When a recording cannot be appended, no origin segment is added for it. The index
            // still advances, so later clips keep their matching DuetClipData entries.
            if (recordClip == null) {
                LogRecorder.d(6, "DuetRecordHelper", TraceHelper.newStringBuilderFrom("clip is null! path: ").append(recordVideoClip.recordVideoPath).toString());
            } else {
                if (rotation != -1) {
                    // compensate the stream rotation: 1 -> 3, 2 -> 2, 3 -> 1, otherwise 0
                    recordClip.setExtraVideoRotation(rotation != 1 ? rotation != 2 ? rotation != 3 ? 0 : 1 : 2 : 3);
                }
                // The speed change must come before the in and out points are read below. Those
                // points then reflect the clip's played length on the timeline.
                recordClip.changeSpeed(recordVideoSpeed);
                DuetRecordHelper duetRecordHelper = INSTANCE;
                duetRecordHelper.applyLayoutTransform(context, duetData, index, recordClip, true, videoResolution);
                // The origin segment starts at the record clip's in point and is trimmed to the
                // same in-to-out range of the origin file. Both videos therefore play the same
                // moment side by side. For example, a record clip at 0 to 3 s followed by one at 3
                // to 5 s pulls origin 0 to 3 s and then 3 to 5 s.
                NvsVideoClip originClip = originTrack.addClip(originLocalPath, recordClip.getInPoint(), recordClip.getInPoint(), recordClip.getOutPoint());
                if (originClip == null) {
                    LogRecorder.d(6, "DuetRecordHelper", TraceHelper.concatTwo("clip2 is null! originLocalPath: ", originLocalPath));
                } else {
                    duetRecordHelper.applyLayoutTransform(context, duetData, index, originClip, false, videoResolution);
                }
            }
            index = nextIndex;
        }
        // Volume rules: with the mic on and no clip recorded on a wired headset, the recording
        // plays at 1.5x gain and the origin is muted. With the mic on and any headset clip, both
        // gains stay unchanged. With the mic off, only the recording is muted.
        DuetRecordHelper duetRecordHelper = INSTANCE;
        Objects.requireNonNull(duetRecordHelper);
        AppMethodBeat.i(37282);
        boolean hasWiredHeadsetClip = duetRecordHelper.hasWiredHeadsetClip(duetData.getClipDataList());
        boolean micSwitch = duetData.getMicSwitch();
        if (micSwitch) {
            if (!hasWiredHeadsetClip) {
                if (recordTrack != null) {
                    recordTrack.setVolumeGain(1.5f, 1.5f);
                }
                if (originTrack != null) {
                    originTrack.setVolumeGain(0.0f, 0.0f);
                }
            }
        } else if (recordTrack != null) {
            recordTrack.setVolumeGain(0.0f, 0.0f);
        }
        AppMethodBeat.o(37282);
        Intrinsics.checkNotNullExpressionValue(recordTrack, "videoTrack1");
        // A track with n record clips has n - 1 boundaries, and each one gets a null built-in
        // transition. With zero or one clip the loop does not run.
        int lastClip = recordTrack.getClipCount() - 1;
        for (int transitionIndex = 0; transitionIndex < lastClip; transitionIndex++) {
            recordTrack.setBuiltinTransition(transitionIndex, null);
        }
        AppMethodBeat.o(37278);
        return timeline;
    }

    /**
     * Does nothing when the activity or videoId is null. It refuses with a toast while an upload
     * is running. Otherwise it shows a cancelable download dialog and reacts to the single result
     * it reports under download_fragment_key.
     */
    public static final void downloadAndStartDuet(final FragmentActivity activity, final String videoId, final ZalsaViaItem zalsaViaItem, final String duetSource, final boolean isValnoLio) {
        AppMethodBeat.i(37241);
        Intrinsics.checkNotNullParameter(duetSource, "duetSource");
        if (activity == null || videoId == null) {
            AppMethodBeat.o(37241);
        } else if (VideoUploadManager.Companion.getInstance().isUploading()) {
            AppUtilsKt.showShortToastRes(R.string.video_upload_error_exist_task);
            AppMethodBeat.o(37241);
        } else {
            VideoDetailAndDownloadFragment fragment = VideoDetailAndDownloadFragment.Companion.newInstance(videoId, zalsaViaItem, isValnoLio, "DuetVideo");
            NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
            fragment.setDesc(NewsApplication.ApplicationContextHolder.getContext().getString(R.string.downloading));
            fragment.setCancelable(true);
            // The listener is tied to the dialog fragment's lifecycle, so the FragmentManager
            // removes it once that fragment is destroyed.
            activity.getSupportFragmentManager().setFragmentResultListener("download_fragment_key", fragment, new FragmentResultListener() {
                @Override
                public final void onFragmentResult(String requestKey, Bundle result) {
                    AppMethodBeat.i(37325);
                    Intrinsics.checkNotNullParameter(requestKey, "requestKey");
                    Intrinsics.checkNotNullParameter(result, "result");
                    if (Intrinsics.areEqual(requestKey, "download_fragment_key")) {
                        // Status 100 means success and status 200 closes the effect activity. Any
                        // other status, including 0 from a bundle without the key, is ignored.
                        int status = result.getInt("download_status");
                        if (status != 100) {
                            if (status == 200) {
                                DuetRecordHelper.closeTeltaLioActivity(DuetRecordHelper.INSTANCE, activity);
                            }
                        } else {
                            ZalsaViaItem downloadItem = (ZalsaViaItem) result.getParcelable("download_item");
                            String localPath = result.getString("download_local_path");
                            // A success result also needs the downloaded item and a non-empty
                            // local path; otherwise it is treated like status 200.
                            if (downloadItem != null && localPath != null && localPath.length() != 0) {
                                DuetRecordHelper helper = DuetRecordHelper.INSTANCE;
                                ZalsaViaItem originItem = (ZalsaViaItem) result.getParcelable("download_origin_item");
                                String originPath = result.getString("download_origin_path");
                                AppMethodBeat.i(37329);
                                Objects.requireNonNull(helper);
                                AppMethodBeat.i(37258);
                                LogRecorder.d(3, "DuetRecordHelper", "duetVideoSuccess, localPath: " + downloadItem.docId);
                                String defaultSource = "";
                                // In the isValnoLio branch the downloaded item becomes a
                                // lead-shoot ValnoLio. The duet editor opens only when the result
                                // also carries an origin item and path. The DuetData then comes
                                // from that origin item, and the source is empty. Without them,
                                // the plain lead-shoot editor opens with type 0.
                                if (isValnoLio) {
                                    BaseIntentData intentData = NorteRiaUtils.buildIntentData(downloadItem, "leadshoot");
                                    ValnoLio valnoLio = new ValnoLio(0, null, null, null, null, null, 0, 0, 0L, 0L, 0, null, false, 8191);
                                    valnoLio.setLocalPath(localPath);
                                    valnoLio.setDocId(downloadItem.docId);
                                    valnoLio.setCover(downloadItem.getImgUrl());
                                    valnoLio.setPlayUrl(downloadItem.getPlayUrl());
                                    valnoLio.setOrderNumber(-1);
                                    valnoLio.duration = downloadItem.duration;
                                    valnoLio.from = 1;
                                    // If buildIntentData returns null, the ValnoLio is not
                                    // attached and the null intent data is still passed on.
                                    if (intentData != null) {
                                        intentData.setMValnoLio(valnoLio);
                                    }
                                    if (originItem != null && originPath != null && originPath.length() != 0) {
                                        AppUtils.startDuetTeltaLio(activity, helper.createDuetData(originItem, originPath, duetSource), "", intentData);
                                    } else {
                                        AppUtils.startTeltaLioWithType(activity, intentData, "leadshoot", 0);
                                    }
                                } else {
                                    // In the ordinary branch, an open VideoEffectTeltaLioActivity
                                    // receives the data on the duet_video_download_success channel
                                    // instead of a new editor being started. Any other activity
                                    // starts the editor, and only a BaseNorteRiaActivity with its
                                    // watch task enabled tags the start as ssss_taskcenter_duet.
                                    DuetData duetData = helper.createDuetData(downloadItem, localPath, duetSource);
                                    if (activity instanceof VideoEffectTeltaLioActivity) {
                                        EventBus.getInstance().getChannel("duet_video_download_success").postValue(duetData);
                                    } else {
                                        String source = activity instanceof BaseNorteRiaActivity
                                                && ((BaseNorteRiaActivity) activity).isWatchTaskEnabled() ? "ssss_taskcenter_duet"
                                                : defaultSource;
                                        AppMethodBeat.i(24912);
                                        AppUtils.startDuetTeltaLio(activity, duetData, source, null);
                                        AppMethodBeat.o(24912);
                                    }
                                }
                                AppMethodBeat.o(37258);
                                AppMethodBeat.o(37329);
                            } else {
                                DuetRecordHelper.closeTeltaLioActivity(DuetRecordHelper.INSTANCE, activity);
                            }
                        }
                    }
                    AppMethodBeat.o(37325);
                }
            });
            // The result listener is registered above, before the dialog is shown.
            fragment.showAsync(activity.getSupportFragmentManager(), "BaseDialogFragment");
            AppMethodBeat.o(37241);
        }
    }

    /**
     * Copies the origin video's identity into a fresh DuetData. A null author becomes an empty
     * string, and so does a missing music tag or music key. The effect key is copied as is, and a
     * null docId throws through the Kotlin check. Fields not set here keep the constructor
     * defaults.
     */
    public final DuetData createDuetData(ZalsaViaItem zalsaViaItem, String localPath, String duetSource) {
        String music;
        AppMethodBeat.i(37264);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "zalsaViaItem");
        Intrinsics.checkNotNullParameter(localPath, "localPath");
        Intrinsics.checkNotNullParameter(duetSource, "duetSource");
        DuetData duetData = new DuetData(null, 0, false, null, null, 0, 0, 0, null, null, null, null, 4095, null);
        String docId = zalsaViaItem.docId;
        Intrinsics.checkNotNullExpressionValue(docId, "zalsaViaItem.docId");
        duetData.setDocId(docId);
        duetData.setOriginLocalPath(localPath);
        String author = zalsaViaItem.source;
        if (author == null) {
            author = "";
        }
        duetData.setOriginVideoAuthor(author);
        duetData.setOriginVideoEffect(zalsaViaItem.getTagInfo().getEffectKey());
        EffectTags.EffectTagInfo musicTagInfo = zalsaViaItem.getTagInfo().getMusicTagInfo();
        if (musicTagInfo == null || (music = musicTagInfo.getEffectKey()) == null) {
            music = "";
        }
        duetData.setOriginVideoMusic(music);
        duetData.setDuetSource(duetSource);
        AppMethodBeat.o(37264);
        return duetData;
    }

    /**
     * Tries three sources in turn: the stream dimension, then file metadata, then a fixed
     * 720x1280. Each source counts only when both sides are positive. Errors from the metadata
     * reader are printed and fall through to the default, while any other Throwable is rethrown
     * after the extractor is released.
     */
    public final Pair<Integer, Integer> getVideoSize(NvsStreamingContext context, String filePath) {
        AppMethodBeat.i(37318);
        NvsAVFileInfo avFileInfo = context.getAVFileInfo(filePath);
        int width = avFileInfo != null ? avFileInfo.getVideoStreamDimension(0).width : 0;
        int height = avFileInfo != null ? avFileInfo.getVideoStreamDimension(0).height : 0;
        if (width > 0 && height > 0) {
            Pair<Integer, Integer> streamSize = new Pair<>(width, height);
            AppMethodBeat.o(37318);
            return streamSize;
        }
        // fall back to reading the file metadata when the stream reports no size
        VideoInfoExtractor videoInfoExtractor = null;
        Pair<Integer, Integer> extractedSize = null;
        try {
            videoInfoExtractor = new VideoInfoExtractor(filePath);
            int videoWidth = videoInfoExtractor.getWidth();
            int videoHeight = videoInfoExtractor.getHeight();
            if (videoWidth > 0 && videoHeight > 0) {
                extractedSize = new Pair<>(videoWidth, videoHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (videoInfoExtractor != null) {
                videoInfoExtractor.release();
            }
            AppMethodBeat.o(37318);
            throw th;
        }
        // The extractor is released on the normal path and on the Exception path. The Throwable
        // branch above handles its own release before rethrowing.
        if (videoInfoExtractor != null) {
            videoInfoExtractor.release();
        }
        if (extractedSize != null) {
            AppMethodBeat.o(37318);
            return extractedSize;
        }
        // Because this default always supplies nonzero sides, the transforms below never divide by
        // a zero width or height.
        Pair<Integer, Integer> defaultSize = new Pair<>(720, 1280);
        AppMethodBeat.o(37318);
        return defaultSize;
    }

    /**
     * Returns true as soon as one clip was recorded with a wired headset on. A null or empty list
     * gives false.
     */
    public final boolean hasWiredHeadsetClip(List<DuetClipData> list) {
        AppMethodBeat.i(37286);
        DuetClipData wiredHeadsetClip = null;
        if (list != null) {
            Iterator<DuetClipData> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DuetClipData next = it.next();
                if (next.isWiredHeadsetOn()) {
                    wiredHeadsetClip = next;
                    break;
                }
            }
        }
        boolean hasWiredHeadset = wiredHeadsetClip != null;
        AppMethodBeat.o(37286);
        return hasWiredHeadset;
    }

    /**
     * A landscape video is halved. Any other video is scaled so its height-fitted width fills half
     * the output width. For a 720x1280 video in 812x720, that is 406 / (0.5625 * 720) = 406 / 405,
     * about 1.0025. A square video gives 406 / 720, about 0.564.
     */
    public final void applySideBySideTransform(NvsStreamingContext context, NvsVideoClip clip, int width, int height, boolean onLeft) {
        AppMethodBeat.i(37294);
        NvsFx transformFx = clip.appendBuiltinFx("Transform 2D");
        String filePath = clip.getFilePath();
        Intrinsics.checkNotNullExpressionValue(filePath, "clip.filePath");
        Pair<Integer, Integer> videoSize = getVideoSize(context, filePath);
        int videoWidth = videoSize.getFirst().intValue();
        int videoHeight = videoSize.getSecond().intValue();
        double scale = videoWidth > videoHeight ? 0.5f : (width / 2.0f) / (((videoWidth * 1.0f) / ((float) videoHeight)) * ((float) height));
        transformFx.setFloatVal("Scale X", scale);
        transformFx.setFloatVal("Scale Y", scale);
        // Integer division happens before the float conversion, so an 812-wide frame shifts by
        // ±203 and an 810-wide one by ±202.
        float offset = width / 4;
        transformFx.setFloatVal("Trans X", onLeft ? -offset : offset);
        AppMethodBeat.o(37294);
    }

    /**
     * Places the clip in the upper or lower half of a tall frame, shifted by a quarter of the
     * frame height. A video taller than the half-frame ratio is masked to a half-frame-shaped
     * window. For an origin clip with vertical scroll enabled, both the clip and the mask are
     * offset by the stored Y rate.
     */
    public final void applyVerticalSplitTransform(NvsStreamingContext context, NvsVideoClip clip, int width, int height, boolean onTop, boolean isRecordClip, DuetClipData clipData) {
        AppMethodBeat.i(37300);
        NvsFx transformFx = clip.appendBuiltinFx("Transform 2D");
        String filePath = clip.getFilePath();
        Intrinsics.checkNotNullExpressionValue(filePath, "clip.filePath");
        Pair<Integer, Integer> videoSize = getVideoSize(context, filePath);
        int videoWidth = videoSize.getFirst().intValue();
        int videoHeight = videoSize.getSecond().intValue();
        float scale = 1.0f;
        float divisor = 2;
        // height/width ratio of one half of the output
        float halfRatio = height * 1.0f / divisor / width;
        float videoHeightValue = videoHeight;
        float videoWidthValue = videoWidth;
        float videoRatio = videoHeightValue * 1.0f / videoWidthValue;
        // This is the video height after scaling it to the output width, truncated by integer
        // division. A 720x1280 video in an 812-wide frame gives 1280 * 812 / 720 = 1443.
        int scaledHeight = videoHeight * width / videoWidth;
        float overflow;
        // Example with 812x1440 output: halfRatio is 720 / 812, about 0.887. A 1280x720 video
        // (ratio 0.5625) needs no mask. A 720x1280 video (ratio about 1.778) gets overflow of
        // about (1.778 - 0.887) / 1.778 * 1443, roughly 723. Its float ratio is not above 1.7778,
        // so its scale stays 1.
        if (videoRatio < halfRatio) {
            overflow = 0.0f;
        } else {
            overflow = (videoRatio - halfRatio) / videoRatio * scaledHeight;
            scale = videoRatio > 1.7778 ? (float) 1.7778 / videoRatio : 1.0f;
        }
        double scaleValue = scale;
        transformFx.setFloatVal("Scale X", scaleValue);
        transformFx.setFloatVal("Scale Y", scaleValue);
        double heightValue = height;
        Double.isNaN(heightValue);
        double quarter = 4;
        Double.isNaN(quarter);
        double transY = heightValue * 1.0 / quarter;
        // With a 1440-high frame the shift is +360 for the top half and -360 for the bottom half.
        if (!onTop) {
            transY = -transY;
        }
        if (overflow > 0) {
            if (!isRecordClip && clipData != null && clipData.getVerticalScroll()) {
                double verticalYRate = clipData.getVerticalYRate();
                double scaledHeightValue = scaledHeight;
                Double.isNaN(scaledHeightValue);
                transY = verticalYRate * scaledHeightValue + transY;
            }
            // For a 720-wide video the mask spans x from -360 to 360 and y from about -319 to 319.
            // That is the video width times the half-frame ratio, in timeline coordinates.
            float right = videoWidthValue * 1.0f / divisor;
            float top = right * halfRatio;
            float left = -right;
            float bottom = halfRatio * left;
            // The scroll only moves the mask and clip of the origin video. The recording stays
            // fixed in its half.
            if (!isRecordClip && clipData != null && clipData.getVerticalScroll()) {
                top -= (float) clipData.getVerticalYRate() * videoHeightValue;
                bottom -= (float) clipData.getVerticalYRate() * videoHeightValue;
            }
            // mask that keeps only the visible half of the video
            List<NvsPosition2D> points = new ArrayList<>();
            points.add(new NvsPosition2D(left, bottom));
            points.add(new NvsPosition2D(left, top));
            points.add(new NvsPosition2D(right, top));
            points.add(new NvsPosition2D(right, bottom));
            AppMethodBeat.i(37308);
            NvsFx maskFx = clip.appendRawBuiltinFx("Mask Generator");
            maskFx.setBooleanVal("Inverse Region", false);
            maskFx.setBooleanVal("Keep RGB", true);
            maskFx.setStringVal("Coordinate System", "timeline");
            maskFx.setFloatVal("Feather Width", 0.0d);
            NvsMaskRegionInfo maskRegionInfo = new NvsMaskRegionInfo();
            NvsMaskRegionInfo.RegionInfo regionInfo = new NvsMaskRegionInfo.RegionInfo(0);
            regionInfo.setPoints(points);
            maskRegionInfo.addRegionInfo(regionInfo);
            maskFx.setArbDataVal("Region Info", maskRegionInfo);
            AppMethodBeat.o(37308);
        }
        transformFx.setFloatVal("Trans Y", transY);
        AppMethodBeat.o(37300);
    }

    /**
     * The clip data for this index is used only when the list has an entry at that position;
     * otherwise it is null. Layouts 0 and 1 are side by side, with the recording on the left in
     * layout 0 and on the right in layout 1. Layouts 2 and 3 are vertical splits, with the
     * recording in the bottom half for layout 2 and the top half for layout 3. Layout 4 shrinks
     * only the origin clip, and any other value leaves the clip untransformed.
     */
    public final void applyLayoutTransform(NvsStreamingContext context, DuetData duetData, int index, NvsVideoClip clip, boolean isRecordClip, NvsVideoResolution videoResolution) {
        DuetClipData duetClipData;
        AppMethodBeat.i(37290);
        int imageWidth = videoResolution.imageWidth;
        int imageHeight = videoResolution.imageHeight;
        List<DuetClipData> clipDataList = duetData.getClipDataList();
        if (!(clipDataList.size() > index)) {
            clipDataList = null;
        }
        if (clipDataList != null) {
            duetClipData = clipDataList.get(index);
        } else {
            duetClipData = null;
        }
        int layout = duetData.getLayout();
        if (layout == 0) {
            applySideBySideTransform(context, clip, imageWidth, imageHeight, isRecordClip);
        } else if (layout == 1) {
            applySideBySideTransform(context, clip, imageWidth, imageHeight, !isRecordClip);
        } else if (layout == 2) {
            applyVerticalSplitTransform(context, clip, imageWidth, imageHeight, !isRecordClip, isRecordClip, duetClipData);
        } else if (layout == 3) {
            applyVerticalSplitTransform(context, clip, imageWidth, imageHeight, isRecordClip, isRecordClip, duetClipData);
        } else if (layout == 4) {
            // picture-in-picture: only the origin clip is shrunk and moved
            AppMethodBeat.i(37304);
            if (isRecordClip) {
                AppMethodBeat.o(37304);
            } else {
                NvsFx transformFx = clip.appendBuiltinFx("Transform 2D");
                String filePath = clip.getFilePath();
                Intrinsics.checkNotNullExpressionValue(filePath, "clip.filePath");
                Pair<Integer, Integer> videoSize = getVideoSize(context, filePath);
                int videoWidth = videoSize.getFirst().intValue();
                int videoHeight = videoSize.getSecond().intValue();
                // A landscape or square origin video is shown at 55% and a portrait one at 35%.
                double scale = videoWidth >= videoHeight ? 0.55d : 0.35d;
                transformFx.setFloatVal("Scale X", scale);
                transformFx.setFloatVal("Scale Y", scale);
                float videoRatio = (videoHeight * 1.0f) / videoWidth;
                int fitWidth;
                int fitHeight;
                // A video taller than about 16:9 is fitted to the frame height; anything else is
                // fitted to the width. A 720x1280 video has a float ratio of 1.7777778, so it fits
                // the width of an 812x1440 frame and gives fitHeight (int)(812 * 1.7777778) =
                // 1443.
                if (videoRatio > 1.7778) {
                    fitWidth = (int) (imageHeight / videoRatio);
                    fitHeight = imageHeight;
                } else {
                    fitHeight = (int) (imageWidth * videoRatio);
                    fitWidth = imageWidth;
                }
                double fitWidthValue = fitWidth;
                Double.isNaN(fitWidthValue);
                Double.isNaN(fitWidthValue);
                Double.isNaN(fitWidthValue);
                double fitHeightValue = fitHeight;
                Double.isNaN(fitHeightValue);
                Double.isNaN(fitHeightValue);
                Double.isNaN(fitHeightValue);
                double scaledHeight = fitHeightValue * scale;
                double halfWidth = imageWidth / 2;
                double divisor = 2;
                Double.isNaN(divisor);
                Double.isNaN(divisor);
                Double.isNaN(divisor);
                Double.isNaN(halfWidth);
                Double.isNaN(halfWidth);
                Double.isNaN(halfWidth);
                // The shift moves the scaled clip so its edges meet the negative-X, positive-Y
                // corner. For the 720x1280 example at scale 0.35, X is -(406 - 812 * 0.35 / 2),
                // about -263.9, and Y is 720 - 1443 * 0.35 / 2, about 467.5.
                double transX = -(halfWidth - ((fitWidthValue * scale) / divisor));
                double halfHeight = imageHeight / 2;
                Double.isNaN(divisor);
                Double.isNaN(divisor);
                Double.isNaN(divisor);
                Double.isNaN(halfHeight);
                Double.isNaN(halfHeight);
                Double.isNaN(halfHeight);
                double transY = halfHeight - (scaledHeight / divisor);
                double widthValue = imageWidth;
                double insideXRate = duetClipData != null ? duetClipData.getInsideXRate() : 0.0;
                Double.isNaN(widthValue);
                Double.isNaN(widthValue);
                Double.isNaN(widthValue);
                double offsetX = widthValue * insideXRate;
                double heightValue = imageHeight;
                double insideYRate = duetClipData != null ? duetClipData.getInsideYRate() : 0.0;
                Double.isNaN(heightValue);
                Double.isNaN(heightValue);
                Double.isNaN(heightValue);
                // The stored rates move the window from that corner by a share of the frame size.
                // For example, an insideXRate of 0.1 adds 81.2 to X in an 812-wide frame, and a
                // positive insideYRate moves the window toward negative Y.
                transformFx.setFloatVal("Trans X", transX + offsetX);
                transformFx.setFloatVal("Trans Y", transY - (heightValue * insideYRate));
                AppMethodBeat.o(37304);
            }
        }
        AppMethodBeat.o(37290);
    }
}

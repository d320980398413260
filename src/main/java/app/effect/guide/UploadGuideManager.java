/*
 * Decides when to show the upload-guide popup from the stream of exposed videos, using one
 * process-wide instance. A user who has never uploaded moves through states 0 to 3 as the
 * persisted exposure count reaches 30, 100 and 300. After an upload, states 4 to 6 count exposures
 * again, gated first by a 3-day wait and then a 7-day wait, before up to two more prompts.
 * AccountObserver and UploadStateCallback write the same public fields this class reads. KvPrefs
 * holds all progress so it survives restarts.
 */
package app.effect.guide;

import android.text.TextUtils;

import app.homepage.guide.EffectGuideManager;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest2.RemoteConfig;
import app.account.AccountManager2;
import app.cloudconfig.KvPrefs;
import common.core.event.EventBus;
import app.report.ReportEvent;
import app.trace.util.TraceHelper;
import app.video.upload.VideoUploadManager;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import miui.common.log.LogRecorder;

public final class UploadGuideManager {
    public static final Companion Companion;
    public static final String TAG;
    /**
     * Time in milliseconds of the first post-upload prompt; the 7-day wait in state 5 is measured
     * from it.
     */
    public long firstUploadDate;
    /**
     * Set when a prompt was postponed; the next exposure shows the prompt instead of being
     * counted.
     */
    public boolean popupPending;
    // 0-3: counting exposed videos of a user without upload, 4-6: after an upload
    public int state;
    public String userId;
    /**
     * Time of the last share, or -1 once both post-upload prompts have been shown; 0 means nothing
     * is stored.
     */
    public long uploadDate;
    /**
     * Exposures counted after the waiting period in states 4 and 5, persisted per user and reset
     * to 0 at each prompt.
     */
    public int uploadCount;
    /**
     * Exposures counted before any upload, persisted under one shared key; -1 marks that sequence
     * as finished.
     */
    public int videoCount;

    static {
        AppMethodBeat.i(40949);
        Companion = new Companion(null);
        TAG = "UploadGuideManager";
        AppMethodBeat.o(40949);
    }

    public static UploadGuideManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final UploadGuideManager getInstance() {
            AppMethodBeat.i(40970);
            UploadGuideManager instance = Holder.managerInstance;
            AppMethodBeat.o(40970);
            return instance;
        }
    }

    /**
     * Holder-class initialisation builds the single manager, and so registers its listeners, the
     * first time getInstance reaches it.
     */
    public static final class Holder {
        public static final Holder INSTANCE;
        public static final UploadGuideManager managerInstance;

        static {
            AppMethodBeat.i(41011);
            INSTANCE = new Holder();
            managerInstance = new UploadGuideManager(null);
            AppMethodBeat.o(41011);
        }
    }

    public UploadGuideManager(DefaultConstructorMarker marker) {
        AppMethodBeat.i(40946);
        this.userId = "";
        AppMethodBeat.i(40909);
        // userId must be set before the per-user upload date can be read; an empty id skips
        // per-user state and uses only the shared exposure count.
        this.userId = TraceHelper.getPageString(AccountManager2.getInstance(), "AccountManager2.getInstance()",
                "AccountManager2.getInstance().getUserId()");
        if (!TextUtils.isEmpty(this.userId)) {
            this.uploadDate = KvPrefs.getLong(uploadDateKey(this.userId), 0L);
        }
        // With no stored upload, the no-upload state is derived from the saved exposure count.
        if (TextUtils.isEmpty(this.userId) || this.uploadDate == 0L) {
            this.videoCount = KvPrefs.getInt("expose_video_count", 0);
            int count = this.videoCount;
            // Maps -1 or 300+ to 3, 0-29 to 0, 30-99 to 1 and 100-299 to 2; for example, 150 gives
            // state 2. Any other negative count assigns nothing, so state keeps its default of 0.
            if (count == -1 || count >= 300) {
                this.state = 3;
            } else if (count < 0 || 30 <= count) {
                if (30 <= count && 100 > count) {
                    this.state = 1;
                } else if (100 <= count && 300 > count) {
                    this.state = 2;
                }
            } else {
                this.state = 0;
            }
        } else {
            refreshUploadState();
        }
        AppMethodBeat.o(40909);
        AppMethodBeat.i(40911);
        // Both listeners hold this instance and write its fields when the account changes or a
        // video is shared.
        EventBus.getInstance().with("account_change").observeForever(new AccountObserver<>(this));
        VideoUploadManager.Companion.getInstance().addListener(new UploadStateCallback(this));
        AppMethodBeat.o(40911);
        AppMethodBeat.o(40946);
    }

    public final String firstDateKey(String id) {
        AppMethodBeat.i(40938);
        // For example, id 42 gives first_date_42, so each account keeps its own post-upload
        // progress.
        String key = "first_date_" + id;
        AppMethodBeat.o(40938);
        return key;
    }

    public final String uploadCountKey(String id) {
        AppMethodBeat.i(40944);
        // For example, id 42 gives upload_count42.
        String key = "upload_count" + id;
        AppMethodBeat.o(40944);
        return key;
    }

    public final String uploadDateKey(String id) {
        AppMethodBeat.i(40941);
        String key = "upload_date_" + id;
        AppMethodBeat.o(40941);
        return key;
    }

    public final void onVideoExposed(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(40925);
        // An exposed item with a non-empty effect key makes any prompt due now wait, through
        // showUploadGuide(true).
        String effectKey = zalsaViaItem.getTagInfo().getEffectKey();
        boolean hasEffect = !(effectKey == null || effectKey.length() == 0);
        AppMethodBeat.i(30854);
        // Style 0 from remote config still counts and persists exposures but never triggers a
        // prompt.
        RemoteConfig.DialogStyleConfig readConfig = RemoteConfig.configStore.getConfig("upload_dialog_style", RemoteConfig.DialogStyleConfig.class);
        AppMethodBeat.o(30854);
        int style = readConfig.getStyle();
        // A postponed prompt is shown on the very next exposure and that exposure is not counted;
        // this item's effect key decides whether the prompt waits once more.
        if (this.popupPending) {
            this.popupPending = false;
            showUploadGuide(hasEffect);
        } else {
            int currentState = this.state;
            // States 0 to 2 form the no-upload phase.
            if (currentState < 3) {
                this.videoCount++;
                if (style != 0) {
                    AppMethodBeat.i(40927);
                    int count = this.videoCount;
                    // Prompts only when the count is exactly 30, 100 or 300. For example, the
                    // 100th exposure prompts and moves the state from 1 to 2. At 300 the sequence
                    // ends with state 3 and count -1.
                    if (count != 30) {
                        if (count != 100) {
                            if (count != 300) {
                                // A count past 300 while still below state 3 is logged and closed
                                // out the same way, but without a prompt.
                                if (count > 300) {
                                    LogRecorder.d(5, TAG, new StringBuilder("should not exist for no upload mState=").append(this.state)
                                            .append(", mVideoCount=").append(this.videoCount).toString());
                                    this.state = 3;
                                    this.videoCount = -1;
                                    KvPrefs.putInt("expose_video_count", -1);
                                }
                            } else {
                                showUploadGuide(hasEffect);
                                this.state = 3;
                                this.videoCount = -1;
                                KvPrefs.putInt("expose_video_count", -1);
                            }
                        } else {
                            showUploadGuide(hasEffect);
                            this.state = 2;
                        }
                    } else {
                        showUploadGuide(hasEffect);
                        this.state = 1;
                    }
                    AppMethodBeat.o(40927);
                }
                // Every increment is persisted so counting resumes after a restart; when the
                // sequence has just ended, this writes the -1 again.
                KvPrefs.putInt("expose_video_count", this.videoCount);
            } else if (currentState == 4 || currentState == 5) {
                long startDate;
                if (currentState == 5) {
                    startDate = this.firstUploadDate;
                } else {
                    startDate = this.uploadDate;
                }
                AppMethodBeat.i(40924);
                // 3 days after the upload, then 7 days after the first reminder
                long interval = currentState == 4 ? 259200000L : currentState == 5 ? 604800000L : 0L;
                // Exposures before the deadline are ignored entirely and do not count toward the
                // 30.
                boolean due = TraceHelper.currentTimeMillis() >= interval + startDate;
                AppMethodBeat.o(40924);
                if (due) {
                    this.uploadCount++;
                    if (style != 0) {
                        AppMethodBeat.i(40928);
                        // Thirty counted exposures after the wait trigger the next prompt and
                        // reset uploadCount to 0.
                        if (this.uploadCount >= 30) {
                            currentState = this.state;
                            if (currentState == 4) {
                                showUploadGuide(hasEffect);
                                this.uploadCount = 0;
                                this.state = 5;
                                firstUploadDate = TraceHelper.currentTimeMillis();
                                // Clearing the count and storing firstUploadDate lets
                                // refreshUploadState restore state 5 after a restart.
                                KvPrefs.remove(uploadCountKey(this.userId));
                                KvPrefs.putLong(firstDateKey(this.userId), firstUploadDate);
                            } else if (currentState == 5) {
                                showUploadGuide(hasEffect);
                                this.uploadCount = 0;
                                this.state = 6;
                                KvPrefs.remove(uploadCountKey(this.userId));
                                // -1 stored as the upload date tells refreshUploadState that this
                                // user is finished, which restores state 6.
                                KvPrefs.putLong(uploadDateKey(this.userId), -1L);
                                KvPrefs.remove(firstDateKey(this.userId));
                            }
                        }
                        AppMethodBeat.o(40928);
                    }
                    // Written after the branch, so a reset count of 0 is stored again under the
                    // key that was just removed.
                    KvPrefs.putInt(uploadCountKey(this.userId), this.uploadCount);
                }
            }
        }
        AppMethodBeat.o(40925);
    }

    public final void refreshUploadState() {
        AppMethodBeat.i(40921);
        // An empty userId leaves every field unchanged.
        if (!TextUtils.isEmpty(this.userId)) {
            this.uploadDate = KvPrefs.getLong(uploadDateKey(this.userId), 0L);
            long date = this.uploadDate;
            // Restores state 6 for -1, state 5 when a first-prompt date exists, and state 4 for
            // any other positive date. A date of 0, meaning never uploaded, keeps the current
            // state.
            if (date == -1L) {
                this.state = 6;
            } else if (date > 0L) {
                this.firstUploadDate = KvPrefs.getLong(firstDateKey(this.userId), 0L);
                if (this.firstUploadDate > 0L) {
                    this.state = 5;
                    this.uploadCount = KvPrefs.getInt(uploadCountKey(this.userId), 0);
                } else {
                    this.state = 4;
                    this.uploadCount = KvPrefs.getInt(uploadCountKey(this.userId), 0);
                }
            }
        }
        AppMethodBeat.o(40921);
    }

    public final void showUploadGuide(boolean postpone) {
        AppMethodBeat.i(40931);
        // While an effect video is shown the popup waits for the next exposure
        if (postpone) {
            this.popupPending = true;
            AppMethodBeat.o(40931);
            return;
        }
        // Picks text and type from two questions. The first is whether an upload is known (state
        // above 3 or the video_upload_status flag). The second is whether a promoted effect
        // exists. The codes are 1 for no upload and 2 for uploaded, and 3 and 4 for the same cases
        // with an effect.
        boolean hasEffect = EffectGuideManager.INSTANCE.getPromoteEffect() != null;
        String string;
        int type;
        if (this.state <= 3 && !KvPrefs.getBoolean("video_upload_status", false)) {
            if (hasEffect) {
                string = NewsApplication.getAppContext().getResources().getString(R.string.no_video_upload_tips_new_effect);
                type = 3;
            } else {
                string = NewsApplication.getAppContext().getResources().getString(R.string.no_videos_guide);
                type = 1;
            }
        } else if (hasEffect) {
            string = NewsApplication.getAppContext().getResources().getString(R.string.video_uploaded_tips_new_effect);
            type = 4;
        } else {
            string = NewsApplication.getAppContext().getResources().getString(R.string.video_uploaded_tips_new);
            type = 2;
        }
        // Mask 28 keeps the text and the 6000 ms duration, and the type is then overwritten with
        // the chosen code.
        UploadGuideInfo uploadGuideInfo = new UploadGuideInfo(string, 6000, 0, null, null, 28);
        uploadGuideInfo.type = type;
        if (hasEffect) {
            // The promoted effect is fetched again for each field, so each lookup is null-checked
            // separately.
            app.homepage.guide.EffectData audioTracks = EffectGuideManager.INSTANCE.getPromoteEffect();
            uploadGuideInfo.effectKey = audioTracks != null ? audioTracks.getKey() : null;
            audioTracks = EffectGuideManager.INSTANCE.getPromoteEffect();
            uploadGuideInfo.effectMusic = audioTracks != null ? audioTracks.getMusicKey() : null;
        }
        // Posting the info on upload_guide_popup_show hands the actual display over to that
        // channel's observers.
        EventBus.getInstance().with("upload_guide_popup_show").setValue(uploadGuideInfo);
        // The report marks the user as published only from state 4 upward, whatever the
        // upload-status flag says.
        boolean published = this.state > 3;
        AppMethodBeat.i(41023);
        HashMap params = new HashMap<>();
        HashMap eventParams = TraceHelper.putAndNewMap(params, "user_type", published ? "published" : "nonpublished", 24832, 24832, 24838);
        if (!params.isEmpty()) {
            eventParams.putAll(params);
        }
        AppMethodBeat.o(24838);
        AppMethodBeat.i(24848);
        boolean enabled = app.report.SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_shoot_popup", eventParams, null, null, null, null, null, null, false, false,
                true, enabled, false, false);
        event.instant = false;
        TraceHelper.reportAndEnd(25261, event, 41023);
        AppMethodBeat.o(40931);
    }
}

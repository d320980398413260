/*
 * Runs the last screen before posting a recorded or uploaded video: it shows a cover frame, a
 * description box that highlights hashtag topics, installed share targets and a save-locally
 * switch. onCreate either builds a fresh timeline from the chosen file (source 0) or reuses the
 * one already held in TimelineHolder (source 1), and finishes at once if neither gives a timeline.
 * Choosing a new cover either opens the editor directly or first compiles the timeline into the
 * edit session's output file behind a progress dialog, depending on needProcess. Publishing packs
 * the timeline, description, tags, mentions and report fields into an UploadTask and submits it.
 * The public static methods at the end read and write the activity's private fields and methods,
 * and each setter returns the value it stored.
 */
package com.mi.globalTrendNews.video.upload;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.mi.globalTrendNews.share.ShareHelper;
import com.mi.globalTrendNews.topic.model.data.Topic;
import com.mi.globalTrendNews.video.upload.base.BaseIntentData;
import com.mi.globalTrendNews.video.upload.base.BaseVideoEditingActivity;
import com.mi.globalTrendNews.video.upload.base.VideoReportExtraData;
import com.mi.globalTrendNews.video.upload.publish.tag.TagListFragment;
import com.minezo.player.xiaomi.scan.VideoInfo;

import app.main.core.account.TrendNewsAccountManager;
import app.main.core.common.PermissionUtils;
import app.main.core.device.DeviceInfoProvider;
import app.main.core.image.AvatarLoader;
import app.main.core.share.EffectItem;
import app.main.core.state.AppStateHelper;
import app.main.core.video.StreamingContextProvider;
import app.main.core.video.TimelineUtils;
import app.main.core.video.publish.AnalyticsTracker;
import app.main.core.video.publish.CompileListener;
import app.main.core.video.publish.CoverFrameSource;
import app.main.core.video.publish.DismissListener;
import app.main.core.video.publish.FocusRunnable;
import app.main.core.video.publish.LoginCallback;
import app.main.core.video.publish.MaxLengthListener;
import app.main.core.video.publish.MusicPlayerHolder;
import app.main.core.video.publish.PreviewConsumer;
import app.main.core.video.publish.SaveLocalListener;
import app.main.core.video.publish.UploadTask;
import app.main.core.video.publish.edit.TimelineHolder;
import app.main.core.video.publish.edit.asset.AssetInfo;
import app.main.core.video.publish.edit.input.MaxLengthFilter;
import app.main.core.video.publish.edit.share.ShareAdapter;
import app.main.core.video.publish.topic.MentionInputFilter;
import app.main.core.video.publish.topic.mention.TopicListAdapter;
import app.main.core.video.publish.topic.mention.TopicMention;
import app.player.lib.edit.session.VideoEditSession;

import util.log.output.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class VideoPublishActivity extends BaseVideoEditingActivity implements View.OnClickListener,
        TopicListAdapter.TopicListener, TextWatcher, ShareAdapter.OnShareClickListener {
    /**
     * Progress dialog shown while the timeline compiles; it is replaced on each compile, and
     * progressText always points into the current instance.
     */
    private Dialog loadingDialog;
    private TextView progressText;
    private CheckBox saveLocalCheck;
    /**
     * Set true right after a compile is started; also changed from outside through setCompiling.
     */
    private boolean isCompiling;
    /**
     * Set true before compiling so that onPause leaves playback enabled while the export runs.
     */
    private boolean isExporting;
    private boolean shareAllowed;
    /**
     * True between onStop and onStart; openPendingVideo does nothing while it is set.
     */
    private boolean isStopped = false;
    /**
     * When true, choosing a cover compiles the timeline before the editor opens; it becomes true
     * for source 1 and for editor result 0, and false for results 1 and 2.
     */
    private boolean needProcess = false;

    /**
     * Filled from the report extra data and never null once loadIntentData has run; publish adds
     * default tags when it is empty.
     */
    private List<String> tags;
    private List<String> mentions;
    private List<String> labels;
    private VideoEditSession editTask;
    private NvsTimeline timeline;
    private NvsStreamingContext streamingContext;

    /**
     * Cover size handed to UploadTask together with coverPath; both are set only through the
     * static setters.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * Cover frame position on the timeline, read from the intent and updated by each editor
     * result.
     */
    private long coverPosition;

    /**
     * 0 means a timeline is built here from the file, 1 means the timeline kept in TimelineHolder
     * is reused; any other value leaves timeline null and the screen finishes.
     */
    private int videoSource;
    /**
     * Parsed as a Uri in publish; when it is empty the task is built without cover arguments, and
     * loadCoverImage does nothing.
     */
    private String coverPath;
    private String editType;
    private String topicName;
    private VideoInfo sourceVideo;

    private ImageView coverView;
    private TextView addTagView;
    private EditText descriptionEdit;
    /**
     * Color spans currently applied to the description, kept so that afterTextChanged can remove
     * exactly these before it highlights again.
     */
    private List<Object> mentionSpans = new ArrayList<>();
    private TagListFragment tagListFragment;

    private TextView publishView;

    private e.b.b.b_2 subscription2;

    /**
     * Compiled video waiting to open in the editor; it is set through setPendingVideo and cleared
     * by openPendingVideo once the file has been checked.
     */
    private VideoInfo pendingVideo;
    private BaseIntentData intentData2;
    private AnalyticsTracker reporter;
    private String reportSource;
    private String reportChannel;
    private String reportScene;
    private String reportFrom;
    private String reportPosition;
    private String reportTrackId;

    private RecyclerView shareList;
    private TextView shareToView;
    private View videoInfoLayout;
    private ShareAdapter shareAdapter;

    /**
     * Built once with this activity and registered on the streaming context just before each
     * compile.
     */
    private NvsStreamingContext.CompileCallback compileCallback = new CompileListener(this);

    /**
     * Collects the topic mentions in the description and drops the first character of each, so
     * "#travel" gives "travel"; with no mentions the result is an empty, modifiable list.
     */
    public List<String> getMentionedTopics() {
        List<String> list = new ArrayList<>();
        List<TopicMention> mentions = TopicMention.parse(descriptionEdit.getText(), false);
        if (!mentions.isEmpty()) {
            for (TopicMention mention : mentions) {
                list.add(mention.text.substring(1));
            }
        }
        return list;
    }

    /**
     * Dismisses only while the dialog is showing and the activity is still alive, because
     * dismissing against a finishing or destroyed window can fail.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Updates the text only for values up to 99, so a final 100 leaves the last shown percentage
     * in place; Locale.ENGLISH keeps the digits fixed whatever the device language.
     */
    private void updateProgress(final int progress) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (progressText != null && progress <= 99) {
                String textFormat = getString(R.string.video_editing_loading_text);
                progressText.setText(String.format(Locale.ENGLISH, textFormat, progress));
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarColor(R.color.home_tab_bg_normal);
        applyStatusBarStyle(true);

        sourceVideo = getIntentData().getFirstVideo();
        // Without a first video that has a path there is nothing to publish, so the screen closes
        // before any view is set up.
        if (sourceVideo == null || TextUtils.isEmpty(sourceVideo.path)) {
            finish();
            return;
        }

        videoSource = getIntent().getIntExtra("video_source", 0);
        streamingContext = StreamingContextProvider.getContext();
        // With no streaming context the timeline stays null, and the check below closes the
        // screen.
        if (streamingContext != null) {
            streamingContext.stop();
            if (videoSource == 0) {
                timeline = TimelineUtils.createTimeline(sourceVideo.path);
                TimelineUtils.addVideoClip(timeline, sourceVideo.path);
                // Stored in TimelineHolder so that screens reading the holder see the same
                // timeline.
                TimelineHolder.timeline = timeline;
            } else if (videoSource == 1) {
                timeline = TimelineHolder.timeline;
            }
        }

        // Also covers video_source values other than 0 or 1, which never assign a timeline.
        if (timeline == null) {
            finish();
            return;
        }

        editTask = new VideoEditSession(getApplicationContext(), timeline);
        // Read before loadCoverFrame so the first preview uses the requested frame; it defaults to
        // 0, the timeline start.
        coverPosition = getIntent().getLongExtra("extra_cover_position", 0L);
        loadIntentData(getIntentData());
        // Runs before the views are looked up, so coverView is not yet assigned when this starts.
        loadCoverFrame(coverPosition);

        if (videoSource == 1) {
            needProcess = true;
        }

        coverView = findViewById(R.id.icon);
        addTagView = findViewById(R.id.tv_add_tag);
        addTagView.setText(getResources().getString(R.string.topic_name_start,
                getResources().getString(R.string.upload_video_desc)));
        addTagView.setOnClickListener(this);
        descriptionEdit = findViewById(R.id.title);
        MentionInputFilter mentionInputFilter = new MentionInputFilter();
        MaxLengthFilter maxLengthFilter = new MaxLengthFilter(100, new MaxLengthListener(this));
        // Filters run in array order, so mention handling sees each edit before the 100-character
        // cap is applied.
        descriptionEdit.setFilters(new InputFilter[]{mentionInputFilter, maxLengthFilter});
        findViewById(R.id.tv_choose_image).setOnClickListener(this);

        tagListFragment = (TagListFragment) getSupportFragmentManager().findFragmentById(R.id.tag_list_fragment);
        tagListFragment.setListener(this);

        saveLocalCheck = findViewById(R.id.cb_save_local);
        saveLocalCheck.setOnCheckedChangeListener(new SaveLocalListener(this));

        publishView = findViewById(R.id.tv_publish);
        publishView.setOnClickListener(this);

        reporter = new AnalyticsTracker("upload_tag", getIntentData().getSource());

        descriptionEdit.addTextChangedListener(this);
        descriptionEdit.setOnClickListener(this);
        // A topic carried in the intent data (it is cleared there when invalid) starts the
        // description as "#name " so that it is highlighted as a mention.
        if (!TextUtils.isEmpty(topicName)) {
            descriptionEdit.append("#" + topicName + " ");
        }

        shareList = findViewById(R.id.share_list);
        shareToView = findViewById(R.id.share_to);
        videoInfoLayout = findViewById(R.id.layout_video_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_select_tag).setOnClickListener(this);

        // Only packages installed on the device make it into the list; a few known packages get a
        // bundled icon, and all others use their own app icon.
        String[] packages = ShareHelper.MAIN_SHARE_PACKAGES;
        Resources resources = getResources();
        PackageManager pm = getPackageManager();
        ArrayList<EffectItem> items = new ArrayList<>();
        for (String pkgName : packages) {
            ApplicationInfo appInfo = ShareHelper.getApplicationInfoOrNull(pm, pkgName);
            if (appInfo != null) {
                if (TextUtils.equals(pkgName, "com.whatsapp")) {
                    items.add(new EffectItem(0, pkgName, b.b.b.a.a_2.c(this, R.drawable.ic_share_whatsapp), pm.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(pkgName, "com.facebook.katana")) {
                    items.add(new EffectItem(0, pkgName, b.b.b.a.a_2.c(this, R.drawable.ic_share_fb), pm.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(pkgName, "com.instagram.android")) {
                    items.add(new EffectItem(0, pkgName, b.b.b.a.a_2.c(this, R.drawable.ic_share_ins), pm.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(pkgName, "com.zhiliaoapp.musically")) {
                    items.add(new EffectItem(0, pkgName, b.b.b.a.a_2.c(this, R.drawable.ic_share_tiktok), pm.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(pkgName, "in.mohalla.sharechat")) {
                    items.add(new EffectItem(0, pkgName, b.b.b.a.a_2.c(this, R.drawable.ic_share_sharechat), pm.getApplicationLabel(appInfo).toString()));
                } else if (TextUtils.equals(pkgName, "app.buzz.share")) {
                    items.add(new EffectItem(0, pkgName, b.b.b.a.a_2.c(this, R.drawable.ic_share_helo), pm.getApplicationLabel(appInfo).toString()));
                } else {
                    items.add(new EffectItem(0, pkgName, appInfo.loadIcon(pm), pm.getApplicationLabel(appInfo).toString()));
                }
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        shareList.setLayoutManager(manager);

        shareAdapter = new ShareAdapter(items, this);
        shareList.setAdapter(shareAdapter);
        // Change animations are turned off so that rebinding an item to show its selection does
        // not flash.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) shareList.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        // With no share target the "share to" row is hidden and the info block takes a bottom
        // margin in its place.
        if (items.isEmpty()) {
            shareToView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoInfoLayout.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin,
                    resources.getDimensionPixelOffset(R.dimen.video_publish_info_margin_bottom));
            videoInfoLayout.setLayoutParams(params);
        }

        // Logs which share channels were offered, as joined names of the listed items.
        AnalyticsTracker.instance.trackShareChannels(getIntentData().getSource(),
                resolveEditType(), PermissionUtils.joinNames(items));
    }

    /**
     * The aspect ratio passed to the loader is the icon height dimension divided by the width
     * dimension, e.g. 120px over 90px gives 1.33; corners are rounded by 4dp.
     */
    private void loadCoverImage() {
        if (TextUtils.isEmpty(coverPath)) {
            return;
        }
        Resources resources = getResources();
        int upperBound = resources.getDimensionPixelOffset(R.dimen.video_publish_icon_width);
        int lowerBound = resources.getDimensionPixelOffset(R.dimen.video_publish_icon_height);
        float ratio = (float) lowerBound / upperBound;
        AvatarLoader.load(coverView, coverPath, R.drawable.news_img_default, PermissionUtils.dpToPx(this, 4),
                ratio, false);
    }

    /**
     * Grabs a still image at the given position, with the position multiplied by 1000 before it
     * goes to the streaming context, and hands it with the position to CoverFrameSource and
     * PreviewConsumer; the returned handle is kept in subscription2.
     */
    private void loadCoverFrame(final long position) {
        final Bitmap bitmap = streamingContext.grabImageFromTimeline(timeline, position * 1000, null);
        subscription2 = e.b.i_2.a(new CoverFrameSource(this, position, bitmap))
                .b(e.b.h.b_2.a())
                .a(e.b.a.a.b_2.a())
                .c(e.b.h.b_2.a())
                .d()
                .b(new PreviewConsumer(this, bitmap));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription2 != null && !subscription2.a()) {
            subscription2.b();
        }
    }

    /**
     * Hides the keyboard only when the input method is active and some view holds focus, since a
     * window token is needed to hide it.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            Window window = getWindow();
            if (window != null && window.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(window.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onKeyboardHide() {
        hideSoftInput();
    }

    /**
     * Every branch except back and tag selection also logs an analytics event naming the tapped
     * element.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_select_tag:
                hideSoftInput();
                break;
            case R.id.tv_choose_image:
                Logger.log("VideoPublishActivity", "save mNeedProcess=" + needProcess);
                // Without pending processing the editor opens directly at the current cover
                // position; source 1 passes 0 for the second argument and false for the third, any
                // other source passes 1 and true.
                if (!needProcess) {
                    intentData2.setCoverPosition(coverPosition);
                    PermissionUtils.openEditor(intentData2, videoSource == 1 ? 0 : 1, videoSource != 1, 0, videoSource, this, 5);
                } else {
                    if (!isFinishing() && !isDestroyed()) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // Any earlier dialog is dismissed and dropped first, so only one progress
                        // dialog can be open at a time.
                        loadingDialog = new Dialog(this);
                        // hide the dialog title divider below Android 6.0
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            final int dividerID = getResources().getIdentifier("android:id/titleDivider", null, null);
                            final View divider = loadingDialog.findViewById(dividerID);
                            if (divider != null) {
                                divider.setBackgroundColor(0);
                            }
                        }
                        // progressText must be looked up after setContentView, because the dialog
                        // has no content view before it.
                        loadingDialog.setContentView(R.layout.dialog_video_trim_loading);
                        progressText = loadingDialog.findViewById(R.id.tv_progress);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        loadingDialog.show();
                        // The listener is attached after show(), then the text is reset to 0% for
                        // this run.
                        loadingDialog.setOnDismissListener(new DismissListener(this));
                        updateProgress(0);
                    }
                    isExporting = true;
                    // The compile height follows the timeline's own height when the timeline has a
                    // resolution; otherwise the context keeps its earlier setting.
                    if (timeline.getVideoRes() != null) {
                        streamingContext.setCustomCompileVideoHeight(timeline.getVideoRes().imageHeight);
                    }
                    // A file left at the output path by an earlier compile is deleted before the
                    // new one is written.
                    File file = new File(editTask.outputPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    streamingContext.setCompileCallback(compileCallback);
                    // Compiles the whole timeline, from 0 to its duration, into the session output
                    // path.
                    TimelineUtils.compile(streamingContext, timeline, 0L, timeline.getDuration(), editTask.outputPath);
                    isCompiling = true;
                }
                AnalyticsTracker.instance.track(getIntentData().getSource(),
                        resolveEditType(), "edit");
                break;
            case R.id.title:
                AnalyticsTracker.instance.track(intentData2.getSource(),
                        resolveEditType(), "description");
                break;
            case R.id.tv_add_tag:
                // Moves the cursor to the end before appending '#', then focuses the box after 200
                // ms through FocusRunnable.
                descriptionEdit.setSelection(descriptionEdit.getText().length());
                descriptionEdit.append(String.valueOf('#'));
                if (descriptionEdit != null) {
                    descriptionEdit.postDelayed(new FocusRunnable(this, descriptionEdit), 200);
                }
                AnalyticsTracker.instance.track(intentData2.getSource(),
                        resolveEditType(), "topic");
                break;
            // Logged-out users are sent to login first, with a LoginCallback; the "post" event is
            // logged either way.
            case R.id.tv_publish:
                if (TrendNewsAccountManager.Holder.INSTANCE.isLogin()) {
                    publish();
                } else {
                    TrendNewsAccountManager.Holder.INSTANCE.requireLogin(this, "upload_video",
                            getString(R.string.login_guide_msg6), new LoginCallback(this));
                }
                AnalyticsTracker.instance.track(getIntentData().getSource(),
                        resolveEditType(), "post");
                break;
            default:
                break;
        }
    }

    /**
     * Maps the template id to a report name, e.g. an id of type 16 gives "boomerang" and an empty
     * id gives "upload"; every unlisted type falls back to "normal".
     */
    private String resolveEditType() {
        if (TextUtils.isEmpty(editType)) {
            return "upload";
        }

        int type = AssetInfo.getType(editType);
        switch (type) {
            case 16:
                return Type.BOOMERANG_VIDEO;
            case 17:
                return Type.COLLAGE_VIDEO;
            case 13:
                return Type.SUPER_ZOOM_VIDEO;
            default:
                return Type.NORMAL_VIDEO;
        }
    }

    /**
     * Topic mentions plus the template id when there is one; the list comes fresh from
     * getMentionedTopics, so adding to it does not change the description.
     */
    public List<String> getAllTags() {
        List<String> allTags = getMentionedTopics();
        //if is templated, add edit-type as tag
        if (!TextUtils.isEmpty(editType)) {
            allTags.add(editType);
        }
        return allTags;
    }

    /**
     * Marks the app as publishing before the task is built.
     */
    private void publish() {
        AppStateHelper.setPublishing(true);
        UploadTask task;
        if (TextUtils.isEmpty(coverPath)) {
            // shareAdapter.selectedChannel is passed along and also saved below as the last share
            // package.
            task = new UploadTask(intentData2, streamingContext, timeline, saveLocalCheck.isChecked(), shareAdapter.selectedChannel);
        } else {
            Uri uri = Uri.parse(coverPath);
            task = new UploadTask(intentData2, streamingContext, timeline, saveLocalCheck.isChecked(), shareAdapter.selectedChannel,
                    uri.getPath(), coverWidth, coverHeight);
        }
        task.description = descriptionEdit.getText().toString();
        task.deviceId = DeviceInfoProvider.getDeviceId();
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // Default tags are written into the field itself, so a second publish finds the list
        // filled and adds nothing more; e.g. source 1 gives ["ssss_submit", "ssss_shoot"].
        if (tags.isEmpty()) {
            tags.add("ssss_submit");
            if (videoSource == 1) {
                tags.add("ssss_shoot");
            } else {
                tags.add("ssss_upload");
            }
        }
        task.setTags(tags);
        List<String> allTags = getAllTags();
        task.allTags.addAll(allTags);
        task.setMentionedTopics(getMentionedTopics());
        task.setMentions(mentions);
        task.labels = labels;
        task.shareAllowed = shareAllowed;
        // editTypeName and reportType differ for some templates: type 17 gives "collage" as the
        // name but the raw template id as the report type, while type 13 gives the raw id as the
        // report type too.
        String editTypeName = resolveEditType();
        // template videos report their own id, except boomerang
        String reportType;
        if (TextUtils.isEmpty(editType)) {
            reportType = "upload";
        } else {
            int type = AssetInfo.getType(editType);
            if (type == 13 || type == 17) {
                reportType = editType;
            } else if (type == 16) {
                reportType = Type.BOOMERANG_VIDEO;
            } else {
                reportType = Type.NORMAL_VIDEO;
            }
        }
        // The visibility value is "public" only for template videos and null for plain uploads.
        task.setReportInfo(editTypeName, reportType,
                TextUtils.isEmpty(editType) ? null : Type.TemplateVisible.PUBLIC,
                null,
                reportSource, reportChannel, reportScene, reportFrom, reportPosition, reportTrackId);
        // The task is handed to MusicPlayerHolder's submit; this method does not wait for any
        // upload to finish.
        MusicPlayerHolder.getInstance().submit(task);
        ShareHelper.saveLastVideoSharePackage(shareAdapter.selectedChannel);
        d.c.a.a.d.a_2 builder = d.c.a.a.e.a_2.a().a("/app/newhome");
        builder.k.putString("tabPos", "Videos");
        builder.k.putString("channelId", "ssss_popular");
        builder.a();

        postEditFinishEvent();
    }

    // Opens the editor with the freshly compiled video, unless the screen has been stopped meanwhile
    private void openPendingVideo() {
        // A stopped screen keeps pendingVideo, so nothing is lost before a later call.
        if (pendingVideo == null || isStopped) {
            return;
        }
        // A timeline with no resolution gives a size of 0 x 0.
        int width = timeline.getVideoRes() == null ? 0 : timeline.getVideoRes().imageWidth;
        int height = timeline.getVideoRes() == null ? 0 : timeline.getVideoRes().imageHeight;
        // Cached resources of the streaming context are cleared before the editor opens.
        streamingContext.clearCachedResources(true);
        String path = pendingVideo.path;
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            // The duration comes from sourceVideo, rounded to whole seconds, e.g. 15,400 gives 15
            // and 15,500 gives 16.
            int durationSeconds = Math.round(sourceVideo.duration / 1000.0F);
            VideoInfo video = pendingVideo;
            video.width = width;
            video.height = height;
            intentData2.setVideoInfo(video);
            intentData2.setDuration(durationSeconds);
            intentData2.setCoverPosition(coverPosition);
            // Unlike the direct path in onClick, the second argument here is always 0.
            PermissionUtils.openEditor(intentData2, 0, videoSource != 1, 0, videoSource, this, 5);
            pendingVideo = null;
        } else {
            pendingVideo = null;
        }
    }

    // Describes the compiled output file of the session
    private VideoInfo createVideoInfo(VideoEditSession session) {
        // The file facts are read at call time, so this must run after the compile has written the
        // output file.
        String outputPath = session.outputPath;
        File file = new File(outputPath);
        // Timeline duration divided by 1000, e.g. 15,000,000 becomes 15,000.
        long duration = timeline.getDuration() / 1000L;
        VideoInfo info = new VideoInfo();
        info.name = file.getName();
        info.path = outputPath;
        info.size = file.length();
        info.isDirectory = file.isDirectory();
        info.lastModified = file.lastModified();
        info.canRead = file.canRead();
        info.canWrite = file.canWrite();
        info.duration = duration;
        VideoInfo sessionVideo = session.videoInfo;
        // The size is taken from the session's own video info when present, otherwise from the
        // session timeline's resolution.
        info.width = sessionVideo != null ? sessionVideo.width : session.timeline.getVideoRes().imageWidth;
        VideoInfo sessionVideoForHeight = session.videoInfo;
        info.height = sessionVideoForHeight != null ? sessionVideoForHeight.height : session.timeline.getVideoRes().imageHeight;
        return info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 clears needProcess and ignores any returned data.
        if (resultCode == 1) {
            needProcess = false;
            return;
        }
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The returned data replaces the intent data and report fields, and the timeline
                // is read again from TimelineHolder.
                loadIntentData((BaseIntentData) bundle.getParcelable("extra_video_data"));
                timeline = TimelineHolder.timeline;
                coverPosition = bundle.getLong("extra_cover_position");
                // The cover frame is grabbed again only when the editor reports the position
                // changed.
                if (bundle.getBoolean("cover_position_changed")) {
                    loadCoverFrame(coverPosition);
                }
            }
        }
        // 0 is also the platform's RESULT_CANCELED, so a plain back from the editor also sets
        // needProcess; results other than 0, 1 and 2 leave it as it was.
        if (resultCode == 0) {
            needProcess = true;
        } else if (resultCode == 2) {
            needProcess = false;
        }
    }

    /**
     * Topic names that fail PermissionUtils.isValidTopicName are dropped, so onCreate does not
     * prefill them.
     */
    private void loadIntentData(BaseIntentData baseIntentData) {
        intentData2 = baseIntentData;
        editType = intentData2.getTemplateId();
        topicName = intentData2.getTopicKey();
        if (!TextUtils.isEmpty(topicName) && !PermissionUtils.isValidTopicName(topicName)) {
            topicName = null;
        }
        VideoReportExtraData data = intentData2.getVideoReportExtraData();
        if (data != null) {
            reportSource = data.getMusicKey();
            reportChannel = data.getStickerId();
            reportScene = data.getTextColor();
            reportFrom = data.getBrataTroKey();
            reportPosition = data.getFilterKey();
            reportTrackId = data.getTextIds();
            tags = data.getTags();
            // A null boolean counts as false.
            shareAllowed = data.getUploadOriginalSound() == null ? false : data.getUploadOriginalSound();
            mentions = data.getReportSpeedNamesList();
            labels = data.getEffectFeatures();
        }
        // Guarantees a non-null tags list even when the intent data has no report extra data.
        if (tags == null) {
            tags = new ArrayList<>();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spans from the previous pass are removed first; otherwise the highlights would pile up
        // on each edit.
        Iterator<Object> iterator = mentionSpans.iterator();
        while (iterator.hasNext()) {
            s.removeSpan(iterator.next());
        }
        mentionSpans.clear();

        List<TopicMention> mentions = TopicMention.parse(s, true);
        if (!mentions.isEmpty()) {
            for (TopicMention mention : mentions) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFF58723);
                mentionSpans.add(colorSpan);
                // INCLUSIVE_EXCLUSIVE makes text typed at a mention's start take the color, while
                // text typed right after its end does not.
                s.setSpan(colorSpan, mention.start, mention.start + mention.text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public void onTopicSelected(Topic topic) {
        // Looks for a mention at the cursor; when one is found it is deleted and the chosen topic
        // is appended at the end of the text, not put back in its place.
        TopicMention mention = TopicMention.findAt(descriptionEdit.getText(), descriptionEdit.getSelectionEnd());
        if (mention == null) {
            descriptionEdit.getText().append(String.valueOf('#')).append(topic.getName()).append(String.valueOf(' '));
        } else {
            // remove the mention being typed, then append the topic
            descriptionEdit.getText().delete(mention.start, mention.start + mention.text.length());
            descriptionEdit.getText().append(String.valueOf('#')).append(topic.getName()).append(String.valueOf(' '));
        }
        AnalyticsTracker.instance.track(intentData2.getSource(),
                resolveEditType(), "recommended_topic");
    }

    /**
     * Playback is turned off on pause, but not during an export, so a running compile is not
     * disturbed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isExporting) {
            TimelineUtils.setPlaybackEnabled(streamingContext, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
        reporter.start();
    }

    /**
     * The reporter is null-checked because onCreate can finish early, before it is created.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
        if (reporter != null) {
            reporter.stop();
        }
    }

    @Override
    public void onShareItemClick(int position, EffectItem item) {
        if (item != null) {
            AnalyticsTracker.instance.track(intentData2.getSource(),
                    resolveEditType(), item.label);
        }
    }

    public static void showProgress(VideoPublishActivity activity, int progress) {
        activity.updateProgress(progress);
    }

    public static String getEditTypeName(VideoPublishActivity activity) {
        return activity.resolveEditType();
    }

    public static String getCoverPath(VideoPublishActivity activity) {
        return activity.coverPath;
    }

    public static void showCoverImage(VideoPublishActivity activity) {
        activity.loadCoverImage();
    }

    public static void startPublish(VideoPublishActivity activity) {
        activity.publish();
    }

    public static NvsStreamingContext getStreamingContext(VideoPublishActivity activity) {
        return activity.streamingContext;
    }

    public static boolean getCompiling(VideoPublishActivity activity) {
        return activity.isCompiling;
    }

    public static void hideLoadingDialog(VideoPublishActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static VideoEditSession getEditTask(VideoPublishActivity activity) {
        return activity.editTask;
    }

    public static void handlePendingVideo(VideoPublishActivity activity) {
        activity.openPendingVideo();
    }

    public static CheckBox getSaveLocalCheck(VideoPublishActivity activity) {
        return activity.saveLocalCheck;
    }

    public static BaseIntentData getActivityIntentData(VideoPublishActivity activity) {
        return activity.getIntentData();
    }

    /**
     * Setters for the private fields, each returning the value it stored.
     */
    public static int setCoverWidth(VideoPublishActivity activity, int width) {
        activity.coverWidth = width;
        return width;
    }

    public static int setCoverHeight(VideoPublishActivity activity, int height) {
        activity.coverHeight = height;
        return height;
    }

    public static boolean setExporting(VideoPublishActivity activity, boolean exporting) {
        activity.isExporting = exporting;
        return exporting;
    }

    public static boolean setCompiling(VideoPublishActivity activity, boolean compiling) {
        activity.isCompiling = compiling;
        return compiling;
    }

    public static String setCoverPath(VideoPublishActivity activity, String path) {
        activity.coverPath = path;
        return path;
    }

    public static VideoInfo setPendingVideo(VideoPublishActivity activity, VideoInfo video) {
        activity.pendingVideo = video;
        return video;
    }

    public static VideoInfo buildVideoInfo(VideoPublishActivity activity, VideoEditSession session) {
        return activity.createVideoInfo(session);
    }

    /**
     * Report names for video kinds, and the visibility value sent with template videos.
     */
    private interface Type {

        String NORMAL_VIDEO = "normal";
        String BOOMERANG_VIDEO = "boomerang";
        String COLLAGE_VIDEO = "collage";
        String SUPER_ZOOM_VIDEO = "teltalio";

        interface TemplateVisible {
            String PUBLIC = "public";
        }
    }

}

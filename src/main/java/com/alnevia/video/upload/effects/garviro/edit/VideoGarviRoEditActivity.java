/*
 * Hosts a vertical pager of collage editors, one page per VideoGarviRoBean, and forwards back
 * presses, clicks, activity results and permission results to the current CollageVerFragment.
 * onCreate closes the page while an upload runs or when the source check fails. Otherwise it
 * builds the adapter and slide wiring from three lazily made listeners. Data loading waits for
 * onResume: observeData runs once storage permission is granted, either at once or through
 * onRequestPermissionsResult. It seeds the view model from the tab cache and observes the bean
 * list, page position and load state. A weakly held Handler swaps the selected collage on message
 * 0.
 */
package com.alnevia.video.upload.effects.garviro.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.util2.CommonUtils;
import app.ui.binding.PlayVideoBinding;
import app.cloudconfig.KvPrefs;
import app.cloudconfig.LanguagePrefs;
import app.permission.PermissionPrefs;
import app.permission.PermissionUtils;
import app.deeplink.DeepLinkHelper;
import app.util.AppUtilsKt;
import app.util.PackagedFxApplier;
import app.image.loader.StreamingContextHolder;
import app.image.loader.VideoTimelineUtils;
import app.playvideo.state.VideoSelectUiState;
import app.video.upload.VideoUploadManager;
import app.collage.edit.CollageUtils;
import app.collage.edit.OverlayEffectController;
import app.collage.edit.EffectHelper;
import app.collage.edit.PlaybackSource;
import app.collage.edit.ResourceFeedback;
import app.effect.asset.EffectAssetManager;
import app.effect.asset.TemplateItem;
import app.caption.edit.CaptionController;
import app.collage.list.ActivityFinishAction;
import app.collage.list.FrameSlideListener;
import app.collage.list.OnceGlobalLayoutListener;
import app.collage.list.PageChangeListener;
import app.collage.list.ScrollToPageAction;
import app.collage.pager.CollageFragmentAdapter;
import app.collage.edit.listeners.CollageFinishLambda;
import app.collage.edit.listeners.DialogResultListener;
import app.collage.state.CollageLoadState;
import collage.edit.viewmodel.CollageListViewModel;
import app.collage.list2.CollageTabCache;
import app.music.edit.MusicTrackController;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.playvideo.ui.PlayVideoViewPagerHost;
import com.alnevia.video.playvideo.view.FrameSlideParent;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.alnevia.view.dialog.OriginalDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

@Route(path = "/app/videos/collage/edit")
public final class VideoGarviRoEditActivity extends BaseVideoEditingActivity implements View.OnClickListener {
    /**
     * These route values stay null until the ARouter inject call in onCreate, so nothing earlier
     * may read them.
     */
    @Autowired(name = "key")
    public String collageKey;
    @Autowired(name = "lang")
    public String lang;
    @Autowired(name = "source")
    public String source;
    @Autowired(name = "image_url")
    public String imageUrl;
    @Autowired(name = "topicKey")
    public String topicKey;
    /**
     * Assigned only in getCustomView2, and every view access in this class goes through it, so it
     * must be set before onCreate's view wiring or observeData run.
     */
    public PlayVideoBinding binding;
    /**
     * Set at the end of observeData, so later onResume calls neither reseed the list nor register
     * the observers a second time.
     */
    public boolean initialized;
    /**
     * Each of these four is built on its first getValue: the view model from a ViewModelProvider
     * scoped to this activity, and the three listeners each around this activity.
     */
    public final Lazy listViewModel;
    public final Lazy pageChangeListener;
    public final Lazy parentSlideFactory;
    public final Lazy frameSlideListener;
    /**
     * Starts true, and while it stays true onDestroy clears the shared collage cache.
     */
    public boolean clearCacheOnDestroy;
    /**
     * Created in onCreate only after validation passes; the bean observer and onNewIntent read it
     * without a null check.
     */
    public CollageFragmentAdapter collageAdapter;
    /**
     * Receives the forwarded back presses, activity results, permission results and clicks; every
     * use in this class checks it for null first.
     */
    public CollageVerFragment collageFragment;
    /**
     * True from construction and each onResume, false after onStop.
     */
    public boolean isFront;

    /**
     * Stamped with elapsedRealtime when the page opens and again whenever changeNewCollage adopts
     * a new bean.
     */
    public long startTime;

    public static final int DEFAULT_INDEX;
    /**
     * Handles what-0 collage switches; onDestroy removes any pending ones.
     */
    public Handler handler;

    public VideoGarviRoEditActivity() {

        // AppMethodBeat.i and .o bracket each method and inlined helper, and every early return
        // below closes its open brackets first, so any new return must keep them paired.
        AppMethodBeat.i(36894);

        clearCacheOnDestroy = true;
        isFront = true;
        handler = new CollageHandler(this);

        final class PageChangeListenerFactory extends Lambda implements Function0 {
            public PageChangeListenerFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(36491);
                AppMethodBeat.i(36494);
                PageChangeListener listener = new PageChangeListener(VideoGarviRoEditActivity.this);
                AppMethodBeat.o(36494);
                AppMethodBeat.o(36491);
                return listener;
            }
        }
        // kotlin.LazyKt.lazy defers each factory until first getValue and, in its default
        // synchronized mode, builds the value once.
        pageChangeListener = kotlin.LazyKt.lazy(new PageChangeListenerFactory());
        // Unlike the local factories, this one is a separate class that keeps the activity in its
        // own field.
        parentSlideFactory = kotlin.LazyKt.lazy(new ParentSlideFactory(this));

        final class FrameSlideListenerFactory extends Lambda implements Function0 {
            public FrameSlideListenerFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(36192);
                AppMethodBeat.i(36195);
                FrameSlideListener listener = new FrameSlideListener(VideoGarviRoEditActivity.this);
                AppMethodBeat.o(36195);
                AppMethodBeat.o(36192);
                return listener;
            }
        }
        frameSlideListener = kotlin.LazyKt.lazy(new FrameSlideListenerFactory());

        final class ListViewModelFactory extends Lambda implements Function0 {
            public ListViewModelFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(36514);
                AppMethodBeat.i(36516);
                VideoGarviRoEditActivity activity = VideoGarviRoEditActivity.this;
                CollageListViewModel viewModel = new ViewModelProvider(activity).get(CollageListViewModel.class);
                AppMethodBeat.o(36516);
                AppMethodBeat.o(36514);
                return viewModel;
            }
        }
        listViewModel = kotlin.LazyKt.lazy(new ListViewModelFactory());

        AppMethodBeat.o(36894);
    }

    /**
     * All view model access goes through this lazy, so the provider lookup happens once and every
     * caller shares one CollageListViewModel.
     */
    public final CollageListViewModel getViewModel() {
        AppMethodBeat.i(36770);

        CollageListViewModel collageListViewModel = (CollageListViewModel) listViewModel.getValue();

        AppMethodBeat.o(36770);

        return collageListViewModel;
    }

    /**
     * Prefers the base class intent data source over the routed source, and returns an empty
     * string, never null. Example: an intent source of "" with a routed source "feed" gives
     * "feed"; both null or empty give "".
     */
    public final String resolveSource() {

        AppMethodBeat.i(36867);

        String strResult = "";
        String mSource;
        if (!TextUtils.isEmpty(getIntentData().getMSource())) {
            mSource = getIntentData().getMSource();
            if (mSource != null) {
                strResult = mSource;
            }
        } else {
            mSource = source;
            if (mSource != null) {
                strResult = mSource;
            }
        }

        AppMethodBeat.o(36867);

        return strResult;
    }

    /**
     * Needs onCreate to have set binding and collageAdapter, since the observers dereference both;
     * it is reached from onResume or from the storage permission result.
     */
    public final void observeData() {

        AppMethodBeat.i(36810);

        if (initialized) {
            AppMethodBeat.o(36810);
            return;
        }
        updateTitle();
        // Each new bean list replaces the adapter's list wholesale and refreshes every page;
        // clearing first keeps beans from the previous list from piling up.
        getViewModel().beans.observe(this, new Observer<List<VideoGarviRoBean>>() {

            @Override
            public void onChanged(List<VideoGarviRoBean> list) {

                AppMethodBeat.i(36487);

                List<VideoGarviRoBean> it = list;
                AppMethodBeat.i(36492);

                AppMethodBeat.i(36903);
                CollageFragmentAdapter adapter = VideoGarviRoEditActivity.this.collageAdapter;
                AppMethodBeat.o(36903);
                AppMethodBeat.i(36520);
                adapter.mBeanList.clear();
                adapter.mBeanList.addAll(it);
                adapter.notifyDataSetChanged();
                AppMethodBeat.o(36520);

                AppMethodBeat.o(36492);

                AppMethodBeat.o(36487);
            }
        });
        // Positions at or beyond the view model's item count are ignored, and a valid one is
        // applied only after the pager's next layout pass.
        getViewModel().pageState.observe(this, new Observer<VideoSelectUiState>() {

            @Override
            public void onChanged(VideoSelectUiState videoSelectUiState) {

                AppMethodBeat.i(36503);

                VideoSelectUiState it = videoSelectUiState;
                AppMethodBeat.i(36508);

                if (VideoGarviRoEditActivity.access$getViewModel$p(VideoGarviRoEditActivity.this).getItemCount() > it.position) {
                    VideoGarviRoEditActivity activity = VideoGarviRoEditActivity.this;
                    ScrollToPageAction action = new ScrollToPageAction(activity, it);
                    AppMethodBeat.i(36909);
                    AppMethodBeat.i(36822);
                    // Scroll only after the pager has been laid out
                    ViewGroup viewPager = activity.binding.viewPager;
                    viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new OnceGlobalLayoutListener(activity, action));
                    AppMethodBeat.o(36822);
                    AppMethodBeat.o(36909);
                }

                AppMethodBeat.o(36508);

                AppMethodBeat.o(36503);
            }
        });
        // A failed load shows an error toast, and any load that was not automatic, whether or not
        // it succeeded, hides the load-more panel.
        getViewModel().uiState.observe(this, new Observer<CollageLoadState>() {

            @Override
            public void onChanged(CollageLoadState collageLoadState) {

                AppMethodBeat.i(36792);

                CollageLoadState it = collageLoadState;
                AppMethodBeat.i(36796);

                if (!it.isSuccess) {
                    CommonUtils.showErrorToast(VideoGarviRoEditActivity.this, it.error);
                }
                if (!it.isAuto) {
                    VideoGarviRoEditActivity.access$hideLoadMore(VideoGarviRoEditActivity.this);
                }

                AppMethodBeat.o(36796);

                AppMethodBeat.o(36792);
            }
        });
        // With the cache flag set and a cached tab, the cached list is reused and the selected
        // bean keeps its index or is put first; otherwise the list holds only the selected bean,
        // if any, and the start page is 0.
        CollageListViewModel viewModel = getViewModel();
        AppMethodBeat.i(36525);
        CollageTabCache.Companion companion = CollageTabCache.Companion;
        int currentTab = companion.getInstance().currentTab;
        CollageTabCache.CollageTabInfo cache = companion.getInstance().getCurrentTab();
        ArrayList<VideoGarviRoBean> list = new ArrayList<>();
        int indexOf;
        // Example: the cache holds [A, B, C] and B is selected, so B replaces its equal element
        // and page 1 is the start; if D is selected, the list becomes [D, A, B, C] and page 0 is
        // the start.
        if (viewModel.hasCache && cache != null) {
            list.addAll(cache.data);
            VideoGarviRoBean selectedBean = viewModel.selectedBean;
            if (selectedBean != null) {
                indexOf = list.indexOf(selectedBean);
                if (indexOf != -1) {
                    list.set(indexOf, selectedBean);
                } else {
                    list.add(0, selectedBean);
                    indexOf = 0;
                }
            } else {
                indexOf = 0;
            }
        } else {
            VideoGarviRoBean selectedBean = viewModel.selectedBean;
            if (selectedBean != null) {
                list.add(selectedBean);
            }
            indexOf = 0;
        }
        // The next page to fetch is one past the cached page whenever a cached tab exists, even
        // without the cache flag, and 1 otherwise. Example: cached currentPage 3 gives page 4.
        viewModel.page = (cache != null ? cache.currentPage : 0) + 1;
        viewModel.tabId = currentTab;
        AppMethodBeat.i(36532);
        // The observers are registered above, before these setValue calls, so the seeded list and
        // start position reach the adapter and the deferred scroll.
        viewModel.beans.setValue(list);
        AppMethodBeat.o(36532);
        AppMethodBeat.i(36527);
        viewModel.pageState.setValue(new VideoSelectUiState(indexOf, false, false));
        AppMethodBeat.o(36527);
        AppMethodBeat.o(36525);
        initialized = true;

        AppMethodBeat.o(36810);

    }

    /**
     * The title is shown only for a selected bean with a non-empty name. Otherwise it becomes
     * INVISIBLE, keeping its layout space rather than collapsing.
     */
    public final void updateTitle() {
        AppMethodBeat.i(36864);

        VideoGarviRoBean selectedBean = getViewModel().selectedBean;
        CharSequence name;
        if (selectedBean != null && (name = selectedBean.getName()) != null && name.length() > 0) {
            TextView textView = this.binding.titleText;
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = this.binding.titleText;
            VideoGarviRoBean bean = getViewModel().selectedBean;
            String title;
            if (bean == null || (title = bean.getName()) == null) {
                title = "";
            }
            textView2.setText(title);
        } else {
            TextView textView3 = this.binding.titleText;
            textView3.setVisibility(View.INVISIBLE);
        }

        AppMethodBeat.o(36864);
    }

    @Override
    public void onPreCreate() {
        AppMethodBeat.i(36815);
        AppMethodBeat.i(36818);
        // Queues asynchronous inflation of the layouts used by the collage pages and their caption
        // and image editors.
        inflateAsync(R.layout.fragment_collage_ver, 2, null);
        inflateAsync(R.layout.layout_caption_edit, 2, null);
        inflateAsync(R.layout.fragment_video_image_collage_edit, 2, null);
        inflateAsync(R.layout.fragment_video_image_collage_preview, 2, null);

        AppMethodBeat.o(36818);
        AppMethodBeat.o(36815);
    }

    @Override
    public int getLayoutResId() {
        // No layout resource id is given; the content view comes from view binding in
        // getCustomView2.
        return 0;
    }

    @Override
    public View getCustomView2() {
        AppMethodBeat.i(36781);
        // Stores the binding so that every later view access uses this inflated hierarchy, and
        // hands back its root ConstraintLayout.
        PlayVideoBinding access$getBinding$p = PlayVideoBinding.inflate(getLayoutInflater());
        this.binding = access$getBinding$p;
        ConstraintLayout constraintLayout = access$getBinding$p.rootView;

        AppMethodBeat.o(36781);
        return constraintLayout;
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        AppMethodBeat.i(36878);

        // The fragment sees the result before the base class does.
        CollageVerFragment collageVerFragment = collageFragment;
        if (collageVerFragment != null) {
            collageVerFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

        AppMethodBeat.o(36878);

    }

    public final void hideLoadMore() {

        AppMethodBeat.i(36831);

        // GONE rather than INVISIBLE, so the loading panel stops taking space.
        LinearLayout linearLayout = binding.loadingBinding.contentPanel;
        linearLayout.setVisibility(View.GONE);
        AppMethodBeat.o(36831);
    }

    @Override
    public void onBackPressed() {
        // Back works through layers, and each one that acts consumes the press. An open sticker
        // panel closes; otherwise an open caption editor hides; otherwise, with photo clip on, a
        // filled template that is not text-only sends the user to a slot without text. Failing
        // those, any media, sticker, caption, music or effect brings up an exit dialog, and only
        // then does the base class handle back.
        AppMethodBeat.i(36870);
        CollageVerFragment collageVerFragment = collageFragment;
        if (collageVerFragment != null) {
            AppMethodBeat.i(36643);
            boolean handled = false;
            // Every break handle leaves with handled already set, which skips the remaining
            // layers.
            handle:
            {
                OverlayEffectController editController = collageVerFragment.editController;
                if (editController != null) {
                    AppMethodBeat.i(37003);
                    AppMethodBeat.i(37006);
                    PopupWindow popupWindow = editController.stickerPanel;
                    // A missing sticker panel counts as not showing.
                    boolean showing = popupWindow != null ? popupWindow.isShowing() : false;
                    AppMethodBeat.o(37006);
                    boolean dismissed;
                    if (showing) {
                        PopupWindow popup = editController.stickerPanel;
                        if (popup != null) {
                            popup.dismiss();
                        }
                        AppMethodBeat.o(37003);
                        dismissed = true;
                    } else {
                        AppMethodBeat.o(37003);
                        dismissed = false;
                    }
                    if (dismissed) {
                        AppMethodBeat.o(36643);
                        handled = true;
                        break handle;
                    }
                }
                // When the caption editor is showing, the press only hides it, in the else branch
                // at the end.
                if (!collageVerFragment.getCaptionEditLayout().isShowing()) {
                    boolean isPhotoClipEnabled = CollageUtils.isPhotoClipEnabled();
                    if (isPhotoClipEnabled) {
                        AppMethodBeat.i(36596);
                        TemplateItem collageTemplate = collageVerFragment.collageTemplate;
                        boolean canLeave;
                        // Leaving is blocked only when the template is ready, no slot is empty
                        // (findEmptyItemIndex returns -1) and the collage is not text-only.
                        if (collageTemplate != null && collageTemplate.isReady()
                                && CollageUtils.findEmptyItemIndex(collageVerFragment.isVideoCollage(), collageVerFragment.items) == -1) {
                            VideoGarviRoBean collageBean = collageVerFragment.collageBean;
                            AppMethodBeat.i(35102);
                            boolean textOnly;
                            if (collageBean != null) {
                                // Text-only means every slot is a text slot, for example textCount
                                // 3 of totalCount 3; a null bean counts as not text-only.
                                textOnly = collageBean.getTextCount() == collageBean.getTotalCount();
                                AppMethodBeat.o(35102);
                            } else {
                                AppMethodBeat.o(35102);
                                textOnly = false;
                            }
                            if (!textOnly) {
                                List<VideoGarviRoParser.Item> items = collageVerFragment.items;
                                AppMethodBeat.i(35831);
                                // First item without text info
                                Iterator<VideoGarviRoParser.Item> it = items.iterator();
                                VideoGarviRoParser.Item item;
                                do {
                                    if (!it.hasNext()) {
                                        item = null;
                                        break;
                                    }
                                    item = it.next();
                                } while (item.textInfo != null);
                                Integer num;
                                int i;
                                // Uses the first item whose textInfo is null, or index 0 when
                                // there is none or it has no index. Example: items at indexes 0,
                                // 1, 2 with textInfo set, null, null give slot 1.
                                if (item != null && (num = item.index) != null) {
                                    i = num;
                                } else {
                                    i = 0;
                                }
                                AppMethodBeat.o(35831);
                                // Hands slot i to the fragment's item action and consumes the
                                // press, so the user stays on the page.
                                CollageVerFragment.access$handleItemAction(collageVerFragment, i, false, false, 6);
                                canLeave = false;
                            } else {
                                canLeave = true;
                            }
                        } else {
                            canLeave = true;
                        }
                        AppMethodBeat.o(36596);
                        if (!canLeave) {
                            AppMethodBeat.o(36643);
                            handled = true;
                            break handle;
                        }
                    }
                    AppMethodBeat.i(36646);
                    // hasContent turns true at the first slot holding media: an image slot with a
                    // non-empty imageUrl, or a video slot whose videoCollageInfo has a non-empty
                    // videoPath.
                    Iterator<VideoGarviRoParser.Item> iterator = collageVerFragment.items.iterator();
                    boolean hasContent;
                    while (true) {
                        if (!iterator.hasNext()) {
                            hasContent = false;
                            break;
                        }
                        VideoGarviRoParser.Item item = iterator.next();
                        filled:
                        {
                            if (!item.isVideo()) {
                                String imagePath = item.imageUrl;
                                if (imagePath != null && imagePath.length() != 0) {
                                    break filled;
                                }
                            }
                            if (!item.isVideo()) {
                                continue;
                            }
                            CollageVideoInfo videoInfo = item.videoCollageInfo;
                            if (videoInfo == null) {
                                continue;
                            }
                            String videoPath = videoInfo.videoPath;
                            if (videoPath == null || videoPath.length() == 0) {
                                continue;
                            }
                        }
                        hasContent = true;
                        break;
                    }
                    // Without media, the collage still counts as edited when it has any sticker, a
                    // non-lyric caption, selected music or an added effect.
                    if (!hasContent) {
                        AppMethodBeat.i(36653);
                        OverlayEffectController controller = collageVerFragment.editController;
                        boolean edited;
                        if (controller != null) {
                            AppMethodBeat.i(37072);
                            check:
                            {
                                // A single sticker counts as an edit without looking at captions
                                // or music.
                                if (controller.stickerInfos.isEmpty()) {
                                    CaptionController captionManager = controller.captionController;
                                    if (captionManager != null) {
                                        Iterable<CaptionInfo> captions = captionManager.captions;
                                        if (captions != null) {
                                            ArrayList<CaptionInfo> list = new ArrayList<>();
                                            for (CaptionInfo captionInfo : captions) {
                                                // Lyric captions are left out, so lyrics alone do
                                                // not count as an edit.
                                                if (!captionInfo.isLyrics()) {
                                                    list.add(captionInfo);
                                                }
                                            }
                                            if (!list.isEmpty()) {
                                                edited = true;
                                                break check;
                                            }
                                        }
                                    }
                                    MusicTrackController musicManager = controller.musicTrackController;
                                    MusicInfo musicInfo = musicManager != null ? musicManager.musicInfo : null;
                                    edited = musicInfo != null;
                                } else {
                                    edited = true;
                                }
                            }
                            AppMethodBeat.o(37072);
                        } else {
                            edited = false;
                        }
                        hasContent = edited || collageVerFragment.addedEffect != null;
                        AppMethodBeat.o(36653);
                    }
                    AppMethodBeat.o(36646);
                    // When there is content, leaving must go through the confirmation dialog,
                    // whose result reaches DialogResultListener along with finishLambda.
                    if (hasContent) {
                        CollageFinishLambda finishLambda = new CollageFinishLambda(collageVerFragment);

                        AppMethodBeat.i(36650);
                        FragmentManager activityFragmentManager = collageVerFragment.getActivityFragmentManager();
                        // handled is still set when no fragment manager exists, so the press is
                        // consumed even though no dialog appears.
                        if (activityFragmentManager != null) {
                            OriginalDialogFragment originalDialogFragment = new OriginalDialogFragment();
                            AppMethodBeat.i(26552);
                            originalDialogFragment.args.putInt("tips", R.string.collage_dialog_tile);
                            AppMethodBeat.o(26552);
                            originalDialogFragment.setContent(collageVerFragment.getString(R.string.collage_dialog_content));
                            originalDialogFragment.setConfirm(R.string.dialog_btn_exit);
                            originalDialogFragment.setCancel(R.string.cancel);
                            originalDialogFragment.listener = new DialogResultListener(collageVerFragment,
                                    R.string.dialog_btn_exit, R.string.cancel, finishLambda);
                            originalDialogFragment.show(activityFragmentManager);
                        }
                        AppMethodBeat.o(36650);
                        AppMethodBeat.o(36643);
                        handled = true;
                    } else {
                        AppMethodBeat.o(36643);
                    }
                } else {
                    collageVerFragment.getCaptionEditLayout().hide();
                    AppMethodBeat.o(36643);
                    handled = true;
                }
            }
            if (handled) {
                AppMethodBeat.o(36870);
                return;
            }
        }
        // Reached when there is no fragment or when no layer consumed the press.
        super.onBackPressed();
        AppMethodBeat.o(36870);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(36874);
        // Each branch compares the view id; a null view matches none of them and goes straight to
        // click tracking.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.back) {
            onBackPressed();
        } else if (valueOf != null && valueOf.intValue() == R.id.live_photo) {
            // With mask 1 a running upload shows the toast and blocks live photo; the click is
            // still tracked before this early return.
            if (checkUploading(this, false, 1)) {
                LogRecorder.d(3, "VideoGarviRoEditActivity", "mLivePhoto-> is uploading");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(36874);
                return;
            }
            CollageVerFragment collageVerFragment = collageFragment;
            if (collageVerFragment != null) {
                collageVerFragment.onLivePhotoClick();
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.collage_title) {
            VideoGarviRoBean selectedBean = getViewModel().selectedBean;
            if (selectedBean != null) {
                CharSequence charSequence = selectedBean.getKey();
                if (charSequence != null && charSequence.length() > 0) {
                    // Builds a topic-detail deep link from the selected bean's non-empty key with
                    // a fixed enter_way of 104, then opens it using this page's resolved source.
                    StringBuilder builder = new StringBuilder("videoapp://client.example/app/topic/detail?topicKey=");
                    VideoGarviRoBean bean = getViewModel().selectedBean;
                    builder.append(bean != null ? bean.getKey() : null);
                    builder.append("&enter_way=");
                    builder.append(104);
                    DeepLinkHelper.openUrl(builder.toString(), resolveSource(), 0);
                    CollageVerFragment collageVerFragment2 = collageFragment;
                    if (collageVerFragment2 != null) {
                        AppMethodBeat.i(36640);
                        OverlayEffectController editController = collageVerFragment2.editController;
                        if (editController != null) {
                            // Reports the topic click only when the fragment has an edit
                            // controller.
                            editController.reportClickEvent("topic");
                        }
                        AppMethodBeat.o(36640);
                    }
                }
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.ll_live_photo_guide) {
            LinearLayout linearLayout = binding.infoPanel;
            // Tapping the guide panel dismisses it.
            linearLayout.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(36874);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The order matters: the upload check comes first, then route injection, the selected
        // bean, the resets of shared state and validation, and only then the adapter and views.
        // Each failure calls finish and returns before any view wiring.
        AppMethodBeat.i(36798);

        super.onCreate(bundle);
        if (checkUploading(this, false, 1)) {
            LogRecorder.d(3, "VideoGarviRoEditActivity", "onCreate->is uploading");
            finish();
            AppMethodBeat.o(36798);
            return;
        }
        // This fills collageKey, lang, source, imageUrl and topicKey. It must run before the bean
        // is made from collageKey, and before the source check and the task-center check below.
        ARouter.getInstance().inject(this);
        AppMethodBeat.i(36806);
        Intent intent = getIntent();
        // A parceled bean under combination_data takes priority; otherwise a bare bean is built
        // from the routed collageKey, with an empty key when none was routed.
        VideoGarviRoBean parcelableExtra = intent != null ? (VideoGarviRoBean) intent.getParcelableExtra("combination_data") : null;
        CollageListViewModel viewModel = getViewModel();
        VideoGarviRoBean bean = parcelableExtra;
        if (parcelableExtra == null) {
            VideoGarviRoBean it = new VideoGarviRoBean();
            String str = collageKey;
            it.setKey(str != null ? str : "");
            bean = it;
        }
        viewModel.selectedBean = bean;
        AppMethodBeat.o(36806);

        // Stops whatever streaming context is current before this page starts; changeNewCollage
        // does the same.
        VideoTimelineUtils.stopContext(StreamingContextHolder.getStreamingContext());
        this.startTime = SystemClock.elapsedRealtime();
        setStatusBarDarkMode(false);
        AppMethodBeat.i(35018);
        // Clears the process-wide feedback records and packaged effect state before this page
        // builds its own.
        ResourceFeedback.records.clear();
        AppMethodBeat.o(35018);
        AppMethodBeat.i(27255);
        PackagedFxApplier.packagedFxNames.clear();
        PackagedFxApplier.currentPackagedFx = null;
        AppMethodBeat.o(27255);

        AppMethodBeat.i(36843);
        boolean valid;
        // With a selected bean, the page is valid only when resolveSource is non-empty. Example:
        // an empty intent source and a null routed source give "", and the page finishes.
        if (getViewModel().selectedBean != null) {
            valid = !TextUtils.isEmpty(resolveSource());
            AppMethodBeat.o(36843);
        } else if (!TextUtils.isEmpty(collageKey) && !TextUtils.isEmpty(source)
                && (TextUtils.isEmpty(lang) || TextUtils.equals(lang, LanguagePrefs.getLanguage()))) {
            AppMethodBeat.o(36843);
            valid = true;
        } else {
            AppMethodBeat.o(36843);
            valid = false;
        }
        if (!valid) {
            finish();
            AppMethodBeat.o(36798);
            return;
        }
        AppMethodBeat.i(36849);
        AppMethodBeat.i(36857);
        String str2 = topicKey;
        AppMethodBeat.i(36763);
        // The first getValue builds the CollageEditListener, which is passed to the adapter as the
        // fragment callback along with topicKey.
        CollageVerFragment.Callback callback = (CollageVerFragment.Callback) parentSlideFactory.getValue();
        AppMethodBeat.o(36763);
        CollageFragmentAdapter collageFragmentAdapter = new CollageFragmentAdapter(this, str2, callback);
        AppMethodBeat.o(36857);
        this.collageAdapter = collageFragmentAdapter;
        AppMethodBeat.i(36853);
        ViewPager2 viewPager2 = this.binding.viewPager;
        // Vertical paging with this adapter; the page-change callback and the replacement snap
        // helper are attached after the adapter is set.
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setAdapter(this.collageAdapter);
        AppMethodBeat.i(36758);
        ViewPager2.OnPageChangeCallback pageChangeCallback = (ViewPager2.OnPageChangeCallback) pageChangeListener.getValue();
        AppMethodBeat.o(36758);
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        app.util.FeedFunctionsKt.replacePagerSnapHelper(viewPager2);
        AppMethodBeat.o(36853);
        FrameSlideParent frameSlideParent = this.binding.slideParent;
        PlayVideoViewPagerHost playVideoViewPagerHost = this.binding.viewPagerHost;
        AppMethodBeat.i(36766);
        FrameSlideListener slideListener = (FrameSlideListener) frameSlideListener.getValue();
        AppMethodBeat.o(36766);
        // The slide parent gets the pager host and the lazily built FrameSlideListener.
        frameSlideParent.setViewPager(playVideoViewPagerHost);
        frameSlideParent.setListener(slideListener);

        // Each of these routes to onClick, which switches on the view id.
        this.binding.contentLayout.setOnClickListener(this);
        this.binding.titleText.setOnClickListener(this);
        this.binding.infoPanel.setOnClickListener(this);
        this.binding.imageOne.setOnClickListener(this);
        this.binding.imageView.setOnClickListener(this);
        ImageView imageView = this.binding.imageTwo;
        // imageTwo is hidden when photo clip is enabled and visible otherwise.
        imageView.setVisibility(CollageUtils.isPhotoClipEnabled() ? View.GONE : View.VISIBLE);
        this.binding.imageTwo.setOnClickListener(this);
        this.binding.uploadingView.setDefaultBarDarkMode(false);
        this.binding.uploadingView.setEnable(true);
        AppMethodBeat.i(36860);
        // The live photo guide is shown once, on the second visit to this page
        if (!CollageUtils.isPhotoClipEnabled() && !KvPrefs.getBoolean("pref_live_photo_guide", false)) {
            // The visit counter is read only while the guide has not been shown and photo clip is
            // off.
            int i = KvPrefs.getInt("pref_collage_edit_page_num", 0);
            if (i < 2) {
                if (i == 1) {
                    LinearLayout linearLayout = this.binding.infoPanel;
                    linearLayout.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout2 = this.binding.infoPanel;
                    ViewGroup.LayoutParams layoutParams = linearLayout2.getLayoutParams();
                    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        layoutParams = null;
                    }
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    if (marginLayoutParams != null) {
                        int statusBarHeight = AppUtilsKt.getStatusBarHeight(this);
                        // Puts the guide below the toolbar: the top margin is the toolbar height
                        // plus the status bar height, for example 168px + 72px = 240px.
                        marginLayoutParams.topMargin = getResources()
                                .getDimensionPixelOffset(R.dimen.toolbar_height) + statusBarHeight;
                    }
                    LinearLayout linearLayout3 = this.binding.infoPanel;
                    linearLayout3.setLayoutParams(marginLayoutParams);
                    // While the guide is up, this replaces imageOne's click listener, so a tap now
                    // only hides the guide instead of reaching onClick.
                    this.binding.imageOne.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            AppMethodBeat.i(36625);
                            LinearLayout linearLayout = VideoGarviRoEditActivity.access$getBinding$p(VideoGarviRoEditActivity.this).infoPanel;
                            linearLayout.setVisibility(View.GONE);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            AppMethodBeat.o(36625);
                        }
                    });
                    // Marks the guide as shown, so the outer check skips the whole block from then
                    // on.
                    KvPrefs.putBoolean("pref_live_photo_guide", true);
                }
                // After two visits the counter stays at 2, because the i < 2 check stops further
                // writes.
                KvPrefs.putInt("pref_collage_edit_page_num", i + 1);
            }
        }
        AppMethodBeat.o(36860);
        // Without a cached list the user can neither scroll nor slide out to other collages.
        if (!getViewModel().hasCache) {
            this.binding.viewPagerHost.setEnableScroll(false);
            this.binding.slideParent.setOutEnable(false);
        }
        AppMethodBeat.o(36849);
        AppMethodBeat.i(36835);
        String currentSource = this.source;
        // Only a source with this prefix and a non-empty collageKey sets the playback task key and
        // page source; onDestroy resets them unless the page source is video_effect.
        if (currentSource != null && currentSource.startsWith("ssss_taskcenter_")) {
            String key = this.collageKey;
            if (!(key == null || key.length() == 0)) {
                String taskKey = String.valueOf(this.collageKey);
                AppMethodBeat.i(35658);
                PlaybackSource.setTaskKey(taskKey);
                AppMethodBeat.o(35658);
                String taskSource = this.source;
                PlaybackSource.setPageSource(taskSource != null ? taskSource : "");
            }
        }
        AppMethodBeat.o(36835);
        // Paired with the unregister call in onDestroy.
        VideoTimelineUtils.register(this);
        AppMethodBeat.o(36798);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(36786);
        // Teardown resets PlaybackSource unless its page source is video_effect, sets the shared
        // tab index to -1, and drops pending collage switches. It also detaches the asset,
        // timeline and package callbacks, then clears the collage cache when clearCacheOnDestroy
        // is set.
        super.onDestroy();
        if (!Objects.equals(PlaybackSource.getPageSource(), "video_effect")) {
            PlaybackSource.reset();
        }
        // This singleton's currentTab is what observeData copies into the view model's tabId.
        CollageTabCache.Companion.getInstance().currentTab = -1;
        // Drops any queued what-0 collage switch.
        handler.removeMessages(0);
        EffectAssetManager.getInstance().removeListener(17);
        VideoTimelineUtils.unregister(this);
        EffectHelper.INSTANCE.clearAssetPackageCallback();
        if (clearCacheOnDestroy) {
            CollageUtils.instance.clearCollageCache();
        }
        AppMethodBeat.o(36786);
    }

    @Override
    public void onNewIntent(Intent intent) {
        AppMethodBeat.i(36840);
        super.onNewIntent(intent);
        if (intent != null) {
            // A re-delivered intent only moves the pager to a bean that is already in the list,
            // matched by equals through indexOf. Unknown beans are ignored, and selectedBean is
            // not changed here.
            VideoGarviRoBean videoGarviRoBean = (VideoGarviRoBean) intent.getParcelableExtra("combination_data");
            if (videoGarviRoBean != null) {
                CollageListViewModel viewModel = getViewModel();
                AppMethodBeat.i(36545);
                List<VideoGarviRoBean> beans = viewModel.beans.getValue();
                int indexOf;
                if (beans != null) {
                    indexOf = beans.indexOf(videoGarviRoBean);
                } else {
                    indexOf = -1;
                }
                AppMethodBeat.o(36545);
                if (indexOf >= 0) {
                    CollageFragmentAdapter access$getMCollageAdapter$p = this.collageAdapter;
                    // Also requires the index to lie within the adapter's count, in case the view
                    // model list and the adapter differ.
                    if (indexOf < access$getMCollageAdapter$p.getItemCount()) {
                        this.binding.viewPager.setCurrentItem(indexOf, false);
                    }
                }
            }
        }
        AppMethodBeat.o(36840);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        AppMethodBeat.i(36880);
        // The fragment gets every permission result, not only code 1004.
        super.onRequestPermissionsResult(i, strArr, iArr);
        CollageVerFragment collageVerFragment = collageFragment;
        if (collageVerFragment != null) {
            collageVerFragment.onRequestPermissionsResult(i, strArr, iArr);
        }
        // 1004 is the request code passed in onResume: once the prompt is recorded, full grant
        // loads the data and any denial closes the page.
        if (i == 1004) {
            PermissionPrefs.markStoragePrompted();
            if (PermissionUtils.allGranted(iArr)) {
                observeData();
            } else {
                finish();
            }
        }
        AppMethodBeat.o(36880);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(36789);
        this.isFront = true;
        super.onResume();
        AppMethodBeat.i(36802);
        // A true result loads data at once; otherwise the answer comes back through
        // onRequestPermissionsResult with code 1004.
        if (PermissionUtils.requestStoragePermission(this, "video_image_collage", 2, 1004, new ActivityFinishAction(this))) {
            observeData();
        }
        AppMethodBeat.o(36802);
        AppMethodBeat.o(36789);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(36793);
        super.onStop();
        this.isFront = false;
        LinearLayout linearLayout = this.binding.infoPanel;
        // The guide panel is hidden whenever the page leaves the screen.
        linearLayout.setVisibility(View.GONE);
        AppMethodBeat.o(36793);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }

    static {
        DEFAULT_INDEX = 0;
        AppMethodBeat.i(36896);
        AppMethodBeat.o(36896);
    }

    /**
     * Switches the selected collage when a what-0 message carrying a VideoGarviRoBean
     * arrives.
     */
    public static final class CollageHandler extends Handler {
        /**
         * Held weakly, so a queued message does not keep a destroyed activity alive; a cleared
         * reference makes the message a no-op.
         */
        public WeakReference<VideoGarviRoEditActivity> activityRef;

        public CollageHandler(VideoGarviRoEditActivity videoGarviRoEditActivity) {
            super();
            AppMethodBeat.i(36633);
            activityRef = new WeakReference<>(videoGarviRoEditActivity);
            AppMethodBeat.o(36633);
        }

        @Override
        public void handleMessage(Message message) {
            AppMethodBeat.i(36630);

            super.handleMessage(message);
            // Removes the other queued what-0 messages, so a burst of switches collapses into this
            // one.
            removeMessages(0);
            VideoGarviRoEditActivity videoGarviRoEditActivity = this.activityRef.get();
            if (videoGarviRoEditActivity != null && message.what == 0) {
                Object obj = message.obj;
                // An obj that is not a VideoGarviRoBean is ignored.
                VideoGarviRoBean videoGarviRoBean = (VideoGarviRoBean) (!(obj instanceof VideoGarviRoBean) ? null : obj);

                if (videoGarviRoBean != null) {
                    VideoGarviRoEditActivity.access$changeNewCollage(videoGarviRoEditActivity, videoGarviRoBean);
                }
            }

            AppMethodBeat.o(36630);
        }
    }

    public static final void access$changeNewCollage(
            VideoGarviRoEditActivity videoGarviRoEditActivity, VideoGarviRoBean videoGarviRoBean
    ) {
        // Stops the current streaming context, then adopts the bean by setting selectedBean, a
        // fresh startTime and the title, or finishes the page when the bean or its key is null or
        // empty. Example: a bean with key "" closes the activity. The pager and adapter are not
        // touched here.
        AppMethodBeat.i(36898);
        AppMethodBeat.i(36885);
        VideoTimelineUtils.stopContext(StreamingContextHolder.getStreamingContext());
        String key;
        if (videoGarviRoBean != null && (key = videoGarviRoBean.getKey()) != null && key.length() > 0) {
            videoGarviRoEditActivity.getViewModel().selectedBean = videoGarviRoBean;
            videoGarviRoEditActivity.startTime = SystemClock.elapsedRealtime();
            videoGarviRoEditActivity.updateTitle();
            AppMethodBeat.o(36885);
        } else {
            videoGarviRoEditActivity.finish();
            LogRecorder.d(6, "VideoGarviRoEditActivity", "changeNewCollage bean or key empty!");
            AppMethodBeat.o(36885);
        }
        AppMethodBeat.o(36898);
    }

    public static final PlayVideoBinding access$getBinding$p(
            VideoGarviRoEditActivity videoGarviRoEditActivity
    ) {
        // This static accessor and the two after it let the nested listener and handler classes
        // reach the binding, the view model and hideLoadMore.
        AppMethodBeat.i(36912);

        PlayVideoBinding access$getBinding$p = videoGarviRoEditActivity.binding;
        AppMethodBeat.o(36912);
        return access$getBinding$p;
    }

    public static final CollageListViewModel access$getViewModel$p(
            VideoGarviRoEditActivity videoGarviRoEditActivity
    ) {
        AppMethodBeat.i(36906);

        CollageListViewModel viewModel = videoGarviRoEditActivity.getViewModel();

        AppMethodBeat.o(36906);

        return viewModel;
    }

    public static final void access$hideLoadMore(
            VideoGarviRoEditActivity videoGarviRoEditActivity
    ) {
        AppMethodBeat.i(36919);

        videoGarviRoEditActivity.hideLoadMore();

        AppMethodBeat.o(36919);

    }

    // Bit 0 of mask selects the default for showToast (true)
    public static boolean checkUploading(
            VideoGarviRoEditActivity videoGarviRoEditActivity, boolean z, int i) {

        AppMethodBeat.i(36891);

        // Starts true and turns false only when no upload is running, so the result tells callers
        // whether an upload is in progress.
        boolean uploading = true;
        // Every caller here passes (false, 1), so bit 0 forces z to true and an active upload
        // always shows the toast; with mask 0 the passed z decides.
        if ((i & 1) != 0) {
            z = true;
        }

        AppMethodBeat.i(36886);

        if (VideoUploadManager.Companion.getInstance().isUploading()) {
            if (z) {
                AppUtilsKt.showToast(R.string.video_upload_error_exist_task);
            }
            AppMethodBeat.o(36886);
        } else {
            uploading = false;
            AppMethodBeat.o(36886);
        }

        AppMethodBeat.o(36891);
        return uploading;
    }
}

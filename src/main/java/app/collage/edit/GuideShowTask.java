/*
 * Builds and shows a single-step guide overlay on the effect screen. It chooses the highlight
 * target by launch source and fills a Configuration and a GuideView holding one
 * GuideEffectProvider item. It then builds a MaskView from those settings, sets its highlight to
 * the target's rectangle, inflates each guide item into it and adds it to the window's decor view.
 * Because the mask is built from guideView.config and guideView.items, those fields must be set
 * before the mask steps run.
 */
package app.collage.edit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.guideview.Configuration;
import com.alnevia.guideview.MaskView;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import app.video.upload.effects.record.BaseRecordFragment;
import app.guide.GuideCallback;
import app.guide.GuideItem;
import app.guide.GuideView;
import app.guide2.GuideEffectProvider;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class GuideShowTask implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public GuideShowTask(VideoEffectTeltaLioActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(35548);
        // A destroyed activity returns at once, before any view or window is touched.
        if (CommonUtils.isActivityDestroyed(this.activity)) {
            AppMethodBeat.o(35548);
            return;
        }
        // Task-center launches highlight the BrataTro text parent. Other launches highlight the
        // record fragment's preview view, or nothing when there is no record fragment.
        boolean isTaskCenterSource = TextUtils.equals("ssss_taskcenter_effect", this.activity.getSource());
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = this.activity;
        View previewView;
        if (isTaskCenterSource) {
            AppMethodBeat.i(37697);
            previewView = videoEffectTeltaLioActivity.mBrataTroTextParent;
            if (previewView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBrataTroTextParent");
                throw null;
            }
            AppMethodBeat.o(37697);
        } else {
            BaseRecordFragment baseRecordFragment = videoEffectTeltaLioActivity.getRecordFragment();
            if (baseRecordFragment != null) {
                previewView = baseRecordFragment.getPreviewView();
            } else {
                previewView = null;
            }
        }
        AppMethodBeat.i(37694);
        Objects.requireNonNull(videoEffectTeltaLioActivity);
        AppMethodBeat.i(37684);
        // With no target view no guide is built, and the method falls through to the final trace
        // call.
        if (previewView != null) {
            ArrayList newArrayList = TraceHelper.newArrayList(26001);
            Configuration configuration = new Configuration();
            AppMethodBeat.o(26001);
            AppMethodBeat.i(26010);
            configuration.targetView = previewView;
            AppMethodBeat.o(26010);
            AppMethodBeat.i(26005);
            // Alpha 200, corner 20 and padding 15 are passed to the MaskView setters further down.
            configuration.alpha = 200;
            AppMethodBeat.o(26005);
            AppMethodBeat.i(26017);
            configuration.corner = 20;
            AppMethodBeat.o(26017);
            AppMethodBeat.i(26059);
            configuration.padding = 15;
            AppMethodBeat.o(26059);
            // Because this is false, the GuideView becomes the mask's touch listener further down,
            // instead of the mask being made non-clickable.
            configuration.outsideTouchable = false;
            EmptyGuideListener emptyGuideListener = new EmptyGuideListener();
            AppMethodBeat.i(26048);
            AppMethodBeat.o(26048);
            // The provider gets 2 for the task-center source and 4 otherwise, matching the target
            // chosen above.
            GuideEffectProvider guideEffectProvider = new GuideEffectProvider(isTaskCenterSource ? 2 : 4);
            AppMethodBeat.i(26044);
            newArrayList.add(guideEffectProvider);
            AppMethodBeat.o(26044);
            AppMethodBeat.i(26072);
            GuideView guideView = new GuideView();
            // The array is sized to the list, so items holds exactly the one provider.
            guideView.items = (GuideItem[]) newArrayList.toArray(new GuideItem[newArrayList.size()]);
            guideView.config = configuration;
            guideView.callback = emptyGuideListener;
            guideView.swipeListener = null;
            AppMethodBeat.o(26072);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(guideView, "builder.createGuide()");
            AppMethodBeat.i(25925);
            AppMethodBeat.i(25930);
            AppMethodBeat.i(25946);
            ViewGroup viewGroup = (ViewGroup) videoEffectTeltaLioActivity.getWindow().getDecorView();
            MaskView maskView = new MaskView(videoEffectTeltaLioActivity);
            maskView.setFullingColor(videoEffectTeltaLioActivity.getResources().getColor(guideView.config.fullingColorRes));
            maskView.setFullingAlpha(guideView.config.alpha);
            maskView.setHighTargetCorner(guideView.config.corner);
            maskView.setPadding(guideView.config.padding);
            maskView.setPaddingLeft(guideView.config.paddingLeft);
            maskView.setPaddingTop(guideView.config.paddingTop);
            maskView.setPaddingRight(guideView.config.paddingRight);
            maskView.setPaddingBottom(guideView.config.paddingBottom);
            maskView.setHighTargetGraphStyle(guideView.config.graphStyle);
            maskView.setOverlayTarget(guideView.config.overlayTarget);
            maskView.setOnKeyListener(guideView);
            int offsetX;
            int offsetY;
            // The decor view's position in the window is passed to getViewRect as the x and y
            // offsets for the target rectangle. Both offsets are 0 when the decor view is null.
            if (viewGroup != null) {
                int[] location = new int[2];
                viewGroup.getLocationInWindow(location);
                offsetX = location[0];
                offsetY = location[1];
            } else {
                offsetX = 0;
                offsetY = 0;
            }
            Configuration configuration2 = guideView.config;
            View view = configuration2.targetView;
            // targetView was set from the non-null previewView, so the targetViewId fallback is
            // not reached from this task.
            if (view != null) {
                maskView.setTargetRect(CommonUtils.getViewRect(view, offsetX, offsetY));
            } else {
                View findViewById = videoEffectTeltaLioActivity.findViewById(configuration2.targetViewId);
                if (findViewById != null) {
                    maskView.setTargetRect(CommonUtils.getViewRect(findViewById, offsetX, offsetY));
                }
            }
            if (guideView.config.outsideTouchable) {
                maskView.setClickable(false);
            } else {
                maskView.setOnTouchListener(guideView);
            }
            // Each item view gets wrap-content params (-2, -2) carrying the item's own offsets,
            // type and gravity before it is added to the mask.
            for (GuideItem guideItem : guideView.items) {
                LayoutInflater layoutInflater = videoEffectTeltaLioActivity.getLayoutInflater();
                AppMethodBeat.i(25938);
                View createView = guideItem.createView(layoutInflater);
                MaskView.LayoutParams layoutParams = new MaskView.LayoutParams(-2, -2);
                layoutParams.offsetX = guideItem.getOffsetX();
                layoutParams.offsetY = guideItem.getOffsetY();
                layoutParams.type = guideItem.getType();
                layoutParams.gravity = guideItem.getGravity();
                createView.setLayoutParams(layoutParams);
                AppMethodBeat.o(25938);
                maskView.addView(createView);
            }
            AppMethodBeat.o(25946);
            guideView.maskView = maskView;
            ViewGroup viewGroup2 = (ViewGroup) videoEffectTeltaLioActivity.getWindow().getDecorView();
            // The mask is added only if it has no parent yet and the config has a target. onClose
            // is called right after adding it, which here reaches the no-op listener.
            if (guideView.maskView.getParent() == null && guideView.config.targetView != null) {
                viewGroup2.addView(guideView.maskView);
                Objects.requireNonNull(guideView.config);
                GuideCallback guideCallback = guideView.callback;
                if (guideCallback != null) {
                    guideCallback.onClose();
                }
            }
            AppMethodBeat.o(25930);
            AppMethodBeat.o(25925);
        }
        TraceHelper.endMethodBeats3(37684, 37694, 35548);
    }
}

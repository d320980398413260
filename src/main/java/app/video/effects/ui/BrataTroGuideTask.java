/*
 * Shows a one-step highlight guide on the effect screen. It picks a target view, fills a
 * Configuration, wraps it with one EffectGuideStep and a GuideShownListener in a GuideOverlay,
 * builds a MaskView from that overlay, inflates the step views into it and attaches it to the
 * window's decor view. Nothing is shown if the activity is invalid or no target view is found. The
 * overlay acts as the mask's key and touch listener and keeps the mask once it is built, and its
 * listener is told only after the mask is attached.
 */
package app.video.effects.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.guideview.Configuration;
import com.alnevia.guideview.MaskView;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.util3.AppUtils;
import app.guide.GuideListener;
import app.guide.GuideOverlay;
import app.guide.GuideStep;
import app.guide.effect.EffectGuideStep;
import app.util.CoroutineUtils;
import app.video.shoot.effect.BaseRecordFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BrataTroGuideTask implements Runnable {
    public final VideoEffectTeltaLioActivity activity;

    public BrataTroGuideTask(VideoEffectTeltaLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int defaultIndex = VideoEffectTeltaLioActivity.DEFAULT_INDEX;
        AppMethodBeat.i(46831);
        VideoEffectTeltaLioActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (CoroutineUtils.isActivityInvalid(this$0)) {
            // The early exit still closes the 46831 trace section opened above, keeping the
            // AppMethodBeat i/o calls paired.
            AppMethodBeat.o(46831);
        } else {
            // Entries from the task-center source highlight brataTroParent and use guide step
            // type 2. All other entries highlight the record fragment's guide target and use type
            // 4.
            boolean taskCenterGuide = TextUtils.equals("ssss_taskcenter_effect", this$0.entrySource);
            View targetView;
            if (taskCenterGuide) {
                targetView = this$0.brataTroParent;
                if (targetView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBrataTroTextParent");
                    throw null;
                }
            } else {
                BaseRecordFragment recordFragment = this$0.recordFragment;
                // A missing record fragment or a null guide target leaves targetView null, which
                // skips the whole guide block below.
                targetView = recordFragment != null ? recordFragment.getGuideTargetView() : null;
            }
            AppMethodBeat.i(46810);
            if (targetView != null) {
                // Build the guide overlay around the face sticker entry
                ArrayList<GuideStep> stepList = e.e.a.a.a.d(36307);
                Configuration configuration = new Configuration();
                AppMethodBeat.o(36307);
                AppMethodBeat.i(36316);
                configuration.targetView = targetView;
                AppMethodBeat.o(36316);
                AppMethodBeat.i(36312);
                // fullingAlpha 200, corner 20 and padding 15 are copied to the MaskView unchanged
                // further down.
                configuration.fullingAlpha = 200;
                AppMethodBeat.o(36312);
                AppMethodBeat.i(36327);
                configuration.highTargetCorner = 20;
                AppMethodBeat.o(36327);
                AppMethodBeat.i(36378);
                configuration.padding = 15;
                AppMethodBeat.o(36378);
                // With disableClick false, the mask later gets the overlay as its touch listener
                // instead of being made non-clickable.
                configuration.disableClick = false;
                GuideShownListener guideListener = new GuideShownListener();
                AppMethodBeat.i(36365);
                AppMethodBeat.o(36365);
                EffectGuideStep effectStep = new EffectGuideStep(taskCenterGuide ? 2 : 4);
                AppMethodBeat.i(36361);
                stepList.add(effectStep);
                AppMethodBeat.o(36361);
                AppMethodBeat.i(36396);
                GuideOverlay steps = new GuideOverlay();
                // The step list becomes the overlay's array, and the loop below inflates one child
                // view per entry.
                steps.steps = stepList.toArray(new GuideStep[stepList.size()]);
                steps.config = configuration;
                steps.dismissListener = guideListener;
                steps.secondaryListener = null;
                AppMethodBeat.o(36396);
                Intrinsics.checkNotNullExpressionValue(steps, "builder.createGuide()");
                AppMethodBeat.i(36225);
                AppMethodBeat.i(36232);
                AppMethodBeat.i(36252);
                int[] screenLeftTop = new int[2];
                ViewGroup parentView = (ViewGroup)this$0.getWindow().getDecorView();
                MaskView mMaskView = new MaskView(this$0);
                // fullingColor, the side paddings, graph style, overlay target and targetId are
                // not set in this task, so they keep whatever a new Configuration holds.
                mMaskView.setFullingColor(this$0.getResources().getColor(steps.config.fullingColor));
                mMaskView.setFullingAlpha(steps.config.fullingAlpha);
                mMaskView.setHighTargetCorner(steps.config.highTargetCorner);
                mMaskView.setPadding(steps.config.padding);
                mMaskView.setPaddingLeft(steps.config.paddingLeft);
                mMaskView.setPaddingTop(steps.config.paddingTop);
                mMaskView.setPaddingRight(steps.config.paddingRight);
                mMaskView.setPaddingBottom(steps.config.paddingBottom);
                mMaskView.setHighTargetGraphStyle(steps.config.highTargetGraphStyle);
                mMaskView.setOverlayTarget(steps.config.overlayTarget);
                // The overlay object serves as the mask's key listener here and, when clicks are
                // enabled, as its touch listener below.
                mMaskView.setOnKeyListener(steps);
                int left;
                int top;
                // The decor view's position in the window is the origin handed to getViewRect.
                // Without a decor view the origin is 0,0.
                if(parentView != null) {
                    parentView.getLocationInWindow(screenLeftTop);
                    left = screenLeftTop[0];
                    top = screenLeftTop[1];
                }
                else {
                    left = 0;
                    top = 0;
                }
                // targetView was checked non-null before this block and copied into the
                // configuration, so the targetId lookup branch is not reached from this task.
                if(steps.config.targetView != null) {
                    mMaskView.setTargetRect(AppUtils.getViewRect(steps.config.targetView, left, top));
                }
                else {
                    View view = this$0.findViewById(steps.config.targetId);
                    if(view != null) {
                        mMaskView.setTargetRect(AppUtils.getViewRect(view, left, top));
                    }
                }

                if(steps.config.disableClick) {
                    mMaskView.setClickable(false);
                }
                else {
                    mMaskView.setOnTouchListener(steps);
                }

                GuideStep[] guideSteps = steps.steps;
                int index = 0;
                int count = guideSteps.length;
                // For each step, one view is inflated and given MaskView layout params that carry
                // the step's corner radius, arrow offset, style and highlight padding. It is then
                // added as a child of the mask.
                while(true) {
                    if(index >= count) {
                        break;
                    }

                    GuideStep guideStep = guideSteps[index];
                    LayoutInflater layoutInflater = this$0.getLayoutInflater();
                    AppMethodBeat.i(36240);
                    View container = guideStep.createView(layoutInflater);
                    MaskView.LayoutParams layoutParams = new MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.cornerRadius = guideStep.getCornerRadius();
                    layoutParams.arrowOffset = guideStep.getArrowOffset();
                    layoutParams.style = guideStep.getStyle();
                    layoutParams.highlightPadding = guideStep.getHighlightPadding();
                    container.setLayoutParams(layoutParams);
                    AppMethodBeat.o(36240);
                    mMaskView.addView(container);
                    ++index;
                }

                AppMethodBeat.o(36252);
                // The mask must be stored on the overlay before the parent check below, which
                // reads it back from the overlay.
                steps.maskView = mMaskView;
                ViewGroup parent = (ViewGroup)this$0.getWindow().getDecorView();
                // The mask is attached only when it has no parent yet and a target view is set.
                // onShown is called only in that case, so it never runs for a guide that was not
                // added.
                if(steps.maskView.getParent() == null && steps.config.targetView != null) {
                    parent.addView(steps.maskView);
                    Objects.requireNonNull(steps.config);
                    GuideListener listener = steps.dismissListener;
                    if(listener != null) {
                        listener.onShown();
                    }
                }
                AppMethodBeat.o(36232);
                AppMethodBeat.o(36225);
            }
            AppMethodBeat.o(46810);
            AppMethodBeat.o(46831);
        }
    }
}

/*
 * Drives a follow button built on a circular progress button, with an optional icon beside it, and
 * observes a lifecycle so it can detach on destroy. The button and icon are resolved lazily
 * through lookup objects and cached, and every method does nothing when the lookup gives null.
 * showDone runs the done animation and, a second later, reverts it and runs the caller's callback.
 * scheduleReset, setIdle and resetButton return the button to other states, posting to its queue
 * where timing matters.
 */
package com.alnevia.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;


import app.ui.widget.FollowButtonLookup;
import app.ui.widget.FollowAvatarLookup;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FollowAnimationButton implements DefaultLifecycleObserver {

    /**
     * Source of the Resources used for the padding dimensions in setStyle.
     */
    public final View view;
    public int doneDrawableResId;
    public final int paddingEndResId;
    public final int iconPaddingEndResId;
    /**
     * Filled by Kotlin lazy: the lookup runs on the first getValue, and its result, null included,
     * is reused afterwards.
     */
    public final Lazy button$delegate;
    public final Lazy icon$delegate;

    static {
        AppMethodBeat.i(43322);
        AppMethodBeat.o(43322);
    }

    public FollowAnimationButton(View view, int doneDrawableResId, int paddingEndResId, int iconPaddingEndResId, int mask) {
        // Each set bit in mask replaces one argument with a default: 2 the done drawable, 4 the
        // padding, 8 the icon padding. For example, mask 14 ignores all three passed ids.
        if ((mask & 2) != 0) {
            doneDrawableResId = R.drawable.ic_follow_done_white;
        }

        if ((mask & 4) != 0) {
            paddingEndResId = R.dimen.anim_follow_btn_padding_end;
        }

        if ((mask & 8) != 0) {
            iconPaddingEndResId = R.dimen.anim_follow_btn_with_icon_padding_end;
        }

        AppMethodBeat.i(43315);
        this.view = view;
        this.doneDrawableResId = doneDrawableResId;
        this.paddingEndResId = paddingEndResId;
        this.iconPaddingEndResId = iconPaddingEndResId;

        this.button$delegate = kotlin.LazyKt.lazy(new FollowButtonLookup(this));
        this.icon$delegate = kotlin.LazyKt.lazy(new FollowAvatarLookup(this));
        AppMethodBeat.o(43315);
        AppMethodBeat.i(43318);
        AppMethodBeat.o(43318);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        AppMethodBeat.i(43294);
        // When the owner is destroyed, drops the click listener and halts any running progress
        // animation.
        Button buttonNewRef = this.getButton();
        if (buttonNewRef != null) {
            buttonNewRef.setOnClickListener(null);
        }

        CircularProgressButton progressButton = this.getButton();
        if (progressButton != null) {
            progressButton.stopAnimation();
        }

        AppMethodBeat.o(43294);
    }

    public final void scheduleReset() {
        AppMethodBeat.i(43279);
        CircularProgressButton buttonNewRef = this.getButton();
        if (buttonNewRef != null) {
            // After one second, ResetRunnable stops the progress animation and reverts the button.
            buttonNewRef.postDelayed(new ResetRunnable(buttonNewRef), 1000L);
        }

        AppMethodBeat.o(43279);
    }

    public final CircularProgressButton getButton() {
        AppMethodBeat.i(43254);
        CircularProgressButton value = (CircularProgressButton)this.button$delegate.getValue();
        AppMethodBeat.o(43254);
        return value;
    }

    public final ImageView getIcon() {
        AppMethodBeat.i(43259);
        ImageView value = (ImageView)this.icon$delegate.getValue();
        AppMethodBeat.o(43259);
        return value;
    }

    public final void showDone(@NonNull Function0<Unit> callback) {
        AppMethodBeat.i(43271);
        CircularProgressButton buttonNewRef = getButton();
        if (buttonNewRef != null) {
            // The fill colour is transparent, and the icon is decoded from doneDrawableResId on
            // every call.
            int color = ContextCompat.getColor(buttonNewRef.getContext(), android.R.color.transparent);
            Bitmap bitmap = BitmapFactory.decodeResource(buttonNewRef.getContext().getResources(), doneDrawableResId);
            // Moves the progress button into its done state with the given bitmap
            AppMethodBeat.i(50652);
            buttonNewRef.doneLoadingAnimation(color, bitmap);
            AppMethodBeat.o(50652);
            // The done state stays for one second before CallbackRunnable reverts it and passes
            // the callback to the revert.
            buttonNewRef.postDelayed(new CallbackRunnable(buttonNewRef, this, callback), 1000L);
        }

        AppMethodBeat.o(43271);
    }

    public final void setIdle(boolean isIdle) {
        AppMethodBeat.i(43263);
        CircularProgressButton buttonNewRef = getButton();
        if (buttonNewRef != null) {
            // Posted rather than applied at once, so the state change runs on the button's message
            // queue after pending work.
            buttonNewRef.post(new StateRunnable(buttonNewRef, isIdle));
        }

        AppMethodBeat.o(43263);
    }

    public final void setStyle(int style) {
        AppMethodBeat.i(43266);
        ImageView icon;
        // Style 0 is text only: normal end padding, done width multiple 1 and the icon gone. Style
        // 1 uses the icon padding and a multiple of 2, and shows the icon. Other values change
        // nothing.
        if (style == 0) {
            CircularProgressButton buttonNewRef = getButton();
            if (buttonNewRef != null) {
                buttonNewRef.setPadding(buttonNewRef.getPaddingLeft(), buttonNewRef.getPaddingTop(), view.getResources().getDimensionPixelSize(paddingEndResId), buttonNewRef.getPaddingBottom());
                buttonNewRef.setDoneWidthMultiple(1);
            }

            icon = this.getIcon();
            if (icon != null) {
                icon.setVisibility(View.GONE);
            }
        } else if (style == 1) {
            CircularProgressButton buttonNewRef = getButton();
            if (buttonNewRef != null) {
                buttonNewRef.setPadding(buttonNewRef.getPaddingLeft(), buttonNewRef.getPaddingTop(), view.getResources().getDimensionPixelSize(iconPaddingEndResId), buttonNewRef.getPaddingBottom());
                buttonNewRef.setDoneWidthMultiple(2);
            }

            icon = this.getIcon();
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }
        }

        AppMethodBeat.o(43266);
    }

    public final void setButtonVisibility(int visibility) {
        AppMethodBeat.i(43285);
        Button buttonNewRef = getButton();
        if (buttonNewRef != null) {
            buttonNewRef.setVisibility(visibility);
        }

        // Only GONE (8) is mirrored to the icon; making the button visible again does not restore
        // the icon, but setStyle does.
        if (visibility == 8) {
            ImageView iconNewRef = this.getIcon();
            if (iconNewRef != null) {
                iconNewRef.setVisibility(visibility);
            }
        }

        AppMethodBeat.o(43285);
    }

    public final void resetButton() {
        AppMethodBeat.i(43269);
        CircularProgressButton button = getButton();
        if (button != null) {
            AppMethodBeat.i(50510);
            // Unlike scheduleReset, this reverts immediately and does not stop the animation
            // first.
            button.revertAnimation();
            AppMethodBeat.o(50510);
        }

        AppMethodBeat.o(43269);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // The remaining lifecycle callbacks keep the interface's default behaviour.
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

}

/*
 * Shows a one-line prompt that pulses and then fades out. Factory.newInstance stores the text
 * under the "prompt" argument. onCreateView inflates the layout, keeps the TextView in
 * mTextEffectPrompt and, on a fresh creation, passes that argument to showPrompt. showPrompt
 * builds a sequential AnimatorSet of alpha animations and keeps it in animatorSet, where
 * cancelAnimation, a later showPrompt and onDestroyView can stop it. showPrompt and
 * requirePromptView throw UninitializedPropertyAccessException if onCreateView has not yet set the
 * text view.
 */
package com.alnevia.video.upload.effects.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.alnevia.BaseFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.video.upload.effects.prompt.PromptAnimatorListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class EffectPromptFragment extends BaseFragment {
    public HashMap viewCache;
    public AnimatorSet animatorSet;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.super_zoom_effect_prompt, viewGroup, false);
        View promptView = view.findViewById(R.id.text_effect_prompt);
        Intrinsics.checkExpressionValueIsNotNull(promptView, "view.findViewById(R.id.text_effect_prompt)");
        this.mTextEffectPrompt = (TextView) promptView;
        // A null bundle means a first creation; when the fragment is restored from saved state,
        // the prompt is not replayed.
        if (bundle == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                String string = arguments.getString("prompt");
                if (string != null) {
                    Intrinsics.checkExpressionValueIsNotNull(string, "it");
                    showPrompt(string);
                }
            }
        }
        return view;
    }

    /**
     * Created once in the static initializer; newInstance puts the prompt into the arguments
     * bundle, which onCreateView reads back.
     */
    public static final Factory factory;
    public static final class Factory {
        /**
         * The marker parameter is ignored; the static block passes null.
         */
        public Factory(DefaultConstructorMarker marker) {
        }

        public final EffectPromptFragment newInstance(String str) {
            Intrinsics.checkParameterIsNotNull(str, "prompt");
            EffectPromptFragment effectPromptFragment = new EffectPromptFragment();
            Bundle bundle = new Bundle();
            bundle.putString("prompt", str);
            effectPromptFragment.setArguments(bundle);
            return effectPromptFragment;
        }
    }

    static {
        Factory instance = new Factory(null);
        factory = instance;
    }


    /**
     * Does nothing if no set has been started; unlike onDestroyView, it keeps the reference.
     */
    public final void cancelAnimation() {
        AnimatorSet currentSet = this.animatorSet;
        if (currentSet != null) {
            currentSet.cancel();
        }
    }

    /**
     * Needs the view from onCreateView. It replaces any running animation by cancelling the
     * previous set before building and starting a new one.
     */
    public final void showPrompt(String str) {
        Intrinsics.checkParameterIsNotNull(str, "prompt");
        TextView textView = this.mTextEffectPrompt;
        if (textView != null) {
            textView.setText(str);
            int length = str.length();
            AnimatorSet currentSet = this.animatorSet;
            if (currentSet != null) {
                currentSet.cancel();
            }
            ArrayList<Animator> animators = new ArrayList<>();
            // Longer prompts pulse more times before fading out.
            int pulseCount = length <= 20 ? 3 : 5;
            if (1 <= pulseCount) {
                int pulse = 1;
                while (true) {
                    TextView pulseView = this.mTextEffectPrompt;
                    if (pulseView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextEffectPrompt");
                        throw null;
                    } else {
                        // Each pulse dips alpha to 0.8 and back over 600 ms after a 700 ms delay.
                        // Played in sequence, a 12-character prompt gets 3 pulses, 3 × (700 + 600)
                        // = 3900 ms, plus the fade's 700 + 500 = 1200 ms, about 5.1 s in all. A
                        // 25-character prompt gets 5 pulses, about 7.7 s.
                        ObjectAnimator pulseAnimator = ObjectAnimator.ofFloat(pulseView, "alpha", 1.0f, 0.8f, 1.0f);
                        pulseAnimator.setStartDelay(700);
                        pulseAnimator.setDuration(600);
                        animators.add(pulseAnimator);
                        // After the pulseCount-th pulse, the fade is appended and the whole list
                        // is started.
                        if (pulse != pulseCount) {
                            pulse++;
                        } else {
                            TextView fadeView = this.mTextEffectPrompt;
                            if (fadeView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mTextEffectPrompt");
                                throw null;
                            } else {
                                // The last step takes alpha from 1 to 0, so the text is invisible
                                // when the set ends.
                                ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fadeView, "alpha", 1.0f, 0.0f);
                                fadeAnimator.setStartDelay(700);
                                fadeAnimator.setDuration(500);
                                animators.add(fadeAnimator);
                                AnimatorSet newSet = new AnimatorSet();
                                newSet.setInterpolator(new LinearInterpolator());
                                // The listener receives this fragment and the same animator list
                                // that the set plays.
                                newSet.addListener(new PromptAnimatorListener(this, animators));
                                newSet.playSequentially(animators);
                                newSet.start();
                                // Stored so that the next showPrompt, cancelAnimation or
                                // onDestroyView can cancel it.
                                this.animatorSet = newSet;
                                return;
                            }
                        }
                    }
                }
            } else {
                TextView fadeView = this.mTextEffectPrompt;
                if (fadeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextEffectPrompt");
                    throw null;
                } else {
                    ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fadeView, "alpha", 1.0f, 0.0f);
                    fadeAnimator.setStartDelay(700);
                    fadeAnimator.setDuration(500);
                    animators.add(fadeAnimator);
                    AnimatorSet newSet = new AnimatorSet();
                    newSet.setInterpolator(new LinearInterpolator());
                    newSet.addListener(new PromptAnimatorListener(this, animators));
                    newSet.playSequentially(animators);
                    newSet.start();
                    this.animatorSet = newSet;
                    return;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTextEffectPrompt");
            throw null;
        }
    }
    public TextView mTextEffectPrompt;



    /**
     * Static accessor that throws, instead of returning null, when onCreateView has not yet set
     * the prompt view.
     */
    public static final TextView requirePromptView(EffectPromptFragment effectPromptFragment) {
        TextView textView = effectPromptFragment.mTextEffectPrompt;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextEffectPrompt");
            throw null;
        }
        return textView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels and drops the set so no animator keeps changing the text view after its
        // hierarchy is destroyed.
        AnimatorSet currentSet = this.animatorSet;
        if (currentSet != null) {
            currentSet.cancel();
            this.animatorSet = null;
        }
        clearViews();
    }

    public void clearViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}

/*
 * Shows a text prompt that pulses a few times in alpha and then fades out, after which
 * PromptAnimatorListener hides the view. showPrompt builds the sequence, cancels any running one
 * and keeps the new set in animatorSet, so onDestroyView and cancelAnimation can stop it. The
 * first prompt comes from the "prompt" argument when the view is first created; updatePrompt shows
 * later ones.
 */
package app.collage.prompt;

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
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import app.main.PageTrackingFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromptFragment extends PageTrackingFragment {
   public static final Companion Companion;
   /**
    * The last set started; null before the first prompt and after onDestroyView.
    */
   public AnimatorSet animatorSet;
   /**
    * Null until onCreateView; showPrompt does nothing while it is null.
    */
   public TextView promptView;

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      AppMethodBeat.i(34340);
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.super_zoom_effect_prompt, container, false);
      this.promptView = (TextView)view.findViewById(R.id.text_effect_prompt);
      // Only a fresh creation plays the argument prompt; after a state restore it is not replayed.
      if (savedInstanceState == null) {
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            String prompt = arguments.getString("prompt");
            if (prompt != null) {
               Intrinsics.checkNotNullExpressionValue(prompt, "it");
               this.showPrompt(prompt);
            }
         }
      }

      AppMethodBeat.o(34340);
      return view;
   }

   @Override
   public void onDestroyView() {
      AppMethodBeat.i(34373);
      super.onDestroyView();
      AppMethodBeat.i(34368);
      AnimatorSet set = this.animatorSet;
      if (set != null) {
         // Cancelling fires the listener's end callback, which hides the prompt, before the
         // reference is dropped.
         set.cancel();
         this.animatorSet = null;
      }
      AppMethodBeat.o(34368);
      AppMethodBeat.o(34373);
   }

   public final void showPrompt(String prompt) {
      AppMethodBeat.i(34343);
      Intrinsics.checkNotNullParameter(prompt, "prompt");
      TextView textView = this.promptView;
      if (textView != null) {
         textView.setText(prompt);
         int length = prompt.length();
         AppMethodBeat.i(34349);
         AnimatorSet previousSet = this.animatorSet;
         // The old set's end callback hides the view on cancel, and the new set's start callback
         // shows it again at full alpha.
         if (previousSet != null) {
            previousSet.cancel();
         }

         ArrayList<Animator> animList = new ArrayList<>();
         // Longer prompts pulse more times before fading out.
         int silencer = length <= 20 ? 3 : 5;
         // The loop adds silencer pulses, counting from 1 to silencer inclusive; for example, a
         // 20-character prompt gets 3 and a 21-character one gets 5.
         int pulse = 1;
         if (1 <= silencer) {
            while(true) {
               ObjectAnimator pulseAnimator = ObjectAnimator.ofFloat(this.promptView, "alpha", new float[]{1.0F, 0.8F, 1.0F});
               pulseAnimator.setStartDelay(700L);
               pulseAnimator.setDuration(600L);
               animList.add(pulseAnimator);
               if (pulse == silencer) {
                  break;
               }

               ++pulse;
            }
         }

         // Timing: each pulse takes a 700 ms delay plus 600 ms, and the fade takes 700 plus 500,
         // so 3 pulses run 3 × 1300 + 1200 = 5100 ms and 5 pulses run 7700 ms.
         ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(this.promptView, "alpha", new float[]{1.0F, 0.0F});
         fadeOutAnimator.setStartDelay(700L);
         fadeOutAnimator.setDuration(500L);
         animList.add(fadeOutAnimator);
         AnimatorSet set = new AnimatorSet();
         set.setInterpolator(new LinearInterpolator());
         set.addListener(new PromptAnimatorListener(this, animList));
         set.playSequentially(animList);
         set.start();
         this.animatorSet = set;
         AppMethodBeat.o(34349);
      }

      AppMethodBeat.o(34343);
   }

   static {
      AppMethodBeat.i(34359);
      Companion = new Companion((DefaultConstructorMarker)null);
      AppMethodBeat.o(34359);
   }

   /** A fragment that shows the given prompt once its view is created. */
   public static PromptFragment newInstance(String prompt) {
      PromptFragment fragment = new PromptFragment();
      Bundle args = new Bundle();
      // The key must match the one onCreateView reads.
      args.putString("prompt", prompt);
      fragment.setArguments(args);
      return fragment;
   }

   /** Shows a new prompt on a fragment that is already added. */
   public final void updatePrompt(String prompt) {
      showPrompt(prompt);
   }

   /** Stops the running pulse; the set's listener then hides the prompt. */
   public final void cancelAnimation() {
      AnimatorSet set = this.animatorSet;
      if (set != null) {
         set.cancel();
      }
   }
}

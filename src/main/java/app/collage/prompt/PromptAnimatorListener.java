/*
 * Listener for PromptFragment's prompt animation: on start it makes the prompt visible at full
 * opacity, and on end it hides it. AnimatorSet also calls onAnimationEnd after cancel, so a
 * cancelled sequence hides the prompt too.
 */
package app.collage.prompt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public final class PromptAnimatorListener extends AnimatorListenerAdapter {
   public final PromptFragment fragment;

   public PromptAnimatorListener(PromptFragment fragment, ArrayList list) {
      this.fragment = fragment;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      AppMethodBeat.i(34348);
      TextView textView = this.fragment.promptView;
      if (textView != null) {
         textView.setVisibility(View.GONE);
      }

      AppMethodBeat.o(34348);
   }

   @Override
   public void onAnimationStart(Animator animation) {
      AppMethodBeat.i(34344);
      TextView textView = this.fragment.promptView;
      if (textView != null) {
         textView.setVisibility(View.VISIBLE);
      }

      textView = this.fragment.promptView;
      if (textView != null) {
         // Resetting alpha matters when an earlier sequence was cancelled mid-fade and left the
         // view partly transparent.
         textView.setAlpha(1.0F);
      }

      AppMethodBeat.o(34344);
   }
}

/*
 * Shows a text prompt that pulses and then fades out. On a fresh creation, onCreateView passes the
 * "prompt" argument to showPrompt. showPrompt chains alpha animators into one sequential
 * AnimatorSet, and PromptAnimatorListener shows the text at the start and hides it at the end.
 * onDestroyView cancels the set so nothing keeps animating the old view.
 */
package video.upload.effects.prompt

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.alnevia.BaseFragment
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

class PromptFragment : BaseFragment() {

    companion object {
        init {
            AppMethodBeat.i(43365);
            AppMethodBeat.o(43365);
        }
    }

    /**
     * Assigned in onCreateView; until then showPrompt does nothing.
     */
    var promptView: TextView? = null
    private var animatorSet: AnimatorSet? = null
    private val viewCache = mutableMapOf<Int, View>()


    init {
        AppMethodBeat.i(43317);
        AppMethodBeat.o(43317);
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppMethodBeat.i(43323);
        val view = inflater.inflate(R.layout.super_zoom_effect_prompt, container, false)
        promptView = view.findViewById(R.id.text_effect_prompt)

        // Skipped after a state restore, so a recreated fragment does not replay the prompt.
        if (savedInstanceState == null) {
            arguments?.let {
                it.getString("prompt")?.let { text -> showPrompt(text) }
            }
        }

        AppMethodBeat.o(43323);
        return view
    }

    override fun onDestroyView() {
        AppMethodBeat.i(43372);
        super.onDestroyView()
        AppMethodBeat.i(43348);
        viewCache.clear()
        animatorSet?.cancel()
        animatorSet = null
        AppMethodBeat.o(43348);
        AppMethodBeat.o(43372);
    }

    fun showPrompt(text: String) {
        AppMethodBeat.i(43330);
        promptView?.run {
            this.text = text
            // Text of up to 20 characters gets 3 pulses, longer text gets 5. Each pulse waits 700
            // ms, then dips alpha to 0.8 and back over 600 ms. The final fade waits 700 ms and
            // lasts 500 ms, so 3 pulses run 3×1300+1200 = 5100 ms and 5 pulses run 7700 ms.
            val repeatCount = if (text.length <= 20) 3 else 5
            AppMethodBeat.i(43338);
            // Cancelling first stops two sets from driving alpha at once. The old set's end
            // callback hides the view before the new start shows it again.
            animatorSet?.cancel()
            val animatorList = mutableListOf<Animator>()
            repeat((1..repeatCount).count()) {
                ObjectAnimator.ofFloat(promptView, "alpha", 1f, 0.8f, 1f).apply {
                    startDelay = 700L
                    duration = 600L
                    animatorList.add(this)
                }
            }
            ObjectAnimator.ofFloat(promptView, "alpha", 1f, 0f).apply {
                startDelay = 700L
                duration = 500L
                animatorList += this
            }
            animatorSet = AnimatorSet().apply {
                interpolator = LinearInterpolator()
                addListener(PromptAnimatorListener(this@PromptFragment))
                playSequentially(animatorList)
                start()
            }
            AppMethodBeat.o(43338);
        }
        AppMethodBeat.o(43330);
    }
}

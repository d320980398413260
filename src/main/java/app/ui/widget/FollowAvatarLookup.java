/*
 * Kotlin Function0 tied to one FollowAnimationButton: each invoke looks up the follow_avatar child
 * inside that button's view and returns it as an ImageView. Nothing is cached here, so every call
 * repeats the search.
 */
package app.ui.widget;

import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowAnimationButton;

import kotlin.jvm.internal.Lambda;

public final class FollowAvatarLookup extends Lambda implements kotlin.jvm.functions.Function0 {
    public final FollowAnimationButton this$0;

    public FollowAvatarLookup(FollowAnimationButton followAnimationButton) {
        super(0);
        this.this$0 = followAnimationButton;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43382);
        AppMethodBeat.i(43388);
        ImageView imageView = (ImageView) this.this$0.view.findViewById(R.id.follow_avatar);
        AppMethodBeat.o(43388);
        AppMethodBeat.o(43382);
        return imageView;
    }
}

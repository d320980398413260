/*
 * Applies the followed state through the enclosing FollowResultConsumer. It marks that consumer's
 * comment item as followed, hides its follow button and stores false under the row view's
 * followingTag.
 */
package app.comment.list;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommentFollowLambda extends Lambda implements Function0 {
    public final CommentAdapter.FollowResultConsumer outer;

    public CommentFollowLambda(CommentAdapter.FollowResultConsumer followResultConsumer) {
        super(0);
        this.outer = followResultConsumer;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(40037);
        AppMethodBeat.i(40040);
        this.outer.item.follow = true;
        // 8 is the value of View.GONE.
        this.outer.followButton.setButtonVisibility(8);
        this.outer.view.setTag(R.id.followingTag, false);
        AppMethodBeat.o(40040);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(40037);
        return unit;
    }
}

/*
 * Supplies the lazy initializer for the FollowingRecommend singleton: a stateless Function0 whose
 * invoke builds a new FollowingRecommend on every call, leaving the single-instance guarantee to
 * the lazy holder that calls it once.
 */
package app.user.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FollowingRecommendFactory extends Lambda implements Function0 {
    public static final FollowingRecommendFactory INSTANCE;

    static {
        AppMethodBeat.i(42663);
        INSTANCE = new FollowingRecommendFactory();
        AppMethodBeat.o(42663);
    }

    public FollowingRecommendFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(42658);
        AppMethodBeat.i(42659);
        FollowingRecommend followingRecommend = new FollowingRecommend();
        AppMethodBeat.o(42659);
        AppMethodBeat.o(42658);
        return followingRecommend;
    }
}

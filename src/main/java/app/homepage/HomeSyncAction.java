/*
 * Function0 singleton that does nothing when friend caching is on. With caching off, it launches
 * DeleteAllRecommendFriendAction on the background dispatcher and returns at once.
 */
package app.homepage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import friend.dialog.DeleteAllRecommendFriendAction;
import friend.dialog.FriendHelper;
import app.util.CoroutineUtils;

import kotlin.jvm.functions.Function0;

import app.coroutine.AppDispatchers;

public final class HomeSyncAction implements Function0 {
    public static final HomeSyncAction INSTANCE = new HomeSyncAction();

    @Override
    public final Object invoke() {
        int i = HomePageActivity.TAB_INDEX;
        AppMethodBeat.i(35936);
        FriendHelper friendHelper = FriendHelper.INSTANCE;
        AppMethodBeat.i(53479);
        // This cache check decides the whole effect. invoke returns null before any launched work
        // finishes, so callers cannot wait on it.
        if (FriendHelper.INSTANCE.isCacheEnabled()) {
            AppMethodBeat.o(53479);
        } else {
            CoroutineUtils.launch(AppDispatchers.INSTANCE.background(), null, null, new DeleteAllRecommendFriendAction(null), 3);
            AppMethodBeat.o(53479);
        }
        AppMethodBeat.o(35936);
        return null;
    }
}

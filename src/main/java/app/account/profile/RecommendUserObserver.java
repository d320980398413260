/*
 * Keeps the recommended-user list in step with posted UserInfo updates. For each non-null update
 * it finds the first adapter row whose userId equals the update's, copies followStatus into it and
 * notifies that row, offset by the adapter's header count. Null updates and an empty list are
 * ignored, and followStatus is the only field copied.
 */
package app.account.profile;

import app.follow.UserInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import java.util.List;

public final class RecommendUserObserver<T> implements m1.a.e.a.c {
    public final RecommendObserverSetup setup;
    public final List list;

    public RecommendUserObserver(RecommendObserverSetup setup, List list) {
        this.setup = setup;
        this.list = list;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(46041);
        UserInfo userInfo2 = (UserInfo) obj;
        AppMethodBeat.i(46045);
        if (userInfo2 != null) {
            RecommendUserAdapter recommendAdapter = AccountFragment.getRecommendAdapter(this.setup.fragment);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recommendAdapter.mData, "mRecommendUserAdapter.data");
            if (!recommendAdapter.mData.isEmpty()) {
                RecommendUserAdapter recommendAdapter2 = AccountFragment.getRecommendAdapter(this.setup.fragment);
                AppMethodBeat.i(45427);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo2, "notifyUserInfo");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recommendAdapter2.mData, "mData");
                if (!recommendAdapter2.mData.isEmpty()) {
                    int index = 0;
                    // index tracks the item's place in mData; the adapter position adds the header
                    // count on top.
                    for (Object item : recommendAdapter2.mData) {
                        int nextIndex = index + 1;
                        // index turns negative only if the counter overflows past
                        // Integer.MAX_VALUE items, and that branch throws.
                        if (index < 0) {
                            k1.s.f_2.B();
                            throw null;
                        }
                        UserInfo user = (UserInfo) item;
                        // Null items never match, because they are skipped. Only the
                        // first row with the same userId is updated, then the loop stops.
                        if (user != null && kotlin.jvm.internal.Intrinsics.areEqual(user.userId, userInfo2.userId)) {
                            user.followStatus = userInfo2.followStatus;
                            // Example: with one header row and a match at index 2, the adapter is
                            // told that position 3 changed.
                            recommendAdapter2.notifyItemChanged(recommendAdapter2.getHeaderCount() + index);
                            break;
                        }
                        index = nextIndex;
                    }
                }
                AppMethodBeat.o(45427);
            }
        }
        AppMethodBeat.o(46045);
        AppMethodBeat.o(46041);
    }
}

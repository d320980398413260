/*
 * Runnable that selects the home activity's tab given by pageFromIntent. The field is read when
 * run executes, not when the runnable is built, so a later change to it is picked up.
 */
package app.homepage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import java.util.Objects;

public final class HomeTabRunnable implements Runnable {
    public final HomePageActivity activity;

    public HomeTabRunnable(HomePageActivity homePageActivity) {
        this.activity = homePageActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomePageActivity homePageActivity = this.activity;
        Objects.requireNonNull(homePageActivity);
        AppMethodBeat.i(35794);
        homePageActivity.selectTab(homePageActivity.pageFromIntent);
        AppMethodBeat.o(35794);
    }
}

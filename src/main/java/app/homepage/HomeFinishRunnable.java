/*
 * Runnable that dismisses the home activity's publish popup when run. The activity is fixed at
 * construction, and run throws NullPointerException before dismissPublishPopup if it is null.
 */
package app.homepage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import java.util.Objects;

public final class HomeFinishRunnable implements Runnable {
    public final HomePageActivity activity;

    public HomeFinishRunnable(HomePageActivity homePageActivity) {
        this.activity = homePageActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomePageActivity homePageActivity = this.activity;
        Objects.requireNonNull(homePageActivity);
        AppMethodBeat.i(35880);
        homePageActivity.dismissPublishPopup();
        AppMethodBeat.o(35880);
    }
}

/*
 * Observer that sets the activity's needRecreate flag on every change and ignores the value;
 * nothing here clears the flag.
 */
package app.homepage;

import androidx.lifecycle.Observer;

import com.alnevia.homepage.HomePageActivity;

public final class HomeObserver implements Observer {
    public final HomePageActivity activity;

    public HomeObserver(HomePageActivity homePageActivity) {
        this.activity = homePageActivity;
    }

    @Override
    public final void onChanged(Object it) {
        this.activity.needRecreate = true;
    }
}

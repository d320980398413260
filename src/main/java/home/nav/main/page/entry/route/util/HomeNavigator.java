package home.nav.main.page.entry.route.util;

import android.content.Context;
import android.content.Intent;

import com.alnevia.NewsApplication;
import com.alnevia.homepage.HomePageActivity;

/**
 * Brings the home page to the front, optionally on a given tab. HomePageActivity reads the tab
 * from the "tabPos" extra (e.g. "Moments", "Profile") in onCreate and onNewIntent.
 */
public final class HomeNavigator {
    private HomeNavigator() {
    }

    /** Opens the home page on the tab named tabPos. */
    public static void openHomeTab(String tabPos) {
        Intent intent = newHomeIntent();
        intent.putExtra("tabPos", tabPos);
        NewsApplication.getAppContext().startActivity(intent);
    }

    /** Opens the home page on whatever tab it shows. */
    public static void openHome() {
        NewsApplication.getAppContext().startActivity(newHomeIntent());
    }

    private static Intent newHomeIntent() {
        Context context = NewsApplication.getAppContext();
        Intent intent = new Intent(context, HomePageActivity.class);
        // Started from the application context, so a new task is needed; an existing home page is
        // reused instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}

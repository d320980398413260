package common.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnevia.NewsApplication;

/**
 * The user's profile settings that the app keeps between runs: gender (1 man, 2 woman, 0 unset),
 * age bucket (1 to 5, 0 unset) and interest tags, as the first run collected them.
 */
public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return NewsApplication.getAppContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public int getGender() {
        return prefs().getInt("gender", 0);
    }

    public void setGender(int gender) {
        prefs().edit().putInt("gender", gender).apply();
    }

    public int getAge() {
        return prefs().getInt("age", 0);
    }

    public void setAge(int age) {
        prefs().edit().putInt("age", age).apply();
    }

    public String getInterestTags() {
        return prefs().getString("interest_tags", "");
    }

    public void setInterestTags(String tags) {
        prefs().edit().putString("interest_tags", tags).apply();
    }
}

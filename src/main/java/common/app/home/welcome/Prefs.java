/*
 * Keeps the first-run answers as key-value pairs in the app-private "welcome" preferences file,
 * which prefs() looks up again on every call. Each save is a one-key edit committed with apply(),
 * so it returns at once and the disk write happens later, while reads in this process already see
 * the new value.
 */
package common.app.home.welcome;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnevia.NewsApplication;

/**
 * What the first-run screens collect, kept in the "welcome" preferences.
 */
public final class Prefs {
    private static SharedPreferences prefs() {
        return NewsApplication.getAppContext().getSharedPreferences("welcome", Context.MODE_PRIVATE);
    }

    public static void saveLastPage(String page) {
        prefs().edit().putString("last_page", page).apply();
    }

    public static String getLastPage() {
        // An empty string means no page has been saved yet.
        return prefs().getString("last_page", "");
    }

    public static void saveAge(int age) {
        prefs().edit().putInt("age", age).apply();
    }

    public static void saveGender(int gender) {
        prefs().edit().putInt("gender", gender).apply();
    }

    public static int getAge() {
        // Defaults of 0 here and in getGender make a value that was never saved look like a saved
        // 0.
        return prefs().getInt("age", 0);
    }

    public static int getGender() {
        return prefs().getInt("gender", 0);
    }

    public static String getTagNames() {
        return prefs().getString("tag_names", "");
    }

    public static void saveAgeString(String age) {
        prefs().edit().putString("age_string", age).apply();
    }

    public static void saveO2oList(String list) {
        prefs().edit().putString("o2o_list", list).apply();
    }

    public static void saveTagNames(String names) {
        prefs().edit().putString("tag_names", names).apply();
    }

    public static void saveSensorTagList(String list) {
        prefs().edit().putString("sensor_tag_list", list).apply();
    }

    public static void saveInformationCollected(boolean collected) {
        prefs().edit().putBoolean("information_collected", collected).apply();
    }

    public static boolean isInformationCollected() {
        // False until saveInformationCollected(true) has been called.
        return prefs().getBoolean("information_collected", false);
    }
}

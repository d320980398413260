/*
 * Gson TypeToken for the app list, a list of string-to-string maps.
 */
package app.news;

import java.util.List;
import java.util.Map;

public class AppListType extends com.google.gson.reflect.TypeToken<List<Map<String, String>>> {
}

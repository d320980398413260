/*
 * Gives Gson the generic list-of-string-maps type used to validate app-list JSON.
 */
package app.cloudconfig;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class AppListTypeToken extends TypeToken<List<Map<String, String>>> {
}

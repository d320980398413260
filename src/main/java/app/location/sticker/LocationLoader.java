/*
 * Remote loader for the sticker location list. It supplies the request path, the request type and
 * a local cache file, and parses the response JSON into a list of location strings. The cache file
 * lives under the video effect directory, in a fileRes subfolder that is created on demand.
 */
package app.location.sticker;

import app.data.loader.RemoteDataLoader;
import app.effect.asset.EffectAssetManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.download.task.AppUtils;

public final class LocationLoader extends RemoteDataLoader {

    static {
        AppMethodBeat.i(35604);
        AppMethodBeat.o(35604);
    }

    @Override // app.data.loader.RemoteDataLoader
    public String getUrl() {
        return "/puri/v1/pref/sticker/location";
    }

    @Override // app.data.loader.RemoteDataLoader
    public int getRequestType() {
        return 1;
    }

    @Override // app.data.loader.RemoteDataLoader
    public String getLocalPath() {
        AppMethodBeat.i(35585);
        NewsApplication.ApplicationContextHolder contextHolder = NewsApplication.contextHolder;
        File videoEffectDir = EffectAssetManager.getVideoEffectDir(NewsApplication.ApplicationContextHolder.getContext());
        // Returns null without creating anything when the video effect directory itself is
        // missing.
        if (!videoEffectDir.exists()) {
            AppMethodBeat.o(35585);
            return null;
        }
        String absolutePath = videoEffectDir.getAbsolutePath();
        String separator = File.separator;
        // Example: an effect directory /d gives the folder /d/fileRes/ and the path
        // /d/fileRes/locationList.
        String dir = absolutePath + separator + "fileRes" + separator;
        AppUtils.ensureDirectory(dir);
        String path = dir + "locationList";
        AppMethodBeat.o(35585);
        return path;
    }

    @Override // app.data.loader.RemoteDataLoader
    public Object parse(String str) throws JSONException {
        Collection list;
        AppMethodBeat.i(35582);
        AppMethodBeat.i(35579);
        // Null or empty input yields the shared immutable empty list rather than a new one.
        if (str == null || str.length() == 0) {
            list = EmptyList.INSTANCE;
            AppMethodBeat.o(35579);
        } else {
            // Invalid JSON throws JSONException, and a missing or non-array "locations" leaves the
            // result as an empty ArrayList.
            JSONArray optJSONArray = new JSONObject(str).optJSONArray("locations");
            Collection<String> arrayList = new ArrayList<>();
            if (optJSONArray != null) {
                // Walks indices 0 up to length minus one, and optString turns non-string elements
                // into strings, so {"locations":["Paris",1]} gives [Paris, 1].
                IntRange range = kotlin.ranges.RangesKt.until(0, optJSONArray.length());
                // Presized to the number of indices in the range.
                ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    values.add(optJSONArray.optString(((IntIterator) iterator).nextInt()));
                }
                CollectionsKt.toCollection(values, arrayList);
            }
            list = arrayList;
            AppMethodBeat.o(35579);
        }
        AppMethodBeat.o(35582);
        return list;
    }
}

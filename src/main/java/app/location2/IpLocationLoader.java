/*
 * Remote loader for the IP location query: getUrl supplies the relative path, and parse turns the
 * response body into a list holding at most one UserLocation. The JSON keys region, province, city
 * and isp are copied into country, province, city and carrier, so the "region" value ends up as
 * the country.
 */
package app.location2;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.RemoteDataLoader;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public final class IpLocationLoader extends RemoteDataLoader {
    static {
        AppMethodBeat.i(39219);
        AppMethodBeat.o(39219);
    }

    @Override
    public String getUrl() {
        return "/puri/v1/ip/single/auto/query";
    }

    @Override
    public Object parse(String str) {
        AppMethodBeat.i(39208);
        AppMethodBeat.i(39205);
        ArrayList arrayList = new ArrayList();
        // A null or empty body returns an empty list, not null.
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(39205);
        } else {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // Mask 15 starts all four fields empty; optString also yields an empty value for a
                // missing key, so absent keys leave those fields blank rather than failing.
                UserLocation userLocation = new UserLocation(null, null, null, null, 15);
                String optString = jSONObject.optString("region");
                Intrinsics.checkNotNullExpressionValue(optString, "dataObj.optString(\"region\")");
                AppMethodBeat.i(39226);
                Intrinsics.checkNotNullParameter(optString, "<set-?>");
                userLocation.country = optString;
                AppMethodBeat.o(39226);
                String optString2 = jSONObject.optString("province");
                Intrinsics.checkNotNullExpressionValue(optString2, "dataObj.optString(\"province\")");
                AppMethodBeat.i(39235);
                Intrinsics.checkNotNullParameter(optString2, "<set-?>");
                userLocation.province = optString2;
                AppMethodBeat.o(39235);
                optString2 = jSONObject.optString("city");
                Intrinsics.checkNotNullExpressionValue(optString2, "dataObj.optString(\"city\")");
                AppMethodBeat.i(39243);
                Intrinsics.checkNotNullParameter(optString2, "<set-?>");
                userLocation.city = optString2;
                AppMethodBeat.o(39243);
                optString2 = jSONObject.optString("isp");
                Intrinsics.checkNotNullExpressionValue(optString2, "dataObj.optString(\"isp\")");
                AppMethodBeat.i(39250);
                Intrinsics.checkNotNullParameter(optString2, "<set-?>");
                userLocation.carrier = optString2;
                AppMethodBeat.o(39250);
                arrayList.add(userLocation);
            } catch (JSONException e) {
                LogRecorder.d(6, "RedDotLoader", e.getMessage());
            }
            AppMethodBeat.o(39205);
        }
        AppMethodBeat.o(39208);
        return arrayList;
    }
}

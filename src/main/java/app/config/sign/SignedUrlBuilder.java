/*
 * Adds request parameters and a signature to a URL. Parameters with non-empty values are sorted by
 * name, joined as name=value& pairs, closed with a key entry and digested. The digest is appended
 * as the "sign" query parameter. An empty URL gives null, and a null map gives the parsed URL back
 * with nothing added.
 */
package app.config.sign;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.CoroutineUtils;

import java.util.Map;
import java.util.TreeSet;

import app.model.RequestSigner;

public class SignedUrlBuilder implements RequestSigner {

    @Override
    public String signRequest(String url, Map<String, String> map) {
        AppMethodBeat.i(35705);
        AppMethodBeat.i(35710);
        String result;
        if (TextUtils.isEmpty(url)) {
            result = null;
            AppMethodBeat.o(35710);
        } else {
            Uri uri = Uri.parse(url);
            if (map != null) {
                // 按参数名排序拼接非空参数后计算签名
                TreeSet<String> treeSet = new TreeSet<>(map.keySet());
                StringBuilder sb = new StringBuilder();
                // For {b=2, a=1, c=""} the string starts "a=1&b=2&" and then gets the key entry; c
                // is dropped because empty values are skipped.
                for (String name : treeSet) {
                    if (!TextUtils.isEmpty(map.get(name))) {
                        sb.append(name);
                        sb.append("=");
                        sb.append(map.get(name));
                        sb.append("&");
                    }
                }
                sb.append("key");
                sb.append("=");
                sb.append("");
                String digest = app.util2.CommonUtils.digest(sb.toString());
                Uri.Builder buildUpon = uri.buildUpon();
                // Query parameters are appended in the map's own iteration order, not sorted; only
                // the digest depends on the sorted order, and the same empty-value filter keeps
                // the URL and the signature in step.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        buildUpon.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
                // sign goes after the other parameters and is not part of the digested string.
                buildUpon.appendQueryParameter("sign", digest);
                uri = buildUpon.build();
            }
            result = uri.toString();
            AppMethodBeat.o(35710);
        }
        AppMethodBeat.o(35705);
        return result;
    }
}

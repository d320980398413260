/*
 * Decides once, at construction, whether cleartext traffic is reported as allowed, and which
 * message to show. When the JSON has a "cleartext_traffic" object, the flag is true if i.a()
 * holds; otherwise it is true only when the "domains" list is non-empty and every domain passes
 * i.a(domain). Without that object, the flag is just i.a(). The message is the JSON description
 * when e.a(sdkCore.N()).a() was true, and a fixed manifest instruction otherwise.
 */
package com.applovin.impl.mediation.debugger.checks;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.e;
import com.applovin.impl.sdk.utils.i;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CleartextTrafficCheck {
    private final boolean allowsCleartext;
    private final String description;
    private final boolean hasCleartextConfig;
    private final boolean isConfigEnabled;

    public CleartextTrafficCheck(JSONObject json, n sdkCore) {
        AppMethodBeat.i(13873);
        this.isConfigEnabled = e.a(sdkCore.N()).a();
        JSONObject cleartextJson = JsonUtils.getJSONObject(json, "cleartext_traffic", (JSONObject) null);
        if (cleartextJson != null) {
            this.hasCleartextConfig = true;
            this.description = JsonUtils.getString(cleartextJson, "description", "");
            if (i.a()) {
                this.allowsCleartext = true;
            } else {
                // A missing "domains" key gives an empty list, which leaves the flag false.
                List list = JsonUtils.getList(cleartextJson, "domains", new ArrayList());
                boolean allDomainsAllowed = false;
                // true only when every listed domain permits cleartext traffic
                if (list.size() > 0) {
                    Iterator it = list.iterator();
                    // The loop stops at the first domain that fails i.a; the flag is set only on
                    // reaching the end with no failure, so ["a.com", "b.com"] with only b.com
                    // failing gives false.
                    while (true) {
                        if (!it.hasNext()) {
                            allDomainsAllowed = true;
                            break;
                        } else if (!i.a((String) it.next())) {
                            break;
                        }
                    }
                }
                this.allowsCleartext = allDomainsAllowed;
            }
        } else {
            this.hasCleartextConfig = false;
            this.description = "";
            // No description is kept here, so getMessage returns an empty string when the config
            // test passed.
            this.allowsCleartext = i.a();
        }
        AppMethodBeat.o(13873);
    }

    public boolean hasCleartextConfig() {
        return this.hasCleartextConfig;
    }

    public boolean isCleartextAllowed() {
        boolean allowed = this.allowsCleartext;
        // Evaluates to allowsCleartext whatever isConfigEnabled holds: false short-circuits, and
        // true makes the inner or-expression true.
        return allowed && (this.isConfigEnabled || allowed);
    }

    public String getMessage() {
        if (this.isConfigEnabled) {
            return this.description;
        }
        return "You must include an entry in your AndroidManifest.xml to point to your network_security_config.xml.\n\nFor more information, visit: https://developer.android.com/training/articles/security-config";
    }
}

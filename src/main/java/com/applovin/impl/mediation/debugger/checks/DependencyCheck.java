/*
 * Records whether a dependency's classes are present, checked against either a list of class names
 * or a single class name taken from the JSON. A static helper tests a version string against
 * optional lower and upper bounds.
 */
package com.applovin.impl.mediation.debugger.checks;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONObject;

public class DependencyCheck {
    private final String description;
    private final boolean classesExist;
    private final String name;

    public DependencyCheck(JSONObject json, n sdkCore) {
        AppMethodBeat.i(13881);
        this.name = JsonUtils.getString(json, "name", "");
        this.description = JsonUtils.getString(json, "description", "");
        // "existence_classes" takes priority; the single "existence_class" field is checked only
        // when that list key is absent, and an empty name is used if that field is missing too.
        List list = JsonUtils.getList(json, "existence_classes", null);
        if (list != null) {
            this.classesExist = Utils.checkClassesExistence(list);
        } else {
            this.classesExist = Utils.checkClassExistence(JsonUtils.getString(json, "existence_class", ""));
        }
        AppMethodBeat.o(13881);
    }

    public static boolean isVersionSupported(String version, String minVersion, String maxVersion) {
        AppMethodBeat.i(13892);
        // An unknown version counts as supported, and a null bound is skipped, so passing null for
        // both bounds always returns true.
        if (version == null) {
            AppMethodBeat.o(13892);
            return true;
        }
        // A version is rejected only when Utils.compare(minVersion, version) returns 1 or
        // Utils.compare(maxVersion, version) returns -1; any other result, including 0, passes
        // that bound.
        if (minVersion != null && Utils.compare(minVersion, version) == 1) {
            AppMethodBeat.o(13892);
            return false;
        }
        if (maxVersion != null && Utils.compare(maxVersion, version) == -1) {
            AppMethodBeat.o(13892);
            return false;
        }
        AppMethodBeat.o(13892);
        return true;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isClassesExist() {
        return this.classesExist;
    }
}

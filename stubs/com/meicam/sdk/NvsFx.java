// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// an effect. It keeps the parameter values it is given by name; without the engine's renderer
// they change nothing in the picture.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsFx extends NvsObject {
    private final String name;
    private final Map<String, Object> params = new HashMap<>();
    private float filterIntensity = 1f;

    NvsFx(String name) {
        this.name = name;
    }

    public void setFloatVal(String paramName, double value) {
        params.put(paramName, value);
    }

    public void setBooleanVal(String paramName, boolean value) {
        params.put(paramName, value);
    }

    public void setStringVal(String paramName, String value) {
        params.put(paramName, value);
    }

    /** The value last set for a parameter; 0 when none was. */
    public double getFloatVal(String paramName) {
        Object value = params.get(paramName);
        return value instanceof Double ? (Double) value : 0;
    }

    /** The value last set for a parameter; "" when none was. */
    public String getStringVal(String paramName) {
        Object value = params.get(paramName);
        return value instanceof String ? (String) value : "";
    }

    public void setArbDataVal(String paramName, NvsArbitraryData value) {
        params.put(paramName, value);
    }

    /** Strength of the effect, from 0 (none) to 1 (full). */
    public void setFilterIntensity(float intensity) {
        filterIntensity = Math.max(0f, Math.min(1f, intensity));
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public NvsFxDescription getDescription() {
        return new NvsFxDescription(name);
    }
}

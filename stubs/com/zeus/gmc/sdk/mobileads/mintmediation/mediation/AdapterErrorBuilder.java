package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

/**
 * Stand-in for the mediation SDK's error builder: the errors a network adapter reports at
 * start-up, while loading, when a loaded ad fails its check, and when showing. The message names
 * the ad type, the adapter and the stage.
 */
public final class AdapterErrorBuilder {
    private AdapterErrorBuilder() {
    }

    private static String describe(String adType, String adapterName, String stage, String message) {
        return adType + " " + (adapterName == null ? "" : adapterName) + " " + stage + ": " + message;
    }

    public static AdapterError buildInitError(String adType, String adapterName, String message) {
        return new AdapterError(describe(adType, adapterName, "init", message));
    }

    public static AdapterError buildInitError(String adType, String adapterName, int code, String message) {
        return new AdapterError(code, describe(adType, adapterName, "init", message));
    }

    public static AdapterError buildLoadCheckError(String adType, String adapterName, String message) {
        return new AdapterError(describe(adType, adapterName, "load check", message));
    }

    public static AdapterError buildLoadError(String adType, String adapterName, String message) {
        return new AdapterError(describe(adType, adapterName, "load", message));
    }

    public static AdapterError buildLoadError(String adType, String adapterName, int code, String message) {
        return new AdapterError(code, describe(adType, adapterName, "load", message));
    }

    public static AdapterError buildShowError(String adType, String adapterName, String message) {
        return new AdapterError(describe(adType, adapterName, "show", message));
    }

    public static AdapterError buildShowError(String adType, String adapterName, int code, String message) {
        return new AdapterError(code, describe(adType, adapterName, "show", message));
    }
}

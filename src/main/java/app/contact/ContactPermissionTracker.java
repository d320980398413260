package app.contact;

import java.util.HashMap;
import java.util.Map;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.status.PrefsHelper;

/**
 * Whether the app has already asked for the contacts permission, so that the prompt to find
 * friends from contacts is offered only until the first request; and the contact page's reports.
 */
public final class ContactPermissionTracker {
    private static final String KEY_REQUESTED = "pref_contact_permission_requested";

    private ContactPermissionTracker() {
    }

    public static boolean isRequested() {
        return PrefsHelper.getBoolean(KEY_REQUESTED, false);
    }

    public static void markRequested() {
        PrefsHelper.putBoolean(KEY_REQUESTED, true);
    }

    /** The contacts permission was refused on the contact page. */
    public static void reportPermissionDenied() {
        report("contact_permission_denied", new HashMap<>());
    }

    /**
     * An upload of the user's data of the given type (1: contacts): whether the permission was
     * held, how many rows were read, and whether the server took them.
     */
    public static void reportDataUpload(int type, boolean granted, int count, boolean success) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("permission", String.valueOf(granted));
        params.put("count", String.valueOf(count));
        params.put("result", success ? "success" : "fail");
        report("personal_info_upload", params);
    }

    /**
     * A permission prompt of the given type ("location", ...) was answered, from source, on the
     * feed channel.
     */
    public static void reportClick(String type, String source, String channel) {
        Map<String, String> params = new HashMap<>();
        params.put("permission_type", type);
        params.put("permission_source", source);
        params.put("channel", channel);
        report("click_permission", params);
    }

    private static void report(String eventName, Map<String, String> params) {
        ReportEvent event = new ReportEvent(eventName, params, null, null, null, null, null, null,
                false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false);
        event.instant = false;
        event.report();
    }
}

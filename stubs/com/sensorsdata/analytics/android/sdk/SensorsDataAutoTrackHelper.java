// Stand-in for the Sensors Data analytics SDK, which the registry does not serve: the hooks that its
// build plugin puts into click handlers, fragments and web views. Clicks become $AppClick events
// when that auto-track type is enabled; fragment hooks keep the name of the fragment on screen.
package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Turns the click hooks into $AppClick properties (element type, resource id name, text and screen
 * name, with null values left out) and passes them to trackAuto. The screen is the nearest
 * ancestor view recorded by onFragmentViewCreated, else the activity found by unwrapping the
 * view's context, else the last fragment a hook reported visible.
 */
public final class SensorsDataAutoTrackHelper {
    /** Root view of each fragment whose view was created, with the fragment's class name. */
    private static final Map<View, String> FRAGMENT_ROOTS = new WeakHashMap<>();

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        if (view == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        put(properties, "$element_type", view.getClass().getSimpleName());
        put(properties, "$element_id", idName(view));
        if (view instanceof TextView) {
            put(properties, "$element_content", String.valueOf(((TextView) view).getText()));
        }
        put(properties, "$screen_name", screenName(view));
        click(properties);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        JSONObject properties = new JSONObject();
        put(properties, "$element_type", "Dialog");
        put(properties, "$element_position", String.valueOf(which));
        click(properties);
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        JSONObject properties = new JSONObject();
        put(properties, "$element_type", parent != null ? parent.getClass().getSimpleName() : "AdapterView");
        put(properties, "$element_id", parent != null ? idName(parent) : null);
        put(properties, "$element_position", String.valueOf(position));
        if (view != null) {
            put(properties, "$screen_name", screenName(view));
        }
        click(properties);
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        if (group == null) {
            return;
        }
        View checked = group.findViewById(checkedId);
        JSONObject properties = new JSONObject();
        put(properties, "$element_type", "RadioButton");
        put(properties, "$element_id", checked != null ? idName(checked) : idName(group));
        if (checked instanceof TextView) {
            put(properties, "$element_content", String.valueOf(((TextView) checked).getText()));
        }
        put(properties, "$screen_name", screenName(group));
        click(properties);
    }

    public static void trackMenuItem(Object page, MenuItem item) {
        if (item == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        put(properties, "$element_type", "MenuItem");
        put(properties, "$element_content", String.valueOf(item.getTitle()));
        put(properties, "$screen_name", page != null ? page.getClass().getName() : null);
        click(properties);
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
        if (fragment != null && rootView != null) {
            synchronized (FRAGMENT_ROOTS) {
                FRAGMENT_ROOTS.put(rootView, fragment.getClass().getName());
            }
        }
    }

    public static void trackFragmentResume(Object fragment) {
        showing(fragment, true);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        showing(fragment, isVisibleToUser);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        showing(fragment, !hidden);
    }

    /** Hook placed after WebView.loadUrl: hands the page the JavaScript bridge when it is enabled. */
    public static void loadUrl2(View webView, String url) {
        if (webView instanceof WebView) {
            SensorsDataAPI.sharedInstance().showUpWebView((WebView) webView, false);
        }
    }

    /** Hook placed after WebView.loadDataWithBaseURL; same as loadUrl2. */
    public static void loadDataWithBaseURL2(View webView, String baseUrl, String data, String mimeType,
                                            String encoding, String historyUrl) {
        loadUrl2(webView, baseUrl);
    }

    /**
     * This only records the fragment as the current screen; the SDK's fragment hooks also send
     * $AppViewScreen events when fragment page views are tracked.
     */
    private static void showing(Object fragment, boolean visible) {
        if (fragment != null && visible) {
            SensorsDataAPI.sharedInstance().currentScreen = fragment.getClass().getName();
        }
    }

    private static void click(JSONObject properties) {
        SensorsDataAPI.sharedInstance().trackAuto(SensorsDataAPI.AutoTrackEventType.APP_CLICK, properties);
    }

    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The fragment whose view holds this view, else the activity it is shown in. */
    private static String screenName(View view) {
        synchronized (FRAGMENT_ROOTS) {
            for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
                String name = FRAGMENT_ROOTS.get(v);
                if (name != null) {
                    return name;
                }
            }
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context.getClass().getName();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return SensorsDataAPI.sharedInstance().currentScreen;
    }

    private static void put(JSONObject json, String key, String value) {
        if (value == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
    }
}

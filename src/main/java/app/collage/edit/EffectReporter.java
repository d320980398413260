/*
 * Builds analytics events for the effect editor. Each method fills a fresh HashMap of parameters
 * and reads the enabled flag. It then wraps both in a ReportEvent, forces instant to false and
 * calls report(). Template reports resolve status to local or cloud from the template, tool
 * reports add a category from EffectTagHelper, and impression reports carry no result. The class
 * has no fields beyond INSTANCE, so calls from different screens share nothing but the reporting
 * path.
 */
package app.collage.edit;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.effect.asset.TemplateItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that sends editor analytics. The enabled flag is read from SensorsDataWrapper on every
 * call, so a toggle applies to the next report.
 */
public final class EffectReporter {
    /**
     * Created once in the static block below. The implicit public constructor could make more
     * instances, but they would behave identically because the class holds no state.
     */
    public static final EffectReporter INSTANCE;

    static {
        AppMethodBeat.i(34399);
        INSTANCE = new EffectReporter();
        AppMethodBeat.o(34399);
    }

    /**
     * A null or empty status falls back to the template: status 5 gives "local", anything else
     * "cloud". For example, template status 5 with an empty status sends status=local.
     * templateItem must not be null.
     */
    public final void reportEffectState(String status, TemplateItem templateItem, String result) {
        AppMethodBeat.i(34366);
        if (TextUtils.isEmpty(status)) {
            status = templateItem.status == 5 ? "local" : "cloud";
        }
        AppMethodBeat.i(24832);
        // A new map per call, so parameters from one event never leak into the next.
        HashMap newHashMap = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        newHashMap.put("effect", templateItem.templateId);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        newHashMap.put("status", status);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        newHashMap.put("result", result);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean isEnabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Apart from the name, the map and isEnabled, every constructor argument is the same fixed
        // set of nulls and flags used by all six methods, and instant is overridden to false right
        // after construction.
        ReportEvent reportEvent = new ReportEvent("click_effect_page", newHashMap, null, null, null, null, null, null, false, false, true, isEnabled, false, false);
        reportEvent.instant = false;
        reportEvent.report();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(34366);
    }

    public final void reportMakeupState(String status, TemplateItem templateItem, String result) {
        AppMethodBeat.i(34375);
        // Same fallback as reportEffectState, written as a nested conditional. A null or empty
        // status with template status 5 gives local, template status 3 gives cloud, and a
        // non-empty status such as retry is kept unchanged.
        String resolvedStatus = TextUtils.isEmpty(status) ? templateItem.status == 5 ? "local" : "cloud" : status;
        AppMethodBeat.i(24832);
        HashMap newHashMap = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        // The template id goes under makeup_key rather than effect, which is the only parameter
        // difference from the effect click event.
        newHashMap.put("makeup_key", templateItem.templateId);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        newHashMap.put("status", resolvedStatus);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        newHashMap.put("result", result);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean isEnabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_makeup", newHashMap, null, null, null, null, null, null, false, false, true, isEnabled, false, false);
        reportEvent.instant = false;
        reportEvent.report();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(34375);
    }

    public final void reportTeltaLioState(String status, TemplateItem templateItem, String result) {
        AppMethodBeat.i(34383);
        // Uses length() instead of isEmpty, so a null status throws NullPointerException; only ""
        // triggers the local/cloud fallback.
        if (status.length() == 0) {
            status = templateItem.status == 5 ? "local" : "cloud";
        }
        AppMethodBeat.i(24832);
        HashMap newHashMap = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        // The template id goes under teltalio_key. Status and result use the same keys as the
        // other click events.
        newHashMap.put("teltalio_key", templateItem.templateId);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        newHashMap.put("status", status);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        newHashMap.put("result", result);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean isEnabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_teltalio", newHashMap, null, null, null, null, null, null, false, false, true, isEnabled, false, false);
        reportEvent.instant = false;
        reportEvent.report();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(34383);
    }

    public final void reportToolExposed(String toolName) {
        AppMethodBeat.i(34391);
        AppMethodBeat.i(24832);
        Map newHashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        newHashMap.put("tool_name", toolName);
        AppMethodBeat.o(24841);
        // tool_type is derived from the same name through EffectTagHelper, so both parameters
        // always describe one tool.
        String effectCategory = EffectTagHelper.getEffectCategory(toolName);
        AppMethodBeat.i(24841);
        newHashMap.put("tool_type", effectCategory);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean isEnabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Differs from reportToolImpression only in the event name, and the parameter map is built
        // the same way.
        ReportEvent reportEvent = new ReportEvent("click_tool_exposed", newHashMap, null, null, null, null, null, null, false, false, true, isEnabled, false, false);
        reportEvent.instant = false;
        reportEvent.report();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(34391);
    }

    public final void reportEffectImpression(TemplateItem templateItem) {
        AppMethodBeat.i(34363);
        // Impressions take no status argument and always derive it from the template: status 5
        // gives local, and any other value, say 0, gives cloud. No result key is added.
        String status = templateItem.status == 5 ? "local" : "cloud";
        AppMethodBeat.i(24832);
        HashMap newHashMap = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        newHashMap.put("effect", templateItem.templateId);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        newHashMap.put("status", status);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean isEnabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_effect_page", newHashMap, null, null, null, null, null, null, false, false, true, isEnabled, false, false);
        reportEvent.instant = false;
        reportEvent.report();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(34363);
    }

    public final void reportToolImpression(String toolName) {
        AppMethodBeat.i(34386);
        AppMethodBeat.i(24832);
        Map newHashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        newHashMap.put("tool_name", toolName);
        AppMethodBeat.o(24841);
        String effectCategory = EffectTagHelper.getEffectCategory(toolName);
        AppMethodBeat.i(24841);
        newHashMap.put("tool_type", effectCategory);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean isEnabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // The imp_ prefix distinguishes this from the click_tool_exposed event, which carries
        // identical parameters.
        ReportEvent reportEvent = new ReportEvent("imp_tool_exposed", newHashMap, null, null, null, null, null, null, false, false, true, isEnabled, false, false);
        reportEvent.instant = false;
        reportEvent.report();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(34386);
    }
}

/*
 * Turns a shown ad instance into an ImpressionData record and delivers it. trackImpression builds
 * the record on the calling thread, then posts delivery to the UI thread. There the single
 * listener held in the shared AtomicReference is notified, and an impression report with revenue
 * and value type added is sent through EventUtil. Exceptions during delivery are saved and logged
 * rather than thrown to the caller.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.impression.ImpressionData;
import com.zeus.gmc.sdk.mobileads.mintmediation.impression.ImpressionDataListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdNetworkInfo;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.HandlerUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PlacementUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash.CrashUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.event.EventUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper.ConfigurationHelper;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.BaseInstance;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImpressionDataManager {
    public static final ImpressionDataManager INSTANCE;
    /**
     * Holds at most one listener: setListener replaces any previous one and clearListener empties
     * it, after which impressions are still reported but reach no listener.
     */
    private static final AtomicReference<ImpressionDataListener> listener;

    static {
        AppMethodBeat.i(64448);
        INSTANCE = new ImpressionDataManager();
        listener = new AtomicReference<>();
        AppMethodBeat.o(64448);
    }

    private ImpressionDataManager() {
    }

    private final ImpressionData buildImpressionData(BaseInstance baseInstance, int adType) {
        double revenue;
        AppMethodBeat.i(64443);
        Configurations configurations = ConfigurationHelper.getConfigurations();
        String placementId = baseInstance.getPlacementId();
        String mediaitonNameById = AdNetworkInfo.getMediaitonNameById(baseInstance.getMediationId());
        // The device locale's country is used only while no configuration has been loaded.
        String country = configurations == null ? Locale.getDefault().getCountry() : configurations.getCountry();
        String price = baseInstance.getPrice();
        // Price is given per thousand impressions; an unparsable price counts as zero
        try {
            // Scale 8 with rounding mode 4 (half up): a price of "2.5" gives 0.00250000, i.e.
            // 0.0025 per impression; a null or non-numeric price throws and lands in the catch
            // below.
            revenue = new BigDecimal(price).divide(new BigDecimal(1000), 8, 4).doubleValue();
        } catch (Throwable e) {
            revenue = (double) 0;
        }
        String adTypeName = PlacementUtils.getAdTypeName(adType);
        // Precision type is forced to 3 only when a configuration exists and its avc equals 1;
        // otherwise the instance's own precision type is kept.
        int precisiontype = (configurations == null || configurations.getAvc() != 1) ? baseInstance.getPrecisiontype() : 3;
        ImpressionData impressionData = new ImpressionData.Builder().setPlacementId(placementId).setCountry(country).setCurrency("USD").setMediationName(mediaitonNameById).setRevenue(revenue).setAdType(adTypeName).setPrecisionType(precisiontype).build();
        AppMethodBeat.o(64443);
        return impressionData;
    }

    public static final void clearListener() {
        AppMethodBeat.i(64435);
        listener.set(null);
        AppMethodBeat.o(64435);
    }

    private static final void notifyImpression(ImpressionData impressionData, BaseInstance baseInstance) {
        AppMethodBeat.i(64445);
        try {
            ImpressionDataListener impressionDataListener = listener.get();
            if (impressionDataListener != null) {
                impressionDataListener.onImpressionSuccess(impressionData);
            }
            // The report is sent whether or not a listener is registered; a JSONException from it
            // is caught below like any listener failure.
            INSTANCE.reportImpressionEvent(baseInstance, impressionData);
        } catch (Exception e) {
            CrashUtil.getSingleton().saveException(e);
            MLog.e("ImpressionDataManager", "impression data callback error", e);
        }
        AppMethodBeat.o(64445);
    }

    public static final void setListener(ImpressionDataListener impressionDataListener) {
        AppMethodBeat.i(64433);
        listener.set(impressionDataListener);
        AppMethodBeat.o(64433);
    }

    private final void reportImpressionEvent(BaseInstance baseInstance, ImpressionData impressionData) throws JSONException {
        AppMethodBeat.i(64439);
        JSONObject buildReportData = baseInstance.buildReportData();
        // When the instance builds no report data, the event is still sent, with a null payload.
        if (buildReportData != null) {
            buildReportData.put("price", impressionData.getRevenue());
            buildReportData.put("valuetype", impressionData.getValueType());
        }
        EventUtil.getInstance().onInsImpressionDataReport(buildReportData);
        AppMethodBeat.o(64439);
    }

    public static final void trackImpression(BaseInstance baseInstance, int adType) {
        AppMethodBeat.i(64437);
        ImpressionData buildImpressionData = INSTANCE.buildImpressionData(baseInstance, adType);
        // The record is built before posting, so the lambda delivers data fixed at call time,
        // while the listener is read only at delivery, so a listener set or cleared in between
        // takes effect.
        HandlerUtil.runOnUiThread(() -> notifyImpression(buildImpressionData, baseInstance));
        AppMethodBeat.o(64437);
    }
}

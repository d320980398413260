package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.solvirex.SolviRexManager;

public final class ZalsaViaHolder {
    public String fallback = "";
    public ZalsaViaItem zalsaViaItem;
    public String source;

    public String zalsaViaData;

    /**
     * Returns null when zalsaViaData is null or empty. A null parse result is stored as null, so
     * every later call parses again.
     */
    public final ZalsaViaItem getZalsaViaItem() {
        AppMethodBeat.i(38709);
        ZalsaViaItem item = this.zalsaViaItem;
        if (item == null) {
            // Parsed lazily from the raw data and cached afterwards
            if (!(this.zalsaViaData == null || this.zalsaViaData.length() == 0)) {
                item = SolviRexManager.INSTANCE.parseItem(this.zalsaViaData, "");
                this.zalsaViaItem = item;
            } else {
                item = null;
            }
        }
        AppMethodBeat.o(38709);
        return item;
    }
}

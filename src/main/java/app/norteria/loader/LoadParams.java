/*
 * A value object describing one feed load: pull or not, cache use, an optional document id, the
 * resetRequestTimes flag and a tab index. equals and hashCode both cover all five fields, so
 * requests with equal values compare equal and hash alike.
 */
package app.norteria.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LoadParams {
    public String docId;
    public boolean isPull;
    public boolean resetRequestTimes;
    public int tab;
    public boolean useCache;

    static {
        AppMethodBeat.i(33389);
        AppMethodBeat.o(33389);
    }

    public LoadParams(boolean isPull, boolean useCache, String docId, boolean resetRequestTimes, int tab) {
        this.isPull = isPull;
        this.useCache = useCache;
        this.docId = docId;
        this.resetRequestTimes = resetRequestTimes;
        this.tab = tab;
    }

    /**
     * This is the Kotlin default-argument form, driven by a mask. Mask bit 8 replaces the passed
     * resetRequestTimes with false, and bit 16 replaces tab with 0. Example: mask 24 yields
     * resetRequestTimes=false and tab=0, whatever values were passed.
     */
    public LoadParams(boolean isPull, boolean useCache, String docId, boolean z, int tab, int i) {
        z = (i & 8) != 0 ? false : z;
        tab = (i & 16) != 0 ? 0 : tab;
        this.isPull = isPull;
        this.useCache = useCache;
        this.docId = docId;
        this.resetRequestTimes = z;
        this.tab = tab;
        AppMethodBeat.i(33386);
        AppMethodBeat.o(33386);
    }

    // Falls back to "0" when no document id is set
    public final String getDocId() {
        // Only this getter substitutes the fallback. The docId field, equals, hashCode and
        // toString all still see null.
        String docId = this.docId;
        return docId == null ? "0" : docId;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(33421);
        boolean z = true;
        if (this != obj) {
            if (obj instanceof LoadParams) {
                LoadParams loadParams = (LoadParams) obj;
                // areEqual handles nulls, so a null docId equals only another null docId.
                if (!(this.isPull == loadParams.isPull && this.useCache == loadParams.useCache && Intrinsics.areEqual(this.docId, loadParams.docId) && this.resetRequestTimes == loadParams.resetRequestTimes && this.tab == loadParams.tab)) {
                    z = false;
                }
            } else {
                z = false;
            }
        }
        AppMethodBeat.o(33421);
        return z;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(33415);
        int isPull = this.isPull ? 1 : 0;
        int useCache = this.useCache ? 1 : 0;
        // Fields are combined in declaration order with the usual multiplier of 31, and a null
        // docId contributes 0. Example: isPull=true and useCache=false give (1*31+0)*31 = 961
        // before docId is added.
        int hashCode = ((isPull * 31) + useCache) * 31;
        String str = this.docId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        int resetRequestTimes = this.resetRequestTimes ? 1 : 0;
        hashCode = ((hashCode + resetRequestTimes) * 31) + this.tab;
        AppMethodBeat.o(33415);
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder e = TraceHelper.beginBuilder(33413, "LoadParams(isPull=");
        e.append(this.isPull);
        e.append(", useCache=");
        e.append(this.useCache);
        e.append(", _docId=");
        e.append(this.docId);
        e.append(", resetRequestTimes=");
        e.append(this.resetRequestTimes);
        e.append(", tab=");
        return TraceHelper.finishBuilder(e, this.tab, ")", 33413);
    }
}

/*
 * Gson model pairing the MonthData entries read from the thisMonth and lastMonth keys; either is
 * null when its key is absent or null. equals and hashCode defer to MonthData's field-by-field
 * versions, so value equality carries through.
 */
package app.datacenter.month;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ThisAndLastMonth {
    @com.google.gson.annotations.SerializedName("thisMonth")
    private MonthData thisMonth;
    @com.google.gson.annotations.SerializedName("lastMonth")
    private MonthData lastMonth;

    /**
     * No setters exist; Gson fills both private fields by reflection.
     */
    public final MonthData getLastMonth() {
        return this.lastMonth;
    }

    public final MonthData getThisMonth() {
        return this.thisMonth;
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(45696);
        boolean equal = false;
        if (this == other) {
            equal = true;
        } else {
            if (other instanceof ThisAndLastMonth) {
                ThisAndLastMonth that = (ThisAndLastMonth) other;
                // A null entry matches only another null entry.
                if (Intrinsics.areEqual(this.thisMonth, that.thisMonth) && Intrinsics.areEqual(this.lastMonth, that.lastMonth)) {
                    equal = true;
                }
            }
        }
        AppMethodBeat.o(45696);
        return equal;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(45693);
        MonthData value = this.thisMonth;
        int lastMonthHash = 0;
        int thisMonthHash;
        if (value != null) {
            thisMonthHash = value.hashCode();
        } else {
            thisMonthHash = 0;
        }

        value = this.lastMonth;
        if (value != null) {
            lastMonthHash = value.hashCode();
        }

        // A null entry hashes as 0; thisMonth hashing 1023 with lastMonth null gives 1023*31 + 0 =
        // 31713.
        int hash = thisMonthHash * 31 + lastMonthHash;
        AppMethodBeat.o(45693);
        return hash;
    }

    @Override
    public String toString() {
        // Nested entries print through MonthData.toString, and null prints as null.
        StringBuilder builder = TraceHelper.newStringBuilderAppend(45690, "ThisAndLastMonth(thisMonth=");
        builder.append(this.thisMonth);
        builder.append(", lastMonth=");
        builder.append(this.lastMonth);
        builder.append(")");
        String text = builder.toString();
        AppMethodBeat.o(45690);
        return text;
    }
}

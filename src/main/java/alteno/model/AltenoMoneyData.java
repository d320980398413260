/*
 * Value holder for three money amounts keyed by leftMoney, totalMoney and alteno in JSON. The
 * no-arg constructor sets all three to zero. equals, hashCode and toString cover all three, while
 * only totalMoney and alteno have getters.
 */
package alteno.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import com.google.gson.annotations.SerializedName;

public final class AltenoMoneyData {

    @SerializedName("leftMoney")
    private final double leftMoney;

    @SerializedName("totalMoney")
    private final double totalMoney;

    @SerializedName("alteno")
    private final double alteno;

    public AltenoMoneyData() {
        this.alteno = 0.0d;
        this.totalMoney = 0.0d;
        this.leftMoney = 0.0d;
        AppMethodBeat.i(38574);
        AppMethodBeat.o(38574);
    }

    public final double getTotalMoney() {
        return this.totalMoney;
    }

    public final double getAlteno() {
        return this.alteno;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38603);
        if (this != obj) {
            // Double.compare makes NaN equal NaN and tells 0.0 from -0.0, so two objects that
            // differ only in the sign of a zero amount are not equal. This agrees with the Double
            // hashes used in hashCode.
            if ((obj instanceof AltenoMoneyData) && Double.compare(this.alteno, ((AltenoMoneyData) obj).alteno) == 0 && Double.compare(this.totalMoney, ((AltenoMoneyData) obj).totalMoney) == 0 && Double.compare(this.leftMoney, ((AltenoMoneyData) obj).leftMoney) == 0) {
                AppMethodBeat.o(38603);
                return true;
            }
            AppMethodBeat.o(38603);
            return false;
        }
        AppMethodBeat.o(38603);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38600);
        // fields combine in the order alteno, totalMoney, leftMoney with multiplier 31; keep this
        // order and equals' field set in step.
        int hash = (((Double.valueOf(this.alteno).hashCode() * 31) + Double.valueOf(this.totalMoney).hashCode()) * 31) + Double.valueOf(this.leftMoney).hashCode();
        AppMethodBeat.o(38600);
        return hash;
    }

    @Override
    public String toString() {
        // The id passed here is the one closed by AppMethodBeat.o at the end. Fields print in the
        // same order hashCode combines them.
        StringBuilder sb = TraceHelper.newStringBuilderAppend(38597, "AltenoMoneyData(alteno=");
        sb.append(this.alteno);
        sb.append(", totalMoney=");
        sb.append(this.totalMoney);
        sb.append(", leftMoney=");
        sb.append(this.leftMoney);
        sb.append(")");
        String string = sb.toString();
        AppMethodBeat.o(38597);
        return string;
    }
}

/*
 * Holds one ad action as three public mutable fields: an int status, a position string and a
 * MotionEvent. The constructors set the fields either directly or from a bit mask of defaults.
 * equals, hashCode and toString all use the same three fields, so two beans are equal exactly when
 * status, position and event all match.
 */
package ad.media;

import android.view.MotionEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class AdActionBean {
    public int status;

    public String position;

    public MotionEvent motionEvent;

    public AdActionBean(int status, String position, MotionEvent motionEvent) {
        this.status = status;
        this.position = position;
        this.motionEvent = motionEvent;
    }

    public AdActionBean(int status, String position, MotionEvent motionEvent, int unused) {
        // Bit 1 of the mask replaces status with 0 and bit 2 replaces position with null. For
        // example, the mask 3 yields status 0 and a null position whatever was passed in.
        this((unused & 1) != 0 ? 0 : status, (unused & 2) != 0 ? null : position, (MotionEvent) null);
        AppMethodBeat.i(59419);
        AppMethodBeat.o(59419);
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(59978);
        if (this == o) {
            AppMethodBeat.o(59978);
            return true;
        } else if (!(o instanceof AdActionBean)) {
            AppMethodBeat.o(59978);
            return false;
        } else {
            AdActionBean adActionBean = (AdActionBean) o;
            if (this.status != adActionBean.status) {
                AppMethodBeat.o(59978);
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.position, adActionBean.position)) {
                AppMethodBeat.o(59978);
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.motionEvent, adActionBean.motionEvent)) {
                AppMethodBeat.o(59978);
                return false;
            } else {
                AppMethodBeat.o(59978);
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // 执行哈希计算
        AppMethodBeat.i(59971);
        // Combines the fields with the usual multiplier 31 and counts a null field as 0. For
        // status 2 with both fields null the result is (2*31+0)*31+0 = 1922.
        int hashCode = (this.status * 31) + (this.position == null ? 0 : this.position.hashCode());
        MotionEvent motionEvent = this.motionEvent;
        int hashCode2 = motionEvent == null ? 0 : motionEvent.hashCode();
        AppMethodBeat.o(59971);
        return (hashCode * 31) + hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb = TraceHelper.newStringBuilderAppend(59967, "AdActionBean(status=");
        sb.append(this.status);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", motionEvent=");
        sb.append(this.motionEvent);
        sb.append(')');
        String sb2 = sb.toString();
        AppMethodBeat.o(59967);
        return sb2;
    }

    public AdActionBean() {
        // Mask 7 has bits 1 and 2 set, so the bean starts with status 0 and a null position.
        this(0, null, null, 7);
    }
}

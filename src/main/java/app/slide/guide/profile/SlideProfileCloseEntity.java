/*
 * Holds a close flag and the page it came from, with value semantics: equals, hashCode and
 * toString all use just these two fields.
 */
package app.slide.guide.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class SlideProfileCloseEntity {
    public int fromPage;
    public boolean isClose;

    public SlideProfileCloseEntity(boolean isClose, int fromPage) {
        this.isClose = isClose;
        this.fromPage = fromPage;
    }

    public boolean equals(Object obj) {
        // A different reference is equal only if it is a SlideProfileCloseEntity with the same
        // isClose and fromPage.
        if (this != obj) {
            if (obj instanceof SlideProfileCloseEntity) {
                SlideProfileCloseEntity slideProfileCloseEntity = (SlideProfileCloseEntity) obj;
                if (this.isClose == slideProfileCloseEntity.isClose && this.fromPage == slideProfileCloseEntity.fromPage) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        AppMethodBeat.i(32974);
        boolean z = this.isClose;
        int i = z ? 1 : 0;
        // The hash is 31 times the flag as 1 or 0, plus fromPage: isClose true with fromPage 2
        // gives 33, and false with 2 gives 2.
        int i4 = i * 31;
        int i5 = this.fromPage;
        int i6 = i4 + i5;
        AppMethodBeat.o(32974);
        return i6;
    }

    public String toString() {
        // The text built here names both fields, in the order isClose then fromPage.
        StringBuilder builder = TraceHelper.newStringBuilderWith(32973, "SlideProfileCloseEntity(isClose=");
        builder.append(this.isClose);
        builder.append(", fromPage=");
        return TraceHelper.appendIntStringBuild(builder, this.fromPage, ")", 32973);
    }
}

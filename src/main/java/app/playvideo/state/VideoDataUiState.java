/*
 * Immutable pair of the item list to show and an optional change event describing how it changed,
 * equal and hashed over both.
 */
package app.playvideo.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class VideoDataUiState {

    public final List<ZalsaViaItemUiState> itemList;

    public final ListChangeEvent listPayload;

    public VideoDataUiState(List<? extends ZalsaViaItemUiState> itemList, ListChangeEvent listPayload) {
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        AppMethodBeat.i(31746);
        // The list is stored as passed, without a copy, so later changes to that list by the
        // caller change this state's equals and hashCode.
        this.itemList = (List<ZalsaViaItemUiState>) itemList;
        this.listPayload = listPayload;
        AppMethodBeat.o(31746);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(31755);
        boolean z = true;
        if (this != obj) {
            // Lists are compared element by element through List.equals. listPayload may be null,
            // and two null payloads compare equal.
            if (!(obj instanceof VideoDataUiState) || !Intrinsics.areEqual(this.itemList, ((VideoDataUiState) obj).itemList) || !Intrinsics.areEqual(this.listPayload, ((VideoDataUiState) obj).listPayload)) {
                z = false;
            }
            AppMethodBeat.o(31755);
            return z;
        }
        AppMethodBeat.o(31755);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(31753);
        List<ZalsaViaItemUiState> list = this.itemList;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        ListChangeEvent listChangeEvent = this.listPayload;
        int hashCode2 = hashCode + (listChangeEvent != null ? listChangeEvent.hashCode() : 0);
        AppMethodBeat.o(31753);
        return hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.newStringBuilderWith(31752, "VideoDataUiState(itemList=");
        builder.append(this.itemList);
        builder.append(", listPayload=");
        builder.append(this.listPayload);
        builder.append(")");
        String sb = builder.toString();
        AppMethodBeat.o(31752);
        return sb;
    }
}

/*
 * Bundles the list data, a flag telling whether that data changed, the load state and the slide
 * list state into one immutable value, compared and hashed over all four fields. videoData must be
 * non-null. load and slideList are not checked and may be null, which equals, hashCode and
 * toString all handle.
 */
package app.playvideo.state;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class UiStateContainer {

    public final VideoDataUiState videoData;

    public final LoadUiState load;

    public final boolean videoDataChanged;

    public final SlideListUiState slideList;

    public UiStateContainer(VideoDataUiState videoData, boolean videoDataChanged, LoadUiState load, SlideListUiState slideList) {
        Intrinsics.checkNotNullParameter(videoData, "videoData");
        AppMethodBeat.i(31776);
        this.videoData = videoData;
        this.videoDataChanged = videoDataChanged;
        this.load = load;
        this.slideList = slideList;
        AppMethodBeat.o(31776);
    }

    @Override
    public boolean equals(Object obj) {
        UiStateContainer uiStateContainer;
        AppMethodBeat.i(31809);
        if (this != obj) {
            if (obj instanceof UiStateContainer) {
                uiStateContainer = (UiStateContainer) obj;
                // videoDataChanged takes part in equality, so two containers with the same data
                // but different flags are not equal.
                if (!Intrinsics.areEqual(this.videoData, uiStateContainer.videoData) || this.videoDataChanged != uiStateContainer.videoDataChanged || !Intrinsics.areEqual(this.load, uiStateContainer.load) || !Intrinsics.areEqual(this.slideList, uiStateContainer.slideList)) {
                    AppMethodBeat.o(31809);
                    return false;
                }
            } else {
                AppMethodBeat.o(31809);
                return false;
            }
        }
        AppMethodBeat.o(31809);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(31804);
        VideoDataUiState videoDataUiState = this.videoData;
        // Fields combine in the order videoData, videoDataChanged, load, slideList, with
        // multiplier 31 and a null counting as 0. For example, hashes 5, true, null and null give
        // ((5*31+1)*31)*31 = 149916.
        int hashCode = (videoDataUiState != null ? videoDataUiState.hashCode() : 0) * 31;
        int i = this.videoDataChanged ? 1 : 0;
        int i2 = (hashCode + i) * 31;
        LoadUiState loadUiState = this.load;
        int hashCode2 = (i2 + (loadUiState != null ? loadUiState.hashCode() : 0)) * 31;
        SlideListUiState slideListUiState = this.slideList;
        int hashCode3 = hashCode2 + (slideListUiState != null ? slideListUiState.hashCode() : 0);
        AppMethodBeat.o(31804);
        return hashCode3;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.newTracedBuilder(31798, "UiStateContainer(videoData=");
        builder.append(this.videoData);
        builder.append(", videoDataChanged=");
        builder.append(this.videoDataChanged);
        builder.append(", load=");
        builder.append(this.load);
        builder.append(", slideList=");
        builder.append(this.slideList);
        builder.append(")");
        String sb = builder.toString();
        AppMethodBeat.o(31798);
        return sb;
    }
}

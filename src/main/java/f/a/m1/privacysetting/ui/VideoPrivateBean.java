/*
 * Value object pairing a video's docId and userId with a visibility status, compared and hashed
 * field by field. VisibleStatusMapper posts one on the event bus after a successful visibility
 * change.
 */
package f.a.m1.privacysetting.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPrivateBean {

    public String docId;

    public String userId;

    public int visibleStatus;

    /**
     * The no-argument form starts with empty ids and status 1.
     */
    public VideoPrivateBean() {
        this.docId = "";
        this.userId = "";
        this.visibleStatus = 1;
        AppMethodBeat.i(32400);
        AppMethodBeat.o(32400);
    }

    public VideoPrivateBean(String docId, String userId, int visibleStatus) {
        this.docId = docId;
        this.userId = userId;
        this.visibleStatus = visibleStatus;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(32424);
        boolean equal;
        if (this != obj) {
            if (obj instanceof VideoPrivateBean) {
                VideoPrivateBean other = (VideoPrivateBean) obj;
                // Intrinsics.areEqual compares null-safely, so two beans with null ids still match
                // when their statuses agree.
                if (Intrinsics.areEqual(this.docId, other.docId) && Intrinsics.areEqual(this.userId, other.userId) && this.visibleStatus == other.visibleStatus) {
                    equal = true;
                } else {
                    equal = false;
                }
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        AppMethodBeat.o(32424);
        return equal;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(32420);
        String docId = this.docId;
        int userIdHash = 0;
        int hashCode = (docId != null ? docId.hashCode() : 0) * 31;
        String userId = this.userId;
        if (userId != null) {
            userIdHash = userId.hashCode();
        }
        // Computes (docIdHash * 31 + userIdHash) * 31 + visibleStatus with int overflow wrapping,
        // a null string counting as 0; for example, both ids null with status 2 gives 2.
        int result = (((hashCode + userIdHash) * 31) + this.visibleStatus);
        AppMethodBeat.o(32420);
        return result;
    }

    @Override
    public String toString() {
        return TraceHelper.appendIntStringBuild(TraceHelper.newStringBuilderAppend(32415, "VideoPrivateBean(docId=").append(this.docId).append(", userId=").append(this.userId)
                .append(", visibleStatus="), this.visibleStatus, ")", 32415);
    }
}

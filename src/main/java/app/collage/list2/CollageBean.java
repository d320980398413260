/*
 * Holds one page of collage list data: a list of tags and a list of beans, both public fields that
 * stay null until something assigns them. The nested tag type is a serializable value of id, name
 * and icon whose equals and hashCode use all three fields. So two tags built from the same values
 * compare equal and hash alike. The outer type likewise compares and hashes by its two lists, so
 * two beans match when both lists hold equal elements in the same order.
 */
package app.collage.list2;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class CollageBean {

    /**
     * Null until filled in; hashCode counts a null list as 0 and equals treats two null lists as
     * equal, so a half-filled bean still hashes and compares without throwing.
     */
    public List<CollageTag> tags = null;
    public List<VideoGarviRoBean> beans = null;

    public static final class CollageTag implements Serializable {

        private String name;
        private int id;
        private String icon;

        @Override
        public String toString() {
            // Renders as VideoTag(id=…, name=…, icon=…); the same trace key 36971 is passed to
            // both TraceHelper calls.
            return TraceHelper.appendAndFinish(TraceHelper.newStringBuilderAppend(36971, "VideoTag(id=").append(this.id)
                    .append(", name=").append(this.name).append(", icon="), this.icon, ")", 36971);
        }

        @Override
        public int hashCode() {

            AppMethodBeat.i(36975);
            // A null name or icon adds 0, matching equals, which treats two nulls as equal; e.g.
            // id 2 with name and icon both null gives (2*31 + 0)*31 + 0 = 1922.
            int hashCode = ((id * 31) + (name != null ? name.hashCode() : 0)) * 31
                    + (icon != null ? icon.hashCode() : 0);
            AppMethodBeat.o(36975);
            return hashCode;

        }

        @Override
        public boolean equals(Object other) {

            AppMethodBeat.i(36981);

            // Starts true so the identity case skips all field checks; only a non-tag argument or
            // one differing field turns it false.
            boolean z = true;
            if (this != other) {
                if (other instanceof CollageTag) {
                    CollageTag collageTag = (CollageTag) other;
                    // Intrinsics.areEqual is null-safe, so a null name equals only another null
                    // name and never throws.
                    if (this.id != collageTag.id || !Intrinsics.areEqual(this.name, collageTag.name) || !Intrinsics.areEqual(this.icon, collageTag.icon)) {
                        z = false;
                    }
                } else {
                    z = false;
                }
            }

            AppMethodBeat.o(36981);
            return z;
        }


        public CollageTag() {
            // A default tag has id 0 and empty, non-null name and icon.
            this(0, "", "");
        }

        public CollageTag(int id, String name, String icon) {

            AppMethodBeat.i(36947);
            this.id = id;
            this.name = name;
            this.icon = icon;
            AppMethodBeat.o(36947);

        }

        public final int getId() {
            return this.id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {

            AppMethodBeat.i(36936);

            this.name = name;

            AppMethodBeat.o(36936);

        }

        public final void setIcon(String icon) {

            AppMethodBeat.i(36944);

            this.icon = icon;

            AppMethodBeat.o(36944);
        }
    }

    public CollageBean() {
    }

    @Override
    public String toString() {

        String str = TraceHelper.newStringBuilderAppend(37098, "VideoCollageBean(tags=").append(this.tags).append(", list=").append(this.beans).append(")").toString();
        AppMethodBeat.o(37098);
        return str;

    }


    @Override
    public int hashCode() {

        AppMethodBeat.i(37100);

        List<CollageTag> list = this.tags;
        // Example: tags null and a beans list hashing to h gives 0*31 + h = h.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<VideoGarviRoBean> list2 = this.beans;

        int hashCode2 = hashCode + (list2 != null ? list2.hashCode() : 0);

        AppMethodBeat.o(37100);

        return hashCode2;
    }

    @Override
    public boolean equals(Object o) {

        AppMethodBeat.i(37102);

        boolean z = true;
        if (this != o) {
            if (o instanceof CollageBean) {
                CollageBean collageBean = (CollageBean) o;
                // List equality walks both lists in order and so relies on each element's equals,
                // which is CollageTag.equals for the tags.
                if (!Intrinsics.areEqual(this.tags, collageBean.tags) || !Intrinsics.areEqual(this.beans, collageBean.beans)) {
                    z = false;
                }
            } else {
                z = false;
            }

        }

        AppMethodBeat.o(37102);
        return z;

    }
}

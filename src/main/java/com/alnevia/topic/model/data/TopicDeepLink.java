/*
 * Adds a link and a second type number to Topic and gives the pair value semantics. equals and
 * hashCode look only at link and type2 and ignore every inherited topic field.
 */
package com.alnevia.topic.model.data;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class TopicDeepLink extends Topic {
    public String link;
    public int type2;

    static {
        AppMethodBeat.i(30137);
        AppMethodBeat.o(30137);
    }

    public TopicDeepLink() {
        super();
        // The Topic defaults have already run, so this only starts link at "" and type2 at 0.
        String link = "";
        Intrinsics.checkNotNullParameter(link, "link");
        AppMethodBeat.i(30131);
        this.link = link;
        this.type2 = 0;
        AppMethodBeat.o(30131);
        AppMethodBeat.i(30133);
        AppMethodBeat.o(30133);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(30154);
        if (this != obj) {
            if (obj instanceof TopicDeepLink) {
                TopicDeepLink topicDeepLink = (TopicDeepLink) obj;
                if (Intrinsics.areEqual(this.link, topicDeepLink.link) && this.type2 == topicDeepLink.type2) {
                    AppMethodBeat.o(30154);
                    return true;
                }
            }
            AppMethodBeat.o(30154);
            return false;
        }
        AppMethodBeat.o(30154);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(30153);
        String str = this.link;
        // Example: a link with hash h and type2 2 gives 31h + 2. Because Topic.compareTo falls
        // back to hashCode, this also orders deep links whose key or name differ.
        int hashCode = ((str != null ? str.hashCode() : 0) * 31) + this.type2;
        AppMethodBeat.o(30153);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(30152);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TopicDeepLink(link=");
        stringBuilder.append(this.link);
        // Labels type2 as "type", so the printed value is not the inherited Topic.type.
        stringBuilder.append(", type=");
        stringBuilder.append(this.type2);
        stringBuilder.append(")");
        String text = stringBuilder.toString();
        AppMethodBeat.o(30152);
        return text;
    }
}

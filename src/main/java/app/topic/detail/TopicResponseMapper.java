package app.topic.detail;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;

import base.core.http.HttpResponse;

import p.a.x.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The mapper keeps no state, so one shared instance serves every response.
 */
public final class TopicResponseMapper implements e_2 {
    public static final TopicResponseMapper instance = new TopicResponseMapper();

    @Override
    public final Object apply(Object obj) {
        Topic topic;
        AppMethodBeat.i(40317);
        HttpResponse httpResponse = (HttpResponse) obj;
        Intrinsics.checkNotNullParameter(httpResponse, "response");
        TopicParser.Companion companion = TopicParser.Companion;
        String str = httpResponse.data;
        Intrinsics.checkNotNullExpressionValue(str, "response.data");
        AppMethodBeat.i(40267);
        Intrinsics.checkNotNullParameter(str, "data");
        // Each response yields a new Topic, filled by TopicParser from the raw data string.
        topic = new Topic();
        TopicParser.Companion.parse(topic, str);
        AppMethodBeat.o(40267);
        AppMethodBeat.o(40317);
        return topic;
    }
}

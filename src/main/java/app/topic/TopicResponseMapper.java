/*
 * Maps an ApiResponse to a Topic: apply passes a new Topic and the response's data string to
 * TopicParser.Companion.parseInto and returns that Topic. A single shared INSTANCE is created when
 * the class loads.
 */
package app.topic;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;

import app.topic.parser.TopicParser;
import app.model.ApiResponse;

import g1.a.x.e;

import kotlin.jvm.internal.Intrinsics;

public final class TopicResponseMapper<T, R> implements e {
    public static final TopicResponseMapper INSTANCE;

    static {
        AppMethodBeat.i(30289);
        INSTANCE = new TopicResponseMapper();
        AppMethodBeat.o(30289);
    }

    @Override
    public final Object apply(Object obj) {
        AppMethodBeat.i(30222);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(30282);
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        Object parser = TopicParser.Companion;
        String data = apiResponse.data;
        // A null data string fails this check and throws instead of producing an empty Topic.
        Intrinsics.checkNotNullExpressionValue(data, "response.data");
        AppMethodBeat.i(30175);
        Intrinsics.checkNotNullParameter(data, "data");
        Topic topic = new Topic();
        TopicParser.Companion.parseInto(topic, data);
        AppMethodBeat.o(30175);
        AppMethodBeat.o(30282);
        AppMethodBeat.o(30222);
        return topic;
    }
}

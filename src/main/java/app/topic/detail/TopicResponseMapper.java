/*
 * Maps an ApiResponse to a Topic inside an RxJava chain by parsing the response's data string with
 * TopicParser into a newly created Topic. The mapper holds no state, so the single shared instance
 * can serve any number of chains.
 */
package app.topic.detail;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;

import app.model.ApiResponse;
import topic.parser.TopicParser;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TopicResponseMapper implements Function {
    public static final TopicResponseMapper instance = new TopicResponseMapper();

    @Override
    public final Object apply(Object obj) {
        Topic topic;
        AppMethodBeat.i(40317);
        ApiResponse httpResponse = (ApiResponse) obj;
        // A null response or a null data string fails these Kotlin null checks with an exception
        // before any parsing starts.
        Intrinsics.checkNotNullParameter(httpResponse, "response");
        TopicParser.Companion companion = TopicParser.Companion;
        String str = httpResponse.data;
        Intrinsics.checkNotNullExpressionValue(str, "response.data");
        AppMethodBeat.i(40267);
        Intrinsics.checkNotNullParameter(str, "data");
        topic = new Topic();
        TopicParser.Companion.parse(topic, str);
        AppMethodBeat.o(40267);
        AppMethodBeat.o(40317);
        return topic;
    }
}

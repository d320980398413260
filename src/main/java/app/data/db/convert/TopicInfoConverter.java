package app.data.db.convert;

import java.util.List;

import app.content.JsonUtils2;
import com.alnevia.data.beans.TopicInfo;

/**
 * Room type converter for the TopicInfo column of video_flow: stored as JSON text through JsonUtils2.
 */
public final class TopicInfoConverter {
    public String toJson(TopicInfo value) {
        return JsonUtils2.toJson(value);
    }

    public TopicInfo fromJson(String json) {
        return JsonUtils2.fromJsonWithType(json, TopicInfo.class);
    }
}

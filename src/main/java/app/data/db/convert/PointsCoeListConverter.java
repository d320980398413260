package app.data.db.convert;

import java.util.List;

import app.content.JsonUtils2;
import com.alnevia.data.beans.PointsCoe;

/**
 * Room type converter for the PointsCoe column of video_flow: stored as JSON text through JsonUtils2.
 */
public final class PointsCoeListConverter {
    public String toJson(List<PointsCoe> value) {
        return JsonUtils2.toJson(value);
    }

    public List<PointsCoe> fromJson(String json) {
        return JsonUtils2.fromJsonWithType(json, new com.google.gson.reflect.TypeToken<List<PointsCoe>>() {}.getType());
    }
}

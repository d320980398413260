package app.data.db.convert;

import java.util.List;

import app.content.JsonUtils2;
import com.alnevia.commercial.CommercialData;

/**
 * Room type converter for the CommercialData column of video_flow: stored as JSON text through JsonUtils2.
 */
public final class CommercialDataConverter {
    public String toJson(CommercialData value) {
        return JsonUtils2.toJson(value);
    }

    public CommercialData fromJson(String json) {
        return JsonUtils2.fromJsonWithType(json, CommercialData.class);
    }
}

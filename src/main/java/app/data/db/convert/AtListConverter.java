package app.data.db.convert;

import java.util.List;

import app.content.JsonUtils2;
import com.alnevia.at.bean.AtLabelBean;

/**
 * Room type converter for the AtLabelBean column of video_flow: stored as JSON text through JsonUtils2.
 */
public final class AtListConverter {
    public String toJson(List<AtLabelBean> value) {
        return JsonUtils2.toJson(value);
    }

    public List<AtLabelBean> fromJson(String json) {
        return JsonUtils2.fromJsonWithType(json, new com.google.gson.reflect.TypeToken<List<AtLabelBean>>() {}.getType());
    }
}

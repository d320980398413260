package app.lifecycle.game.repository.data.converter;

import com.alnevia.game.repository.data.CdnAccData;

import androidx.room.TypeConverter;

import app.util4.JsonUtils;

/** Room type converter for the cdnAccData column of GameHistory: stored as JSON text. */
public final class CdnAccDataConverter {
    @TypeConverter
    public String toJson(CdnAccData data) {
        return JsonUtils.toJson(data);
    }

    @TypeConverter
    public CdnAccData fromJson(String json) {
        return JsonUtils.fromJson(json, CdnAccData.class);
    }
}

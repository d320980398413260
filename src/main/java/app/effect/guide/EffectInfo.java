/*
 * Gson-mapped record of an effect's icon, key, local file path and music key. Each JSON name
 * equals its field name through @SerializedName, and the fields are reached only through plain
 * getters and setters.
 */
package app.effect.guide;

import com.google.gson.annotations.SerializedName;

public final class EffectInfo {
    @SerializedName("icon")
    private String icon;
    @SerializedName("key")
    private String key;
    /**
     * localPath is part of the same JSON form, so a stored path is read and written together with
     * the other three fields.
     */
    @SerializedName("localPath")
    private String localPath;
    @SerializedName("musicKey")
    private String musicKey;

    public final String getIcon() {
        return this.icon;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final String getMusicKey() {
        return this.musicKey;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setMusicKey(String musicKey) {
        this.musicKey = musicKey;
    }
}

package app.permission;

import com.funnypuri.client.R;

import app.config2.AppContext;

/**
 * A group of runtime permissions the app asks for through its own explanation dialog: the text
 * that dialog shows and the type name its reports carry.
 */
public enum PermissionType {
    PERM_STORAGE("storage", R.string.permission_write_photos_album),
    PERM_CAMERA("camera", R.string.permission_camera),
    PERM_CAMERA_AUDIO_STORAGE("camera_audio_storage", R.string.permission_record),
    PERM_CONTACT("contact", R.string.permission_userinfo),
    PERM_LOCATION("location", R.string.permission_location),
    PERM_WEBVIEW_CAMERA_STORAGE("webview_camera_storage", R.string.permission_webview_camera_storage);

    private final String type;
    private final int messageRes;

    PermissionType(String type, int messageRes) {
        this.type = type;
        this.messageRes = messageRes;
    }

    public String getType() {
        return type;
    }

    /** The explanation in the app's current language. */
    public String getMessage() {
        return AppContext.getApplication().getString(messageRes);
    }
}

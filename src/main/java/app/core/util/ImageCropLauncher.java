package app.core.util;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

/**
 * Opens the crop screen for a picked or taken picture: a square crop written to destination, its
 * result coming back to the activity under requestCode.
 */
public final class ImageCropLauncher {
    private ImageCropLauncher() {
    }

    public static void startCrop(Activity activity, Uri source, Uri destination, int requestCode) {
        UCrop.of(source, destination).withAspectRatio(1, 1).start(activity, requestCode);
    }
}

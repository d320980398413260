/*
 * Launches a camera app so that it writes a full-size photo into a new public image file, which is
 * shared through a FileProvider uri. takePicture first checks that some activity can handle the
 * capture intent. It then asks createImageFile for the target file and throws if helper is still
 * unset. It stores the uri in imageUri before starting the camera through the weakly held
 * activity, so the result handler can read the photo from that field.
 */
package app.image.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.core.picker.config.entity.CaptureStrategy;
import app.util.MediaFileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CameraCapture {
    /**
     * Held weakly so that this object does not keep the activity alive. takePicture uses it both
     * as the FileProvider context and to start the camera.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Set by takePicture just before the camera starts. The photo is written to this uri, so code
     * handling the result reads the image from here.
     */
    public Uri imageUri;
    /**
     * Must be set before takePicture reaches a usable file, or requireNonNull throws.
     */
    public CaptureStrategy helper;

    public CameraCapture(Activity activity) {
        AppMethodBeat.i(27145);
        activityRef = new WeakReference<>(activity);
        AppMethodBeat.o(27145);
    }

    /**
     * The name comes from the current local time to the second, so two calls within the same
     * second produce the same name. Returns null instead of the file when the storage holding it
     * is not mounted.
     */
    public final File createImageFile() throws IOException {
        AppMethodBeat.i(27171);
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        File storageDir = MediaFileUtil.getPublicFile("image/png", imageFileName, false);
        // Uses the per-file storage-state query available on the running API level.
        String state = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Environment.getExternalStorageState(storageDir) : Environment.getStorageState(storageDir);
        if (!"mounted".equals(state)) {
            AppMethodBeat.o(27171);
            return null;
        } else {
            AppMethodBeat.o(27171);
            return storageDir;
        }
    }

    public void takePicture(Context context, int requestCode) {
        AppMethodBeat.i(27167);
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // When no installed app handles the capture intent, nothing happens and no result will
        // arrive.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile = null;

            try {
                // An IOException is only printed, which leaves photoFile null so that the capture
                // is skipped.
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (photoFile != null) {
                photoFile.getAbsolutePath();
                Objects.requireNonNull(this.helper);
                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile fails.
                imageUri = FileProvider.getUriForFile(activityRef.get(), "com.funnypuri.client.fileProvider", photoFile);
                // The camera app writes the full-size image to the uri passed under "output"
                // rather than returning a thumbnail.
                takePictureIntent.putExtra("output", imageUri);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Below Lollipop the grant flags on the intent do not reach the camera app, so
                // read and write access is granted to the package of each matching activity.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    Iterator iterator = resInfoList.iterator();

                    while (iterator.hasNext()) {
                        ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }

                // The result comes back to the activity's onActivityResult with this requestCode.
                activityRef.get().startActivityForResult(takePictureIntent, requestCode);
            }
        }
        AppMethodBeat.o(27167);
    }
}

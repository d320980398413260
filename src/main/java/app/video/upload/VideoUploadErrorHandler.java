/*
 * Handles a failed video file upload for a VideoUploadTask. It reports a step 4 error as
 * "videoUpload" and logs the throwable. It then logs the masked token with the device's first
 * non-loopback IPv4 address, logs the post URL, and sends a "fail" upload event with the elapsed
 * time and video id.
 */
package app.video.upload;

import android.os.SystemClock;

import app.util.UrlUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import miui.common.log.LogRecorder;

public final class VideoUploadErrorHandler implements io.reactivex.functions.Consumer {
    public final VideoUploadTask task;
    public final String token;

    /**
     * token and postUrl are captured only for the log lines, and the token's value is never
     * written out.
     */
    public VideoUploadErrorHandler(VideoUploadTask videoUploadTask, String str, String str2) {
        this.task = videoUploadTask;
        this.token = str;
        this.postUrl = str2;
    }

    @Override
    public final void accept(Object obj) {
        VideoUploadTask videoUploadTask = this.task;
        String str = this.token;
        String str2 = this.postUrl;
        Throwable th = (Throwable) obj;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(24218);
        videoUploadTask.handleError(4, "videoUpload", th);
        LogRecorder.e(6, "VideoUploadTask", "uploadVideo", th);
        // the token itself is masked so that it does not end up in the log
        StringBuilder builder = new StringBuilder().append("token:").append(str == null ? null : "***").append(" ");
        k1.e lazy = UrlUtils.anonymousIdLazy;
        AppMethodBeat.i(44204);
        String hostAddress;
        // The labeled block lets the loops break out as soon as an address is found. Falling
        // through, or any exception while listing interfaces, leaves hostAddress as an empty
        // string.
        lookup: {
            try {
                List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
                Intrinsics.checkNotNullExpressionValue(list, "Collections.list(Network\u2026e.getNetworkInterfaces())");
                for (NetworkInterface networkInterface : list) {
                    List<InetAddress> addresses = Collections.list(networkInterface.getInetAddresses());
                    Intrinsics.checkNotNullExpressionValue(addresses, "Collections.list(intf.inetAddresses)");
                    for (InetAddress inetAddress : addresses) {
                        Intrinsics.checkNotNullExpressionValue(inetAddress, "addr");
                        if (!inetAddress.isLoopbackAddress()) {
                            hostAddress = inetAddress.getHostAddress();
                            Intrinsics.checkNotNullExpressionValue(hostAddress, "sAddr");
                            // first non-loopback IPv4 address
                            if (k1.c0.h.j(hostAddress, ':', 0, false, 6) < 0) {
                                AppMethodBeat.o(44204);
                                break lookup;
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            }
            AppMethodBeat.o(44204);
            hostAddress = "";
        }
        LogRecorder.d(6, "VideoUploadTask", builder.append(hostAddress).toString());
        LogRecorder.d(6, "VideoUploadTask", "postUrl: " + str2);
        // Elapsed time is measured from thumbnailStartTime and is 0 when that was never set.
        EventReporter.reportVideoUpload("fail", videoUploadTask.thumbnailStartTime > 0L ? SystemClock.elapsedRealtime() - videoUploadTask.thumbnailStartTime : 0L, videoUploadTask.videoId);
        AppMethodBeat.o(24218);
    }

    public final String postUrl;
}

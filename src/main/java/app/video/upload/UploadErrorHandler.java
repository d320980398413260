/*
 * Handles a failed video upload. It reports failure code 4 with the throwable, then logs a
 * diagnostic line with whether an upload token existed, the device's first non-loopback IPv4
 * address, and the post URL. Finally, it sends a "fail" upload event with the time since the
 * upload started.
 */
package app.video.upload;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.util.UrlUtils;
import miui.common.log.LogRecorder;

public final class UploadErrorHandler implements io.reactivex.functions.Consumer {

    public final VideoUploadTask task;
    public final String token;
    public final String postUrl;

    public UploadErrorHandler(VideoUploadTask task, String token, String postUrl) {
        this.task = task;
        this.token = token;
        this.postUrl = postUrl;
    }

    @Override
    public final void accept(Object obj) {
        VideoUploadTask task = this.task;
        String token = this.token;
        String postUrl = this.postUrl;
        Throwable throwable = (Throwable) obj;
        Objects.requireNonNull(task);
        AppMethodBeat.i(34547);
        // Failure code 4 marks the file-upload step, unlike code 3 used for local checks.
        task.reportFailure(4, "videoUpload", throwable);
        LogRecorder.e(6, "VideoUploadTask", "uploadVideo", throwable);
        StringBuilder iFetAddressFormat = new StringBuilder();
        iFetAddressFormat.append("token:");
        // the upload token is a credential, so only whether one was present is logged
        iFetAddressFormat.append(token == null ? "null" : "***");
        iFetAddressFormat.append(" ");
        UrlUtils urlUtils = UrlUtils.INSTANCE;
        AppMethodBeat.i(53237);
        // first non-loopback IPv4 address of this device, or "" if there is none
        String hostAddress = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // The labelled break exits both loops at the first match, so only one address is used
            // even on devices with several interfaces.
            search:
            for (NetworkInterface networkInterface : interfaces) {
                List<InetAddress> addresses = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress address : addresses) {
                    if (!address.isLoopbackAddress()) {
                        String candidate = address.getHostAddress();
                        // IPv6 addresses contain a colon
                        if (candidate.indexOf(':') < 0) {
                            hostAddress = candidate;
                            break search;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(53237);
        iFetAddressFormat.append(hostAddress);
        LogRecorder.d(6, "VideoUploadTask", iFetAddressFormat.toString());
        LogRecorder.d(6, "VideoUploadTask", "postUrl: " + postUrl);
        // If uploadStartTime was never set, the time is reported as 0; otherwise it is the elapsed
        // milliseconds since QualifResponseConsumer started the upload.
        long uploadTime = 0;
        if (task.uploadStartTime > 0) {
            uploadTime = SystemClock.elapsedRealtime() - task.uploadStartTime;
        }
        EventTracker.reportVideoUpload("fail", uploadTime, task.videoId);
        AppMethodBeat.o(34547);
    }

}

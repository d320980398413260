/*
 * Main-thread failure handler posted by VideoDownloader.notifyFailed and by TimelineCompileTask
 * when compiling cannot start. It closes the fragment's progress display, shows a failure toast,
 * reports the download window as failed and logs it, and does nothing when no listener is set.
 */
package app.download.share;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

import app.core.util.ToastUtils;

import miui.common.log.LogRecorder;

public class DownloadFailTask implements Runnable {
    public final VideoDownloader downloader;

    public DownloadFailTask(VideoDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        AppMethodBeat.i(29282);
        VideoDownloader.DownloadListener listener = downloader.listener;
        if (listener != null) {
            DownloadFragmentRef fragmentListener = (DownloadFragmentRef) listener;
            AppMethodBeat.i(29322);
            fragmentListener.fragment.dismissProgress();
            // The toast is skipped when the fragment has no activity, but the progress dismissal
            // and the report still run.
            if (fragmentListener.fragment.getActivity() != null) {
                ToastUtils.showToast(R.string.download_fail);
            }
            DownloadAndSaveFragment fragment = fragmentListener.fragment;
            AppMethodBeat.i(29456);
            fragment.reportDownloadWindow("false");
            AppMethodBeat.o(29456);
            LogRecorder.d(6, "DownloadAndSaveFragment", "download fail");
            AppMethodBeat.o(29322);
        }
        AppMethodBeat.o(29282);
    }
}

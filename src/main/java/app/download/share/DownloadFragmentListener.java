/*
 * Holds a DownloadAndSaveFragment so that DownloadAndSaveFragment.Callback users, such as
 * FragmentRefreshTask, can reach that fragment.
 */
package app.download.share;

import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

public class DownloadFragmentListener implements DownloadAndSaveFragment.Callback {

    public final DownloadAndSaveFragment fragment;

    public DownloadFragmentListener(DownloadAndSaveFragment downloadAndSaveFragment) {
        this.fragment = downloadAndSaveFragment;
    }
}

/*
 * Copies every observed DownloadProgress, null included, into the given view model's dataLive,
 * replacing the previous value.
 */
package app.beauty.tab.filter

import androidx.lifecycle.Observer
import app.video.effects.ui.bratatro.progress.DownloadProgress

// 将下载进度转发到 dataLive
class MakeupStateObserver(private val viewModel: MakeupViewModel) :
    Observer<DownloadProgress?> {



        override fun onChanged(progress: DownloadProgress?) {

            this.viewModel.dataLive.value = progress
        }

}

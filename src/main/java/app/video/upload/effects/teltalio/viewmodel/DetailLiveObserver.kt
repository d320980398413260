/*
 * Copies each observed value into the view model's detailLive; values must be DownloadProgress or
 * null, or the cast throws.
 */
package app.video.upload.effects.teltalio.viewmodel

import androidx.lifecycle.Observer
import app.video.editor.ui.effect.download.bean.DownloadProgress

class DetailLiveObserver<T>(val viewModel: TeltaLioViewModel) : Observer<T> {

    override fun onChanged(value: T) {
        viewModel.detailLive.value = value as DownloadProgress?
    }
}

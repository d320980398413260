/*
 * Syncs picked media into a collage fragment, its adapter and its edit fragment after an activity
 * returns. The sync runs only for an OK result with request code 4 and a selected item. For video
 * collages it then creates, refreshes or replaces the edit fragment. Publish state, scroll
 * position and forwarding happen for every result.
 */
package com.alnevia.video.upload.effects.garviro.edit.fragment

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.matisse.MatisseHost
import app.base.matisse.config.spec.ConfigManager
import app.base.util.CommonUtils
import app.video.upload.StatsReporter
import app.video.effects.ui.CollageUtils
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment

internal class ActivityResultHandler(
    private val resultCode: Int,
    private val fragment: CollageVerFragment,
    private val requestCode: Int,
    private val data: Intent?
) {
    suspend operator fun invoke() {
        if (resultCode == Activity.RESULT_OK && fragment.selectedItem != null && requestCode == 4) {
            val result = MatisseHost.getSelectedItems()
            CollageUtils.updateImageFilterList(result)

            result.forEach { selectedItem ->
                val index = fragment.items.indexOf(selectedItem)
                // indexOf matches by equals and replaces only the first hit; picked items that
                // match nothing are not added.
                if (index >= 0) {
                    fragment.items[index] = selectedItem
                }
            }

            // The adapter keeps its own list, so the same replacement is repeated there before a
            // full refresh.
            fragment.getCollageAdapter()?.apply {
                result.forEach { selectedItem ->
                    val index = items.indexOf(selectedItem)
                    if (index >= 0) {
                        items[index] = selectedItem
                    }
                }
                notifyDataSetChanged()
            }
            if (fragment.isVideoCollage()) {
                // The edit fragment is built or refreshed only when no picked item is unfilled and
                // the result is non-empty; otherwise any existing one is replaced.
                if (CollageUtils.findFirstUnfilledItemIndex(true, result) == -1 && result.size > 0) {
                    if (fragment.editFragment == null) {
                        val newFragment = VideoGarviRoEditFragment()
                        fragment.editFragment = newFragment
                        // Setup runs only when a template exists, but the new fragment is stored
                        // and shown either way.
                        fragment.template?.let {
                            newFragment.setAssetInfo(
                                it,
                                fragment.getSourceName(),
                                fragment.collageBean?.collageKey,
                                fragment.topicKey,
                                true
                            )
                            fragment.editFragment?.captionPanel = fragment.collagePlayer
                            fragment.captionEditLayout.editFragment = fragment.editFragment
                            fragment.editFragment?.setCollageItems(fragment.items)
                            fragment.editFragment?.registerShareListener()
                        }
                        fragment.showVideoFragment(fragment.editFragment)
                    } else {
                        fragment.editFragment?.setCollageItems(fragment.items)
                    }
                } else {
                    if (fragment.editFragment != null) {
                        fragment.replacePreviewFragment()
                    }
                }
            } else {
                fragment.editFragment?.setCollageItems(result)
            }

            val topicId = fragment.collageBean?.collageKey ?: ""
            val mediaFolderName = fragment.getSourceName()
            StatsReporter.reportImageEditClickCount(topicId, mediaFolderName)
        }

        fragment.updatePublishState()
        // The cast throws ClassCastException if the list does not use a LinearLayoutManager.
        val layoutManager = fragment.mCollageBind.recyclerView.layoutManager as LinearLayoutManager
        val coverPosition = ConfigManager.getInstance().position
        // The second argument is half the screen width, which is 540 on a 1080 px screen.
        if (coverPosition < layoutManager.M()) {
            layoutManager.Q1(coverPosition, CommonUtils.getScreenWidth(fragment.context) / 2)
        }
        // This is forwarded for every result, after the collage state has been updated.
        fragment.editFragment?.onActivityResult(requestCode, resultCode, data)
    }
}

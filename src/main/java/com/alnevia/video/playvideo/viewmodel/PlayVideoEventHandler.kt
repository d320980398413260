/*
 * Applies like and follow events from the event bus to the items of a SolviRexViewModel and
 * reports them through its landingTracker. Each nested observer is both a bus observer and a
 * lifecycle observer. onChanged updates the matching items and passes them to updateItem, and
 * onDestroy detaches the observer from its bus channel once the lifecycle owner is destroyed. The
 * nested classes take their own view model rather than using the outer class's.
 */
package com.alnevia.video.playvideo.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.matrix.trace.core.AppMethodBeat
import app.base.follow.FollowUserEvent
import app.base.video.play.state.VideoEvent
import app.base.video.play.state.update.ItemUpdateOptions
import app.feed.stream.SolviRexViewModel
import app.base.video.feed.ZalsaViaCache
import app.base.social.like.LikeEvent
import shared.event.bus.EventBus

class PlayVideoEventHandler(private val viewModel: SolviRexViewModel) {
    
    /**
     * 点赞事件观察者
     */
    class LikeObserver(private val viewModel: SolviRexViewModel) : EventBus.EventObserver, DefaultLifecycleObserver {
        override fun onChanged(value: Any?) {
            AppMethodBeat.i(16799)
            
            // A value that is not a LikeEvent makes this cast throw; a null event returns early
            // with nothing updated or tracked.
            val likeBean = value as LikeEvent?
            AppMethodBeat.i(16790)
            
            if (likeBean == null) {
                AppMethodBeat.o(16790)
                AppMethodBeat.o(16799)
                return
            }
            
            val id = likeBean.videoId
            // Items are changed and the like tracked only when the event carries an id that the
            // view model can find.
            if (id != null) {
                val videoInfo = viewModel.findItem(id)
                if (videoInfo != null) {
                    videoInfo.isLiked = likeBean.isLiked
                    videoInfo.likeCount = likeBean.likeCount
                    // Like state is copied onto the found item first, so updateItem sees the new
                    // values.
                    viewModel.updateItem(videoInfo)
                    
                    viewModel.landingTracker?.trackLike(
                        id, 
                        likeBean.isLiked, 
                        viewModel.currentPosition(), 
                        viewModel.videoList().listSource
                    )
                }
            }
            
            AppMethodBeat.o(16790)
            AppMethodBeat.o(16799)
        }
        
        override fun onDestroy(owner: LifecycleOwner) {
            AppMethodBeat.i(16794)
            // The channel name must match the one this observer was added to, or it keeps
            // receiving events after destroy.
            EventBus.getInstance().channel("like_action").removeObserver(this)
            AppMethodBeat.o(16794)
        }
    }
    
    /**
     * 关注事件观察者
     */
    class FollowUserObserver(private val viewModel: SolviRexViewModel) : EventBus.EventObserver, DefaultLifecycleObserver {
        override fun onChanged(value: Any?) {
            AppMethodBeat.i(16830)
            
            val followUserBean = value as FollowUserEvent?
            AppMethodBeat.i(16824)
            
            val currentPosition = viewModel.currentPosition()
            val repository = viewModel.repository
            AppMethodBeat.i(16879)
            // A null event or an empty list skips the item pass, yet the follow event and the
            // tracking after it still run.
            if (followUserBean != null && repository.viewModel.videoList().getCount() != 0) {
                val count = repository.viewModel.videoList().getCount()
                for (index in 0 until count) {
                    // A null item ends the scan, which leaves later items by the same user
                    // unchanged.
                    val item = repository.viewModel.videoList().getItem(index) ?: break
                    // Follow-recommendation items are skipped; every other item by the same user
                    // takes the new status, as do its rerank related videos by that user, and each
                    // is written to ZalsaViaCache.
                    if (!item.isFollowingRecommend() && item.userId == followUserBean.userId) {
                        item.followStatus = followUserBean.followStatus
                        ZalsaViaCache.update(item)
                        val rerankData = item.rerankData
                        if (rerankData != null) {
                            val relatedVideos = rerankData.relatedVideos
                            if (relatedVideos != null) {
                                for (relatedItem in relatedVideos) {
                                    if (relatedItem.userId == followUserBean.userId) {
                                        relatedItem.followStatus = followUserBean.followStatus
                                        ZalsaViaCache.update(relatedItem)
                                    }
                                }
                            }
                        }
                        // The status event goes out only for the item at the current position, and
                        // not when actionSource is 4.
                        if (index == currentPosition && followUserBean.actionSource != 4) {
                            val statusEvent = VideoEvent()
                            statusEvent.followStatus = item.followStatus
                            repository.viewModel.eventChannel.post(statusEvent)
                        }
                        val options = ItemUpdateOptions()
                        options.followChanged = true
                        repository.viewModel.updateItem(item, options)
                    }
                }
            }
            AppMethodBeat.o(16879)
            
            // Posted for every event, whether or not any item matched, so listeners on
            // eventChannel receive the raw follow event.
            val event = VideoEvent()
            event.followEvent = followUserBean
            viewModel.eventChannel.post(event)
            
            viewModel.landingTracker?.trackFollow(
                viewModel.currentItemId(), 
                followUserBean, 
                viewModel.currentPosition(), 
                viewModel.videoList().listSource
            )
            
            AppMethodBeat.o(16824)
            AppMethodBeat.o(16830)
        }
        
        override fun onDestroy(owner: LifecycleOwner) {
            AppMethodBeat.i(16828)
            EventBus.getInstance().channel("follow_action").removeObserver(this)
            AppMethodBeat.o(16828)
        }
    }
}

/*
 * Mutable holder of a video id, its buffering flag and a buffer count.
 */
package app.deeplink.model

data class ExitVideoData(var videoDocId : String?,
                         var videoIsBuffering : Boolean,
                         var videoBufferNum : Int)

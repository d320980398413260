package app.music.history

object MusicListContract {
    @JvmField
    val DEFAULT_TYPE = 0

    /**
     * onEmpty is a separate signal from onLoaded with an empty list.
     */
    interface MusicListListener {
        fun onUpdated(newList: List<MusicResourceInfo>)

        fun onLoaded(list: List<MusicResourceInfo>)

        fun onError(e: Throwable?)

        fun onEmpty()
    }
}

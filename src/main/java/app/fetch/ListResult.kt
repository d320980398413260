package app.fetch

class ListResult<T>(
  val status: ResourceStatus, @JvmField var data: List<T>?, val throwable: Throwable?,
  val isFresh: Boolean, val isCache: Boolean = false, val isComplete: Boolean = true
) {
  companion object {
    /**
     * Success carries no throwable and keeps isComplete at its default of true.
     */
    fun <T> success(data: List<T>?, isFresh: Boolean, isCache: Boolean): ListResult<T> {
      return ListResult(ResourceStatus.SUCCESS, data, null, isFresh, isCache)
    }

    /** startj: a failed load that carries the throwable and the data kept from before. */
    fun <T> error(throwable: Throwable?, data: List<T>?, isFresh: Boolean, isCache: Boolean): ListResult<T> {
      return ListResult(ResourceStatus.ERROR, data, throwable, isFresh, isCache)
    }
  }
}

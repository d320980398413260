/*
 * Exposes a loaded result as an Observable of Resource: load gives a new BehaviorSubject to
 * LoadConsumer on subscribe, and disposing the stream cancels the fetch held in disposable.
 * Subclasses supply the remote and local calls, the mapping and the saving.
 */
package app.fetch

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

abstract class ResourceLoader<RequestParamType, RequestType, ResultType> {
  @JvmField
  var disposable: Disposable? = null

  fun cancelFetch() {
    // Disposes only a held fetch that is still active.
    if (disposable?.isDisposed == false) {
      disposable?.dispose()
    }
  }

  open fun shouldSave(result: ResultType): Boolean {
    return true
  }

  fun load(param: RequestParamType, fetchLocal: Boolean, force: Boolean): Observable<Resource<ResultType>> {
    val result = io.reactivex.subjects.BehaviorSubject.create<Resource<ResultType>>()
    return result
      .doOnSubscribe(LoadConsumer(this, fetchLocal, result as io.reactivex.subjects.BehaviorSubject<Resource<*>>, param, force))
      .doOnDispose {
        cancelFetch()
      }
  }

  // Runs the remote request and maps its response through [processResult]
  fun fetchRemote(param: RequestParamType, save: Boolean): Single<ResultType> {
    // The raw response goes to ConditionalConsumer with save before processResult maps it.
    return createRemoteRequest(param).doOnSuccess(ConditionalConsumer(save, this))
      .map { processResult(it) }
  }

  abstract fun processResult(param: RequestType): ResultType

  abstract fun saveResult(param: RequestType)

  abstract fun createLocalCall(): Single<RequestType>

  abstract fun createRemoteRequest(param: RequestParamType): Single<RequestType>
}

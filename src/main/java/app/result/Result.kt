/*
 * Wraps a repository load as Success with data or Failure with a RepositoryException, both read
 * through shared fields.
 */
package app.result

import repository.exception.RepositoryException

sealed class Result<T>(val data: T? = null, val error: RepositoryException? = null) {
    class Success<T>(data: T) : Result<T>(data)
    class Failure<T>(exception: RepositoryException, data: T? = null) : Result<T>(null, exception)
}

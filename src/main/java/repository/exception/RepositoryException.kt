/*
 * Base repository error; it extends Throwable directly, so catch(Exception) misses it.
 */
package repository.exception

open class RepositoryException(message: String): Throwable(message)

/*
 * Repository error raised when a cache read finds no data.
 */
package repository.exception

class CacheEmptyException : RepositoryException("Cache is empty")

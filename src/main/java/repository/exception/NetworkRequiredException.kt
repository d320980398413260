package repository.exception

/**
 * Extends Exception rather than RepositoryException (Callables must be able to throw it), so the repository catch blocks never wrap it.
 */
class NetworkRequiredException : Exception("Need fetch network") {
}

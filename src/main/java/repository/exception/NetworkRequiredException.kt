package repository.exception

/**
 * Extends Throwable rather than RepositoryException, so the repository catch blocks never wrap it.
 */
class NetworkRequiredException : Throwable("Need fetch network") {
}

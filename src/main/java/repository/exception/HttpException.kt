/*
 * Repository error that carries the HTTP status code with its message.
 */
package repository.exception

class HttpException(val httpCode: Int, message: String): RepositoryException(message)

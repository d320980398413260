/*
 * Declares an empty singleton object with no members.
 */
package rerank

object RerankSingleton

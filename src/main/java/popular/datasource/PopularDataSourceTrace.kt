/*
 * Declares an empty singleton object that has no members.
 */
package popular.datasource

object PopularDataSourceTrace

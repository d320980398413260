/*
 * Holds a shared default identifier constant, set to zero.
 */
package app.trace.constants

object TraceConstants {

    const val DEFAULT_ID = 0
}

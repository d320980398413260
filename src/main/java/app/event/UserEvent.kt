/*
 * Carries a single integer type code as an immutable event value.
 */
package app.event

data class UserEvent(val type: Int)

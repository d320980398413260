/*
 * Holds an index; isAt is a plain constructor parameter and is not stored.
 */
package at.bean

class AtPosition(isAt: Boolean, val index: Int)

/*
 * Declares an empty singleton object that has no members and no behavior.
 */
package app.beauty.tab.filter

object SharedInstanceHolder

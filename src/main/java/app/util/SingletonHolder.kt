package app.util

/**
 * Declares the SingletonHolder object, which has no members.
 */
object SingletonHolder

/*
 * Declares an empty abstract generic base class with no members.
 */
package app.viewmodel

abstract class DataHolder<T>

/*
 * Declares an empty interface, so implementers gain no methods from it.
 */
package app.data.dao

interface FlowObserver

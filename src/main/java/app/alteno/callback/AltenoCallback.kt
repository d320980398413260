/*
 * Declares an empty interface with no members for alteno callbacks.
 */
package app.alteno.callback

interface AltenoCallback

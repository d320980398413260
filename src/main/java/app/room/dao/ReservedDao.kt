/*
 * Declares no members, so implementers owe nothing to it.
 */
package app.room.dao

interface ReservedDao

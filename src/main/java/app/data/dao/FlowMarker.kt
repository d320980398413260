/*
 * Declares an empty marker interface; implementing it adds no members.
 */
package app.data.dao

interface FlowMarker

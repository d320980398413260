/*
 * Declares an empty singleton object with no members.
 */
package push.notification.style

object StyleHolder

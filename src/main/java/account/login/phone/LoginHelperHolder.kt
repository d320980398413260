/*
 * Declares an internal object that has no members.
 */
package account.login.phone

internal object LoginHelperHolder {
}

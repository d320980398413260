/*
 * Callback handed to privacy dialogs through their listener; it has one method, onAgree.
 */
package app.privacy

interface PrivacyCallback {
    fun onAgree()
}

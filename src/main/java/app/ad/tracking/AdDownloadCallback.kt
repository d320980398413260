/*
 * Declares a marker interface with no members, so implementers take on no methods.
 */
package app.ad.tracking

interface AdDownloadCallback {
}

/*
 * Holds a mutable close flag and an integer page value.
 */
package slide.profile.close

data class SlideProfileCloseEntity(var isClose: Boolean,var fromPage:Int) {
}

/*
 * Shares one IconRequestHolder, created on the first read of lazyHolder.value.
 */
package e.homepage.icon

object IconHolder {

    val lazyHolder = lazy { IconRequestHolder() }

}

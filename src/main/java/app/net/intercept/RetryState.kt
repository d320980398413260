/*
 * Counter and switch that RetryInterceptor touches only while synchronized on this object.
 */
package app.net.intercept

class RetryState {
    var requestCount: Long = 0
    var enabled: Boolean = true
}

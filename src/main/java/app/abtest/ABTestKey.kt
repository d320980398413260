/*
 * Runtime-visible class annotation that carries a string key read through reflection.
 */
package app.abtest

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ABTestKey(val key: String)

package lib.httpdns.core.adapter

/** Stand-in for the httpdns SDK's logging hook (com.foundation.httpdns). */
interface Logger {
    fun debug(tag: String, msg: String)
    fun error(tag: String, msg: String, throwable: Throwable)
    fun warn(tag: String, msg: String)
}

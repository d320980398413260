/*
 * Stores text items in a file under the app's files directory, one item per line. All reads and
 * writes go through one Mutex per instance, so callers on this recorder never touch the file at
 * the same time. addItem and readAll start the suspend methods on an IO scope, and readAll hands
 * its result to ItemsCallback on the main thread. Before any file access, the secondary
 * constructor must set context and fileName, because getFile reads both lateinit fields. Write
 * failures are only logged, and readAll turns read failures into an empty list.
 */
package app.content.filter

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import miui.common.log.LogRecorder
import java.io.File
import java.io.FileOutputStream

/**
 * 文件读写类。
 * 读写操作通过 [mutex] 加锁。
 */
class FileRecorder() {

    companion object{
        const val placeholder = 0
    }

    private lateinit var context: Context
    /**
     * Public and mutable, so assigning it sends later reads and writes to a different file.
     */
    lateinit var fileName: String

    private val mutex = Mutex()

    /**
     * This is the only shown path that sets context; the no-argument constructor leaves it unset
     * and getFile would throw.
     */
    constructor(context: Context, fileName: String) : this() {
        this.context = context
        this.fileName = fileName
    }

    /**
     * A new File is built on each call, so a change to fileName applies to the next operation.
     */
    fun getFile() = File(context.filesDir, fileName)

    /** Background work of the non-suspending calls below. */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Appends one item to the file in the background. */
    fun addItem(item: String) {
        // Each call is its own coroutine on the IO pool, so separate calls may reach the lock in
        // any order.
        ioScope.launch { writeItem(item, true) }
    }

    /** Reads every item in the background and hands them to [callback] on the main thread. */
    fun readAll(callback: ItemsCallback) {
        ioScope.launch {
            val items = try {
                readFromFile()
            } catch (e: Exception) {
                LogRecorder.d(6, "FileRecorder", "readAll $e")
                emptyList()
            }
            // The callback runs on Main even when reading failed, and then gets an empty list.
            withContext(Dispatchers.Main) { callback.onItemsRead(items) }
        }
    }

    suspend fun readFromFile(): List<String> {
        mutex.withLock {
            val file = getFile()
            // A file that does not exist yet is not an error and reads as no items.
            return if (!file.exists()) {
                listOf()
            } else {
                file.readLines()
            }
        }
    }

    suspend fun writeItem(item: String, append: Boolean) {
        mutex.withLock {
            // writeToFile takes no lock itself, and Mutex is not reentrant, so callers already
            // holding the lock must call it directly and not another locking method.
            writeToFile(item + System.lineSeparator(), append)
        }
    }

    suspend fun writeItemList(items: List<String>, append: Boolean) {
        mutex.withLock {
            // The capacity is only a starting size: 100 items reserve 3300 chars, and the builder
            // grows if the items are longer.
            val sb = StringBuilder(items.size * 33)
            items.forEach {
                sb.append(it).append(System.lineSeparator())
            }
            val text = sb.toString()
            writeToFile(text, append)
        }
    }

    /**
     * 内部用，外部使用需要自行加锁。
     */
    private fun writeToFile(text: String, append: Boolean) {
        try {
            // append=false truncates the file before writing, which lets writeItemList replace its
            // contents. use closes the writer, and that flushes the buffer.
            FileOutputStream(getFile(), append).bufferedWriter().use {
                it.apply {
                    this.append(text)
                }
            }
        }catch (e: Throwable) {
            // Any Throwable is logged and dropped, so callers cannot tell that the write failed.
            LogRecorder.d(6, "FileRecorder", "writeToFile $e")
        }
    }

    /**
     * 读取结果的回调接口，回调在 [kotlinx.coroutines.Dispatchers.Main] 上执行。
     */
    fun interface ItemsCallback {
        fun onItemsRead(items: List<String>)
    }
}

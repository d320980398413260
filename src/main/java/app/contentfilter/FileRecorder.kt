/*
 * Keeps a list of text items as lines in a file inside the app's files directory, located through
 * the context and name given to the secondary constructor. The suspending read and write methods
 * take one shared mutex, so only one of them touches the file at a time. writeToFile does no
 * locking itself and is reached through writeItem or writeItemList, which already hold the lock.
 * Writes use UTF-8 and either append to the file or replace it; write failures are logged and not
 * thrown.
 */
package app.contentfilter

import android.content.Context
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.sync.Mutex
import miui.common.log.LogRecorder
import java.io.File
import java.io.FileOutputStream

class FileRecorder() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Both fields must be set by the secondary constructor before getFile runs; with the
     * no-argument constructor, reading them throws.
     */
    lateinit var context: Context
    lateinit var fileName: String

    constructor(context: Context, fileName: String) : this() {
        AppMethodBeat.i(53950)
        AppMethodBeat.o(53950)
        AppMethodBeat.i(53970)
        this.context = context

        this.fileName = fileName
        AppMethodBeat.o(53970)
    }

    // Serializes all reads and writes of the backing file.
    private val mutex = Mutex()

    /**
     * Builds the path again on each call and creates nothing on disk; callers deal with a file
     * that does not exist yet.
     */
    fun getFile(): File {
        AppMethodBeat.i(54035)
        AppMethodBeat.i(53957)
        val context = context
        AppMethodBeat.o(53957)
        val filesDir = context.filesDir
        AppMethodBeat.i(53963)
        val fileName = fileName
        AppMethodBeat.o(53963)
        val file = File(filesDir, fileName)
        AppMethodBeat.o(54035)
        return file
    }

    /**
     * Returns an empty list when the file is missing; the mutex is released in finally, so a read
     * that throws still lets later writers through.
     */
    suspend fun readFromFile(): List<String> {
        AppMethodBeat.i(54042)
        AppMethodBeat.i(54004)
        mutex.lock()

        val strings = try {
            val file = getFile()
            if (file.exists()) file.readLines() else emptyList()
        } finally {
            mutex.unlock()
            AppMethodBeat.o(54004)
        }
        AppMethodBeat.o(54042)
        return strings
    }

    /**
     * The added line separator puts each item on its own line; with append false the file is left
     * holding only this item.
     */
    suspend fun writeItem(item: String, append: Boolean) {
        AppMethodBeat.i(54015)
        mutex.lock()
        try {
            writeToFile(item + System.lineSeparator(), append)
        } finally {
            mutex.unlock()
            AppMethodBeat.o(54015)
        }
    }

    suspend fun writeItemList(items: List<String>, append: Boolean) {
        AppMethodBeat.i(54047)
        AppMethodBeat.i(54010)
        mutex.lock()

        try {
            // Every item, the last one included, is followed by a line separator.
            val builder = StringBuilder(items.size * 33)
            for (item in items) {
                builder.append(item)
                builder.append(System.lineSeparator())
            }
            val bigString = builder.toString()

            writeToFile(bigString, append)
        } finally {
            mutex.unlock()
            AppMethodBeat.o(54010)
        }
        AppMethodBeat.o(54047)
    }

    /**
     * Receives the item list from readAll, called on the main dispatcher.
     */
    interface ReadCallback {
        fun onResult(list: List<String>);
    }

    /**
     * Callers must already hold the mutex; use closes and flushes the buffered writer, and any
     * throwable, including failing to open the file, is only logged.
     */
    fun writeToFile(item: String, append: Boolean) {
        AppMethodBeat.i(54028)
        try {
            FileOutputStream(getFile(), append).writer(Charsets.UTF_8).buffered()
                .use { it.append(item) }
        } catch (ex: Throwable) {
            LogRecorder.d(6, "FileRecorder", "writeToFile $ex")
        }
        AppMethodBeat.o(54028)
    }


}

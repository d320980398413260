/*
 * Suspending contract for saving records, counting them by channel and deleting a given count.
 */
package push.document

interface DocumentStore {
    suspend fun saveDocument( docs: DocumentRecord )
    suspend fun queryDocSize( channel:String ): Long
    suspend fun deleteDocument( count:Int )
}

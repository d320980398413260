/*
 * Reads every contact from the contacts provider and flattens its data rows into triples of phone,
 * email and display name. An outer cursor walks contact ids, and for each id an inner query on the
 * Data table sorts the shared value column by MIME type into a phone list, an email list or the
 * name. The lists are then zipped by index into the shared result, so each contact yields as many
 * triples as its longer list.
 */
package app.contact

import android.content.Context
import android.provider.ContactsContract
import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun getAllContacts(context: Context): ArrayList<List<CharSequence>> {
    AppMethodBeat.i(43895)
    val result = arrayListOf<List<CharSequence>>()
    val contentResolver = context.contentResolver
    contentResolver?.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts._ID), null, null, null )?.use { cursor1 ->
        while (cursor1.moveToNext()) {
            val id: String? = cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts._ID))
            if (id.isNullOrEmpty()) {
                // An empty or null id ends the whole scan, not just this contact, so every later
                // contact is skipped.
                break
            }
            val projection = arrayOf(ContactsContract.Data._ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Data.MIMETYPE)
            contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                projection,
                ContactsContract.Data.CONTACT_ID + "=" + id,
                null,
                null
            )?.use { cursor ->
                val phoneList = arrayListOf<CharSequence>()
                val emailList = arrayListOf<CharSequence>()
                var displayName: String = ""
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        // Phone.NUMBER is the generic DATA1 column, so on email rows it holds the
                        // address and on structured-name rows the display name; a null value
                        // becomes an empty string.
                        val phone = cursor.getString(1) ?: ""
                        val mimeType = cursor.getString(2)
                        if (mimeType == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                            phoneList.add(phone)
                        } else if (mimeType == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) {
                            emailList.add(phone)
                        } else if (mimeType == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) {
                            // If a contact has several structured-name rows, the last one read
                            // wins.
                            displayName = phone
                        }
                    }
                }
                // Example: two phones and one email give two triples, the second with an empty
                // email; a contact with neither phones nor emails adds nothing, even if it has a
                // name.
                val maxSize = arrayListOf(phoneList.size, emailList.size).maxOrNull() ?: 0
                for (i in 0 until maxSize) {
                    result.add(arrayListOf(
                            if (phoneList.size > i) phoneList[i] else "",
                            if (emailList.size > i) emailList[i] else "",
                            if (displayName.isEmpty()) "" else displayName
                        )
                    )
                }
            }
        }
    }
    AppMethodBeat.o(43895)
    return result
}

/*
 * Holds a document identifier, copied from the constructor argument into a mutable property.
 */
package push.document

class DocumentRecord(docId: String) {
    var docId: String= ""
    init {
        this.docId = docId
    }
}

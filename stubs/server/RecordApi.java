// Part of the API stand-in (see ApiServer): the endpoints of the record part's jobs, for that part to write.
package server;

final class RecordApi {
    private RecordApi() {
    }

    static void register(ApiServer server) {
    }
}

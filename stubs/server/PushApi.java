// Part of the API stand-in (see ApiServer): the endpoints of the push part's jobs, for that part to write.
package server;

final class PushApi {
    private PushApi() {
    }

    static void register(ApiServer server) {
    }
}

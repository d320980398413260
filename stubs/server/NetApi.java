// Part of the API stand-in (see ApiServer): the endpoints of the net part's jobs, for that part to write.
package server;

final class NetApi {
    private NetApi() {
    }

    static void register(ApiServer server) {
    }
}

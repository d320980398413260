// Part of the API stand-in (see ApiServer): the endpoints of the ads part's jobs, for that part to write.
package server;

final class AdsApi {
    private AdsApi() {
    }

    static void register(ApiServer server) {
    }
}

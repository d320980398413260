// Part of the API stand-in (see ApiServer): the endpoints of the web part's jobs, for that part to write.
package server;

final class WebApi {
    private WebApi() {
    }

    static void register(ApiServer server) {
    }
}

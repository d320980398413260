// Part of the API stand-in (see ApiServer): the endpoints of the publish part's jobs, for that part to write.
package server;

final class PublishApi {
    private PublishApi() {
    }

    static void register(ApiServer server) {
    }
}

// Part of the API stand-in (see ApiServer): the endpoints of the social part's jobs, for that part to write.
package server;

final class SocialApi {
    private SocialApi() {
    }

    static void register(ApiServer server) {
    }
}

// Part of the API stand-in (see ApiServer): the endpoints of the account part's jobs, for that part to write.
package server;

final class AccountApi {
    private AccountApi() {
    }

    static void register(ApiServer server) {
    }
}

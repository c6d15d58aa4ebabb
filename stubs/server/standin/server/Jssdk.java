package standin.server;

/** The H5 bridge's API on the portal (endpoints.md §A: app secret, statistics, ticket, file upload) and the H5 pages. */
class Jssdk {

    static void register(StandInServer server) {
    }
}

package standin.server;

/** Work items and addresses (endpoints.md §G, §H). */
class Services {

    static void register(StandInServer server) {
    }
}

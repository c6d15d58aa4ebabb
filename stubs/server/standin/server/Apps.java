package standin.server;

/** Light apps, subscriptions, search and the personal centre's extras (endpoints.md §A, §B). */
class Apps {

    static void register(StandInServer server) {
    }
}

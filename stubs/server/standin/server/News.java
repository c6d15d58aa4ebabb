package standin.server;

/** The news and resource API of the portal (endpoints.md §A: columns, pages, info lists, articles, albums, comments). */
class News {

    static void register(StandInServer server) {
    }
}

package standin.server;

/** The e-social-security card: signature (endpoints.md §B), the ESSC H5 page and the BIAP photo check (§J). */
class Essc {

    static void register(StandInServer server) {
    }
}

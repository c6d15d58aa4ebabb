package standin.server;

/** The SSO of gov-service.example and the QR login of portal.example (endpoints.md §B, §E). */
class Users {

    static void register(StandInServer server) {
    }
}

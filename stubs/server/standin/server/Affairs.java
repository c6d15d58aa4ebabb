package standin.server;

/** Certificates, appraisals, complaints, consultations and applications (endpoints.md §C, §D, §E, §F). */
class Affairs {

    static void register(StandInServer server) {
    }
}

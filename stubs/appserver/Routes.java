/* Part of the app server stand-in (see AppServer): every address the app calls, by area. */
package appserver;

final class Routes {

    private Routes() {
    }

    static void register(AppServer server) {
        AccountRoutes.register(server);
        RecordRoutes.register(server);
        DirectoryRoutes.register(server);
        JointRoutes.register(server);
        StatisticsRoutes.register(server);
    }
}

// Stand-in for the app's news server: the settings screen's routes: version check and update.
package newsserver;

final class Settings {

    private Settings() {
    }

    static void add(NewsServer server) {
    }
}

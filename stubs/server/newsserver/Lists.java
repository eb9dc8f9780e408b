// Stand-in for the app's news server: search, hot news, leaders, party and government lists, "not interested".
package newsserver;

final class Lists {

    private Lists() {
    }

    static void add(NewsServer server) {
    }
}

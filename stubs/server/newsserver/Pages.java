// Stand-in for the app's news server: the routes that the H5 pages and their JS bridge call.
package newsserver;

final class Pages {

    private Pages() {
    }

    static void add(NewsServer server) {
    }
}

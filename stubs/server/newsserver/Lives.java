// Stand-in for the app's news server: the live events (list, detail, comments, likes, favourites, views, shares, search) and TV live.
package newsserver;

final class Lives {

    private Lives() {
    }

    static void add(NewsServer server) {
    }
}

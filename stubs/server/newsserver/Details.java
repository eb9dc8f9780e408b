// Stand-in for the app's news server: the routes of the news detail screens: detail, related items, album, video, views, shares, reading time, likes, favourites, floating items.
package newsserver;

final class Details {

    private Details() {
    }

    static void add(NewsServer server) {
    }
}

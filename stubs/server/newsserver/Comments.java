// Stand-in for the app's news server: the comment routes: list, post, reply, like, report.
package newsserver;

final class Comments {

    private Comments() {
    }

    static void add(NewsServer server) {
    }
}

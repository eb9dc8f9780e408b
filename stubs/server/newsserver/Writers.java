// Stand-in for the app's news server: the authors: lists, pages, their news, who follows whom.
package newsserver;

final class Writers {

    private Writers() {
    }

    static void add(NewsServer server) {
    }
}

// Stand-in for the app's news server: the "Me" page's lists: favourites, history, my comments, messages, invites, activities, feedback, real-name check.
package newsserver;

final class Mine {

    private Mine() {
    }

    static void add(NewsServer server) {
    }
}

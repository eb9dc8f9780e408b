// Stand-in for the app's news server: the city tab (area home, menus) and government Q&A.
package newsserver;

final class Areas {

    private Areas() {
    }

    static void add(NewsServer server) {
    }
}

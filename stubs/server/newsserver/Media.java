// Stand-in for the app's news server: the e-paper issues and the video tab's lists.
package newsserver;

final class Media {

    private Media() {
    }

    static void add(NewsServer server) {
    }
}

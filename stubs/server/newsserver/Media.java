// Stand-in for the app's news server: the e-paper issues and the video tab's lists.
package newsserver;

final class Media {

    private Media() {
    }

    /**
     * The papers of the reading tab (name, cover, address of its pages). The video tab's lists
     * are the news and flash routes by tid; its videos come from /Video/getVideoInfo.
     */
    static void add(NewsServer server) {
        server.route("/Paper/getPaper", p -> NewsServer.ok(server.data().getAsJsonArray("papers")));
    }
}

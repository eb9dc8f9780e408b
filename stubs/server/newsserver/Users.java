// Stand-in for the app's news server: the user routes: log-in, SMS codes, passwords, profile, sign-in, level, account.
package newsserver;

final class Users {

    private Users() {
    }

    static void add(NewsServer server) {
    }
}

// Stand-in for the app's news server: the settings screen's routes: version check and update.
package newsserver;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * "version" holds the latest version per system ("os"): its versionCode in "version", what is
 * new in "description" and where to get it in "url"; the app compares the code with its own.
 */
final class Settings {

    private Settings() {
    }

    static void add(NewsServer server) {
        server.route("Version/getVersionInfoCache", p -> {
            JsonArray rows = NewsServer.matching(server.data().getAsJsonArray("version"), "os", p.get("os"));
            return rows.size() == 0 ? NewsServer.none() : NewsServer.ok(rows.get(0));
        });
    }

    /** A /download/ address: a package that carries no signature, its one entry naming it. */
    static byte[] download(String path) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(path.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}

// Stand-in for the home-ads config server (none can be had here), run on this machine with the
// JDK's HttpServer: GET /homeads?package=P answers with the file P.json of this folder, and with
// 404 when there is none.
package homeads;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class HomeAdsServer {
    private final HttpServer server;

    public HomeAdsServer(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/homeads", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            File file = new File(folder, (query == null ? "" : query.replaceFirst("^package=", "")) + ".json");
            if (query == null || !query.startsWith("package=") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** The base URL that ApiClient takes through the "serverUrl" system property. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}

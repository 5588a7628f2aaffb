// Stand-in for the app's web backend (server list, public-IP lookup, app details), which can't be
// reached from here: a small HTTP server on this machine's loopback. /ip answers the caller's
// address under "query"; any other path /NAME answers the file NAME.json of the data folder it is
// given, or 404 when there is none.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StandInBackend implements AutoCloseable {
    public final HttpServer server;

    public StandInBackend(int port, File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(dataDir, name + ".json");
            if (name.equals("ip")) {
                reply(exchange, 200, "{\"query\":\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}");
            } else if (!name.contains("/") && file.isFile()) {
                reply(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "{}");
            }
        });
        server.start();
    }

    public static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

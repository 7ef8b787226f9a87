package filehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the public file host that serves the video catalogue (Config.FILE_HOST): on
 * 127.0.0.1 it answers GET /uc?export=download&id=ID with the file named ID from its folder, and
 * 404 when there is none.
 */
public final class FileServer {

    private static final Pattern DOWNLOAD = Pattern.compile("export=download&id=([^&/]+)");

    public static HttpServer start(final File folder, int port) throws IOException {
        // Binds only to the loopback address, so unlike the public file host this server can be
        // reached only from the same machine.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/uc", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                Matcher download = DOWNLOAD.matcher(query == null ? "" : query);
                File file = download.matches() ? new File(folder, download.group(1)) : null;
                if (file == null || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}

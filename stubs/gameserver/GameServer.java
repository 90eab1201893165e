/*
 * Stand-in for the game server (outside code that cannot be had here): a small HTTPS server on
 * 127.0.0.1 for the start and the tests. GET (and any other method but POST) serves the file at the
 * request path, the query left aside, from the folder it is given, 404 when there is none; in text
 * files (names ending in .json or without an extension) {{server}} becomes 127.0.0.1:<port>, so a
 * config can name this server as a domain. POST answers 200 with {} (the report endpoints). Every
 * request is recorded as "METHOD path?query" (and " body" for POST). The certificate is the PKCS12
 * keystore named by the system property server.keystore (password changeit).
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GameServer {
    public final File folder;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final int port;
    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public GameServer(File folder) throws Exception {
        this.folder = folder;
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("server.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        port = server.getAddress().getPort();
    }

    /** 127.0.0.1:port, what {{server}} becomes. */
    public String host() {
        return "127.0.0.1:" + port;
    }

    public String url() {
        return "https://" + host();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + path + (query == null ? "" : "?" + query) + ("POST".equals(method) ? " " + body : ""));
        int code = 200;
        byte[] out;
        File file = new File(folder, path);
        if ("POST".equals(method)) {
            out = "{}".getBytes(StandardCharsets.UTF_8);
        } else if (!file.isFile() || path.contains("..")) {
            code = 404;
            out = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            out = Files.readAllBytes(file.toPath());
            String name = file.getName();
            if (name.endsWith(".json") || !name.contains(".")) {
                out = new String(out, StandardCharsets.UTF_8).replace("{{server}}", host()).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}

// Stands in for the news sites, feeds and APIs the app reads (the news feeds of DuLieu and the
// activities, the article pages, xskt.com.vn's lottery feeds, Vietcombank's rates, the Yahoo
// weather query, vietbao.vn's gold page, the feeds' images), which can't be reached from here. It answers on this machine from a folder of
// files; the JVM finds it through -Djdk.net.hosts.file=stubs/web/hosts and trusts its certificate
// through -Djavax.net.ssl.trustStore=stubs/web/trust.p12 (password "standin").
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443, GET only.
 * <ul>
 * <li>http(s)://HOST/PATH is answered with the file ROOT/HOST/PATH;</li>
 * <li>with a query, with the file ROOT/HOST/PATH?QUERY;</li>
 * <li>a PATH ending in / with ROOT/HOST/PATH/index.html.</li>
 * </ul>
 * HOST is the Host header without its port. PATH and QUERY are taken raw, as the request carries
 * them (still percent-encoded, never decoded), so a file for "/a%20b" is named "a%20b".
 * No such file: 404. Content-Type follows the extension of PATH (not of the query).
 * The key store is stubs/web/server.p12 under the working directory.
 */
public class WebStandIn {

    static final String PASSWORD = "standin";
    private static File root;

    /** Starts the servers once; a second call only switches the folder they serve. */
    public static synchronized void start(File folder) {
        boolean started = root != null;
        root = folder.getAbsoluteFile();
        if (started) {
            return;
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : new HttpServer[] {http, https}) {
                server.createContext("/", WebStandIn::answer);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
            }
        } catch (Exception e) {
            root = null;
            throw new RuntimeException("the web stand-in could not start", e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        File path = new File("stubs/web", "server.p12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String name = path.endsWith("/") ? path + "index.html" : path;
            if (query != null) {
                name = name + "?" + query;
            }
            // Every answer is a stored file picked by host, raw path and raw query, so unlike the
            // live sites its content never changes. A query that differs in any byte, even in
            // parameter order or percent-encoding, finds no file and gets 404.
            File file = new File(new File(root, host), name);
            if (host.isEmpty() || !file.isFile()) {
                System.err.println("WebStandIn: 404, no file " + file);
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(path));
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".rss") || p.endsWith(".xml")) {
            return "text/xml; charset=utf-8";
        }
        if (p.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".png")) {
            return "image/png";
        }
        return "text/html; charset=utf-8";
    }

    /** For running by hand: java stubs/web/java/standin/WebStandIn.java FOLDER */
    public static void main(String[] args) {
        if (args.length != 1) {
            System.err.println("usage: WebStandIn FOLDER");
            System.exit(2);
        }
        start(new File(args[0]));
        System.out.println("WebStandIn serving " + new File(args[0]).getAbsolutePath()
                + " on 127.0.0.1:80 and :443");
    }
}

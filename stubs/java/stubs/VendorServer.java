// Stand-in for the vendor's web server (apps-vendor.example), which cannot be reached from here: serves
// the files under a folder (stubs/vendor) on loopback port 80. stubs/hosts, given to the test JVM as
// jdk.net.hosts.file, points the host name at this machine. The start and the tests start and stop it.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class VendorServer implements HttpHandler {
    private final File root;
    private final HttpServer server;

    public VendorServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", this);
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath());
        if (file.isFile()) {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }
}

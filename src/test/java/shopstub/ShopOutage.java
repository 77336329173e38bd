// For the job tests: a network outage of the shop stand-in. Its listener is stopped (connections
// are refused) and later started again on the same port, so the app's existing clients reach it.
package shopstub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class ShopOutage {
    static int port;

    public static void begin() {
        ShopServer shop = ShopServer.start();
        port = shop.port();
        shop.server.stop(0);
    }

    public static void end() throws IOException {
        ShopServer shop = ShopServer.start();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", shop::handle);
        server.setExecutor(shop.server.getExecutor());
        server.start();
        shop.server = server;
    }
}

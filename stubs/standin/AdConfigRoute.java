package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the app's ad configuration endpoint {@code /kh/gps1_ac2.php}: a POST answers the ad
 * unit ids of the config file {@code ad_config.json} beside this class; any other method gets 405.
 */
final class AdConfigRoute implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "{\"error\":true,\"message\":\"method not allowed\"}");
            return;
        }
        StandInServer.send(exchange, 200, StandInServer.data("ad_config.json"));
    }
}

/*
 * Stand-in for the games catalogue server, a game's server that is not rebuilt here. It listens on
 * 127.0.0.1 and answers GET /v3/games?id=... with the catalogue in games.json beside it (each
 * thumb there is a path under thumbs/, given out as a full address on this server), and serves
 * those thumbnails. A request without an id gets 400.
 *
 * Run from the project root: java stubs/games-server/GamesServer.java [port]
 */
package gamesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GamesServer {
    private static final Path DIR = Paths.get("stubs", "games-server");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v3/games", GamesServer::catalogue);
        server.createContext("/thumbs/", GamesServer::thumbnail);
        server.start();
        return server;
    }

    private static void catalogue(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        if (query == null || !("&" + query).matches(".*&id=[^&]+.*")) {
            send(exchange, 400, "text/plain", "id is missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
        String games = Files.readString(DIR.resolve("games.json")).replace("\"thumbs/", "\"" + base + "thumbs/");
        send(exchange, 200, "application/json", games.getBytes(StandardCharsets.UTF_8));
    }

    private static void thumbnail(HttpExchange exchange) throws IOException {
        Path file = DIR.resolve("thumbs").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "no such thumbnail".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Games catalogue stand-in on http://127.0.0.1:" + port + "/v3/games");
    }
}

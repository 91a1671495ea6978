// Stand-in for the market server: the games in a JSON data file, and the files beside it.
package market;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketServer {

    public static HttpServer start(int port, String data) throws IOException {
        File file = new File(data).getAbsoluteFile();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/u8server/user/app/getAppInfo", exchange -> {
            String answer;
            try {
                String form = new Scanner(exchange.getRequestBody()).next();
                int page = Integer.parseInt(form.replaceAll(".*curPage=(\\d+).*", "$1"));
                int size = Integer.parseInt(form.replaceAll(".*pageSize=(\\d+).*", "$1"));
                JSONArray games = new JSONArray(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
                JSONArray items = new JSONArray();
                for (int i = page * size; i < Math.min(games.length(), (page + 1) * size); i++) items.put(games.get(i));
                answer = new JSONObject().put("state", 1).put("data", new JSONObject().put("items", items)).toString();
            } catch (Exception e) {
                answer = "{\"state\":0}";
            }
            send(exchange, 200, answer.getBytes("UTF-8"));
        });
        server.createContext("/", exchange -> {
            File image = new File(file.getParent(), exchange.getRequestURI().getPath());
            send(exchange, image.isFile() ? 200 : 404, image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

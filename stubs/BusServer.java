/*
 * Stand-in for the cloud service and the device gateway that LibTest talks to through BusCom and
 * SLBNetwork. It is not either of them: it keeps sessions and granted tokens in memory, answers
 * the account commands with success and echoes device commands back when their cid was granted
 * here. Run it from the project root after `mvn package`:
 *   java -cp target/libtest-1.0.0.jar stubs/BusServer.java PORT
 */
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BusServer {
    static final List<String> ACCOUNT_COMMANDS = List.of("signUp", "requestOtp", "registerWithOtp", "authSI", "manageUuid", "checkUuid");
    static final Set<String> sessions = ConcurrentHashMap.newKeySet();
    static final Set<String> granted = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BusServer::handle);
        server.start();
        System.out.println("BusServer listening on 127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        JSONObject request;
        try {
            request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            reply(exchange, 400, new JSONObject().put("status", "error").put("message", e.getMessage()));
            return;
        }
        String command = "";
        for (String key : request.keySet()) {
            if (!key.equals("uuid") && !key.equals("cid") && !key.equals("access_token")) {
                command = key;
            }
        }
        JSONObject answer = new JSONObject();
        if (command.equals("login")) {
            String session = UUID.randomUUID().toString();
            sessions.add(session);
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
            answer.put(command, new JSONObject().put("status", "success"));
        } else if (command.equals("getAccessToken")) {
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            boolean loggedIn = false;
            for (String cookie : cookies == null ? new String[0] : cookies.split(";\\s*")) {
                loggedIn |= cookie.startsWith("session=") && sessions.contains(cookie.substring(8));
            }
            answer.put(command, loggedIn
                    ? new JSONObject().put("access_token", UUID.randomUUID().toString())
                    : new JSONObject().put("status", "error").put("message", "not logged in"));
        } else if (command.equals("grantAccess")) {
            String token = UUID.randomUUID().toString();
            granted.add(token);
            answer.put(command, new JSONObject().put("access_token", token));
        } else if (ACCOUNT_COMMANDS.contains(command)) {
            answer.put(command, new JSONObject().put("status", "success"));
        } else if (granted.contains(request.optString("cid")) && !request.optString("uuid").isEmpty()) {
            answer.put(command, request.opt(command)).put("uuid", request.getString("uuid")).put("status", "success");
        } else {
            answer.put(command, new JSONObject().put("status", "error").put("message", "invalid cid"));
        }
        reply(exchange, 200, answer);
    }

    static void reply(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

// Stands in for the game's server that com.elrenix.devsdk.ApiRequest posts to. A plain HTTP server on
// 127.0.0.1 that answers each action from a data file (example: stubs/server-data.json):
//   app_key, secret     the app's key and secret; each request's hash is checked with them (a wrong one
//                       gets result "false") and each reply is signed the way ApiRequest.parseResponse checks
//   replies             action -> reply data, for every action without state (config_get, logs, shop ...)
//   replies.offerwall_list  the list reply; its "wall" is the current state of "wall" below
//   wall                the offers; offerwall_<type>_get/_accept/_complete/_share/_redeem act on the first
//                       offer of that type (or the one whose id is the request's wall_id): accept and complete
//                       make it "accept", share "redeem" (complete and share also set prize to its earn_prize),
//                       redeem needs "accept" or "redeem", answers its prize and makes it "complete" (prize 0 again
//                       when it has an earn_prize)
//   codes, used_code_result  code -> prize; a code redeems once, then gets used_code_result; an unknown
//                       code gets offerwall_code_redeem_redeem_1; a code mapped to a string gets that resultCode
//   contribution        contribution_info's data; contribution_redeem signs once a day, adding
//                       sign_contribution to today_contribution
//   device_user         what device_user_info_get answers; device_user_info_update adds to it
//   products            product id -> {name, price}, for purchase_complete
// heartbeat_beat hands out a session id. Each request is printed as one line: action and data.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer {
    private static final Pattern OFFER_STEP = Pattern.compile("offerwall_(.+)_(get|accept|complete|share|redeem)");
    private static HttpServer server;
    private static JSONObject store;

    /** Serves dataFile on 127.0.0.1:port (0 for a free port); returns the URL for "devsdk.server". */
    public static synchronized String start(String dataFile, int port) {
        stop();
        try {
            store = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (Exception e) {
            throw new IllegalStateException("game server " + dataFile, e);
        }
        server.createContext("/", GameServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) {
        try {
            Map<String, String> params = new TreeMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (!pair.isEmpty())
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String hash = params.remove("hash"), action = params.get("action"), secret = store.getString("secret");
            System.out.println("[game server] " + action + " " + params.get("data"));
            String result = "false", code = "hash_error", data = "{}";
            if (store.getString("app_key").equals(params.get("appKey")) && md5(String.join("|", params.values()) + secret).equals(hash)) {
                try {
                    data = answer(action, new JSONObject(params.get("data"))).toString();
                    result = "true";
                    code = action + "_0";
                } catch (Exception e) {
                    code = e instanceof IllegalArgumentException ? e.getMessage() : action + "_error";
                }
            }
            JSONObject reply = new JSONObject().put("result", result).put("resultCode", code).put("data", data)
                    .put("hash", md5(data + "|" + result + "|" + code + secret));
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** The reply data for one action; an IllegalArgumentException carries a refusal's resultCode. */
    private static JSONObject answer(String action, JSONObject in) throws Exception {
        JSONObject replies = store.getJSONObject("replies");
        JSONArray wall = store.getJSONArray("wall");
        Matcher step = OFFER_STEP.matcher(action);
        if (action.equals("offerwall_list")) {
            return new JSONObject(replies.getJSONObject(action).toString()).put("wall", wall);
        } else if (action.equals("offerwall_code_redeem_redeem")) {
            JSONObject codes = store.getJSONObject("codes");
            String code = in.optString("code");
            if (!codes.has(code))
                throw new IllegalArgumentException(action + "_1");
            if (codes.isNull(code))
                throw new IllegalArgumentException(store.getString("used_code_result"));
            if (codes.get(code) instanceof String)
                throw new IllegalArgumentException(codes.getString(code));
            JSONObject reply = new JSONObject().put("prize", codes.getInt(code));
            codes.put(code, JSONObject.NULL);
            return reply;
        } else if (step.matches()) {
            String type = step.group(1);
            JSONObject offer = null;
            for (int i = 0; i < wall.length() && offer == null; i++) {
                JSONObject o = wall.getJSONObject(i);
                if (o.getString("type").equals(type) && (!in.has("wall_id") || o.getInt("id") == in.getInt("wall_id")))
                    offer = o;
            }
            if (offer == null)
                throw new IllegalArgumentException(action + "_1");
            JSONObject before = new JSONObject(offer.toString());
            switch (step.group(2)) {
            case "get":
                return new JSONObject().put(type.equals("download") ? "wall_info" : type + "_info", before);
            case "redeem":
                if (!offer.getString("status").matches("accept|redeem"))
                    throw new IllegalArgumentException(action + "_1");
                offer.put("status", "complete");
                if (offer.has("earn_prize"))
                    offer.put("prize", 0);
                return before;
            default:
                offer.put("status", step.group(2).equals("share") ? "redeem" : "accept");
                if (offer.has("earn_prize") && !step.group(2).equals("accept"))
                    offer.put("prize", offer.getInt("earn_prize"));
                return new JSONObject(offer.toString());
            }
        } else if (action.startsWith("contribution_")) {
            JSONObject c = store.getJSONObject("contribution");
            String today = LocalDate.now().toString();
            int secondsLeft = (int) ChronoUnit.SECONDS.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay());
            if (action.equals("contribution_info"))
                return new JSONObject(c.toString()).put("can_redeem", today.equals(c.optString("signed_day")) ? "false" : "true").put("day_time_left", secondsLeft);
            if (today.equals(c.optString("signed_day")))
                throw new IllegalArgumentException(action + "_1");
            c.put("signed_day", today).put("today_contribution", c.getInt("today_contribution") + c.getInt("sign_contribution"));
            return new JSONObject().put("prize", c.getInt("prize")).put("sign_contribution", c.getInt("sign_contribution")).put("today_end_second", secondsLeft);
        } else if (action.equals("heartbeat_beat")) {
            String session = in.optString("session_id");
            return new JSONObject().put("session_id", session.isEmpty() ? UUID.randomUUID().toString() : session);
        } else if (action.equals("device_user_info_get")) {
            return store.getJSONObject("device_user");
        } else if (action.equals("device_user_info_update")) {
            for (Iterator<String> keys = in.keys(); keys.hasNext(); ) {
                String key = keys.next();
                store.getJSONObject("device_user").put(key, in.get(key));
            }
            return new JSONObject();
        } else if (action.equals("purchase_complete")) {
            JSONObject purchase = new JSONObject(in.getString("billing_payload"));
            JSONObject product = store.getJSONObject("products").optJSONObject(purchase.optString("productId"));
            if (product == null)
                throw new IllegalArgumentException(action + "_1");
            return new JSONObject(product.toString()).put("order_id", purchase.optString("orderId")).put("product_id", purchase.getString("productId"));
        } else if (replies.has(action)) {
            return replies.getJSONObject(action);
        }
        throw new IllegalArgumentException("unknown_action");
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }
}

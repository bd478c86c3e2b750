package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server, which can't be had here. A small HTTPS server on 127.0.0.1 (its
 * key and certificate: the JVM's javax.net.ssl.keyStore, which the build makes) that
 * keeps users, codes, sessions, cars, messages, offers and bills in memory and does the work of
 * each call itself. It answers as the app expects: {"code":"0","message":...,"o_ret":...}, code
 * "0" for success. The x1 calls post plain JSON; the others post Base64 of JSON.
 */
public class StubBackend {
    public static final String PATH = "/jm-app/";

    /** A call's answer: a refusal with the message that the app shows */
    public static class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    public interface Route {
        /** The o_ret of the answer: any object, written as JSON */
        Object answer(JsonObject body, Call call) throws Refused;
    }

    /** The request's cookies, and the cookies to set */
    public static class Call {
        final Map<String, String> cookies = new HashMap<>();
        final Map<String, String> setCookies = new LinkedHashMap<>();

        public String cookie(String name) {
            return cookies.get(name);
        }

        public void setCookie(String name, String value) {
            setCookies.put(name, value);
        }
    }

    public static class User {
        public final String id;
        public final String phone;
        public final long created = System.currentTimeMillis();
        public String password;
        public String nickName;
        public String token;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    public final Gson gson = new Gson();
    public final Random random = new Random();
    /** The users by id */
    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpsServer server;

    /** Listens on a free port of 127.0.0.1 */
    public StubBackend() throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        server.createContext(PATH, this::handle);
        AccountApi.register(this);
        ListApi.register(this);
        CarModelApi.register(this);
        BillApi.register(this);
        server.start();
    }

    /** The base address that the app's "happyrent.server" setting takes */
    public String baseUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** name: the address below the base, e.g. "x1" or "user/register" */
    public void route(String name, Route route) {
        routes.put(name, route);
    }

    public synchronized User newUser(String phone) {
        User user = new User(String.valueOf(10000 + users.size() + 1), phone);
        user.nickName = "用户" + phone.substring(phone.length() - 4);
        users.put(user.id, user);
        return user;
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user of that id, or a refusal */
    public synchronized User user(String uid) throws Refused {
        User user = uid == null ? null : users.get(uid);
        if (user == null) {
            throw new Refused("用户不存在，请先登录");
        }
        return user;
    }

    /** A field of a request, or null */
    public static String text(JsonObject body, String name) {
        JsonElement e = body == null ? null : body.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Parses JSON leniently (single quotes too) */
    public static JsonElement parse(String json) {
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);
        return JsonParser.parseReader(reader);
    }

    /** A data file of stubs/backend/stub, read from the class path */
    public static JsonElement data(String file) {
        try (InputStreamReader in = new InputStreamReader(
                StubBackend.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        Route route = routes.get(name);
        if (route == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Call call = new Call();
        String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookieHeader != null) {
            for (String pair : cookieHeader.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    call.cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        JsonObject answer = new JsonObject();
        try {
            if (!name.equals("x1")) {
                text = new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
            }
            JsonElement body = parse(text);
            Object data;
            synchronized (this) {
                data = route.answer(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), call);
            }
            answer.addProperty("code", "0");
            answer.addProperty("message", "成功");
            answer.add("o_ret", gson.toJsonTree(data));
        } catch (Refused e) {
            answer.addProperty("code", "1");
            answer.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", "2");
            answer.addProperty("message", "请求有误：" + e.getMessage());
        }
        for (Map.Entry<String, String> c : call.setCookies.entrySet()) {
            exchange.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; Path=/");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

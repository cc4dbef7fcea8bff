/*
 * Stand-in for the app's backend (not the real server): a small HTTP server on 127.0.0.1 with an
 * in-memory store. It takes the app's form posts (url-encoded or multipart), answers
 * {"status":"success"|"error","message":...} with the keys the app reads, and serves uploaded
 * files back under the paths it returns. Each area's endpoints live in a class of their own.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: takes the posted values and files, returns the JSON reply. */
    public interface Endpoint {
        JSONObject handle(Request request) throws Exception;
    }

    /** A file part of a multipart post. */
    public static final class Upload {
        public final String filename;
        public final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** The values and files of one post (query string values included). */
    public static final class Request {
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, Upload> files = new HashMap<String, Upload>();

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
        }
    }

    public final Store store = new Store();
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<String, Endpoint>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
    private HttpServer http;

    private static StubServer shared;

    public StubServer() {
        UserApi.install(this);
        VersionApi.install(this);
        ProviderApi.install(this);
        ServiceApi.install(this);
        SearchApi.install(this);
        FollowApi.install(this);
        OrderApi.install(this);
        PrivateApi.install(this);
        RingApi.install(this);
        AccountApi.install(this);
        HomeApi.install(this);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * The one server of this JVM, started on a free port on first use; the app's address setting
     * (xingcheng.server, and xingcheng.geocoder) points at it before any app class reads it, and the
     * chat server setting (xingcheng.xmpp.host) at the local prosody (stubs/prosody).
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer().start(0);
            System.setProperty("xingcheng.server", shared.address());
            System.setProperty("xingcheng.geocoder", shared.address());
            System.setProperty("xingcheng.xmpp.host", "127.0.0.1");
        }
        return shared;
    }

    public static JSONObject ok() {
        JSONObject reply = new JSONObject();
        reply.put("status", "success");
        reply.put("message", "");
        return reply;
    }

    public static JSONObject error(String message) {
        JSONObject reply = new JSONObject();
        reply.put("status", "error");
        reply.put("message", message);
        return reply;
    }

    /** Serves the given bytes under the path (a file the app downloads). */
    public void serveFile(String path, byte[] data) {
        uploads.put(path, data);
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    public String saveUpload(Upload upload) {
        String name = (upload.filename == null ? "file" : upload.filename).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/upload/" + store.nextId("upload") + "-" + name;
        uploads.put(path, upload.data);
        return path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = uploads.get(path);
        if (file != null) {
            send(exchange, 200, "application/octet-stream", file);
            return;
        }
        Endpoint endpoint = routes.get(path);
        JSONObject reply;
        int code = 200;
        if (endpoint == null) {
            code = 404;
            reply = error("no such endpoint: " + path);
        } else {
            try {
                Request request = new Request();
                parseForm(exchange.getRequestURI().getRawQuery(), request);
                parseBody(exchange, request);
                synchronized (store) {
                    reply = endpoint.handle(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = error(String.valueOf(e));
            }
        }
        String text;
        synchronized (store) { // replies hold the store's own records, which other requests change
            text = JSON.toJSONString(reply, SerializerFeature.WriteDateUseDateFormat,
                    SerializerFeature.DisableCircularReferenceDetect);
        }
        send(exchange, code, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void parseBody(HttpExchange exchange, Request request) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary, request);
        } else {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), request);
        }
    }

    private static void parseForm(String form, Request request) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headersStart = start + mark.length + 2;
            int next = indexOf(body, mark, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) {
                request.files.put(name, new Upload(filename, data));
            } else if (name != null) {
                request.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on its own: port from the first argument (8080 if none). */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.address());
    }
}

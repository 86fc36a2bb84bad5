/*
 * Stand-in for the app's backend server (not the real one): a small HTTP server that answers
 * HttpCommon's posts (form field "xml" holding {service, agency, params, security, tokenid}),
 * routed on "service", keeping its data in memory (Db) and the uploaded files under a temp folder.
 * Data that no job of the app creates is loaded from seed.json beside this file.
 * Run by hand: mvn -B -q test-compile exec:exec@server -Dserver.port=8080
 */
package com.lorridex.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers every request on one loopback HTTP server: a GET under /files/ returns a stored file, a
 * GET whose query contains a=show_details returns ShopServices' HTML page, a query containing
 * img_upload stores each multipart part and replies with their URLs, and any other request goes by
 * the "service" of its form field "xml" to the handler registered with on(). Service handlers and
 * the detail page run while holding the db lock, so they never run at the same time. Any exception
 * is printed and answered, still with HTTP status 200, as a failing Reply. inFlight and lastDone,
 * set in a finally block for each request, let quiet() tell when traffic has stopped.
 */
public class ReplacementServer {

    /** One service code: params is the request's "params" object (never null). */
    public interface Service {
        Reply handle(JsonObject params) throws Exception;
    }

    private static ReplacementServer shared;

    public final Db db = new Db();
    private final Map<String, Service> services = new HashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Path files;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastDone;

    public ReplacementServer(int port) throws IOException {
        files = Files.createTempDirectory("replacement-server-files");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        db.load(new InputStreamReader(ReplacementServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8));
        UserServices.register(this);
        PostServices.register(this);
        PublishServices.register(this);
        PersonalServices.register(this);
        MessageServices.register(this);
        ShopServices.register(this);
        http.start();
    }

    /** The one instance of this JVM, started on a free loopback port; points the app's two server settings at it. */
    public static synchronized ReplacementServer shared() throws IOException {
        if (shared == null) {
            shared = new ReplacementServer(0);
            System.setProperty("smart.server", shared.baseUrl() + "/index.php?g=Router&m=router&a=doRoute");
            System.setProperty("pic.server", shared.baseUrl() + "/index.php?g=Portal&m=index&a=img_upload");
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 && !args[0].isEmpty() ? Integer.parseInt(args[0]) : 8080;
        ReplacementServer server = new ReplacementServer(port);
        System.out.println("replacement server on " + server.baseUrl());
        System.out.println("app settings: -Dsmart.server=" + server.baseUrl() + "/index.php?g=Router&m=router&a=doRoute"
                + " -Dpic.server=" + server.baseUrl() + "/index.php?g=Portal&m=index&a=img_upload");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String code, Service service) {
        services.put(code, service);
    }

    /** Stores bytes as a file served back by this server; returns its URL. */
    public String store(String name, byte[] data) throws IOException {
        String stored = System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(files.resolve(stored), data);
        return baseUrl() + "/files/" + stored;
    }

    /** True when no request is being answered and none was answered in the last 200 ms. */
    public boolean quiet() {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastDone > 200;
    }

    private void exchange(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                Path file = files.resolve(path.substring(7).replace("/", ""));
                send(ex, Files.exists(file) ? 200 : 404, Files.exists(file) ? Files.readAllBytes(file) : new byte[0], "application/octet-stream");
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && query != null && query.contains("a=show_details")) {
                synchronized (db) {
                    send(ex, 200, ShopServices.page(db, query.replaceAll(".*_id=", "")).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                }
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Reply reply;
            if (query != null && query.contains("img_upload")) {
                reply = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                reply = route(form(new String(body, StandardCharsets.UTF_8)).get("xml"));
            }
            send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, gson.toJson(Reply.fail("服务器错误")).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            lastDone = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private Reply route(String xml) throws Exception {
        if (xml == null) {
            return Reply.fail("缺少参数");
        }
        JsonObject req = JsonParser.parseString(xml).getAsJsonObject();
        String code = req.has("service") ? req.get("service").getAsString() : "";
        Service service = services.get(code);
        if (service == null) {
            return Reply.fail("未知服务 " + code);
        }
        JsonObject params = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
        synchronized (db) {
            return service.handle(params);
        }
    }

    /** multipart/form-data: one stored file per part, their URLs in part order. */
    private Reply upload(String contentType, byte[] body) throws IOException {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<String> urls = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headStart = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, headStart);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int nameAt = head.indexOf("filename=\"");
            String name = nameAt < 0 ? "file" : head.substring(nameAt + 10, head.indexOf('"', nameAt + 10));
            byte[] data = new byte[next - 2 - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            urls.add(store(name, data));
            pos = next;
        }
        return urls.isEmpty() ? Reply.fail("没有文件") : Reply.ok(urls, "上传成功");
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

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}

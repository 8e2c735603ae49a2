/* Replacement for the app's own server, which can't be had: a small working server on the JDK's
 * com.sun.net.httpserver with its data in memory, started in-process by tests and by the start
 * command on a free loopback port. This file is the HTTP side: routing by path (a first segment
 * "carvingtime" or "app" is dropped), query / form / multipart parsing, uploaded files served back
 * under /files/NAME, catalogue pictures under /pictures/NAME, the plain HTML pages, and JSON
 * replies. The endpoints are in Api.
 *
 *   ReplacementServer server = ReplacementServer.start();
 *   server.url();                 // "http://127.0.0.1:PORT"
 *   server.lastCode("13800000000");   // the SMS code made for that phone (also printed)
 *   server.createUser("13900000000"); // a member made through the server's own calls; returns the id
 *   server.post("userMember/updateUsreInfo", params);  // any endpoint, same handler, unsigned
 *   server.stop();
 */
package replacement;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReplacementServer {

    private final HttpServer http;
    private final String url;
    private final File files;
    private final Api api;
    private final AtomicInteger uploads = new AtomicInteger();

    private ReplacementServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        files = Files.createTempDirectory("replacement-files").toFile();
        api = new Api(url);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ReplacementServer start() {
        try {
            return new ReplacementServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last made for this phone by userMember/getPhoneCode, or null. */
    public String lastCode(String phone) {
        return api.lastCode(phone);
    }

    /** For tests: makes the version check (app/queryAppByLast) report this latest version. */
    public void setAppVersion(String version) {
        api.setAppVersion(version);
    }

    /** The complaints filed (complaints/add), oldest first: the params each was sent with, and its "id". */
    public java.util.List<Map<String, String>> complaints() {
        return api.complaints();
    }

    /**
     * Calls an endpoint in-process through the same handler, without a sign. path is the key
     * ("userMember/updateUsreInfo") or a URL path ("/carvingtime/userMember/updateUsreInfo.action").
     * Returns the reply ({"code","msg","data"}; the version check's bare object).
     */
    public JsonObject post(String path, Map<String, String> params) {
        return post(path, params, new HashMap<>());
    }

    /** The same with uploaded files (multipart field name to file), e.g. a photo for userMember/updataPhoto. */
    public JsonObject post(String path, Map<String, String> params, Map<String, File> uploads) {
        String key = path.startsWith("/") ? route(path) : path;
        Api.Req r = new Api.Req();
        r.params.putAll(params);
        r.files.putAll(uploads);
        Object reply = api.call(key.endsWith(".action") ? key.substring(0, key.length() - 7) : key, r);
        if (reply == null) throw new IllegalArgumentException("no endpoint " + path);
        return api.gson.toJsonTree(reply).getAsJsonObject();
    }

    /** Makes (or finds) the member with this phone through getPhoneCode and userLogin; returns the id. */
    public String createUser(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", phone);
        check(post("userMember/getPhoneCode", params));
        params.put("code", lastCode(phone));
        return check(post("userMember/userLogin", params)).getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
    }

    private static JsonObject check(JsonObject reply) {
        if (reply.get("code").getAsInt() != Api.OK) throw new IllegalStateException(reply.get("msg").getAsString());
        return reply;
    }

    /** "/carvingtime/x/y.action", "/app/x/y.action" and "/x/y.action" all give "x/y.action". */
    static String route(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.startsWith("carvingtime/") || p.startsWith("app/")) p = p.substring(p.indexOf('/') + 1);
        return p;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String key = route(path);
            if (path.startsWith("/files/")) {
                File f = new File(files, path.substring(7));
                if (path.indexOf('/', 7) >= 0 || !f.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = Files.probeContentType(f.toPath());
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
                }
                return;
            }
            if (path.startsWith("/pictures/")) {
                send(ex, 200, "image/png", picture(path));
                return;
            }
            Object reply = null;
            if (key.endsWith(".html")) {
                String page = api.page(key);
                if (page != null) {
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (key.endsWith(".action")) {
                Api.Req r = new Api.Req();
                parseQuery(ex.getRequestURI().getRawQuery(), r.params);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] body = readAll(ex.getRequestBody());
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(body, boundary(type), r);
                } else if (type == null || type.contains("urlencoded")) {
                    parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
                }
                reply = api.call(key.substring(0, key.length() - 7), r);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", api.gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    /** A catalogue picture (cafés and goods have no photos here): a plain square in a colour of its own. */
    private static byte[] picture(String path) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (path.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** "a=1&b=x%20y" into params (form bodies and query strings alike). */
    private static void parseQuery(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(Api.urlDecode(k), Api.urlDecode(v));
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    /** Fields become params; file parts are written to the files folder. */
    private void parseMultipart(byte[] body, String boundary, Api.Req r) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;                      // past "--boundary\r\n"
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4, to = next - 2;                      // part data ends before "\r\n--boundary"
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (fileName.find()) {
                    File f = new File(files, uploads.incrementAndGet() + "_" + fileName.group(1).replaceAll("[^A-Za-z0-9._-]", "_"));
                    Files.write(f.toPath(), java.util.Arrays.copyOfRange(body, from, to));
                    r.files.put(name.group(1), f);
                } else {
                    r.params.put(name.group(1), new String(body, from, to - from, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }
}

/*
 * Stand-in for the app's HTTP server (the calls in app.binding.Api and the file download of DownloadHelper).
 * It listens on 127.0.0.1 only, works from the data file data/stub-data.json and serves the files that data names.
 * Every answer of an app/... call is the app's BaseResponse envelope: {"code": "0", "message": "", "data": ...} on
 * success, another code and a message otherwise. The request headers the app adds (sign and so on) are not checked.
 */
package com.ralvanix.icbc.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final String DATA_FILE = "stub-data.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File root;
    private final StubData data;
    private final HttpServer server;
    private final ExecutorService pool;
    /** When each code without a firstOpenTime in the data was first queried. */
    private final Map<String, String> opened = new ConcurrentHashMap<>();
    private volatile String versionRule;
    private volatile boolean log;

    private StubServer(int port, File dataDir) throws IOException {
        File dataFile = dataDir.isFile() ? dataDir : new File(dataDir, DATA_FILE);
        this.root = dataFile.getAbsoluteFile().getParentFile();
        this.data = StubData.load(dataFile, GSON);
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1. port 0 picks a free port; dataDir is the folder holding stub-data.json (or such a
     * JSON file itself, whose folder then holds the served files); null means defaultDataDir().
     */
    public static StubServer start(int port, File dataDir) throws IOException {
        StubServer stub = new StubServer(port, dataDir == null ? defaultDataDir() : dataDir);
        stub.server.start();
        return stub;
    }

    /** stubs/data seen from the repo root, from a sibling module, or from stubs/ itself. */
    public static File defaultDataDir() {
        for (String candidate : new String[] {"stubs/data", "../stubs/data", "data"}) {
            File dir = new File(candidate);
            if (new File(dir, DATA_FILE).isFile()) {
                return dir;
            }
        }
        return new File("stubs/data");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Overrides the data's update rule for older versions: "1" optional, "2" forced; null goes back to the data's. */
    public void setVersionRule(String rule) {
        this.versionRule = rule;
    }

    /** Usage: StubServer [port] [dataDir]; port defaults to 3000. Prints the URL, logs each call and runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        StubServer stub = start(port, args.length > 1 ? new File(args[1]) : null);
        stub.log = true;
        System.out.println("Stand-in server listening on " + stub.baseUrl() + " with data from " + stub.root);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int status;
        try {
            if ("GET".equals(method) && !path.startsWith("/app/")) {
                status = sendFile(ex, path);
            } else if ("POST".equals(method) && "/app/getBootPageInfo".equals(path)) {
                status = send(ex, 200, ok(guides()));
            } else if ("POST".equals(method) && "/app/getGoodsBaseInfo".equals(path)) {
                status = send(ex, 200, goodsInfo(readBody(ex)));
            } else if ("POST".equals(method) && "/app/getGoodsVerify".equals(path)) {
                status = send(ex, 200, verify(ex));
            } else if ("POST".equals(method) && "/app/latest-version".equals(path)) {
                status = send(ex, 200, latestVersion(readBody(ex)));
            } else {
                status = send(ex, 404, fail("404", "No " + method + " " + path));
            }
        } catch (RuntimeException | IOException e) {
            // Only reached before an answer was sent, except for a broken file download.
            status = send(ex, 500, fail("500", "Server error: " + e));
        } finally {
            ex.close();
        }
        if (log) {
            System.out.println(method + " " + ex.getRequestURI() + " -> " + status
                    + " (sign " + ex.getRequestHeaders().getFirst("sign") + ")");
        }
    }

    private List<String> guides() {
        List<String> urls = new ArrayList<>();
        for (String path : data.guides) {
            urls.add(url(path));
        }
        return urls;
    }

    /** Body {outCode}: the goods whose outCode or code matches (by code as a type "0" detail), with absolute URLs. */
    private Envelope goodsInfo(byte[] body) {
        CodeRequest request = parse(body, CodeRequest.class);
        if (request == null || isEmpty(request.outCode)) {
            return fail("400", "outCode is missing");
        }
        StubData.Goods goods = data.byOutCode(request.outCode);
        if (goods == null) {
            return fail("404", "Unknown code " + request.outCode);
        }
        StubData.GoodsInfo info = GSON.fromJson(GSON.toJson(goods.info), StubData.GoodsInfo.class);
        if (!request.outCode.equals(info.outCode)) {
            // Looked up by its code (the in-code): the product's detail, type "0", as the real server answers the
            // detail page of a type "1" goods (ProductInfoFragment queries it by info.code); by outCode its own type.
            info.type = "0";
        }
        info.logoPhotoUrl = url(info.logoPhotoUrl);
        info.reqPhotoUrl = url(info.reqPhotoUrl);
        for (StubData.ParamsInfo row : info.temp) {
            for (StubData.ParamsTypeInfo item : row.info) {
                item.url = url(item.url);
            }
        }
        if (isEmpty(info.firstOpenTime)) {
            // A code the data marks as never opened answers "" once, then the time of that first query.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String first = opened.putIfAbsent(info.code, now);
            info.firstOpenTime = first == null ? "" : first;
        }
        return ok(info);
    }

    /** Query inCode and multipart part "image": the photo scored against the goods' reference image (reqPhotoUrl). */
    private Envelope verify(HttpExchange ex) throws IOException {
        String inCode = queryParam(ex, "inCode");
        if (isEmpty(inCode)) {
            return fail("400", "inCode is missing");
        }
        StubData.Goods goods = data.byInCode(inCode);
        if (goods == null) {
            return fail("404", "Unknown inCode " + inCode);
        }
        byte[] part = filePart(readBody(ex), ex.getRequestHeaders().getFirst("Content-Type"), "image");
        if (part == null) {
            return fail("400", "No multipart part named image");
        }
        BufferedImage photo = readImage(part);
        if (photo == null) {
            return fail("415", "The uploaded image cannot be read");
        }
        File referenceFile = file(goods.info.reqPhotoUrl);
        BufferedImage reference = referenceFile.isFile() ? ImageIO.read(referenceFile) : null;
        if (reference == null) {
            return fail("500", "No readable reference image for " + inCode);
        }
        StubData.VerifyResult result = new StubData.VerifyResult();
        result.matching = ImageMatch.matching(photo, reference);
        result.title = goods.info.title;
        result.className = goods.info.className;
        result.classify = goods.classify;
        result.level = levels(goods.levels, result.matching);
        return ok(result);
    }

    /** The decoded image, or null when ImageIO cannot read it (no reader for the format, or broken data). */
    private static BufferedImage readImage(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The levels by rising endScore; flag "1" on the first whose endScore holds the matching (the last if none). */
    private static StubData.VerifyLevel[] levels(List<StubData.VerifyLevel> source, int matching) {
        StubData.VerifyLevel[] levels = GSON.fromJson(GSON.toJson(source), StubData.VerifyLevel[].class);
        java.util.Arrays.sort(levels, (a, b) -> Integer.compare(a.endScore, b.endScore));
        int current = levels.length - 1;
        for (int i = levels.length - 1; i >= 0; i--) {
            if (matching <= levels[i].endScore) {
                current = i;
            }
        }
        for (int i = 0; i < levels.length; i++) {
            levels[i].flag = i == current ? "1" : "0";
        }
        return levels;
    }

    /**
     * Body {systemType, versionCode}. The app puts its version NAME (e.g. "1.0.0") in versionCode; it is compared with
     * the data's latest name part by part as numbers, and a version not older than the latest gets rule "0".
     */
    private Envelope latestVersion(byte[] body) {
        VersionRequest request = parse(body, VersionRequest.class);
        if (request == null || isEmpty(request.versionCode)) {
            return fail("400", "versionCode is missing");
        }
        StubData.Version latest = data.versions.get(isEmpty(request.systemType) ? "1" : request.systemType);
        if (latest == null) {
            return fail("404", "No version for systemType " + request.systemType);
        }
        StubData.VersionInfo info = new StubData.VersionInfo();
        info.versionCode = latest.latest;
        boolean current = compareVersions(request.versionCode, latest.latest) >= 0;
        info.versionRule = current ? "0" : (versionRule != null ? versionRule : latest.rule);
        info.updateInfo = latest.updateInfo;
        info.fileUrl = url(latest.file);
        return ok(info);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits.substring(0, Math.min(digits.length(), 18)));
    }

    /** A GET of a file under the data folder: its bytes with a Content-Length, or a 404 envelope. */
    private int sendFile(HttpExchange ex, String path) throws IOException {
        File file = file(path);
        if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
            return send(ex, 404, fail("404", "No file " + path));
        }
        ex.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        ex.sendResponseHeaders(200, file.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
        return 200;
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (lower.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private File file(String relative) {
        return new File(root, relative.startsWith("/") ? relative.substring(1) : relative);
    }

    /** A data path as an absolute URL on this server; an empty path or a full URL stays as it is. */
    private String url(String path) {
        if (isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The bytes of the part with the given name in a multipart/form-data body, or null. */
    static byte[] filePart(byte[] body, String contentType, String name) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // Searching from a leading CRLF lets the first delimiter match like the others.
        byte[] text = new byte[body.length + 2];
        text[0] = '\r';
        text[1] = '\n';
        System.arraycopy(body, 0, text, 2, body.length);
        int start = indexOf(text, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length;
            int headStop = indexOf(text, headEnd, headStart);
            int next = headStop < 0 ? -1 : indexOf(text, delimiter, headStop);
            if (next < 0) {
                return null;
            }
            String head = new String(text, headStart, headStop - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"" + name + "\"")) {
                byte[] part = new byte[next - headStop - headEnd.length];
                System.arraycopy(text, headStop + headEnd.length, part, 0, part.length);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String queryParam(HttpExchange ex, String name) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                }
            }
        }
        return null;
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static <T> T parse(byte[] body, Class<T> type) {
        try {
            return GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static int send(HttpExchange ex, int status, Envelope envelope) throws IOException {
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return status;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Envelope ok(Object data) {
        Envelope envelope = new Envelope();
        envelope.data = data;
        return envelope;
    }

    private static Envelope fail(String code, String message) {
        Envelope envelope = new Envelope();
        envelope.code = code;
        envelope.message = message;
        return envelope;
    }

    /** The app's BaseResponse. */
    static final class Envelope {
        String message = "";
        String code = "0";
        Object data;
    }

    static final class CodeRequest {
        String outCode;
    }

    static final class VersionRequest {
        String systemType;
        String versionCode;
    }
}

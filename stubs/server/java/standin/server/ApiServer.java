// Stand-in for the company API server: serves over HTTP(S) every endpoint both ApiClients, the downloads and the image URLs call, answering from the sample data (stubs/server/data) and from what it has received (kept under a store folder).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.of("Europe/Bucharest");
    private static final Pattern RELATIVE_TIME = Pattern.compile("now(?:([+-]\\d+)([dh]))?");
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private static final Pattern YEARS_FROM_TODAY = Pattern.compile("today([+-]\\d+)y");

    interface Endpoint {
        Object call(Call call) throws Exception;
    }

    private record Route(boolean raw, boolean open, Endpoint endpoint) {
    }

    /** A reply sent as it is, for downloads and images; every other endpoint answers in the JSON envelope. */
    record Reply(int status, String type, byte[] body) {
    }

    static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as the endpoints see it. */
    static class Call {
        final String base;
        final Map<String, String> query;
        JsonObject body = new JsonObject();
        Map<String, byte[]> parts = Map.of();
        JsonObject user;

        Call(String base, Map<String, String> query) {
            this.base = base;
            this.query = query;
        }

        String username() {
            return user.get("username").getAsString();
        }

        void need(String right) {
            if (!user.getAsJsonArray("rights").contains(new JsonPrimitive(right))) {
                throw new Failure(403, "Access denied: the right " + right + " is missing");
            }
        }

        int intQuery(String name) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (NumberFormatException e) {
                throw new Failure(400, "Missing or bad query parameter " + name);
            }
        }

        Double doubleQuery(String name) {
            return query.get(name) == null ? null : Double.valueOf(query.get(name));
        }

        JsonElement field(String name) {
            JsonElement value = body.get(name);
            if (value == null || value.isJsonNull()) {
                throw new Failure(400, "Missing field " + name);
            }
            return value;
        }

        byte[] part(String name) {
            byte[] part = parts.get(name);
            if (part == null || part.length == 0) {
                throw new Failure(400, "Missing multipart part " + name);
            }
            return part;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonElement> tables = new HashMap<>();
    private final ExecutorService workers = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "api-standin-worker");
        thread.setDaemon(true);
        return thread;
    });
    private final ServerSocket socket;
    private final boolean https;
    final File samples;
    final File store;
    volatile boolean log;

    private ApiServer(int port, SSLContext ssl, File samples, File store) throws IOException {
        if (!new File(samples, "users.json").isFile()) {
            throw new FileNotFoundException("No sample data in " + samples.getAbsolutePath() + " (set server.samples)");
        }
        this.samples = samples;
        this.store = store != null ? store : Files.createTempDirectory("api-standin").toFile();
        this.https = ssl != null;
        InetAddress loopback = InetAddress.getByName(System.getProperty("server.address", "127.0.0.1"));
        socket = https ? ssl.getServerSocketFactory().createServerSocket(port, 50, loopback) : new ServerSocket(port, 50, loopback);
        new File(this.store, "files").mkdirs();
    }

    /** Starts the server on the port (0 picks a free one), over HTTPS when ssl is given, storing what it receives under store (null: a new temp folder). */
    public static ApiServer start(int port, SSLContext ssl, File store) throws IOException {
        return start(port, ssl, new File(System.getProperty("server.samples", "stubs/server/data")), store);
    }

    public static ApiServer start(int port, SSLContext ssl, File samples, File store) throws IOException {
        ApiServer server = new ApiServer(port, ssl, samples, store);
        AgendaApi.register(server);
        SocialMediaApi.register(server);
        Thread acceptor = new Thread(server::acceptConnections, "api-standin");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        workers.shutdownNow();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public String url() {
        return (https ? "https" : "http") + "://127.0.0.1:" + port() + "/";
    }

    /** Makes a throwaway key pair for both host names with keytool, unless the file is there already. */
    public static File keyStore(File file, String password) throws IOException, InterruptedException {
        if (!file.exists()) {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "api-standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=api.rental-service.example",
                    "-ext", "SAN=dns:api.rental-service.example,dns:api.company.example,dns:localhost,ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", password, "-keypass", password)
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        return file;
    }

    public static SSLContext sslContext(File keyStore, String password) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(keyStore, password.toCharArray()), password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        return ssl;
    }

    /** Arguments name=value set the system properties server.port, server.keystore, server.keystore.password, server.data and server.samples. */
    public static void main(String[] args) throws Exception {
        for (String arg : args) {
            int equals = arg.indexOf('=');
            if (equals > 0) {
                System.setProperty(arg.substring(0, equals).replaceFirst("^-D", ""), arg.substring(equals + 1));
            }
        }
        String keyStore = System.getProperty("server.keystore");
        String password = System.getProperty("server.keystore.password", "changeit");
        SSLContext ssl = keyStore == null ? null : sslContext(keyStore(new File(keyStore), password), password);
        String data = System.getProperty("server.data");
        ApiServer server = start(Integer.getInteger("server.port", 443), ssl, data == null ? null : new File(data));
        server.log = true;
        System.out.println("API server stand-in at " + server.url() + ", storing under " + server.store);
        Thread.currentThread().join();
    }

    void on(String name, Endpoint endpoint) {
        routes.put(name, new Route(false, false, endpoint));
    }

    void download(String name, Endpoint endpoint) {
        routes.put(name, new Route(true, false, endpoint));
    }

    void image(String name, Endpoint endpoint) {
        routes.put(name, new Route(true, true, endpoint));
    }

    // ---- data ----

    synchronized JsonArray table(String name) {
        return load(name).getAsJsonArray();
    }

    synchronized JsonObject object(String name) {
        return load(name).getAsJsonObject();
    }

    private JsonElement load(String name) {
        return tables.computeIfAbsent(name, key -> {
            File saved = new File(store, key + ".json");
            File file = saved.exists() ? saved : new File(samples, key + ".json");
            if (!file.exists()) {
                return new JsonArray();
            }
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                return resolveTimes(JsonParser.parseReader(reader));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Sample data may give a time as "now", "now-3d", "now+5h", a date "1990-04-12" or this day years away "today-30y" (midnight in Bucharest); the wire wants epoch seconds. */
    private static JsonElement resolveTimes(JsonElement element) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(entry -> entry.setValue(resolveTimes(entry.getValue())));
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveTimes(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            Matcher relative = RELATIVE_TIME.matcher(text);
            if (relative.matches()) {
                long offset = relative.group(1) == null ? 0 : Long.parseLong(relative.group(1)) * (relative.group(2).equals("d") ? 86400 : 3600);
                return new JsonPrimitive(now() + offset);
            }
            if (DATE.matcher(text).matches()) {
                return new JsonPrimitive(LocalDate.parse(text).atStartOfDay(ZONE).toEpochSecond());
            }
            Matcher years = YEARS_FROM_TODAY.matcher(text);
            if (years.matches()) {
                return new JsonPrimitive(LocalDate.now(ZONE).plusYears(Long.parseLong(years.group(1))).atStartOfDay(ZONE).toEpochSecond());
            }
        }
        return element;
    }

    synchronized void save(String name) throws IOException {
        Files.writeString(new File(store, name + ".json").toPath(), GSON.toJson(load(name)));
    }

    void saveFile(String name, byte[] bytes) throws IOException {
        Files.write(new File(store, "files/" + name).toPath(), bytes);
    }

    byte[] readFile(String name) throws IOException {
        File file = new File(store, "files/" + name);
        return file.exists() ? Files.readAllBytes(file.toPath()) : null;
    }

    byte[] readSample(String name) throws IOException {
        return Files.readAllBytes(new File(samples, name).toPath());
    }

    JsonObject row(String table, int id) {
        for (JsonElement row : table(table)) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row.getAsJsonObject();
            }
        }
        throw new Failure(404, "No " + table + " row with id " + id);
    }

    static int nextId(JsonArray rows) {
        int max = 0;
        for (JsonElement row : rows) {
            max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    static JsonObject without(JsonObject row, String... keys) {
        JsonObject copy = row.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String md5Hex(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8)));
    }

    /** A solid square in a colour picked from the id, so each employee or photo looks different. */
    static Reply png(int id, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id * 0.618f) % 1f, 0.55f, 0.85f);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    // ---- requests ----

    private JsonObject user(String authorization) throws Exception {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String[] pair;
        try {
            pair = new String(Base64.getMimeDecoder().decode(authorization.substring(6).trim()), UTF_8).split(":", 2);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (JsonElement user : table("users")) {
            JsonObject candidate = user.getAsJsonObject();
            if (pair.length == 2 && candidate.get("username").getAsString().equals(pair[0])
                    && md5Hex(candidate.get("password").getAsString()).equalsIgnoreCase(pair[1])) {
                return candidate;
            }
        }
        return null;
    }

    synchronized Reply handle(String target, Map<String, String> headers, byte[] body) {
        int question = target.indexOf('?');
        String path = (question < 0 ? target : target.substring(0, question)).replaceFirst("^/+", "/");
        Map<String, String> query = new LinkedHashMap<>();
        if (question >= 0) {
            for (String pair : target.substring(question + 1).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), UTF_8), URLDecoder.decode(pair.substring(equals + 1), UTF_8));
                }
            }
        }
        Route route = path.equals("/index.php") ? routes.get(query.get("service") + "/" + query.get("method")) : null;
        if (route == null) {
            return error(404, "Unknown endpoint " + target);
        }
        try {
            Call call = new Call((https ? "https://" : "http://") + headers.getOrDefault("host", "127.0.0.1:" + port()), query);
            if (!route.open && (call.user = user(headers.get("authorization"))) == null) {
                throw new Failure(401, "Not authorized");
            }
            String type = headers.getOrDefault("content-type", "");
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && boundary.find()) {
                call.parts = multipart(body, boundary.group(1));
            } else if (body.length > 0) {
                try {
                    JsonElement json = JsonParser.parseString(new String(body, UTF_8));
                    if (json.isJsonObject()) {
                        call.body = json.getAsJsonObject();
                    }
                } catch (JsonParseException e) {
                    throw new Failure(400, "The body is not JSON");
                }
            }
            Object result = route.endpoint.call(call);
            if (result instanceof Reply reply) {
                return reply;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("success", true);
            envelope.addProperty("message", "");
            envelope.add("result", GSON.toJsonTree(result));
            return new Reply(200, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(UTF_8));
        } catch (Failure failure) {
            return error(route.raw ? failure.status : 200, failure.getMessage());
        } catch (Exception e) {
            return error(route.raw ? 500 : 200, "Server error: " + e);
        }
    }

    /** The error envelope leaves result out, so a client that flattens the result reads it as missing. */
    private static Reply error(int status, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("message", message);
        return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(UTF_8));
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0 && !text.startsWith("--", start + delimiter.length())) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = headersEnd < 0 ? -1 : text.indexOf("\r\n" + delimiter, headersEnd);
            if (next < 0) {
                break;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(text.substring(start, headersEnd));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, next));
            }
            start = next + 2;
        }
        return parts;
    }

    // ---- HTTP/1.1, one request a connection (the JDK's HttpServer can't route the "//index.php" the app sends) ----

    private void acceptConnections() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    private void serve(Socket client) {
        try (client) {
            client.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            String[] requestLine = readLine(in).split(" ");
            if (requestLine.length < 3) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(ISO_8859_1));
                out.flush();
            }
            Reply reply = handle(requestLine[1], headers, readBody(in, headers));
            if (log) {
                System.err.println(requestLine[0] + " " + requestLine[1] + " -> " + reply.status());
            }
            out.write(("HTTP/1.1 " + reply.status() + (reply.status() == 200 ? " OK" : " Error") + "\r\nContent-Type: " + reply.type()
                    + "\r\nContent-Length: " + reply.body().length + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
            if (!requestLine[0].equals("HEAD")) {
                out.write(reply.body());
            }
            out.flush();
        } catch (IOException | RuntimeException e) {
            if (log) {
                System.err.println("Connection dropped: " + e);
            }
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                    size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            while (!readLine(in).isEmpty()) {
                // trailers
            }
            return body.toByteArray();
        }
        return in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("The connection ended");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(ISO_8859_1);
    }
}

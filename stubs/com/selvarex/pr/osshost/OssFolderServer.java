/*
 * Each request goes to handle, which checks the method, the bucket and the expiry in that order,
 * then either lists the keys or returns one file; every reply, errors included, passes through
 * send, so a HEAD request gets the headers alone.
 */
package com.selvarex.pr.osshost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the app's cloud storage (an Aliyun OSS bucket), which can't be had here: a small HTTP
 * server on the loopback address that serves one bucket from a folder, a file's path under the
 * folder being its object key. It answers what the OSS client asks of it, addressed in path style as
 * the client does for an IP endpoint (http://127.0.0.1:port/bucket/key): get object (GET
 * /bucket/key), list objects (GET /bucket/?prefix=..., all keys under the prefix in key order) and
 * presigned get (GET /bucket/key?Expires=...&OSSAccessKeyId=...&Signature=..., refused once Expires
 * has passed). Signatures are not checked (the app's key and secret are placeholders). Errors come as
 * OSS error documents: NoSuchBucket and NoSuchKey (404), AccessDenied (403).
 */
public final class OssFolderServer {
    private final String bucket;
    private final File folder;
    private final HttpServer server;

    /**
     * Serves folder as the bucket on the loopback address at port (0: any free port) until stop.
     */
    public OssFolderServer(String bucket, File folder, int port) throws IOException {
        this.bucket = bucket;
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The endpoint to give the OSS client: http://127.0.0.1:port.
     */
    public String getEndpoint() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath() + (exchange.getRequestURI().getPath().indexOf('/', 1) < 0 ? "/" : "");
            String key = path.substring(path.indexOf('/', 1) + 1);
            String query = exchange.getRequestURI().getRawQuery();
            String expires = parameter(query, "Expires");
            if (!"GET".equals(exchange.getRequestMethod()) && !"HEAD".equals(exchange.getRequestMethod())) {
                error(exchange, 405, "MethodNotAllowed", "The method is not served here.");
            } else if (!path.startsWith("/" + bucket + "/")) {
                error(exchange, 404, "NoSuchBucket", "The specified bucket does not exist.");
            } else if (expires != null && Long.parseLong(expires) * 1000 < System.currentTimeMillis()) {
                error(exchange, 403, "AccessDenied", "Request has expired.");
            } else if (key.isEmpty()) {
                list(exchange, parameter(query, "prefix"));
            } else {
                File file = new File(folder, key);
                if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    exchange.getResponseHeaders().set("Content-Type", contentType(key));
                    exchange.getResponseHeaders().set("Last-Modified", httpDate(file.lastModified()));
                    exchange.getResponseHeaders().set("ETag", etag(file));
                    // A Range header is ignored: the whole file always comes with status 200,
                    // unlike OSS, which answers a valid range with 206 and only those bytes.
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
                }
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The marker, max-keys and delimiter parameters are ignored, so every matching key comes in
     * one reply and no CommonPrefixes are given, unlike OSS, which returns at most max-keys keys
     * (100 by default) per reply and sets IsTruncated and NextMarker when more remain.
     */
    private void list(HttpExchange exchange, String prefix) throws IOException {
        String from = prefix == null ? "" : prefix;
        List<String> keys = new ArrayList<>();
        collect(folder, "", keys);
        Collections.sort(keys);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult>")
                .append("<Name>").append(escape(bucket)).append("</Name>")
                .append("<Prefix>").append(escape(from)).append("</Prefix><Marker></Marker>")
                .append("<MaxKeys>").append(keys.size()).append("</MaxKeys><Delimiter></Delimiter>")
                .append("<IsTruncated>false</IsTruncated>");
        for (String key : keys) {
            if (!key.startsWith(from)) {
                continue;
            }
            File file = new File(folder, key);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            xml.append("<Contents><Key>").append(escape(key)).append("</Key>")
                    .append("<LastModified>").append(iso.format(new Date(file.lastModified()))).append("</LastModified>")
                    .append("<ETag>").append(escape(etag(file))).append("</ETag><Type>Normal</Type>")
                    .append("<Size>").append(file.length()).append("</Size><StorageClass>Standard</StorageClass></Contents>");
        }
        xml.append("</ListBucketResult>");
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        send(exchange, 200, xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void collect(File dir, String path, List<String> keys) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                collect(files[i], path + files[i].getName() + "/", keys);
            } else {
                keys.add(path + files[i].getName());
            }
        }
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>0</RequestId><HostId>" + exchange.getLocalAddress().getHostString() + "</HostId></Error>";
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        send(exchange, status, xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("x-oss-request-id", "0");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String parameter(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String contentType(String key) {
        String type = java.net.URLConnection.guessContentTypeFromName(key);
        return type != null ? type : key.endsWith(".json") ? "application/json" : "application/octet-stream";
    }

    /**
     * The ETag here comes from the file's size and modification time, not from the MD5 of the
     * content that OSS gives for an object uploaded in one piece.
     */
    private static String etag(File file) {
        return "\"" + Long.toHexString(file.length()) + "-" + Long.toHexString(file.lastModified()) + "\"";
    }

    private static String httpDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(time));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

/*
 * Stand-in for a RADOS Gateway, for tests and the README's example only: not the real gateway.
 * It serves, on one port, the S3 and admin requests that the SDK and its async S3 client send,
 * checks their S3 v2 signatures and answers from the state it keeps in memory (Store).
 */
package rgwstub;

import com.drarara.radosgw.sdk.RGWPassport;
import com.drarara.radosgw.sdk.util.RGWConfigWrapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * RgwStub authenticates each request by an S3 v2 signature, in a header or a pre-signed query, and
 * then dispatches it under the store's lock: /admin/ paths go to AdminApi and all others to S3Api.
 * The real gateway also accepts Signature Version 4.
 */
public class RgwStub {

    /** Query names that belong to the signed resource, as S3 v2 signing names them. */
    private static final List<String> SIGNED_SUBRESOURCES = Arrays.asList("acl", "append", "partNumber",
            "position", "response-content-disposition", "uploadId", "uploads", "versionId", "versioning");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store;
    private final AdminApi admin;
    private final S3Api s3;

    private RgwStub(int port, String adminAccessKey, String adminSecretKey) throws IOException {
        store = new Store(adminAccessKey, adminSecretKey);
        admin = new AdminApi(store);
        s3 = new S3Api(store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 and the given port (0: any free port) with the admin key pair. */
    public static RgwStub start(int port, String adminAccessKey, String adminSecretKey) throws IOException {
        return new RgwStub(port, adminAccessKey, adminSecretKey);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Serves on the port of rgw_addr in the classpath's rgwsdk.properties until stopped. */
    public static void main(String[] args) throws IOException {
        RGWPassport passport = RGWConfigWrapper.loadDefault();
        int port = URI.create(passport.getEndPoint()).getPort();
        RgwStub stub = start(port, passport.getAccessKey(), passport.getSecretKey());
        System.out.println("RADOS Gateway stand-in listening on http://127.0.0.1:" + stub.getPort()
                + " (admin access key " + passport.getAccessKey() + "); stop it with Ctrl-C");
    }

    /** An error reply with its HTTP status. */
    static class StubError extends RuntimeException {
        final int status;

        StubError(int status, String code) {
            super(code);
            this.status = status;
        }
    }

    /** One reply: status, headers and body; a null body sends none. */
    static class Reply {
        int status;
        Map<String, String> headers = new LinkedHashMap<String, String>();
        byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.body = body;
            if (contentType != null) {
                headers.put("Content-Type", contentType);
            }
        }
    }

    /** One request: method, raw path, decoded query (null value: a name without '='), body, signer. */
    static class Req {
        String method;
        String rawPath;
        Map<String, String> query = new LinkedHashMap<String, String>();
        Map<String, List<String>> headers;
        byte[] body;
        String uid;

        boolean has(String name) {
            return query.containsKey(name);
        }

        String q(String name) {
            return query.get(name);
        }

        String header(String name) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if (header.getKey().equalsIgnoreCase(name)) {
                    return join(header.getValue());
                }
            }
            return null;
        }

        boolean mirror() {
            return "enable".equals(q("x-amz-mirror"));
        }

        /** The time a write takes effect: x-amz-mtime (epoch ms) when given, else now. */
        long mtime() {
            String mtime = q("x-amz-mtime");
            return mtime == null ? System.currentTimeMillis() : Long.parseLong(mtime);
        }

        String bodyText() {
            return new String(body, UTF8);
        }
    }

    static final java.nio.charset.Charset UTF8 = java.nio.charset.Charset.forName("UTF-8");

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = read(exchange);
            req.uid = authenticate(req);
            synchronized (store) {
                if (req.rawPath.startsWith("/admin/")) {
                    reply = admin.handle(req);
                } else {
                    reply = s3.handle(req);
                }
            }
        } catch (StubError e) {
            // The error body carries only Code, whereas the real gateway also sends fields such as
            // RequestId and HostId.
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + e.getMessage()
                    + "</Code></Error>";
            reply = new Reply(e.status, "application/xml", xml.getBytes(UTF8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(UTF8));
        }
        write(exchange, reply);
    }

    private static Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.rawPath = exchange.getRequestURI().getRawPath();
        req.headers = exchange.getRequestHeaders();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    req.query.put(decode(pair), null);
                } else {
                    req.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        req.body = out.toByteArray();
        return req;
    }

    private static void write(HttpExchange exchange, Reply reply) throws IOException {
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        boolean noBody = reply.body == null || reply.body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
        }
        exchange.close();
    }

    /** Checks the S3 v2 signature of a request, in its header or pre-signed query form; gives the signer's uid. */
    private String authenticate(Req req) {
        String accessKey;
        String signature;
        String date;
        String authorization = req.header("Authorization");
        if (authorization != null && authorization.startsWith("AWS ")) {
            int colon = authorization.lastIndexOf(':');
            accessKey = authorization.substring(4, colon).trim();
            signature = authorization.substring(colon + 1).trim();
            // Date is not checked against the present time. The real gateway refuses requests
            // whose time is too far off with RequestTimeTooSkewed.
            date = req.header("Date");
        } else if (req.has("AWSAccessKeyId") && req.has("Signature") && req.has("Expires")) {
            accessKey = req.q("AWSAccessKeyId");
            signature = req.q("Signature");
            date = req.q("Expires");
            if (Long.parseLong(date) * 1000 < System.currentTimeMillis()) {
                throw new StubError(403, "AccessDenied");
            }
        } else {
            // Unsigned requests end here with AccessDenied, whereas the real gateway serves
            // anonymous requests that bucket or object ACLs allow.
            throw new StubError(403, "AccessDenied");
        }
        String secretKey = store.secretOf(accessKey);
        if (secretKey == null || !signature.equals(sign(stringToSign(req, date), secretKey))) {
            throw new StubError(403, "SignatureDoesNotMatch");
        }
        return store.ownerOf(accessKey);
    }

    private static String stringToSign(Req req, String date) {
        Map<String, String> amzHeaders = new TreeMap<String, String>();
        for (Map.Entry<String, List<String>> header : req.headers.entrySet()) {
            String name = header.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-amz-")) {
                amzHeaders.put(name, join(header.getValue()));
            }
        }
        StringBuilder text = new StringBuilder();
        text.append(req.method).append('\n');
        text.append(orEmpty(req.header("Content-MD5"))).append('\n');
        text.append(orEmpty(req.header("Content-Type"))).append('\n');
        text.append(amzHeaders.containsKey("x-amz-date") ? "" : orEmpty(date)).append('\n');
        for (Map.Entry<String, String> header : amzHeaders.entrySet()) {
            text.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        text.append(req.rawPath);
        List<String> names = new ArrayList<String>();
        for (String name : req.query.keySet()) {
            if (SIGNED_SUBRESOURCES.contains(name)) {
                names.add(name);
            }
        }
        Collections.sort(names);
        for (int i = 0; i < names.size(); i++) {
            String value = req.q(names.get(i));
            text.append(i == 0 ? '?' : '&').append(names.get(i));
            if (value != null) {
                text.append('=').append(value);
            }
        }
        return text.toString();
    }

    private static String sign(String text, String secretKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(UTF8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String join(List<String> values) {
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            text.append(text.length() == 0 ? "" : ",").append(value);
        }
        return text.toString();
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}

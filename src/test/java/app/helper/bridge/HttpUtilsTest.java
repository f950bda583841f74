/*
 * Runs HttpUtils against a JDK HttpServer that each test starts on a loopback port and stops
 * afterwards. A single handler scripts replies by request path: redirects with and without
 * cookies, a fixed file body, a slow reply, a 404, and by default an echo of the Cookie header it
 * got. The handler records the last exchange, its body and each path's latest exchange, and tests
 * assert on these after the call returns. It also serves the "multipart" checks, which parse the
 * recorded body back into parts.
 */
package app.helper.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /**
     * The ten-byte body that /file serves, which the download tests compare against.
     */
    private static final byte[] FILE_BODY = "0123456789".getBytes(StandardCharsets.UTF_8);

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;
    // What the server last received, and the last request of each path.
    private volatile HttpExchange request;
    private volatile String requestBody;
    /**
     * A redirect chain makes several requests while request keeps only the last, so this map keeps
     * each path's latest exchange to check headers sent on an earlier hop.
     */
    private final Map<String, HttpExchange> requests = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default. The
        // server binds to loopback only.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The body is read first, so a POST's content is captured before the reply is sent.
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            request = exchange;
            String path = exchange.getRequestURI().getPath();
            requests.put(path, exchange);
            // When the client sends no Cookie header, the echo reads "null", which several
            // assertions rely on.
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            switch (path) {
                case "/redirect":
                    exchange.getResponseHeaders().add("Set-Cookie", "hop=1");
                    // The relative Location "final" resolves against /redirect to /final. The
                    // hop=1 cookie set on this 302 is expected to reach /final.
                    exchange.getResponseHeaders().add("Location", "final");
                    send(exchange, 302, new byte[0]);
                    break;
                case "/loop":
                    // Redirects to itself without end, so the client is expected to give up and
                    // return null.
                    exchange.getResponseHeaders().add("Location", "/loop");
                    send(exchange, 302, new byte[0]);
                    break;
                case "/final":
                    send(exchange, 200, ("arrived " + cookie).getBytes(StandardCharsets.UTF_8));
                    break;
                case "/login":
                    exchange.getResponseHeaders().add("Set-Cookie", "session=s1");
                    exchange.getResponseHeaders().add("Set-Cookie", "token=t1; Secure");
                    send(exchange, 200, "welcome".getBytes(StandardCharsets.UTF_8));
                    break;
                case "/file":
                    send(exchange, 200, FILE_BODY);
                    break;
                case "/to-file":
                    exchange.getResponseHeaders().add("Location", "/file");
                    send(exchange, 301, new byte[0]);
                    break;
                case "/slow":
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that catching InterruptedException cleared.
                        Thread.currentThread().interrupt();
                    }
                    send(exchange, 200, "late".getBytes(StandardCharsets.UTF_8));
                    break;
                case "/missing":
                    send(exchange, 404, "none".getBytes(StandardCharsets.UTF_8));
                    break;
                default:
                    send(exchange, 200, ("echo " + cookie).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        // For HttpServer, a length of -1 means no body, whereas 0 would start a chunked body of
        // any length.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        // Closing the response body stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once. Each test starts its own server in startServer.
        server.stop(0);
    }

    private String header(String name) {
        // Reads from the last recorded exchange, so it is only meaningful after a call has
        // completed.
        return request.getRequestHeaders().getFirst(name);
    }

    @Test
    public void fetchTextGetsAndPosts() {
        assertEquals("echo null", HttpUtils.fetchText(base + "/get", null, null));
        assertEquals("GET", request.getRequestMethod());

        // A body turns the request into a form POST. The body is sent as given, so "x y" keeps its
        // space.
        assertEquals("echo null", HttpUtils.fetchText(base + "/form", "a=1&b=x y", "UTF-8"));
        assertEquals("POST", request.getRequestMethod());
        assertEquals("application/x-www-form-urlencoded", header("Content-Type"));
        assertEquals("a=1&b=x y", requestBody);
    }

    @Test
    public void aJsonBodyIsSentRaw() {
        // A body that starts with '{' after leading whitespace is sent as JSON. The comparison
        // trims because the spacing may differ.
        HttpUtils.fetchText(base + "/json", " {\"a\": \"中\"}", "UTF-8");
        assertEquals("POST", request.getRequestMethod());
        assertTrue(header("Content-Type"), header("Content-Type").startsWith("application/json"));
        assertEquals("{\"a\": \"中\"}", requestBody.trim());
    }

    @Test
    public void redirectsAreFollowedWithTheirCookies() {
        // The pattern lets other cookies sit around hop=1.
        assertTrue(HttpUtils.fetchText(base + "/redirect", null, null).matches("arrived .*hop=1.*"));
        assertEquals("/final", request.getRequestURI().getPath());
        // The endless loop and the 404 both give null rather than a body.
        assertNull(HttpUtils.fetchText(base + "/loop", null, null));
        assertNull(HttpUtils.fetchText(base + "/missing", null, null));
    }

    @Test
    public void fetchTextWithHeadersSendsTheCookie() {
        // The last argument is sent as the Cookie header.
        assertEquals("echo k=v", HttpUtils.fetchTextWithHeaders(base + "/h", null, "UTF-8", "k=v"));
    }

    @Test
    public void cookiesAreKeptAndSentBack() {
        // With the last argument true, cookies from the reply are kept and sent on later calls.
        // The stored session is sent as "session=s1;", and an explicitly given cookie is sent
        // instead of the stored ones.
        assertEquals("welcome", HttpUtils.fetchTextWithCookies(base + "/login", null, "UTF-8", null, true));
        assertEquals("echo session=s1;", HttpUtils.fetchTextWithCookies(base + "/me", null, "UTF-8", null, true));
        assertEquals("echo given=1", HttpUtils.fetchTextWithCookies(base + "/me", null, "UTF-8", "given=1", true));
        assertTrue(HttpUtils.getCookies("http://127.0.0.1/").contains("session=s1"));
        assertFalse(HttpUtils.getCookies("http://elsewhere.invalid/").contains("session=s1"));
        assertNull(HttpUtils.getCookies("no-host"));

        // A host that only ends with the cookie's domain text gets none of its cookies.
        String proxy = "127.0.0.1:" + server.getAddress().getPort();
        // The .invalid hosts are never resolved, since the test server acts as proxy and answers
        // by path. Cookies are therefore stored under the name example.invalid.
        assertEquals("welcome", HttpUtils.fetchTextViaProxy("http://example.invalid/login", null, "UTF-8", null, true, null, 5000, 5000, proxy));
        assertEquals("echo session=s1;", HttpUtils.fetchTextViaProxy("http://example.invalid/me", null, "UTF-8", null, true, null, 5000, 5000, proxy));
        assertEquals("echo null", HttpUtils.fetchTextViaProxy("http://badexample.invalid/me", null, "UTF-8", null, true, null, 5000, 5000, proxy));
        assertEquals("", HttpUtils.getCookies("http://badexample.invalid/"));
    }

    @Test
    public void fetchTextViaProxyGoesThroughTheProxy() {
        // Here cookies are not kept, and "X-Test=1" is sent as an extra header written as
        // name=value.
        String text = HttpUtils.fetchTextViaProxy("http://proxied.invalid/p", null, "UTF-8", null, false,
                "X-Test=1", 5000, 5000, "127.0.0.1:" + server.getAddress().getPort());
        assertEquals("echo null", text);
        // Through a proxy, the request line carries the absolute URL, so the server sees the
        // target's host.
        assertEquals("proxied.invalid", request.getRequestURI().getHost());
        assertEquals("1", header("X-Test"));

        // The second of the two numbers, 300 ms, is shorter than the 1500 ms delay of /slow, so
        // the call is expected to give null.
        assertNull(HttpUtils.fetchTextViaProxy(base + "/slow", null, "UTF-8", null, false, null, 5000, 300, null));
        // A proxy whose port is not a number is expected to give null.
        assertNull(HttpUtils.fetchTextViaProxy(base + "/p", null, "UTF-8", null, false, null, 5000, 5000, "127.0.0.1:port"));
    }

    @Test
    public void downloadFileWritesKeepsOrFails() throws IOException {
        File target = new File(app.getFilesDir(), "downloads/one.bin");
        // On success the result is 0, and the missing downloads folder is created. An existing
        // target gives 1 unless overwriting is asked for, which gives 0 again.
        assertEquals(0, HttpUtils.downloadFile(base + "/file", target.getPath(), false));
        assertEquals("0123456789", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, HttpUtils.downloadFile(base + "/file", target.getPath(), false));
        assertEquals(0, HttpUtils.downloadFile(base + "/file", target.getPath(), true));

        File missing = new File(app.getFilesDir(), "downloads/none.bin");
        // A failed download gives -1 and leaves no file behind, so the folder holds only one.bin.
        assertEquals(-1, HttpUtils.downloadFile(base + "/missing", missing.getPath(), false));
        assertFalse(missing.exists());
        assertEquals(1, new File(app.getFilesDir(), "downloads").list().length);
    }

    @Test
    public void downloadWithRedirectsFollowsKeepsOrFails() throws IOException {
        File target = new File(app.getFilesDir(), "redirected/two.bin");
        // "X-Test=2" is sent on the first hop. The last request is expected to be /file, reached
        // through the 301.
        assertEquals(0, HttpUtils.downloadWithRedirects(base + "/to-file", target.getPath(), false, null, "UTF-8", null, false, "X-Test=2"));
        assertEquals("2", requests.get("/to-file").getRequestHeaders().getFirst("X-Test"));
        assertEquals("/file", request.getRequestURI().getPath());
        assertEquals("0123456789", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, HttpUtils.downloadWithRedirects(base + "/file", target.getPath(), false, null, "UTF-8", null, false, null));
        // A failure with overwriting asked for still gives -1 and keeps the existing file.
        assertEquals(-1, HttpUtils.downloadWithRedirects(base + "/missing", target.getPath(), true, null, "UTF-8", null, false, null));
        assertTrue(target.exists());
    }

    // Each part of the multipart body: its headers' name, filename and type, and its content.
    private List<Map<String, String>> parts() {
        String type = header("Content-Type");
        // Delimiters in the body are "--" followed by the boundary. Splitting on them leaves an
        // empty preamble and a closing "--\r\n" piece, and neither has a blank line.
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        List<Map<String, String>> parts = new ArrayList<>();
        for (String part : requestBody.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split == -1) {
                continue;
            }
            String headers = part.substring(0, split);
            Map<String, String> fields = new HashMap<>();
            for (String key : new String[]{"name", "filename"}) {
                // The leading space stops `name="` from matching inside `filename="`.
                int start = headers.indexOf(" " + key + "=\"");
                if (start != -1) {
                    // Skips the space, the key, '=' and the opening quote: for example, 1+4+1+1 =
                    // 7 characters for name, which is key.length()+3 past the space's index.
                    start += key.length() + 3;
                    fields.put(key, headers.substring(start, headers.indexOf('"', start)));
                }
            }
            int typeStart = headers.indexOf("Content-Type: ");
            if (typeStart != -1) {
                fields.put("type", headers.substring(typeStart + "Content-Type: ".length()).trim());
            }
            // Drops the blank line's four characters, and the CRLF that comes before the next
            // delimiter.
            fields.put("content", part.substring(split + 4, part.length() - 2));
            parts.add(fields);
        }
        return parts;
    }

    @Test
    public void postFormSendsFieldsAndFiles() throws IOException {
        File page = new File(app.getFilesDir(), "page.html");
        Files.write(page.toPath(), "<p>hi</p>".getBytes(StandardCharsets.UTF_8));
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "note".getBytes(StandardCharsets.UTF_8));

        // File paths are separated by '|'. page.html is a bare name, expected to be found in the
        // files directory. gone.txt does not exist and is expected to be skipped, which leaves two
        // field parts and two file parts.
        String files = "page.html|" + new File(app.getCacheDir(), "gone.txt").getPath() + "|" + notes.getPath();
        assertEquals("echo null", HttpUtils.postForm(app, base + "/upload", "user=ann&title=中", files, "UTF-8"));
        assertEquals("POST", request.getRequestMethod());

        List<Map<String, String>> parts = parts();
        assertEquals(4, parts.size());
        assertEquals("user", parts.get(0).get("name"));
        assertEquals("ann", parts.get(0).get("content"));
        assertEquals("title", parts.get(1).get("name"));
        assertEquals("中", parts.get(1).get("content"));
        assertEquals("page.html", parts.get(2).get("filename"));
        // The part's type is expected to follow the file's extension.
        assertEquals("text/html", parts.get(2).get("type"));
        assertEquals("<p>hi</p>", parts.get(2).get("content"));
        assertEquals("notes.txt", parts.get(3).get("filename"));
        assertEquals("text/plain", parts.get(3).get("type"));
        assertEquals("note", parts.get(3).get("content"));
        // Both files are sent under the same field name.
        assertEquals(parts.get(2).get("name"), parts.get(3).get("name"));

        // With null fields, the call is expected to give null.
        assertNull(HttpUtils.postForm(app, base + "/upload", null, files, "UTF-8"));
    }

    @Test
    public void buildLaunchIntentViewsTheTarget() {
        Intent intent = HttpUtils.buildLaunchIntent(null, "http://127.0.0.1/page");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/page"), intent.getData());

        intent = HttpUtils.buildLaunchIntent(app, "/sdcard/page.html");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/page.html")), intent.getData());
    }
}

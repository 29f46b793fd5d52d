/*
 * Tests the notice fetch that starting MyMainActivity triggers through FakeManager. The notice
 * comes from a local HTTP server on a free port, whose base URL is published in the notice.base
 * system property. Each test sets the JSON the server answers, resets FakeManager's singleton,
 * starts the activity and polls until FakeManager logs. It then checks toasts, the recorded query
 * string and any started activity.
 */
package celb.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yyxx.buin.activity.MyMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;

/** The remote notice, fetched at start from a notice server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private HttpServer server;
    private String answer;
    private String query;

    @Before
    public void serve() throws IOException {
        // Port 0 lets the OS pick a free port, which is read back below for the base URL; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The app is expected to request this path; any other path gets HttpServer's default 404.
        server.createContext("/fa/10001.json", exchange -> {
            query = exchange.getRequestURI().getQuery();
            // A null answer models a missing notice: an empty body with status 404. Otherwise the
            // server sends the UTF-8 JSON with status 200.
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, so empty replies send no
            // content.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            // Closing the response body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // This is set before each test's activity starts, so the fetch goes to this server.
        System.setProperty("notice.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/fa/");
    }

    @After
    public void stop() {
        // Stopping with a delay of 0 frees the port at once.
        server.stop(0);
    }

    /** Starts the app with a fresh FakeManager (one per process) and waits until it has the answer. */
    private MyMainActivity start(String json) throws Exception {
        answer = json;
        // Nulling the static field by reflection makes the next onCreate build a new FakeManager
        // and fetch again.
        Field instance = FakeManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Old logs are cleared so that the wait below sees only this start's FakeManager lines.
        ShadowLog.clear();
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // Up to 100 rounds of 50 ms, about 5 s. The sleep lets the network thread answer, and idle
        // runs the main-thread work it posted.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("FakeManager").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Any FakeManager log line counts as the answer having arrived.
        assertTrue("no answer", !ShadowLog.getLogsForTag("FakeManager").isEmpty());
        return activity;
    }

    @Test
    public void noticeIsShownAsToast() throws Exception {
        // A code of 0 and an ext.status of 0 make the notice show, with its msg M as the toast.
        MyMainActivity activity = start("{\"code\":0,\"msg\":\"ok\",\"ext\":{\"status\":0,\"msg\":\"M\"}}");
        assertEquals("M", ShadowToast.getTextOfLatestToast());
        // The lookaheads let the four parameters come in any order; nonce must be all digits.
        assertTrue(query, query.matches("(?=.*app_id=10001)(?=.*channel_id=local)(?=.*version=1\\.0)(?=.*nonce=\\d+).*"));
        // Without a url, no activity has been started even 5 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noticeWithUrlOpensItAndExitsAfter3s() throws Exception {
        // A url is expected to be opened and the app to exit about 3 s after the toast.
        MyMainActivity activity = start(
                "{\"code\":0,\"msg\":\"ok\",\"ext\":{\"status\":0,\"msg\":\"M\",\"url\":\"https://game.example/new\"}}");
        assertEquals("M", ShadowToast.getTextOfLatestToast());
        // At 2.9 s nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // This security manager allows everything but throws on System.exit, so the exit can be
        // observed without ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            // Idling past 3 s runs the delayed exit, which throws out of idleFor.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit", e.getMessage());
        } finally {
            // Removed in finally so that later tests run without it.
            System.setSecurityManager(null);
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://game.example/new", intent.getDataString());
    }

    @Test
    public void otherAnswersDoNothing() throws Exception {
        // A non-zero code, a non-zero status and a 404 with no body must each produce no toast.
        for (String json : new String[]{
                "{\"code\":1,\"msg\":\"no\",\"ext\":{\"status\":0,\"msg\":\"M\"}}",
                "{\"code\":0,\"msg\":\"ok\",\"ext\":{\"status\":1,\"msg\":\"M\"}}",
                null}) {
            start(json);
            // Toasts are not cleared between iterations, so this null check means that none of the
            // answers so far ever toasted.
            assertNull(json, ShadowToast.getTextOfLatestToast());
        }
    }
}

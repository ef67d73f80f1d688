/*
 * A local HTTP server answers every path with the path's own bytes as the body and counts each
 * request, so a cached image can be matched to its URL and a cache hit shows as an unchanged
 * count. The single test first fetches two URLs into the database, then serves one of them from
 * the cache, then fetches a third on a miss, checking the request count after each step.
 */
package com.cashfree.pg.image_caching;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cashfree.pg.image_caching.database.ImageCachingDatabase;
import com.cashfree.pg.network.INetworkChecks;
import com.di.battlemaniaV5.BackendTestBase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The image-caching actions fetch images into the cache database and serve a cached image without fetching. */
@RunWith(RobolectricTestRunner.class)
public class ImageCachingTest {
    private final AtomicInteger fetches = new AtomicInteger();
    private HttpServer server;
    private String base;
    /**
     * Reports the network as available on every check, so no step waits on connectivity.
     */
    private final INetworkChecks online = () -> true;

    @Before
    public void serveImages() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            fetches.incrementAndGet();
            // For /a.png the body is the six bytes of "/a.png".
            byte[] body = exchange.getRequestURI().getPath().getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void imagesAreFetchedOnceAndThenServedFromTheCache() {
        ImageCachingDatabase database = new ImageCachingDatabase(RuntimeEnvironment.getApplication());
        ImageRequestHandler handler = new ImageRequestHandler();
        AtomicInteger stored = new AtomicInteger();
        // The whole list gets one store callback: the test waits for stored to reach 1 and then
        // finds both images in the database.
        new ImageFetchCallback(handler, database, (ImageStoreResponse) stored::incrementAndGet, online, (byte) 0)
                .onAction(Arrays.asList(base + "/a.png", base + "/b.png"));
        BackendTestBase.idleMainUntil(() -> stored.get() == 1);
        assertArrayEquals("/a.png".getBytes(), database.getImage(base + "/a.png"));
        assertArrayEquals("/b.png".getBytes(), database.getImage(base + "/b.png"));
        // Two URLs mean two requests.
        assertEquals(2, fetches.get());

        AtomicReference<byte[]> shown = new AtomicReference<>();
        ActionResponseListener cached = new ActionResponseListener(handler, (ImageResponse) shown::set, database, base + "/a.png", online, (byte) 0);
        // Given cached bytes, the listener hands them on at once, with no wait; the count staying
        // at 2 shows that no request was made.
        cached.onAction(database.getImage(base + "/a.png"));
        assertArrayEquals("/a.png".getBytes(), shown.get());
        assertEquals(2, fetches.get());

        shown.set(null);
        // A null argument is the cache miss: the listener fetches /c.png, hands it on once it
        // arrives asynchronously, and stores it as well.
        new ActionResponseListener(handler, (ImageResponse) shown::set, database, base + "/c.png", online, (byte) 0).onAction(null);
        BackendTestBase.idleMainUntil(() -> shown.get() != null);
        assertArrayEquals("/c.png".getBytes(), shown.get());
        assertArrayEquals("/c.png".getBytes(), database.getImage(base + "/c.png"));
        assertEquals(3, fetches.get());
    }
}

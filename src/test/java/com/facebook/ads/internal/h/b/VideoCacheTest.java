/*
 * Two Robolectric tests. The first serves an eight-megabyte local file to a loopback socket and
 * checks the HTTP answer, the count while serving and after, and the copy left in the cache
 * folder. The second calls a relay from a worker thread and expects every listener to run later on
 * the main looper.
 */
package com.facebook.ads.internal.h.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void servesTheSourceThroughTheAppCacheCountingItsClients() throws Exception {
        // Larger than the socket buffers, so serving lasts until the client reads.
        byte[] video = new byte[8 << 20];
        // A fixed seed, so every run writes the same bytes.
        new Random(7).nextBytes(video);
        File source = folder.newFile("clip.mp4");
        Files.write(source.toPath(), video);
        String url = source.toURI().toString();
        c settings = new f$a(RuntimeEnvironment.getApplication()).a();
        g clients = new g(url, settings);

        // Port 0 takes any free port, and connecting before accept lets accept return at once; the
        // try block closes all three sockets before the count is checked again.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
                Socket served = server.accept()) {
            Thread serving = new Thread(() -> {
                try {
                    clients.a(new d(), served);
                    // Ending the output lets readAllBytes below reach the end of the stream.
                    served.shutdownOutput();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            serving.start();
            long deadline = System.nanoTime() + 10_000_000_000L;
            // Polls every 5 ms, for up to 10 seconds, until clients.b() leaves 0.
            while (clients.b() == 0 && System.nanoTime() < deadline) {
                Thread.sleep(5);
            }
            assertEquals(1, clients.b());
            byte[] answer = client.getInputStream().readAllBytes();
            serving.join();
            // The first 64 bytes, read as ASCII, hold the status line and the start of the
            // headers.
            String head = new String(answer, 0, 64, StandardCharsets.US_ASCII);
            assertTrue(head, head.startsWith("HTTP/1.1 200 OK\r\nContent-Length: " + video.length));
            // The body is taken from the end, so the length of the headers need not be known.
            assertArrayEquals(video, Arrays.copyOfRange(answer, answer.length - video.length, answer.length));
        }
        // Expected back at 0 once the sockets are closed.
        assertEquals(0, clients.b());
        File cached = settings.a(url);
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "video-cache"),
                cached.getParentFile());
        assertArrayEquals(video, Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void relaysProgressToEveryListenerOnTheMainThread() throws Exception {
        List<String> calls = new ArrayList<>();
        List<b> listeners = new ArrayList<>();
        for (String name : new String[] {"first", "second"}) {
            listeners.add((file, url, percents) -> calls.add(name + " " + file.getName() + " " + url
                    + " " + percents + " " + (Looper.myLooper() == Looper.getMainLooper())));
        }
        g$a relay = new g$a("http://videos/clip.mp4", listeners);

        // Called from a worker with a different url argument; the expected output carries the
        // relay's own url instead.
        Thread worker = new Thread(() -> relay.a(new File("clip"), "ignored", 42));
        worker.start();
        worker.join();
        // Nothing may run on the worker: calls stays empty until the main looper is idled.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("first clip http://videos/clip.mp4 42 true",
                "second clip http://videos/clip.mp4 42 true"), calls);
    }
}

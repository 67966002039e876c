package com.lzy.okgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evranix.lawenforcement.AppHost;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Tests the OkGo / OkServer replacement in stubs/ against a small local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class OkGoTest {

    private HttpServer server;
    private String base;
    /** What the server received, by path: "contentType", "token", "query", "body". */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            received.put(path + " method", exchange.getRequestMethod());
            received.put(path + " contentType", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
            received.put(path + " token", String.valueOf(exchange.getRequestHeaders().getFirst("token")));
            received.put(path + " query", String.valueOf(exchange.getRequestURI().getRawQuery()));
            received.put(path + " body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = ("answer for " + path).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postMultipartWithParamAndFile() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "file content".getBytes(StandardCharsets.UTF_8));
        Response<String> result = answer(OkGo.<String>post(base + "/upload")
                .headers("token", "t-1")
                .params("userId", "42")
                .params("file", file)
                .isMultipart(true)
                .tag(this));

        assertEquals(200, result.code());
        assertEquals("answer for /upload", result.body());
        assertEquals("POST", received.get("/upload method"));
        assertEquals("t-1", received.get("/upload token"));
        assertTrue(received.get("/upload contentType").startsWith("multipart/form-data"));
        String body = received.get("/upload body");
        assertTrue(body.contains("name=\"userId\""));
        assertTrue(body.contains("42"));
        assertTrue(body.contains("filename=\"" + file.getName() + "\""));
        assertTrue(body.contains("file content"));
    }

    @Test
    public void getWithParamAndHeader() throws Exception {
        Response<String> result = answer(OkGo.<String>get(base + "/list")
                .headers("token", "t-2")
                .params("pageNum", 3)
                .tag(this));

        assertEquals(200, result.code());
        assertEquals("answer for /list", result.body());
        assertEquals("GET", received.get("/list method"));
        assertEquals("pageNum=3", received.get("/list query"));
        assertEquals("t-2", received.get("/list token"));
    }

    @Test
    public void downloadWritesFileAndFinishes() throws Exception {
        File folder = Files.createTempDirectory("download").toFile();
        AtomicReference<Object> finished = new AtomicReference<>();
        AtomicReference<Progress> lastProgress = new AtomicReference<>();

        GetRequest<File> request = OkGo.<File>get(base + "/app");
        DownloadTask task = OkDownload.request(base + "/app", request)
                .fileName("app-release")
                .save()
                .register(new DownloadListener("test") {
                    @Override
                    public void onStart(Progress progress) {
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        lastProgress.set(progress);
                    }

                    @Override
                    public void onError(Progress progress) {
                    }

                    @Override
                    public void onFinish(Object o, Progress progress) {
                        finished.set(o);
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                });
        task.progress.filePath = folder.getPath() + "/" + task.progress.fileName;
        task.start();
        awaitValue(finished);

        File file = (File) finished.get();
        assertEquals(new File(folder, "app-release"), file);
        assertEquals("answer for /app", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertNotNull(lastProgress.get());
        assertEquals(1f, lastProgress.get().fraction, 0.001f);
    }

    /** Executes the request and returns the response its callback is given on the main looper. */
    private static Response<String> answer(Request<String, ?> request) {
        AtomicReference<Response<String>> result = new AtomicReference<>();
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                result.set(response);
            }
        });
        awaitValue(result);
        return result.get();
    }

    /** Runs the main looper until the callback has set the value, for at most ten seconds. */
    private static void awaitValue(AtomicReference<?> value) {
        assertTrue("no callback before the deadline", AppHost.waitFor(() -> value.get() != null, 10_000));
    }
}

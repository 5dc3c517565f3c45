package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the data server (a server that can't be had): a JDK HttpServer on 127.0.0.1 at a
 * port chosen at start. POST UploadData/Upload takes the form fields jsonData, sleepData,
 * uploadDate and userId, keeps them, and answers {"state":"success","data":"<the day after
 * uploadDate>"}, the next date to upload.
 */
public class UploadServer {
    public final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public UploadServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/UploadData/Upload", this::upload);
        server.start();
    }

    /**
     * The address to give as the plug-in's server URL.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void upload(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        int code = 200;
        String answer;
        try {
            if (!exchange.getRequestMethod().equals("POST")) {
                throw new IllegalArgumentException("POST only");
            }
            String next = LocalDate.parse(form.get("uploadDate")).plusDays(1).toString();
            received.add(form);
            answer = "{\"state\":\"success\",\"data\":\"" + next + "\"}";
        } catch (RuntimeException e) {
            code = 400;
            answer = "{\"state\":\"fail\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

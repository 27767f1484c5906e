/*
 * Stand-in for DeepSeek's chat-completions API, for local runs and tests only (not the real service).
 * JDK only. Start: java stubs/deepseek/DeepSeekStub.java 8089
 * POST /chat/completions answers with a reply built from the request's last user message:
 * plain JSON, or for "stream": true several SSE chunks and then "data: [DONE]".
 * A request without a bearer key is refused with 401, as the real API does.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepSeekStub {
    private static final Pattern CONTENT = Pattern.compile("\"content\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/chat/completions", DeepSeekStub::handle);
        server.start();
        System.out.println("DeepSeekStub listening on " + args[0]);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any non-blank key passes here, whereas the real API rejects wrong keys too.
        if (!"POST".equals(exchange.getRequestMethod()) || auth == null || auth.replace("Bearer", "").isBlank()) {
            write(exchange, 401, "application/json", "{\"error\":{\"message\":\"Authentication Fails\"}}");
            return;
        }
        String question = "";
        Matcher m = CONTENT.matcher(request);
        while (m.find()) {
            question = m.group(1);
        }
        String[] pieces = {"You asked: ", question, " (answered by DeepSeekStub)"};
        if (!request.matches("(?s).*\"stream\"\\s*:\\s*true.*")) {
            write(exchange, 200, "application/json",
                    "{\"choices\":[{\"index\":0,\"message\":{\"role\":\"assistant\",\"content\":\"" + String.join("", pieces) + "\"}}]}");
            return;
        }
        StringBuilder sse = new StringBuilder();
        for (String piece : pieces) {
            sse.append("data: {\"choices\":[{\"index\":0,\"delta\":{\"content\":\"").append(piece).append("\"}}]}\n\n");
        }
        // Sent as one body at once, whereas the real API streams chunks as they are generated.
        write(exchange, 200, "text/event-stream", sse.append("data: [DONE]\n\n").toString());
    }

    private static void write(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

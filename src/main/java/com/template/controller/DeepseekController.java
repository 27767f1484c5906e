/*
 * Sends a user question to a chat-completions HTTP service set by deepseek.url, deepseek.api-key
 * and deepseek.model, and either returns the whole answer or relays it as server-sent events. Both
 * paths build the same JSON POST through buildRequest and differ only in its stream flag.
 * askNDeepSeek blocks on the shared HttpClient and reads choices[0].message.content from the
 * reply. askDeepSeek returns an SseEmitter at once. The client's async thread then runs stream,
 * which sends each delta content as one event and completes the emitter.
 */
package com.template.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.template.api.DeepseekControllerAPI;
import com.template.model.result.CommonResult;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

@RestController
public class DeepseekController implements DeepseekControllerAPI {
    /**
     * The controller is a singleton bean, so every request shares this one client.
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();
    @Autowired
    private ObjectMapper objectMapper;
    @Value("${deepseek.url}")
    private String url;
    @Value("${deepseek.api-key}")
    private String apiKey;
    @Value("${deepseek.model}")
    private String model;

    @Override
    public SseEmitter askDeepSeek(String question, String userId) throws IOException {
        // The 0 timeout is passed to the servlet async context, where zero means no timeout. The
        // emitter therefore ends only through complete or completeWithError.
        SseEmitter emitter = new SseEmitter(0L);
        httpClient.sendAsync(buildRequest(question, true), HttpResponse.BodyHandlers.ofLines())
                .thenAccept(response -> stream(response, emitter))
                .exceptionally(e -> {
                    emitter.completeWithError(e);
                    return null;
                });
        // Returned before any data arrives; Spring keeps the response open until the emitter
        // completes.
        return emitter;
    }

    @Override
    public CommonResult askNDeepSeek(String question) throws IOException {
        HttpResponse<String> response;
        try {
            response = httpClient.send(buildRequest(question, false), HttpResponse.BodyHandlers.ofString());
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // for code further up the thread.
            Thread.currentThread().interrupt();
            return CommonResult.fail("请求已中断");
        }
        // A non-200 status becomes a fail result carrying the raw response body, not an exception.
        if (response.statusCode() != 200) {
            return CommonResult.fail("DeepSeek请求失败：" + response.body());
        }
        // path never returns null, so a missing field gives a missing node and asText does not
        // throw.
        return CommonResult.ok(objectMapper.readTree(response.body()).path("choices").path(0).path("message").path("content").asText());
    }

    private HttpRequest buildRequest(String question, boolean stream) throws IOException {
        // Map.of rejects null values, so question and model must be non-null or a
        // NullPointerException is thrown before anything is sent.
        Map<String, Object> body = Map.of("model", model, "stream", stream,
                "messages", List.of(Map.of("role", "user", "content", question)));
        return HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer " + apiKey)
                .POST(HttpRequest.BodyPublishers.ofString(objectMapper.writeValueAsString(body)))
                .build();
    }

    //逐行读取 data: 数据块，每块的 delta.content 作为一个事件发出，读到 [DONE] 时结束
    private void stream(HttpResponse<Stream<String>> response, SseEmitter emitter) {
        // The whole error body is drained into the message. The exceptionally handler in
        // askDeepSeek then passes the exception to the emitter.
        if (response.statusCode() != 200) {
            throw new IllegalStateException("DeepSeek请求失败：" + response.body().collect(Collectors.joining()));
        }
        try {
            Iterator<String> lines = response.body().iterator();
            while (lines.hasNext()) {
                String line = lines.next();
                // Only SSE data lines are used; blank separator lines and other fields are
                // skipped.
                if (!line.startsWith("data:")) {
                    continue;
                }
                // substring(5) drops "data:" and trim drops the following space, so "data: [DONE]"
                // becomes "[DONE]".
                String data = line.substring(5).trim();
                if ("[DONE]".equals(data)) {
                    // The end marker is not JSON, so the loop stops before parsing it.
                    break;
                }
                JsonNode content = objectMapper.readTree(data).path("choices").path(0).path("delta").path("content");
                // A chunk without a textual delta.content sends no event.
                if (content.isTextual()) {
                    // One event per chunk. The test's three stub pieces become three data frames.
                    emitter.send(content.asText());
                }
            }
        } catch (IOException e) {
            // The Consumer lambda cannot throw checked exceptions, so the error is wrapped and
            // reaches the exceptionally handler.
            throw new UncheckedIOException(e);
        }
        // Reached after [DONE] or when the lines run out; completing closes the client's event
        // stream.
        emitter.complete();
    }
}

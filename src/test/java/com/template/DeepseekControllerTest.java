/*
 * Runs DeepseekController end to end against a stub chat-completions server, launched as a
 * separate JVM on a free port. startStub runs before the Spring context is built, so deepseek.url
 * already points at the stub when the controller is created; the process is destroyed after all
 * tests. The tests cover the blocking answer, the streamed answer split into events, and the
 * failure of both paths when the request is refused.
 */
package com.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.template.controller.DeepseekController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;

@SpringBootTest(properties = {"spring.datasource.url=jdbc:mysql://localhost:3306/alumni_test?createDatabaseIfNotExist=true",
        "deepseek.api-key=test-key"})
@AutoConfigureMockMvc
class DeepseekControllerTest {
    private static final String REPLY = "You asked: 校友会在哪里？ (answered by DeepSeekStub)";
    private static Process stub;
    @Autowired
    private MockMvc mvc;
    @Autowired
    private DeepseekController controller;

    //测试自己启动 stubs/deepseek 下的 DeepSeek 替身服务
    @DynamicPropertySource
    static void startStub(DynamicPropertyRegistry registry) throws Exception {
        int port;
        // Binding port 0 lets the operating system pick a free port. The socket is closed at once
        // so the stub can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Runs the single-file source with the current JDK's java binary, passing the port. The
        // path is resolved against the working directory.
        stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/deepseek/DeepSeekStub.java", "" + port)
                .redirectErrorStream(true).start();
        // Blocks until the stub prints its first line, which it does after its server has started,
        // so no request is sent too early.
        new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        // A supplier that is read when the context resolves ${deepseek.url}.
        registry.add("deepseek.url", () -> "http://localhost:" + port + "/chat/completions");
    }

    @AfterAll
    static void stopStub() {
        // Ends the child JVM so it does not outlive the test run.
        stub.destroy();
    }

    @Test
    void askForWholeAnswer() throws Exception {
        // The stub wraps the question in a fixed sentence, so the whole reply must equal REPLY.
        mvc.perform(get("/api/deepseek/askNDeepSeek").param("question", "校友会在哪里？"))
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.data").value(REPLY));
        // Without the required question parameter, Spring answers 400 before the controller runs.
        mvc.perform(get("/api/deepseek/askNDeepSeek")).andExpect(status().isBadRequest());
    }

    @Test
    void askForStreamedAnswer() throws Exception {
        MvcResult result = mvc.perform(get("/api/deepseek/askDeepSeek").param("question", "校友会在哪里？").param("userId", "1"))
                .andExpect(request().asyncStarted()).andReturn();
        // Waits up to 10 seconds for the emitter to complete.
        result.getAsyncResult(10000);
        // The stub's three chunks become three events, each written as data: plus the text and a
        // blank line. The space after the stub's data: is trimmed away, but the leading space
        // inside the third piece is kept.
        assertEquals("data:You asked: \n\ndata:校友会在哪里？\n\ndata: (answered by DeepSeekStub)\n\n",
                result.getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    @Test
    void errorAnswerFails() throws Exception {
        // Replaces the key on the injected controller, which is the same singleton bean the
        // endpoints use, for this test only.
        ReflectionTestUtils.setField(controller, "apiKey", "");
        try {
            // The blocking path turns the refused reply into code 500.
            mvc.perform(get("/api/deepseek/askNDeepSeek").param("question", "q"))
                    .andExpect(jsonPath("$.code").value(500));
            MvcResult result = mvc.perform(get("/api/deepseek/askDeepSeek").param("question", "q")).andReturn();
            // The streaming error reaches the emitter through completeWithError and becomes the
            // async result, whose text holds the failure message.
            assertTrue(result.getAsyncResult(10000).toString().contains("DeepSeek请求失败"));
        } finally {
            // Restored in finally so the other tests sharing this bean get the configured key back
            // even if an assertion fails.
            ReflectionTestUtils.setField(controller, "apiKey", "test-key");
        }
    }
}

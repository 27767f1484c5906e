/*
 * End-to-end checks of the news, album, module admin and API documentation endpoints, run through
 * MockMvc against a MySQL test database that is created on first connect. Each test starts from
 * three emptied tables and seeds rows directly with JdbcTemplate. It then calls endpoints as HTTP
 * requests and asserts both the JSON envelope and the stored columns. The helpers work together:
 * news inserts a row and returns its id, postJson sends a JSON body, page builds a paged GET from
 * positional arguments, and column reads one SQL expression for one news row.
 */
package com.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest(properties = "spring.datasource.url=jdbc:mysql://localhost:3306/alumni_test?createDatabaseIfNotExist=true&characterEncoding=utf8")
@AutoConfigureMockMvc
class AlumniApiTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void clean() {
        // Runs before every test, so no test sees another's rows. DELETE keeps the auto-increment
        // counter, so tests use returned ids instead of fixed ones.
        jdbc.execute("DELETE FROM alumni_news");
        jdbc.execute("DELETE FROM alumni_user");
        jdbc.execute("DELETE FROM alumni_admin_apply");
    }

    private int news(String theme, String userName, int categoryId, String createTime) {
        // Only the columns the tests filter on are set; content is fixed and the rest keep their
        // defaults.
        jdbc.update("INSERT INTO alumni_news(theme, content, category_id, user_name, create_time) VALUES (?, 'c', ?, ?, ?)",
                theme, categoryId, userName, createTime);
        // Reads the auto-increment id that the preceding insert generated.
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Integer.class);
    }

    private ResultActions postJson(String url, String json) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private ResultActions page(String url, String... params) throws Exception {
        // The first two values are currentPage and pageCount, and the rest are name/value pairs.
        // For example, page(url, "1", "10", "theme", "x") adds theme=x. An odd number of trailing
        // values throws ArrayIndexOutOfBoundsException.
        MockHttpServletRequestBuilder request = get("/api/alumniNews/" + url).param("currentPage", params[0]).param("pageCount", params[1]);
        for (int i = 2; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request);
    }

    private String column(String column, int id) {
        // The column text is spliced into the SQL, so callers can pass an expression such as
        // CONCAT(...); only the id is bound.
        return jdbc.queryForObject("SELECT " + column + " FROM alumni_news WHERE id = ?", String.class, id);
    }

    @Test
    void publishNewsAndRejectBlankFields() throws Exception {
        // The body sends no create time, yet the next query finds the row by a non-null
        // create_time. The test therefore expects publishing to stamp the time.
        postJson("/api/alumniNews/insertAlumniNews", "{\"theme\":\"返校日\",\"content\":\"欢迎\",\"categoryId\":2,\"coverImg\":\"a.png\"}")
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.data").value("新闻发布成功"));
        assertEquals("返校日", jdbc.queryForObject("SELECT theme FROM alumni_news WHERE create_time IS NOT NULL", String.class));

        // A whitespace-only theme fails @NotBlank. The envelope then carries code 500 and that
        // field's message.
        postJson("/api/alumniNews/insertAlumniNews", "{\"theme\":\" \",\"content\":\"x\"}")
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("新闻主题不能为空"));
        // The body has no id, so the @NotNull message of the update request is expected.
        postJson("/api/alumniNews/updateAlumniNews", "{\"theme\":\"t\",\"content\":\"x\"}")
                .andExpect(jsonPath("$.msg").value("新闻id不能为空"));
        // Only the first publish stored a row; both rejected calls left the table unchanged.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM alumni_news", Integer.class));
    }

    @Test
    void editNewsAndAlbumEntry() throws Exception {
        int id = news("旧主题", "张三", 1, "2026-01-01 10:00:00");
        postJson("/api/alumniNews/updateAlumniNews", "{\"id\":" + id + ",\"theme\":\"新主题\",\"content\":\"<b>x</b>\",\"coverImg\":\"b.png\"}")
                .andExpect(jsonPath("$.data").value("新闻编辑成功"));
        // The news edit is expected to store the markup in content exactly as sent.
        assertEquals("新主题<b>x</b>b.png", column("CONCAT(theme, content, cover_img)", id));

        // The album endpoint updates the same alumni_news row by id. Unlike the news edit, its
        // content is expected to be stored HTML-escaped.
        postJson("/api/activityImage/updateAlumniImages", "{\"id\":" + id + ",\"theme\":\"相册\",\"content\":\"<p>合影</p>\"}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("&lt;p&gt;合影&lt;/p&gt;", column("content", id));
    }

    @Test
    void deleteNews() throws Exception {
        int id = news("t", "u", 1, "2026-01-01 10:00:00");
        // The first delete removes the row and reports success.
        mvc.perform(get("/api/alumniNews/deleteAlumniNews").param("id", "" + id)).andExpect(jsonPath("$.data").value("删除成功"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM alumni_news", Integer.class));
        // Deleting the same id again matches no row, and the test expects code 500 with the
        // invalid-data message rather than success.
        mvc.perform(get("/api/alumniNews/deleteAlumniNews").param("id", "" + id))
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("该数据已失效，删除失败"));
    }

    @Test
    void pageNewsWithFilters() throws Exception {
        // Three rows in increasing time order, so newest first lists them in reverse order of
        // insertion.
        news("校庆通知", "张三", 1, "2026-01-01 10:00:00");
        news("校庆回顾", "李四", 1, "2026-02-01 10:00:00");
        news("招聘信息", "张三丰", 2, "2026-03-01 10:00:00");
        String url = "queryAlumniNewsPage";
        // Page 2 of size 2 over three rows: totalPage is ceil(3/2) = 2, and the page holds only
        // the oldest row.
        page(url, "2", "2")
                .andExpect(jsonPath("$.data.totalCount").value(3)).andExpect(jsonPath("$.data.totalPage").value(2))
                .andExpect(jsonPath("$.data.list.length()").value(1)).andExpect(jsonPath("$.data.list[0].theme").value("校庆通知"));
        // Both LIKE filters must match. Two themes contain the theme filter, and two user names
        // contain the user filter as a substring, but only the oldest row matches both.
        page(url, "1", "10", "theme", "校庆", "userName", "张三")
                .andExpect(jsonPath("$.data.list.length()").value(1)).andExpect(jsonPath("$.data.list[0].theme").value("校庆通知"));
        // The range between the first and second rows' times keeps only the middle row, which
        // shows that both bounds apply.
        page(url, "1", "10", "startTime", "2026-01-15 00:00:00", "endTime", "2026-02-15 00:00:00")
                .andExpect(jsonPath("$.data.totalCount").value(1)).andExpect(jsonPath("$.data.list[0].theme").value("校庆回顾"));
    }

    @Test
    void pageNewsOfCategory() throws Exception {
        news("校庆通知", "张三", 1, "2026-01-02 10:00:00");
        news("招聘信息", "李四", 2, "2026-03-01 10:00:00");
        // Category 1 returns only its row. That row's createTime is expected in the year-month-day
        // Chinese form produced by TimeExchange.chineseDateTime.
        page("queryPageByCategoryId", "1", "10", "categoryId", "1")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].theme").value("校庆通知"))
                .andExpect(jsonPath("$.data.list[0].createTime").value("2026年01月02日"));
        // Without categoryId both rows come back, and the newer one is first.
        page("queryPageByCategoryId", "1", "10")
                .andExpect(jsonPath("$.data.totalCount").value(2)).andExpect(jsonPath("$.data.list[0].theme").value("招聘信息"));
    }

    @Test
    void setAndListModuleAdmins() throws Exception {
        // Users with fixed ids 7 and 8, which admin lists are resolved against for name and card
        // number.
        jdbc.update("INSERT INTO alumni_user(id, name, card_number) VALUES (7, '张三', 'C7'), (8, '李四', 'C8')");
        // Before any admin is set, module 1's list is expected to be empty rather than an error.
        mvc.perform(get("/api/alumniAdminApply/queryAdmins").param("modelId", "1")).andExpect(jsonPath("$.data.length()").value(0));
        String[] urls = {"setImageAdmin", "setActivityAdmin", "setEndorseAdmin"};
        // modelId 1 to 3 lines up with urls[modelId - 1] and with the eModelType values Image,
        // Activity and Endorse.
        for (int modelId = 1; modelId <= 3; modelId++) {
            String url = "/api/alumniAdminApply/" + urls[modelId - 1];
            postJson(url, "{\"admins\":[{\"id\":7,\"name\":\"张三\"}]}").andExpect(jsonPath("$.data").value("设置成功"));
            // Setting two admins must replace the module's row, not add one. queryForObject below
            // fails if more than one row exists, and the stored value is expected as "7,8|"
            // followed by the two names.
            postJson(url, "{\"admins\":[{\"id\":7,\"name\":\"张三\"},{\"id\":8,\"name\":\"李四\"}]}");
            assertEquals("7,8|张三,李四", jdbc.queryForObject(
                    "SELECT CONCAT(admin, '|', admin_name) FROM alumni_admin_apply WHERE model_id = ?", String.class, modelId));
        }
        // Module 2's list resolves both ids in stored order, so the second entry is user 8 with
        // card number C8 from alumni_user.
        mvc.perform(get("/api/alumniAdminApply/queryAdmins").param("modelId", "2"))
                .andExpect(jsonPath("$.data.length()").value(2))
                .andExpect(jsonPath("$.data[1].name").value("李四")).andExpect(jsonPath("$.data[1].cardNumber").value("C8"));
    }

    @Test
    void apiDocsListEveryEndpoint() throws Exception {
        // The Swagger UI page must be served.
        mvc.perform(get("/swagger-ui/index.html")).andExpect(status().isOk());
        String docs = mvc.perform(get("/v2/api-docs")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // Splitting on "/api/ gives one more piece than there are occurrences, so the spec is
        // expected to list 12 paths.
        assertEquals(12, docs.split("\"/api/").length - 1);
        // Spot-checks tag and operation names across the news, album, admin and chat APIs.
        for (String name : new String[] {"AlumniNewsController", "发布新闻", "更新相册数据", "设置母校代言管理员", "SSE流式获取对话数据"}) {
            assertTrue(docs.contains(name), name);
        }
    }
}

/*
 * Tests the framework's request path and JSON shapes under Robolectric, against a MockWebServer
 * started before each test and shut down after it. The post helper queues one canned body and
 * posts through x.http() with an entity callback. That callback logs each call into calls and
 * counts down a latch in onFinished, and the helper blocks until the latch opens. Tests then
 * compare the logged sequence, which checks both which callbacks ran and their order. The paging
 * and URL tests call the framework's object mapper and XMeatUrl directly, without the server.
 */
package com.elvatra.mobilepay;

import com.elvatra.framework.XMeatUrl;
import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.entity.login.CodeEntity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The framework's rules every job rests on: how an answer reaches its callback, and request URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    private MockWebServer server;
    /**
     * Callback log in call order; JUnit makes a new instance per test, so it starts empty each
     * time.
     */
    private final List<String> calls = new ArrayList<>();
    private final CountDownLatch finished = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * The type reference handed back by getTypeReference decides how the answer's data is parsed
     * before onSuccess.
     */
    private <T> void post(String body, final TypeReference type) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        x.http().post(null, server.url("/index.php/app/yycommon/sendphonecode").toString(), new ParamsMap(),
                new XCallback.XCallbackEntity<T>() {
                    @Override
                    public void onSuccess(int code, String msg, T data) {
                        // A CodeEntity logs its code and anything else logs itself, so null data
                        // would show as null.
                        calls.add("success " + code + " " + msg + " " + (data instanceof CodeEntity ? ((CodeEntity) data).getCode() : data));
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return type;
                    }

                    @Override
                    public void onFinished() {
                        calls.add("finished");
                        finished.countDown();
                    }
                });
        // Fails after ten seconds if onFinished never ran, rather than hanging the test.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void anEntityCallbackGetsCodeMessageAndTypedData() throws Exception {
        // The unknown other field is expected not to stop parsing.
        post("{\"code\":0,\"msg\":\"ok\",\"data\":{\"code\":\"123456\",\"other\":1}}",
                new TypeReference<XResult<CodeEntity>>() {
                });
        assertEquals("[success 0 ok 123456, finished]", calls.toString());
        // The helper sends an empty ParamsMap, so the uid field must be added by the post itself.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("uid="));
    }

    @Test
    public void notLoggedInSkipsSuccessAndEndsInFinished() throws Exception {
        // Code 5 is expected to skip onSuccess while onFinished still runs.
        post("{\"code\":5,\"msg\":\"请先登录\",\"data\":null}", new TypeReference<XResult<CodeEntity>>() {
        });
        assertEquals("[finished]", calls.toString());
    }

    @Test
    public void aBodyThatDoesNotParseReachesNoSuccess() throws Exception {
        // An array where an object is wanted fails parsing, so only onFinished is logged.
        post("{\"code\":0,\"msg\":\"ok\",\"data\":[1,2]}", new TypeReference<XResult<CodeEntity>>() {
        });
        assertEquals("[finished]", calls.toString());
    }

    @Test
    public void aPageOfEntitiesParsesFromTheListShape() throws Exception {
        XResult<XPage<GoodsListEntity>> result = com.elvatra.framework.utils.XJsonUtil.getObjectMapper().readValue(
                "{\"code\":0,\"msg\":\"\",\"data\":{\"page\":1,\"totalPages\":2,\"data\":[{\"key_id\":7,\"title\":\"茶\"}]}}",
                new TypeReference<XResult<XPage<GoodsListEntity>>>() {
                });
        assertEquals(2, result.data.getTotalPages());
        assertEquals("茶", result.data.getData().get(0).getTitle());
    }

    @Test
    public void relativeUrlsJoinTheHostAndAbsoluteOnesStay() {
        assertEquals("http://app.mobilepay.example/user/login", XMeatUrl.getUrlAll("/user/login"));
        // A path without a leading slash still gets one between host and path.
        assertEquals("http://app.mobilepay.example/user/login", XMeatUrl.getUrlAll("user/login"));
        assertEquals("https://api.example/a", XMeatUrl.getUrlAll("https://api.example/a"));
        // Empty input stays empty rather than becoming the bare host.
        assertEquals("", XMeatUrl.getUrlAll(""));
    }
}

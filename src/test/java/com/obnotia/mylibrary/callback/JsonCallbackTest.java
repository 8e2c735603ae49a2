/*
 * Sends a real signed POST through OkGo and JsonCallback to the in-process server, and feeds
 * hand-built HTTP replies straight to JsonConvert. getPhoneCode signs one parameter map but sends
 * another, so each test chooses whether the sign matches. The anonymous callback appends every
 * event to calls, and the test compares the whole sequence as one string. Callbacks arrive on the
 * main looper, so each request ends by waiting for the "finish" entry.
 */
package com.obnotia.mylibrary.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.obnotia.mylibrary.basebean.BaseResponse;
import com.obnotia.mylibrary.basebean.MyException;
import com.zenroro.beautifullove.ServerTest;
import com.zenroro.beautifullove.common.bean.ParamsSignBean;
import com.zenroro.beautifullove.common.utils.ParamsSignUtils;
import com.zenroro.beautifullove.login.bean.GetCodeBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The network layer every job rests on: OkGo, the sign, JsonCallback and JsonConvert. */
public class JsonCallbackTest extends ServerTest {

    /**
     * Event log shared by the callback methods. JUnit builds a new instance for each test method,
     * so every test starts with it empty.
     */
    private final List<String> calls = new ArrayList<>();

    private void getPhoneCode(Map<String, String> signed, Map<String, String> sent) {
        // The sign and timestamp cover signed only. When sent holds a different value, the server
        // receives parameters that the sign does not match.
        ParamsSignBean sign = ParamsSignUtils.getParamsSign(signed);
        OkGo.<BaseResponse<GetCodeBean>>post("https://api.service.example/carvingtime/userMember/getPhoneCode.action")
                .params("sign", sign.getSignParamsStr())
                .params("timestamp", sign.getTime())
                .params(sent, true)
                .execute(new JsonCallback<BaseResponse<GetCodeBean>>() {
                    @Override
                    public void onStart(Request<BaseResponse<GetCodeBean>, ? extends Request> request) {
                        calls.add("start");
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<GetCodeBean>> response) {
                        calls.add("success " + response.body().code);
                    }

                    @Override
                    public void onError(Response<BaseResponse<GetCodeBean>> response) {
                        // Keeps JsonCallback's own error handling in the chain before recording
                        // the exception's simple class name, for example "error MyException".
                        super.onError(response);
                        calls.add("error " + response.getException().getClass().getSimpleName());
                    }

                    @Override
                    public void onFinish() {
                        calls.add("finish");
                    }
                });
        // The answer is handed to the main looper, which waitFor idles. Without this wait the
        // method would return before any callback had run.
        waitFor(() -> calls.contains("finish"));
    }

    @Test
    public void signedRequestReachesTheServer() {
        Map<String, String> params = map("loginName", "13800138000");
        // Signing and sending the same map gives a matching sign. The server answers code 1001 and
        // keeps a 6-character code for the phone.
        getPhoneCode(params, params);
        assertEquals("[start, success 1001, finish]", calls.toString());
        assertEquals(6, server.lastCode("13800138000").length());
    }

    @Test
    public void refusalsGoToOnErrorWithTheServerMessage() throws Throwable {
        // The sign covers one phone number while another is sent. The server refuses, and the
        // callback goes to onError with a MyException.
        getPhoneCode(map("loginName", "13800138000"), map("loginName", "13800138001"));
        assertEquals("[start, error MyException, finish]", calls.toString());
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());

        // The anonymous TypeToken subclass keeps the full generic type BaseResponse<GetCodeBean>,
        // which is handed to each JsonConvert below.
        Type type = new com.google.gson.reflect.TypeToken<BaseResponse<GetCodeBean>>() {}.getType();
        try {
            new JsonConvert<BaseResponse<GetCodeBean>>(type).convertResponse(reply("{\"code\":104,\"msg\":\"x\"}"));
            // Reached only if conversion returns normally. The catch clauses take only
            // IllegalStateException or MyException, so this AssertionError fails the test.
            throw new AssertionError("104 accepted");
        } catch (IllegalStateException e) {
            assertEquals("用户授权信息无效", e.getMessage());
        }
        try {
            new JsonConvert<BaseResponse<GetCodeBean>>(type).convertResponse(reply("{\"code\":1002,\"msg\":\"请求有误\"}"));
            throw new AssertionError("1002 accepted");
        } catch (MyException e) {
            assertTrue(e.getMessage().contains("请求有误"));
        }
    }

    private static okhttp3.Response reply(String json) {
        // okhttp's builder refuses a response without a request, protocol, code or message, so a
        // loopback request is attached. The body carries json as application/json.
        return new okhttp3.Response.Builder().request(new okhttp3.Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
    }
}

package com.elvatra.mobilepay.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Outside checks: ID-card reading, the face check and bank-card reading. The readings are plain
 * blocking calls, made on the caller's worker thread; the service's answer text goes to
 * CallBack.success, a failed call to fail().
 */
public class HttpUtils {

    private static final String ID_CARD_URL = "http://ocr.example/ocr/idcard";
    private static final String BANK_CARD_URL = "http://ocr.example/ocr/bankcard";
    private static final OkHttpClient client = new OkHttpClient();

    public interface CallBack {
        void success(String result);

        void fail();
    }

    /**
     * ID-card reading. body is {"inputs":[{"image":{..,"dataValue":base64},"configure":{..,
     * "dataValue":"{\"side\":\"face\"|\"back\"}"}}]}; the answer is
     * {"outputs":[{"outputValue":{"dataValue":"<reading as JSON text>"}}]}.
     */
    public static void verifyIdentity(Activity activity, String body, CallBack callBack) {
        // body is sent as given, as JSON text; nothing here checks its shape.
        post(ID_CARD_URL, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body), callBack);
    }

    /**
     * Face check: opens the check page the server handed out.
     */
    public static void doVerify(Activity activity, String url) {
        // The url is taken as handed out and opened by whichever app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Bank-card reading from a photo (Base64); the answer is {"code":"0","bankCard":{"cardno":..,"bankname":..}}.
     */
    public static void verifyBankCard(Activity activity, String image, CallBack callBack) {
        // The Base64 text goes as one form field named image.
        post(BANK_CARD_URL, new FormBody.Builder().add("image", image).build(), callBack);
    }

    private static void post(String url, RequestBody body, CallBack callBack) {
        // execute() waits for the answer. try-with-resources closes the response on every path.
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (response.isSuccessful()) {
                // string() reads the whole body, and success gets the raw text unparsed.
                callBack.success(response.body().string());
            } else {
                // Any status outside 200-299 counts as a failure; the status itself is not passed
                // on.
                callBack.fail();
            }
        } catch (IOException e) {
            // Connection errors and errors while reading the body both end here.
            callBack.fail();
        }
    }
}

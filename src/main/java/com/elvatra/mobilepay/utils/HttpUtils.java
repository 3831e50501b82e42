package com.elvatra.mobilepay.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outside checks: ID-card reading, the face check and bank-card reading.
 * <p>
 * Stand-in: those services can't be had here (no service, no keys). Each call answers the way its
 * caller reads the real service, so the screens run:
 * <ul>
 * <li>verifyIdentity reads every ID card as the same sample person; the number's last four digits come
 * from the picture, so different photos read as different numbers.</li>
 * <li>doVerify opens the face-check page in the browser; the app asks its own server for the result
 * when the user comes back.</li>
 * <li>verifyBankCard cannot read cards and answers fail(); the user types the card number.</li>
 * </ul>
 */
public class HttpUtils {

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
        try {
            JSONObject input = new JSONObject(body).getJSONArray("inputs").getJSONObject(0);
            String side = new JSONObject(input.getJSONObject("configure").getString("dataValue")).getString("side");
            JSONObject reading = new JSONObject();
            if ("face".equals(side)) {
                String image = input.getJSONObject("image").getString("dataValue");
                reading.put("name", "张三");
                reading.put("sex", "男");
                reading.put("nationality", "汉");
                reading.put("birth", "19900101");
                reading.put("address", "北京市东城区示例路1号");
                reading.put("num", "11010119900101" + String.format("%04d", (image.hashCode() & 0x7fffffff) % 10000));
            } else {
                reading.put("issue", "北京市公安局东城分局");
                reading.put("start_date", "20200101");
                reading.put("end_date", "20400101");
            }
            reading.put("success", true);
            JSONObject outputValue = new JSONObject();
            outputValue.put("dataType", 50);
            outputValue.put("dataValue", reading.toString());
            JSONObject output = new JSONObject();
            output.put("outputValue", outputValue);
            JSONObject result = new JSONObject();
            result.put("outputs", new JSONArray().put(output));
            callBack.success(result.toString());
        } catch (JSONException e) {
            callBack.fail();
        }
    }

    /**
     * Face check: opens the check page the server handed out.
     */
    public static void doVerify(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Bank-card reading from a photo (Base64): not available, see above.
     */
    public static void verifyBankCard(Activity activity, String image, CallBack callBack) {
        callBack.fail();
    }
}

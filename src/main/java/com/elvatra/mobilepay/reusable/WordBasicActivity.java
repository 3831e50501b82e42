/*
 * Base screen that opens the platform contract page. goToWord builds a URL from the contract type
 * plus the current user's name and token, then starts WordActivity with that URL and a title,
 * expecting a result.
 */
package com.elvatra.mobilepay.reusable;

import android.content.Intent;
import android.os.Bundle;

import com.elvatra.framework.member.UserInfoEntity;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.WordActivity;

/**
 * @协议公共类
 */
public abstract class WordBasicActivity extends BaseActivity {

    private final int PAY_FINISH = 0x123;  //支付完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void goToWord(String title, String type) {
        // Both the name and the token are read from the current user info, so a user must be
        // logged in.
        String url = "http://service.example/index.php/app/yycommon/getplatformcontract?" + "type=" + type + "&uid=" + ((UserInfoEntity) x.user().getUserInfo()).username + "&token=" + x.user().getUserInfo().token;
        Intent intent = new Intent(this.context, WordActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivityForResult(intent, PAY_FINISH);
    }
}

/*
 * Menu screen with two entries. initViews finds the entries and builds a reminder dialog once: its
 * positive button opens UpdateUserActivity and its negative button only closes it. A tap on the
 * card-manager entry shows that dialog to users whose type is 1 or less and opens CardManActivity
 * for everyone else. The other entry always opens GuBaoActivity.
 */
package com.elvatra.mobilepay.activity.modilepay.home.more;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.more.cardman.CardManActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.UpdateUserActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;

/**
 * 更多
 */
public class MoreActivity extends BaseTitleActivity {

    private ItemOptionView itemOptionViewCardMan;
    private ItemOptionView itemOptionViewGuBao;
    /**
     * Built once in initViews and reused for every card-manager tap that is turned away.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        setTopTitle(R.string.more);
    }

    @Override
    protected void initListener() {
        itemOptionViewCardMan.setOnClickListener(this);
        itemOptionViewGuBao.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        itemOptionViewCardMan = (ItemOptionView) findViewById(R.id.am_iov_cardman);
        itemOptionViewGuBao = (ItemOptionView) findViewById(R.id.am_iov_gubao);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("需申请为商户").setTitle("提醒").setPositiveButton("现在申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before leaving, so it is no longer showing when the user
                // comes back to this screen.
                dialog.dismiss();
                jumpActivity(UpdateUserActivity.class, null);
            }
        }).setNegativeButton("稍后申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.am_iov_cardman://卡管家

                // Example: type 0 or 1 shows the reminder dialog; type 2 opens the card manager.
                if (obtainUserEntity().getType() <= 1) {
                    dialog.show();
                    // Runs after show, because an AlertDialog only creates its button views once
                    // it has been shown.
                    CustomDialogUtil.setColor(dialog);
                } else {
                    jumpActivity(CardManActivity.class, null);
                }
                break;
            case R.id.am_iov_gubao:
                jumpActivity(GuBaoActivity.class, null);
                break;
        }
    }
}

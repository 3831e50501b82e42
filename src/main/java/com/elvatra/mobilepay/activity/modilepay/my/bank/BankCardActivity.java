/*
 * Shows the user's withdrawal bank cards as a list loaded from the backend, with one footer row,
 * and lets the user choose, delete or make a card the default. Choosing a card goes through
 * setDialog, which stores the card in entity and opens a confirm dialog. On confirm, the card is
 * handed back according to type: it is posted as a sticky EventBus event for types "1" and "2", or
 * returned as an activity result for type "3". changeDefault and deleteBankCard send their
 * requests through MyBankFactory and reload the list when the request succeeds.
 */
package com.elvatra.mobilepay.activity.modilepay.my.bank;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.bank.addbank.AddBankActivity;
import com.elvatra.mobilepay.entity.my.bank.BankCardEntity;
import com.elvatra.mobilepay.factray.MyBankFactory;
import com.elvatra.mobilepay.holder.my.BankCardFootHolder;
import com.elvatra.mobilepay.holder.my.BankCardHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankCardActivity extends RecyclerActivity {

    /**
     * Mode read from the launch data by getTypes, or "0" when it is missing. It decides how a
     * confirmed card is handed back and whether credit cards are refused.
     */
    protected String type;
    /**
     * One-element list used as footer data; because its element is a String, the String binding
     * draws it with BankCardFootHolder.
     */
    protected List<String> list;
    protected ImageView imageViewAdd;
    /**
     * Card picked in setDialog, read later when the confirm button is pressed.
     */
    protected BankCardEntity entity;
    protected Dialog dialog;

    @Override
    protected void initView() {
        // Runs first so that type is set before any card can be picked.
        getTypes();
        setTopTitle(R.string.bank_card);
        initDialog();
        list = new ArrayList<>();
        list.add("bank");
        imageViewAdd = (ImageView) findViewById(R.id.bt_iv_right);
        imageViewAdd.setImageResource(R.mipmap.ic_tj2);
        imageViewAdd.setOnClickListener(this);
        // Tells the recycler to parse each response as an XResult that wraps a list of
        // BankCardEntity.
        recycler.setTypeReference(new TypeReference<XResult<List<BankCardEntity>>>(){});
        // The holder is chosen by the item's class: card rows use BankCardHolder and the String
        // footer uses BankCardFootHolder.
        adapter.bindHolder(BankCardEntity.class, BankCardHolder.class);
        adapter.bindHolder(String.class, BankCardFootHolder.class);
        // The request's "type" parameter comes straight from the intent extra, joined to an empty
        // string.
        recycler.put("type", getIntent().getStringExtra("type") + "");
        recycler.setUrl("http://app.backend.example/index.php/app/yymember/getwithdrawalscard");
        adapter.setFoot(list);
    }

    /** 初始化弹窗 */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否确认银行卡")
                .setTitle("提醒")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       if (entity != null) {
                           // Sticky events for "1" and "2" stay available to a screen that
                           // subscribes later. Type "3" returns the card's key_id and tel to the
                           // caller. With "0" or any other value, no case matches and the screen
                           // just closes.
                           switch (type) {
                               case "1" :
                                   EventBus.getDefault().postSticky(entity);
                                   break;
                               case "2" :
                                   EventBus.getDefault().postSticky(entity);
                                   break;
                               case "3" :
                                   setResult(RESULT_OK, new Intent().putExtra("bank_id", entity.getKey_id()).putExtra("tel", entity.getTel()));
                                   finish();
                                   break;
                           }
                       }
                        // Reached whether or not a card was handed back, so confirming always
                        // closes this screen.
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only hides the dialog; entity keeps the last picked card until
                        // setDialog replaces it.
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_iv_right:
                // 跳转到添加银行卡
                // 实名认证
                if (obtainUserEntity().getIs_true() == 2) {
                    jumpActivity(AddBankActivity.class, null);
                }
                break;
        }
    }

    /** 更改默认 */
    public void changeDefault(String cardId) {
        // A null or empty id sends no request.
        if (!TextUtils.isEmpty(cardId)) {
            MyBankFactory.sendSetDefaultCommit(this, cardId, new XCallback.XCallbackEntity() {
                @Override
                public void onSuccess(int code, String msg, Object data) {
                    // Reloads the list from the server so that the new default shows.
                    recycler.onRefresh();
                }

                @Override
                public TypeReference getTypeReference() {
                    // No response type is given; onSuccess ignores the data argument.
                    return null;
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /** 删除银行卡 */
    public void deleteBankCard(String bankId) {
        MyBankFactory.sendDeleteCommit(this, bankId, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Reloads the list so that the deleted card drops out.
                recycler.onRefresh();
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** 得到传过来的类型 */
    public void getTypes() {
        // getDataFormIntent can return null, so it is checked before type is read.
        if (getDataFormIntent() != null) {
            type = getDataFormIntent().getString("type");
        }
        // Null or empty becomes "0", which matches no case in the confirm switch.
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
    }

    public String getType() {
        return type;
    }

    public void setDialog(BankCardEntity entity) {
        // Only the pair type "2" with card type "2" is refused with a toast. For example, type "2"
        // with card type "1", or type "3" with card type "2", opens the dialog.
        if (TextUtils.equals(type, "2") && TextUtils.equals(entity.getType(), "2")) {
            // 信用卡
            XToastUtil.showToast(context, "信用卡不能用于充值!");
        } else {
            this.entity = entity;
            dialog.show();
            CustomDialogUtil.setColor(dialog);
        }
    }
}

/*
 * Shows commission totals and lets the user request a withdrawal, with launch data choosing the
 * commission kind in type. Type 3 uses the cooperation endpoints; any other nonzero type is sent
 * as a string to the share endpoints; type 0 loads nothing and withdraws nothing. Each summary
 * response sets limitFee to the withdrawable balance. The text watcher caps the entered amount at
 * that balance and enables the confirm button only for a positive amount. A successful withdrawal
 * reloads the summary and clears the input.
 */
package com.elvatra.mobilepay.activity.modilepay.my.share;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.AcceptEntity;
import com.elvatra.mobilepay.entity.my.share.SharedCommissionEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.elvatra.mobilepay.factray.MyShareFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 分享佣金
 */
public class SharedCommissionActivity extends BaseActivity implements TextWatcher
{
    protected TextView amount; //共计
    protected TextView already; //已提现
    protected TextView countdown; //倒计时
    protected TextView wait; //待提现
    protected EditText apply; //申请
    protected RelativeLayout details; //佣金明细
    protected Button sure; //确认提现
    /**
     * Withdrawable balance from the last summary response. It stays 0 until a response with data
     * arrives, and onTextChanged caps the input at it.
     */
    protected float limitFee;
    protected int type;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_commission);
        setTopTitle(getString(R.string.commission_commission));
        initView();
        initParams();
        initListener();
    }

    private void initView()
    {
        amount = (TextView) findViewById(R.id.amount);
        already = (TextView) findViewById(R.id.already);
        wait = (TextView) findViewById(R.id.wait);
        countdown = (TextView) findViewById(R.id.countdown);
        apply = (EditText) findViewById(R.id.apply);
        sure = (Button) findViewById(R.id.sure);
        details = (RelativeLayout) findViewById(R.id.details);

        sure.setText(getString(R.string.sure_drawing));
    }
    private void initParams()
    {
        if (getDataFormIntent() != null)
        {
            type = getDataFormIntent().getInt("type");
        }
        // With type 0 no request is sent, so the totals keep their layout text and limitFee stays
        // 0.
        if (type != 0)
        {
            if (type != 3)
            {
                MyShareFactory.sendSharedCommission(this, "" + type, new XCallback.XCallbackEntity<SharedCommissionEntity>()
                {
                    @Override
                    public void onFinished()
                    {

                    }

                    @Override
                    public TypeReference getTypeReference()
                    {
                        return null;
                    }

                    @Override
                    public void onSuccess(int code, String msg, SharedCommissionEntity data)
                    {
                        if (data != null)
                        {
                            // Fields map as: sum_money to total, commissions_money_sum to
                            // withdrawn, commissions_money_lock to countdown, and
                            // commissions_money to awaiting withdrawal, which is also the cap.
                            amount.setText("￥" + NumberUtils.addStringNumber(data.getSum_money(), null));
                            already.setText("￥" + data.getCommissions_money_sum());
                            countdown.setText("￥" + data.getCommissions_money_lock());
                            wait.setText("￥" + data.getCommissions_money());
                            limitFee = NumberUtils.addSFNumber(data.getCommissions_money(), null);
                        }
                    }
                });
            } else
            {
                MyCooperationFactory.sendAcceptShareRequest(this, new XCallback.XCallbackEntity<AcceptEntity>()
                {
                    @Override
                    public void onSuccess(int code, String msg, AcceptEntity data)
                    {
                        if (data != null)
                        {
                            amount.setText("￥" + NumberUtils.addStringNumber(data.getTotal_money(), null));
                            countdown.setText("￥" + NumberUtils.addStringNumber(data.getDjs_money(), null));
                            wait.setText("￥" + NumberUtils.addStringNumber(data.getKt_money(), null));
                            already.setText("￥" + NumberUtils.addStringNumber(data.getYt_money(), null));
                            // Here the field names differ: total_money, djs_money, kt_money and
                            // yt_money fill the same four views, and kt_money is the withdrawable
                            // amount used as the cap.
                            limitFee = NumberUtils.addSFNumber(data.getKt_money(), null);
                        }
                    }

                    @Override
                    public void onFinished()
                    {

                    }

                    @Override
                    public TypeReference getTypeReference()
                    {
                        return null;
                    }
                });
            }
        }
    }


    private void initListener()
    {
        details.setOnClickListener(this);
        sure.setOnClickListener(this);
        apply.addTextChangedListener(this);

        // The button starts disabled; afterTextChanged enables it once a positive amount is
        // entered.
        analysisBtnStatus(sure, false);
    }
    public void drawingPosit()
    {
        if (type != 0)
        {
            if (type != 3)
            {
                // The amount is sent as the trimmed input text. On success, initParams refetches
                // the totals so limitFee reflects the new balance, and clearing the input disables
                // the button again through afterTextChanged.
                MyShareFactory.sendSharedDrawingRequest(this, apply.getText().toString().trim(), "" + type, new XCallback.XCallbackEntity<String>()
                {
                    @Override
                    public void onSuccess(int code, String msg, String data)
                    {
                        // For the share endpoints only non-empty data counts as success. The type
                        // 3 branch below treats any onSuccess call as success.
                        if (!TextUtils.isEmpty(data))
                        {
                            toast(getString(R.string.commission_successful));
                            initParams();
                            apply.setText("");
                        }
                    }

                    @Override
                    public TypeReference getTypeReference()
                    {
                        return null;
                    }

                    @Override
                    public void onFinished()
                    {

                    }
                });
            } else
            {
                MyCooperationFactory.sendAcceptShareRoyaltCommit(this, apply.getText().toString().trim(), new XCallback.XCallbackEntity()
                {
                    @Override
                    public void onSuccess(int code, String msg, Object data)
                    {
                        initParams();
                        apply.setText("");
                        toast("申请成功");
                    }

                    @Override
                    public void onFinished()
                    {
                        
                    }

                    @Override
                    public TypeReference getTypeReference()
                    {
                        return null;
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.sure:
            {
                drawingPosit();
            }
            break;
            case R.id.details:
            {
                // Each type opens its own detail screen; type 0 or any other value opens nothing.
                if (type == 1)
                {
                    jumpActivity(SharedGuGouDetailsActivity.class, null);
                } else if (type == 2)
                {
                    jumpActivity(SharedSaleDetailsActivity.class, null);

                } else if (type == 3)
                {
                    jumpActivity(SharedAcceptDetailsActivity.class, null);

                }

            }
            break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        NumberUtils.limitDecimalLength(apply, s);
        // setText re-enters this watcher, but the new value equals limitFee rather than exceeding
        // it, so the capping stops after one round. Example: with limitFee 12.5, typing 20 turns
        // the text into "12.5". Before the summary loads limitFee is 0, so any positive entry
        // becomes "0.0".
        if (NumberUtils.addSFNumber(apply.getText().toString(), null) > limitFee)
        {
            apply.setText("" + limitFee);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The button is enabled only when the parsed amount is above zero, so a capped "0.0"
        // leaves it disabled.
        if (NumberUtils.addSFNumber(apply.getText().toString(), null) > 0)
        {
            analysisBtnStatus(sure, true);
        } else
        {
            analysisBtnStatus(sure, false);
        }
    }
}

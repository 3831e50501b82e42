/*
 * Shows the user's benefit balances, lets them apply to withdraw an amount, and can play a voice
 * prompt. initData reads the integer "type" extra, then starts two independent posts: getInfo
 * loads the balances into the views and stores them in entity, and getBannerText builds the
 * scrolling marquee. getVoiceInfo starts only from getInfo's success path, after entity is set,
 * and only when the available amount is non-zero and the local setting is on. commit depends on
 * entity from getInfo, and onClick uses the stored type to choose the screen and extra each tapped
 * view opens.
 */
package com.elvatra.mobilepay.activity.modilepay.home.sharebenefit;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.shop.SharedBenefitDetailsGuActivity;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.shop.SharedBenefitDetailsPlatformActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.gucity.ProfitEntity;
import com.elvatra.mobilepay.entity.home.BenefitApplyEntity;
import com.elvatra.mobilepay.entity.home.VoiceEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 【我的分润】
 */
public class BenefitActivity extends BaseTitleActivity {

    private TextView tvWaitingBenefit, tvWaitBenefit, mTextShare, mTextMoneyFree, mTextMoneyLock, mTextMoneyAlready, mTextRemind, mTextMarquee;
    private EditText mEditMoney;
    private Button mBtnSure;
    /**
     * Balances from the last successful getInfo response; stays null until then, and commit
     * refuses to submit while it is null.
     */
    private BenefitApplyEntity entity;
    /**
     * Created in initViews, given a data source only by a successful getVoiceInfo, and released
     * and nulled in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Selects which benefit account is shown and is sent as the "type" parameter by getInfo and
     * commit; onClick handles the values 1 and 2.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit);
        setTopTitle(R.string.benefit);
    }

    @Override
    protected void initViews() {
        mediaPlayer = new MediaPlayer();
        tvWaitingBenefit = (TextView) findViewById(R.id.tv_waiting_benefit);
        tvWaitBenefit = (TextView) findViewById(R.id.tv_wait_benefit);
        mTextShare = (TextView) findViewById(R.id.ab_tv_shared);
        mTextMoneyFree = (TextView) findViewById(R.id.text_money_free);
        mTextMoneyLock = (TextView) findViewById(R.id.text_money_lock);
        mTextMoneyAlready = (TextView) findViewById(R.id.text_already_money);
        mTextRemind = (TextView) findViewById(R.id.text_remind);
        mEditMoney = (EditText) findViewById(R.id.edit_money);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
        mTextMarquee = (TextView) findViewById(R.id.text_marquee);
    }

    @Override
    protected void initListener() {
        mBtnSure.setOnClickListener(this);
        mTextShare.setOnClickListener(this);
        tvWaitingBenefit.setOnClickListener(this);
        tvWaitBenefit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 1, the same as the field's initial value.
        type = getIntent().getIntExtra("type", 1);
        getInfo();
        getBannerText();
    }

    private void getBannerText() {
        ParamsMap map = new ParamsMap();
        // Posts with no parameters and no loading dialog, so the marquee fills without blocking
        // the screen.
        x.http().post(context, "http://app.example/index.php/app/yyorders/getorderprofitlist", map, null,
                new XCallback.XCallbackEntity<XPage<ProfitEntity>>() {

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, XPage<ProfitEntity> data) {
                        // Any non-zero code leaves the marquee unchanged and shows no toast.
                        if (code == 0) {
                            String info = "";
                            for (int i = 0; i < data.getData().size(); i++) {
                                String s = getString(R.string.city_marquee);
                                s = String.format(s, data.getData().get(i).getOrder_sn(),
                                        data.getData().get(i).getCommission());
                                // Each entry is prefixed with fifteen &nbsp; entities, which
                                // Html.fromHtml renders as spaces that do not collapse; two orders
                                // give 15 spaces, the first text, 15 spaces, then the second text.
                                // An empty list leaves info empty and clears the marquee.
                                info += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + s;
                            }
                            mTextMarquee.setText(Html.fromHtml(info));
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<XPage<ProfitEntity>>>() {
                        };
                    }
                });
    }

    private void getVoiceInfo() {
        ParamsMap map = new ParamsMap();
        x.http().post(context, "http://app.example/index.php/app/yycommon/getsound", map, null,
                new XCallback.XCallbackEntity<List<VoiceEntity>>() {

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, List<VoiceEntity> data) {
                        if (code == 0) {
                            try {
                                // Element 1 carries the on/off switch and element 0 the sound file
                                // name. A non-numeric switch, fewer than two elements or a failing
                                // setDataSource all land in the catch below, and no sound plays.
                                int on_off = Integer.valueOf(data.get(1).getContent());
                                // The setting and the non-zero balance are checked again at
                                // response time, since this callback runs some time after getInfo
                                // chose to start it.
                                if (on_off == 1 && query("setting_waiting_shared_benefit_or_profit", true) && entity.getBenefit_money() > 0) {
                                    String path = "http://app.example/public/ueditor/php/" + data.get(0).getContent();
                                    mediaPlayer.setDataSource(context, Uri.parse(path));
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            mp.start();
                                        }
                                    });
                                    // Preparation runs asynchronously so fetching the remote
                                    // stream does not block the UI thread; playback starts only
                                    // from onPrepared.
                                    mediaPlayer.prepareAsync();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<List<VoiceEntity>>>() {
                        };
                    }
                });
    }

    /**
     * 获取可用優惠卷
     */
    private void getInfo() {
        ParamsMap map = new ParamsMap();
        map.put("type", type);
        // A loading dialog is shown while the balance request runs.
        x.http().post(context, "http://app.example/index.php/app/yyorders/getuserbenefit", map, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackEntity<BenefitApplyEntity>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, BenefitApplyEntity data) {
                        if (code == 0) {
                            // Stored before the views are filled, so commit checks the same values
                            // the user sees.
                            entity = data;
                            mTextRemind.setText(data.getBenefit_max_money());
                            mTextMoneyFree.setText("￥" + data.getBenefit_money() + "");
                            mTextMoneyAlready.setText("￥" + data.getBenefit_sum_money() + "");
                            mTextMoneyLock.setText("￥" + data.getBenefit_money_lock() + "");
                            // With nothing available the amount field is disabled and no voice
                            // prompt is fetched; otherwise the voice lookup runs only when the
                            // local setting, default true, is on.
                            if (data.getBenefit_money() == 0) {
                                mEditMoney.setEnabled(false);
                            } else {
                                if (query("setting_waiting_shared_benefit_or_profit", true))
                                    getVoiceInfo();
                            }
                        } else {
                            // On failure entity keeps its previous value, null on the first load,
                            // and the server's message is shown.
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<BenefitApplyEntity>>() {
                        };
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The two text views open ShareDetailsActivity with a string type: account 1 maps to "1"
        // and "2", account 2 to "3" and "4"; any other type opens nothing.
        switch (v.getId()) {
            case R.id.btn_sure:
                commit();
                break;
            case R.id.tv_waiting_benefit: {
                if (type == 1) {
                    startActivity(new Intent(this, ShareDetailsActivity.class).putExtra("type", "1"));
                } else if (type == 2) {
                    startActivity(new Intent(this, ShareDetailsActivity.class).putExtra("type", "3"));
                }
                break;
            }
            case R.id.tv_wait_benefit: {
                if (type == 1) {
                    startActivity(new Intent(this, ShareDetailsActivity.class).putExtra("type", "2"));
                } else if (type == 2) {
                    startActivity(new Intent(this, ShareDetailsActivity.class).putExtra("type", "4"));
                }
                break;
            }
            case R.id.ab_tv_shared:
                // Any type other than 1 opens the platform details screen.
                if (type == 1)
                    jumpActivity(SharedBenefitDetailsGuActivity.class, null);
                else
                    jumpActivity(SharedBenefitDetailsPlatformActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * 提交信息
     */
    private void commit() {
        // Guards run in order: balances not loaded, zero available, empty input; each shows a
        // toast and returns before any request is sent.
        if (entity == null) {
            XToastUtil.showToast(context, "没有获取到优惠券信息，请稍后再试");
            return;
        }
        if (entity.getBenefit_money() == 0) {
            XToastUtil.showToast(context, "没有可优惠券金额");
            return;
        }
        String money = mEditMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            XToastUtil.showToast(context, "请输入申请的金额");
            return;
        }
        ParamsMap map = new ParamsMap();
        map.put("type", type);
        // The amount goes out as the raw typed string, not parsed or compared with the available
        // balance here.
        map.put("money", money);
        x.http().post(context, "http://app.example/index.php/app/yyorders/benefitapplyfor", map, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
                new XCallback.XCallbackEntity<Object>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // The server message is shown for both outcomes; only code 0 closes the
                        // screen.
                        XToastUtil.showToast(context, msg);
                        if (code == 0) {
                            finish();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's native resources, and nulling it makes this guard skip a
        // second release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

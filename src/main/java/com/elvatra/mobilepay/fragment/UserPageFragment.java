/*
 * Shows the signed-in user's account page: a balance, a pending amount, the avatar, the name, a
 * user-type label and verification text, plus buttons and rows that open other screens.
 * onCreateView binds the views, reads the host BaseActivity and its user entity, and builds the
 * prompt dialogs up front. Click handlers are attached only when that host and its entity exist;
 * all clicks land in onClick, which routes by view id and opens money actions only when Is_true is
 * 2. Each onResume starts the refresh layout, whose listener calls updateData to fetch member
 * info, store it through x.user() and repaint the header views.
 */
package com.elvatra.mobilepay.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.UpdateShopsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueName2Activity;
import com.elvatra.mobilepay.activity.modilepay.login.ValidateMoneyDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.ListActivity;
import com.elvatra.mobilepay.activity.modilepay.my.bank.BankCardActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CooperationActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.TransferAccountsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.VerificationPhoneActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.CertificationStatusActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.TrueCompanyActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingActivity;
import com.elvatra.mobilepay.activity.modilepay.my.share.IWantToSharedActivity;
import com.elvatra.mobilepay.activity.modilepay.my.user.AddHeadActivity;
import com.elvatra.mobilepay.activity.modilepay.my.user.ApplyUnlimitedPayActivity;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.mobilepay.widget.referesh.MaterialRefreshLayout;
import com.elvatra.mobilepay.widget.referesh.MaterialRefreshListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Des:用户账号资金
 */
public class UserPageFragment extends Fragment implements View.OnClickListener {

    // 谷库明细
    protected RelativeLayout layoutAlready;
    // 消费库明细
    protected RelativeLayout layoutWait;
    // 申请无限节(卡)
    protected TextView textViewApplyUnlimitedPay;
    // 待加库
    protected TextView textViewWaitInner;
    // 充值按钮
    protected Button buttonRecharge;
    // 提现按钮
    protected Button buttonDrawing;
    // 转账按钮
    protected Button buttonTransferAccounts;
    // 我想分享
    protected ItemOptionView itemOptionViewIWantToShared;
    // 我的合作商
    protected ItemOptionView itemOptionViewCooperativeBusiness;
    /**
     * Row whose click in onClick only shows a toast and opens no screen.
     */
    protected ItemOptionView itemOptionViewOneKey;
    // 我的银行卡
    protected ItemOptionView itemOptionViewBankCard;
    // 认证验证
    protected ItemOptionView verification;
    // 设置
    protected ItemOptionView itemOptionViewSetting;

    /**
     * Header views filled by updateData on each refresh; parseType also swaps the background image
     * of state whenever it builds the type label.
     */
    protected SimpleDraweeView head;
    protected TextView certified;
    protected TextView account;
    protected TextView state;
    protected TextView balance;
    /**
     * Pull-to-refresh container; onResume triggers it, and the listener set in onRefresh turns
     * each refresh into an updateData request.
     */
    protected MaterialRefreshLayout materialRefreshLayout;
    /**
     * Set in initParams only when the host is a BaseActivity, and stays null otherwise. The dialog
     * buttons, getCertificationFee and updateData all use it to navigate, toast or post.
     */
    private BaseActivity activity;
    private boolean isVerify = true;
    /**
     * Prompt dialogs are built once in onCreateView and reused on every click. dialogTrue backs
     * the Is_true check on the bank card, recharge, withdraw and transfer actions.
     */
    private Dialog dialogTrue;
    private Dialog dialogShops;
    private Dialog dialogCompany;
    /**
     * Both company dialogs send their positive button to getCertificationFee, so the server's
     * reply code picks the next screen.
     */
    private Dialog dialogCompanyAlready;
    private Dialog dialogCooperation;
    /**
     * Root view inflated in onCreateView; initView looks up every child from it, so it must be set
     * before initView runs.
     */
    private View view;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root are not applied and the
        // view is not attached here; the framework adds the returned view to the container itself.
        view = inflater.inflate(R.layout.fragment_user_page, null);
        // Order matters here. initView binds fields before initParams sets the apply text, and
        // initParams sets activity before initListener checks it. initListener also installs the
        // refresh listener that onResume's autoRefresh needs to reach updateData.
        initView();
        initParams();
        initListener();
        // The dialogs need none of the bound views; their button handlers read the activity field
        // when clicked, not when built.
        initTrueDialog();
        initShopsDialog();
        initCompanyDialog();
        initCooperationDialog();
        return view;
    }

    private void initView() {
        layoutAlready = (RelativeLayout) view.findViewById(R.id.layout_already);
        layoutWait = (RelativeLayout) view.findViewById(R.id.layout_wait);
        textViewApplyUnlimitedPay = (TextView) view.findViewById(R.id.fup_tv_update);
        textViewWaitInner = (TextView) view.findViewById(R.id.wait_inner);

        buttonRecharge = (Button) view.findViewById(R.id.fup_btn_recharge);
        buttonDrawing = (Button) view.findViewById(R.id.fup_btn_drawing);
        buttonTransferAccounts = (Button) view.findViewById(R.id.fup_btn_transfer_accounts);
        itemOptionViewIWantToShared = (ItemOptionView) view.findViewById(R.id.fup_iov_i_want_to_share);
        itemOptionViewCooperativeBusiness = (ItemOptionView) view.findViewById(R.id.fup_iov_my_is_cooperative_business);
        itemOptionViewOneKey = (ItemOptionView) view.findViewById(R.id.fup_iov_one_key);
        itemOptionViewBankCard = (ItemOptionView) view.findViewById(R.id.fup_iov_bank_card);
        verification = (ItemOptionView) view.findViewById(R.id.verification);
        itemOptionViewSetting = (ItemOptionView) view.findViewById(R.id.fup_iov_setting);

        head = (SimpleDraweeView)view.findViewById(R.id.head);
        certified = (TextView)view.findViewById(R.id.certified);
        account = (TextView)view.findViewById(R.id.account);
        state = (TextView)view.findViewById(R.id.state);
        balance = (TextView)view.findViewById(R.id.balance);
        materialRefreshLayout = (MaterialRefreshLayout)view.findViewById(R.id.material_refresh_layout);
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // 判断activity是否继承BaseActivity
        if (this.getActivity() != null && this.getActivity() instanceof BaseActivity) {
            // Kept for the fragment's lifetime. The apply link text is chosen once here and is not
            // changed by updateData: Is_true 1 shows apply_true_name, while any other value, or a
            // missing entity, shows apply_update.
            activity = (BaseActivity) this.getActivity();
            // 根据实名状态显示申请按钮文字
            if (activity.obtainUserEntity() != null && activity.obtainUserEntity().getIs_true() == 1) {
                textViewApplyUnlimitedPay.setText(R.string.apply_true_name);
            } else {
                textViewApplyUnlimitedPay.setText(R.string.apply_update);
            }
        }
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        // 判断activity和用户信息是否为空
        if (activity != null && activity.obtainUserEntity() != null) {
            // 添加待加库点击事件
            layoutWait.setOnClickListener(this);
            // 添加谷库明细,点击事件
            layoutAlready.setOnClickListener(this);
            // 申请无限节(卡)\等级
            textViewApplyUnlimitedPay.setOnClickListener(this);
            // 提现
            buttonDrawing.setOnClickListener(this);
            // 我想分享
            itemOptionViewIWantToShared.setOnClickListener(this);
            // 充值
            buttonRecharge.setOnClickListener(this);
            // 转账
            buttonTransferAccounts.setOnClickListener(this);
            // 我的合作商
            itemOptionViewCooperativeBusiness.setOnClickListener(this);
            itemOptionViewOneKey.setOnClickListener(this);
            // 我的银行卡
            itemOptionViewBankCard.setOnClickListener(this);
            // 认证验证订单
            verification.setOnClickListener(this);
            // 设置
            itemOptionViewSetting.setOnClickListener(this);
            //头像
            head.setOnClickListener(this);

            // Installs the refresh listener only in this branch, so without a host entity no
            // listener from this fragment is ever set and updateData is never reached.
            onRefresh();
        } else {
            // Reached when the host is not a BaseActivity or has no user entity; since no click
            // listeners were attached, taps on the page do nothing.
            XToastUtil.showToast(getActivity(), "请重新登录");
        }
    }

    /**
     * 对(用户)类型,判断是否认证格式化字符串
     */
    private String parseType(int type, boolean isVerify) {
        // Returns a label for the numeric type and, as a side effect, sets the background of the
        // state view. Type 1 and unknown types depend on isVerify: type 1 verified gives 已认证 on
        // ic_juxing_2, and unverified gives 未认证 on ic_juxing_1. Type 0 or 9 falls to 普通用户 with the
        // same two backgrounds. Type 2 uses ic_juxing_2 and types 3 to 7 use ic_juxing. The
        // parameter shadows the field of the same name.
        String typeMsg;
        switch (type) {
            case 1:
                if(isVerify){
                    typeMsg = "已认证";
                    state.setBackgroundResource(R.mipmap.ic_juxing_2);
                }else{
                    typeMsg = "未认证";
                    state.setBackgroundResource(R.mipmap.ic_juxing_1);
                }
                break;
            case 2:
                typeMsg = "普通商户";
                state.setBackgroundResource(R.mipmap.ic_juxing_2);
                break;
            case 3:
                typeMsg = "企业商户";
                state.setBackgroundResource(R.mipmap.ic_juxing);
                break;
            case 4:
                typeMsg = "创客";
                state.setBackgroundResource(R.mipmap.ic_juxing);
                break;
            case 5:
                typeMsg = "零售商";
                state.setBackgroundResource(R.mipmap.ic_juxing);
                break;
            case 6:
                typeMsg = "批发商";
                state.setBackgroundResource(R.mipmap.ic_juxing);
                break;
            case 7:
                typeMsg = "服务平台";
                state.setBackgroundResource(R.mipmap.ic_juxing);
                break;
            default:
                typeMsg = "普通用户";
                if(isVerify){
                    state.setBackgroundResource(R.mipmap.ic_juxing_2);
                }else{
                    state.setBackgroundResource(R.mipmap.ic_juxing_1);
                }
                break;
        }
        return typeMsg;
    }

    private void initTrueDialog() {
        // The positive button opens TrueName2Activity through the host and the negative button
        // only dismisses. onClick shows this dialog whenever Is_true is not 2 on a gated action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setMessage("需实名认证").setTitle("提醒")
                .setPositiveButton("现在认证", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.jumpActivity(TrueName2Activity.class, null);
                    }
                }).setNegativeButton("稍后认证",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogTrue = builder.create();
    }

    private void initShopsDialog() {
        // The positive button also opens TrueName2Activity. onClick shows this dialog from the
        // cooperative-business row when type is 3 or lower and Merchants_type is 1.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setMessage("需申请为商户").setTitle("提醒")
                .setPositiveButton("现在申请", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.jumpActivity(TrueName2Activity.class, null);
                    }
                }).setNegativeButton("稍后申请",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogShops = builder.create();
    }

    private void initCompanyDialog() {
        // Builds two dialogs whose positive buttons both call getCertificationFee; they differ
        // only in the message and the positive label.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setMessage("需申请为企业商户").setTitle("提醒")
                .setPositiveButton("现在申请", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCertificationFee();
                    }
                }).setNegativeButton("稍后申请",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogCompany = builder.create();

        AlertDialog.Builder builderAlready = new AlertDialog.Builder(this.getActivity());
        builderAlready.setMessage("需为企业商户申请正在审核").setTitle("提醒")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCertificationFee();
                    }
                }).setNegativeButton("稍后申请",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogCompanyAlready = builderAlready.create();
    }

    private void initCooperationDialog() {
        // Shown from the cooperative-business row when type is 3 or lower and Merchants_type is
        // anything but 1; the positive button opens UpdateShopsActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setMessage("需申请为合作商").setTitle("提醒")
                .setPositiveButton("现在申请", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.jumpActivity(UpdateShopsActivity.class, null);
                    }
                }).setNegativeButton("稍后申请",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogCooperation = builder.create();
    }

    private void getCertificationFee() {
        // Posts an empty parameter map and uses only the reply code: 0 opens TrueCompanyActivity,
        // and any other code opens CertificationStatusActivity.
        x.http().post(getActivity(), "http://app.example/index.php/app/yymember/vlidcertificationmoney", new ParamsMap(),
                new XCallback.XCallbackEntity<Object>() {

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // Returns null; onSuccess never reads data, only code and the activity
                        // field.
                        return null;
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        if (code == 0) {
                            activity.jumpActivity(TrueCompanyActivity.class, null);
                        } else {
                            activity.jumpActivity(CertificationStatusActivity.class, null);
                        }
                    }

                });
    }

    @Override
    public void onClick(View v) {
        // The outer check uses getUserInfo(), while the branches read obtainUserEntity(). The mine
        // flag must be true for any action; otherwise the you_account_stop_use string is toasted.
        if (activity != null && activity.getUserInfo() != null) {
            // 判断账号是否被停用
            if (activity.getUserInfo().mine) {
                switch (v.getId()) {
                    case R.id.head:
                        activity.jumpActivity(AddHeadActivity.class, null);
                        break;
                    case R.id.fup_iov_bank_card:
                        // Is_true must be exactly 2. Any other value, 1 included, shows
                        // dialogTrue, and setColor is applied after show on every click. The
                        // recharge, withdraw and transfer cases below repeat this same check.
                        if (activity.obtainUserEntity().getIs_true() == 2) {
                            activity.jumpActivity(BankCardActivity.class, null);
                        } else {
                            dialogTrue.show();
                            CustomDialogUtil.setColor(dialogTrue);
                        }
                        break;
                    case R.id.fup_tv_update:
                        // Only values 2 and 1 act here; any other Is_true value makes the tap do
                        // nothing.
                        if (activity.obtainUserEntity().getIs_true() == 2) {
                            activity.jumpActivity(ApplyUnlimitedPayActivity.class, null);
                        } else if (activity.obtainUserEntity().getIs_true() == 1) {
                            activity.jumpActivity(TrueName2Activity.class, null);
                        }
                        break;
                    case R.id.fup_btn_recharge:
                        if (activity.obtainUserEntity().getIs_true() == 2) {
                            activity.jumpActivity(RechargeActivity.class, null);
                        } else {
                            dialogTrue.show();
                            CustomDialogUtil.setColor(dialogTrue);
                        }
                        break;
                    case R.id.fup_btn_drawing:
                        if (activity.obtainUserEntity().getIs_true() == 2) {
                            activity.jumpActivity(VerificationPhoneActivity.class, null);
                        } else {
                            dialogTrue.show();
                            CustomDialogUtil.setColor(dialogTrue);
                        }
                        break;
                    case R.id.fup_btn_transfer_accounts:
                        if (activity.obtainUserEntity().getIs_true() == 2) {
                            activity.jumpActivity(TransferAccountsActivity.class, null);
                        } else {
                            dialogTrue.show();
                            CustomDialogUtil.setColor(dialogTrue);
                        }
                        break;
                    case R.id.layout_already:
                        // Starts ListActivity directly with an Intent rather than through
                        // jumpActivity. This row and the next differ only in the list title passed
                        // as the type extra.
                        startActivity(new Intent(getActivity(), ListActivity.class).putExtra("type", "谷库明细"));
                        break;
                    case R.id.layout_wait:
                        startActivity(new Intent(getActivity(), ListActivity.class).putExtra("type", "消费库明细"));
                        break;
                    case R.id.fup_iov_i_want_to_share:
                        activity.jumpActivity(IWantToSharedActivity.class, null);
                        break;
                    case R.id.fup_iov_my_is_cooperative_business:
                        // Types 4 to 7 open CooperationActivity with my_type equal to type minus
                        // 3; for example, type 6 gives my_type 3. Types above 7 match no branch,
                        // so the tap does nothing.
                        if(activity.obtainUserEntity().getType() > 3){
                            if(activity.obtainUserEntity().getType() == 4){
                                Bundle bundle = new Bundle();
                                bundle.putInt("my_type", 1);
                                activity.jumpActivity(CooperationActivity.class, bundle);
                            }else if(activity.obtainUserEntity().getType() == 5){
                                Bundle bundle = new Bundle();
                                bundle.putInt("my_type", 2);
                                activity.jumpActivity(CooperationActivity.class, bundle);
                            }else if(activity.obtainUserEntity().getType() == 6){
                                Bundle bundle = new Bundle();
                                bundle.putInt("my_type", 3);
                                activity.jumpActivity(CooperationActivity.class, bundle);
                            }else if(activity.obtainUserEntity().getType() == 7){
                                Bundle bundle = new Bundle();
                                bundle.putInt("my_type", 4);
                                activity.jumpActivity(CooperationActivity.class, bundle);
                            }
                        }else{
                            // Types 3 and below get a dialog instead of a screen: Merchants_type 1
                            // shows dialogShops, and any other value shows dialogCooperation.
                            if (activity.obtainUserEntity().getMerchants_type() == 1) {
                                dialogShops.show();
                                CustomDialogUtil.setColor(dialogShops);
                            } else {
                                dialogCooperation.show();
                                CustomDialogUtil.setColor(dialogCooperation);
                            }
                        }
                        break;
                    case R.id.fup_iov_one_key:
                        // Shows a fixed toast and opens nothing, whatever the user's type or
                        // Is_true value.
                        XToastUtil.showToast(getActivity(), "暂无权限，无法访问");
                        break;
                    case R.id.verification:
                        activity.jumpActivity(ValidateMoneyDetailsActivity.class, null);
                        break;
                    case R.id.fup_iov_setting:
                        activity.jumpActivity(SettingActivity.class, null);
                        break;
                }
            } else {
                activity.toast(this.getString(R.string.you_account_stop_use));
            }
        } else {
            // Shows the no_use_promission string through the host.
            activity.toast(this.getString(R.string.no_use_promission));
        }
    }
    /**
     * 每次在fragment onResume时执行
     */
    @Override
    public void onResume() {
        // Starts a refresh each time the fragment resumes, including right after creation. The
        // listener set in onRefresh then calls updateData.
        super.onResume();
        materialRefreshLayout.autoRefresh();
    }
    /**
     * 刷新监听
     */
    private void onRefresh(){
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                updateData();
                // Called right after updateData returns, while finishRefresh is left to the
                // request's onFinished callback.
                materialRefreshLayout.finishRefreshLoadMore();
            }
            @Override
            public void onfinish() {
            }
        });
    }
    /**
     * 获取我的数据
     */
    private void updateData(){
        // Posts with no parameters, using the host BaseActivity as context and for toasts.
        x.http().post(activity, "http://app.example/index.php/app/yymember/getmemberinfo", new ParamsMap(), new XCallback.XCallbackEntity<UserEntity>() {

            @Override
            public void onFinished() {
                // Ends the pull-to-refresh indicator started by autoRefresh or by a pull.
                materialRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(int code, String msg, UserEntity userEntity) {
                if (code == 0) {
                    // A null entity with code 0 counts as a failure and toasts a request to log in
                    // again. Otherwise the entity is stored through x.user() before the views are
                    // filled.
                    if (userEntity != null) {
                        // 添加用户信息
                        x.user().setUserInfo(userEntity, true);
                        // 谷库余额
                        balance.setText("￥" + NumberUtils.addStringNumber(userEntity.getGk_balance(), null));
                        // 用户头像
                        head.setImageURI("http://app.example/" + userEntity.getHeard_img());
                        // 用户名及类型
                        account.setText(userEntity.getUsername());
                        // Verified here means Is_true == 2, the same value onClick requires for
                        // money actions. For example, type 1 with Is_true 2 shows 已认证.
                        state.setText(parseType(userEntity.getType(), userEntity.getIs_true() == 2));
                        certified.setText(userEntity.getIs_true_msg());
                        // 待释放金额
                        textViewWaitInner.setText("￥" + NumberUtils.addStringNumber(userEntity.getTotal_dt_money(), null));
                    } else {
                        activity.toast("数据更新失败！请重新登录");
                    }
                } else {
                    // A non-zero code shows the server's own msg text.
                    XToastUtil.showToast(activity, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // The anonymous subclass keeps the generic type, so the reply can be read as
                // XResult<UserEntity>; getCertificationFee returns null here instead.
                return new TypeReference<XResult<UserEntity>>() {
                };
            }
        });
    }
}

/*
 * Shows the user's shop page: a two-page pager with tab titles, header controls that open shop
 * screens, and the shop name, which is fetched again on every resume. onCreateView runs initView,
 * initParam, initListener and initShopsDialog in that order. Each step relies on fields set by the
 * one before it. The activity and userInfo fields are set only when the host is a BaseActivity,
 * and every click is gated on them. An EventBus subscription opens a goods screen for a result,
 * and an OK result asks a hosting MainActivity to switch to tab 1.
 */
package com.elvatra.mobilepay.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.UserInfo;
import com.elvatra.mobilepay.activity.function.ViewPagerTitle;
import com.elvatra.mobilepay.activity.modilepay.gucity.GoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueName2Activity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddGoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.ApplyAddGCActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.GoodsInformationActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.ShopCodeActivity;
import com.elvatra.mobilepay.dialog.MyDialogShopDetail;
import com.elvatra.mobilepay.entity.shop.GetShopInfoEntity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.factray.ShopFactory;
import com.elvatra.mobilepay.fragment.shops.AccountGoodsInfoFragment;
import com.elvatra.mobilepay.fragment.shops.CommetnGoodsInfoFragment;
import com.elvatra.mobilepay.reusable.MyAdapterView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyShopsPageFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initView looks up every child widget through it.
     */
    private View view;
    protected TextView comment;
    protected TextView account;
    protected View line;
    protected LinearLayout ll;
    /**
     * Stays null when the host is not a BaseActivity, so initListener then attaches no click
     * listeners and onClick cannot run.
     */
    private BaseActivity activity;
    private TextView textViewEnter;
    private TextView textViewManager;
    /**
     * A null value here makes every header click show the no-permission toast.
     */
    private UserInfo userInfo;
    /**
     * Shop-detail dialog; its buy callback sends the chosen goods id to the add-to-cart request.
     */
    private MyDialogShopDetail dialog;
    private SimpleDraweeView icon;
    /**
     * Prompt to apply as a merchant, shown by onClick when the merchant type is 1 or lower.
     */
    private Dialog dialogShops;
    private ViewPager viewPager;
    private ImageView textViewMore;
    private TextView textViewSign;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_shops_page, null);
        // Order matters: initParam uses the widgets found here, and initListener needs the
        // activity that initParam sets.
        initView();
        initParam();
        initListener();
        initShopsDialog();
        return view;
    }

    private void initView() {
        // The registration is guarded because EventBus throws if a subscriber registers twice.
        // onCreateView can run again while the fragment lives, and unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        icon = (SimpleDraweeView) view.findViewById(R.id.icon);
        textViewSign= (TextView) view.findViewById(R.id.fmsp_tv_shop_sign);
        textViewMore = (ImageView) view.findViewById(R.id.fhp_iv_more);
        textViewEnter= (TextView) view.findViewById(R.id.fmsp_tv_into_gc);
        textViewManager= (TextView) view.findViewById(R.id.fmsp_tv_shop_manager);
        viewPager = (ViewPager) view.findViewById(R.id.asr_vp);
        comment = (TextView) view.findViewById(R.id.comment);
        account = (TextView) view.findViewById(R.id.account);
        line = view.findViewById(R.id.line);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        dialog = new MyDialogShopDetail(getActivity());

    }
    private void initParam() {
        // Without a BaseActivity host, the pager gets no adapter and activity and userInfo stay
        // null.
        if (getActivity() instanceof BaseActivity){
            activity = (BaseActivity) getActivity();
            userInfo=activity.getUserInfo();
            // Page index 0 is the comment fragment and index 1 is the account fragment, matching
            // the title list order below: comment first, then account.
            List<Fragment> mList = new ArrayList<>();
            mList.add(new CommetnGoodsInfoFragment());
            mList.add(new AccountGoodsInfoFragment());
            viewPager.setAdapter(new MyAdapterView(getFragmentManager(), mList));
            List<TextView> list =new ArrayList<>();
            list.add(comment);
            list.add(account);
            // Binds the two title views, the pager and the indicator line, and gives ll as the
            // container.
            ViewPagerTitle title = new ViewPagerTitle(getActivity(),list,viewPager,line);
            title.fatherView(ll);
        }
    }

    private void initListener() {
        if (activity!=null){
            icon.setOnClickListener(this);
            textViewSign.setOnClickListener(this);
            textViewMore.setOnClickListener(this);
            textViewEnter.setOnClickListener(this);
            textViewManager.setOnClickListener(this);
            dialog.setListener(new MyDialogShopDetail.ShopDetailListener() {
                @Override
                public void buy(String entity) {
                    // The string passed to buy is used as the goods id.
                    addBuyBus(entity);
                }
            });
        }
    }
    private void addBuyBus(String entity) {
        // The detail dialog is dismissed before posting, so only the loading dialog shows during
        // the request.
        dialog.dismiss();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_id", entity);
        // The quantity is fixed at one item per buy tap.
        paramsMap.put("goods_num", 1);
        x.http().post(getActivity(), "https://app.shopserver.example/index.php/app/yyshop/addgoodscar", paramsMap, CustomDialogUtil.showLoadDialog(getActivity(), getString(R.string.dialog_commit_info)),
                new XCallback.XCallbackEntity<Object>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // Code 0 counts as success; any other code reopens the detail dialog so
                        // the user can try again.
                        if (code == 0) {
                            getGoodsCarNumber();
                        } else {
                            dialog.show();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }
                });
    }

    /**
     * MAIN delivery makes startActivityForResult run on the main thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem eventItem){
        // Only events with activity 12, action 1 and type 2 act; any other combination is ignored.
        // The bundle's "data" entry must hold a GoodsListEntity.
        if (eventItem.getActivity()==12&&eventItem.getAction()==1){
            switch (eventItem.getType()){
                case 2:
                    // Request code 99 is matched in onActivityResult.
                    startActivityForResult(new Intent(getActivity(), GoodsActivity.class).putExtra("data", (GoodsListEntity) eventItem.getBundle().getSerializable("data")),99);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The checks run in this order. With no userInfo the user gets the no-permission toast.
        // Otherwise a merchant type of 1 or lower shows the merchant prompt, even when myself is
        // true. Otherwise a false myself shows the account-stopped toast. Only then does the click
        // route by view id; for example, type 2 with myself true opens a screen.
        if(userInfo!=null){
            if (activity.obtainUserEntity().getMerchants_type()>1){
                if (userInfo.myself){
                    switch (v.getId()){
                        case R.id.icon:
                            // The icon and the shop-sign text both open ShopCodeActivity.
                            activity.jumpActivity(ShopCodeActivity.class,null);
                            break;
                        case R.id.fhp_iv_more:
                            // The "more" button first asks the user to confirm that displayed
                            // prices include shipping paid by the merchant. Only the confirm
                            // button opens AddGoodsActivity, and cancel just closes the dialog.
                            AlertDialog alertDialog =new AlertDialog.Builder(getActivity())
                                    .setTitle("提醒")
                                    .setMessage("亲，所有的商品由商户支付快递费用，即商品的显示的价格=商品的价格+快递费，若你已知晓请点击确认")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            activity.jumpActivity(AddGoodsActivity.class,null);
                                        }
                                    }).create();
                            alertDialog.show();
                            CustomDialogUtil.setColor(alertDialog);
                            break;
                        case R.id.fmsp_tv_shop_sign:
                            activity.jumpActivity(ShopCodeActivity.class,null);
                            break;
                        case R.id.fmsp_tv_into_gc:
                            activity.jumpActivity(ApplyAddGCActivity.class, null);
                            break;
                        case R.id.fmsp_tv_shop_manager:
                            activity.jumpActivity(GoodsInformationActivity.class,null);
                            break;
                    }
                }else
                    activity.toast(getString(R.string.you_account_stop_use));
            }else {
                dialogShops.show();
                CustomDialogUtil.setColor(dialogShops);
            }
        }else {
            activity.toast(getString(R.string.no_use_promission));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume lets the shop name shown here reflect changes made on other
        // screens.
        request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    private void initShopsDialog() {
        // Built once per view creation and reused on each qualifying click. The confirm button
        // opens TrueName2Activity for verification, and the later button only dismisses.
        AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
        builder.setMessage("需申请为商户").setTitle("提醒")
                .setPositiveButton("现在认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.jumpActivity(TrueName2Activity.class,null);
                    }
                }).setNegativeButton("稍后认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogShops=builder.create();
    }

    private void request(){
        ShopFactory.sendShopInfoRequest(getActivity(), new XCallback.XCallbackEntity<GetShopInfoEntity>() {

            @Override
            public void onSuccess(int code, String msg, GetShopInfoEntity data) {
                // Null data leaves the previous shop name in place.
                if (data!=null)
                    textViewSign.setText(data.getShops_name());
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

    private void getGoodsCarNumber(){
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the goods screen started with code 99 that returned OK.
        if (requestCode==99&&resultCode==BaseActivity.RESULT_OK){
            // When the host is not a MainActivity, the cast throws; the exception is printed and
            // no tab switch happens.
            try {
                ((MainActivity)getActivity()).selectTab(1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

/*
 * Lets the user request a refund for an order passed in as a serialized OrderEntity. initData
 * shows the user's balance and the order's account and number. getRefundInfo then loads the refund
 * amounts and replaces entity with the server's copy. A credential is obtained from
 * UpgradeActivity through startActivityForResult and its returned string is kept in url. commit
 * posts the order id, the reason and that string, but only once the reason, the credential and the
 * confirmation checkbox are all present.
 */
package com.elvatra.mobilepay.activity.modilepay.home.gubuy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.OrderEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 申请退款
 * 
 */
public class ApplyRefundActivity extends BaseTitleActivity {

	private TextView mTextBalance;
	private TextView mTextMoney;
	private TextView mTextAccount;
	private TextView mTextOrder;
	private TextView mTextFree;
	private TextView mTextRealMoney;
	private TextView mTextStatue;
	private EditText mEditReason;
	private CheckBox mCheckBox;
	private Button mBtnCommit;
	private Button mBtnRefundManager;
	private ViewGroup mViewUpgrade;

	/**
	 * Request code that identifies the credential-upload result in onActivityResult.
	 */
	private final int REQUST_URL = 99;
	/**
	 * Credential string returned by UpgradeActivity; it stays null until a successful result
	 * arrives, and commit refuses to send while it is empty.
	 */
	private String url;
	private OrderEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_refund);
		setTopTitle(R.string.apply_refund);
	}

	@Override
	protected void initViews() {
		mTextBalance = (TextView) findViewById(R.id.text_balance);
		mTextMoney = (TextView) findViewById(R.id.text_money);
		mTextAccount = (TextView) findViewById(R.id.text_apply_account);
		mTextOrder = (TextView) findViewById(R.id.text_order_number);
		mTextFree = (TextView) findViewById(R.id.text_free);
		mTextRealMoney = (TextView) findViewById(R.id.text_real_money);
		mTextStatue = (TextView) findViewById(R.id.text_state);
		mEditReason = (EditText) findViewById(R.id.edit_reason);
		mCheckBox = (CheckBox) findViewById(R.id.check_box);
		mBtnCommit = (Button) findViewById(R.id.btn_commit);
		mBtnRefundManager = (Button) findViewById(R.id.btn_refund_manager);
		mViewUpgrade = (ViewGroup) findViewById(R.id.view_upgrade);
	}

	@Override
	protected void initListener() {
		mBtnRefundManager.setOnClickListener(this);
		mViewUpgrade.setOnClickListener(this);
		mBtnCommit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The "data" extra must hold an OrderEntity; its key id drives both requests.
		entity = (OrderEntity) getIntent().getSerializableExtra("data");
		mTextBalance.setText("￥" + obtainUserEntity().getGk_balance());
		mTextAccount.setText(entity.getTrue_name() + " "
				+ entity.getUsername());
		mTextOrder.setText(entity.getOrder_sn() + "");

		getRefundInfo();
	}

	private void getRefundInfo() {
		ParamsMap paramsMap = new ParamsMap();
		paramsMap.put("order_id", entity.getKey_id());

		String url = "http://api.shop.example/index.php/app/yyorders/returnorder";
		x.http().get(
				context,
				url,
				paramsMap,
				CustomDialogUtil.showLoadDialog(context,
						getString(R.string.dialog_get_info)),
				new XCallback.XCallbackEntity<OrderEntity>() {
					@Override
					public void onFinished() {

					}

					@Override
					public void onSuccess(int code, String msg,
							OrderEntity data) {
						if (code == 0) {
							// entity is replaced by the response, so commit later sends this
							// copy's key id.
							entity = data;
							mTextMoney.setText("￥" + entity.getOrder_money());
							mTextFree.setText(entity.getPoundage_ratio() + "%");
							mTextRealMoney.setText("￥" + entity.getPoundage());
						} else {
							// On a non-zero code only the message is shown, and the amount fields
							// are left unchanged.
							XToastUtil.showToast(context, msg);
						}
					}

					@Override
					public TypeReference getTypeReference() {
						return new TypeReference<XResult<OrderEntity>>() {
						};
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_upgrade:
			startActivityForResult(new Intent(context, UpgradeActivity.class),
					REQUST_URL);
			break;

		case R.id.btn_commit:
			commit();
			break;

		case R.id.btn_refund_manager:
			jumpActivity(RefundManagersActivity.class, null);
			break;

		default:
			break;
		}
	}

	private void commit() {
		String reason = mEditReason.getText().toString();
		// Checks run in this order and stop at the first failure: empty reason, no uploaded
		// credential, then the unticked confirmation box, each with its own toast.
		if (TextUtils.isEmpty(reason)) {
			XToastUtil.showToast(context, "请填写退款原因");
		} else if (TextUtils.isEmpty(url)) {
			XToastUtil.showToast(context, "请上传凭证");
		} else if (!mCheckBox.isChecked()) {
			XToastUtil.showToast(context, "请选择\"现货交易，货已签收\"");
		} else {
			ParamsMap paramsMap = new ParamsMap();
			paramsMap.put("order_id", entity.getKey_id());
			paramsMap.put("return_msg", reason);
			// This url is the credential field, because the local url declared on the next line is
			// not yet in scope here.
			paramsMap.put("credentials_img", url);

			// Same endpoint as getRefundInfo, but called as a POST carrying the reason and
			// credential instead of a GET with only the order id.
			String url = "http://api.shop.example/index.php/app/yyorders/returnorder";
			x.http().post(
					context,
					url,
					paramsMap,
					CustomDialogUtil.showLoadDialog(context,
							getString(R.string.dialog_commit_info)),
					new XCallback.XCallbackEntity<Object>() {

						@Override
						public void onFinished() {

						}

						@Override
						public void onSuccess(int code, String msg, Object data) {
							// The server message is shown for every response, and the screen
							// closes only on code 0.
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
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, so any credential stored earlier is kept.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUST_URL:// 提交图片
				// An empty result is still stored in url, but the status text changes only when it
				// is non-empty, and commit will still refuse an empty one.
				url = data.getStringExtra("data");
				if (!TextUtils.isEmpty(url)) {
					mTextStatue.setText("已上传凭证");
				}
				break;

			default:
				break;
			}
		}

	}
}

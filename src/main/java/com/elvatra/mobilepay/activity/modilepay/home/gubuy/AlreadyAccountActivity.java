/*
 * Lets the user look up an account by phone number for a set of goods passed in as JSON, pick
 * single goods from the result, and add the picked ones to a cart with a POST request. initData
 * decodes the incoming goods, shows their titles and creates the adapter over listGoods.
 * searchAccounts fills list with the returned groups and flattens their goods into listGoods. The
 * adapter's select callback keeps each group's last item marked as all-selected, and addCar sends
 * the chosen key ids. The adapter is created in initData, so initListener only works once initData
 * has run.
 */
package com.elvatra.mobilepay.activity.modilepay.home.gubuy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.MyAdapterSearchUser;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.AccountGoodsEntity;
import com.elvatra.mobilepay.entity.home.AccountGoodsInfoEntity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.utils.JSONUtils;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 已登录顾购
 * 
 */
public class AlreadyAccountActivity extends BaseTitleActivity {

	private Button mBtnSearch;
	private EditText mEditSearch;
	private TextView mTextAccount;
	private ListView mListView;
	private Button mBtnCar;

	private MyAdapterSearchUser adapter;
	/**
	 * Groups from the last successful search; the goods of each group also appear, in the same
	 * order, in listGoods.
	 */
	private List<AccountGoodsInfoEntity> list;// 查询结果
	private List<GoodsListEntity> listEntities;// 传递过来的数据
	/**
	 * Flat list shown by the adapter; this same instance is cleared and refilled, never replaced,
	 * so the adapter always sees the current rows.
	 */
	private List<AccountGoodsEntity> listGoods;
	/**
	 * Index from the "position" extra, or -1 when it is absent; it is used only to choose the
	 * title.
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_already_account);
	}

	@Override
	protected void initListener() {
		mBtnSearch.setOnClickListener(this);
		mBtnCar.setOnClickListener(this);
		adapter.setListener(new MyAdapterSearchUser.SelectListener() {

			@Override
			public void select() {
				// Rechecks every group after any selection change. A group counts as all-selected
				// only if none of its goods is unselected, and the result is stored on the group's
				// last item; for example, goods [selected, unselected] give setAll(false) on the
				// second one.
				for (int j = 0; j < list.size(); j++) {
					boolean isAll = true;

					List<AccountGoodsEntity> goodsEntities = list.get(j)
							.getList();// 每项数据
					for (int i = 0; i < goodsEntities.size(); i++) {// 查询每项下面所有商品
						if (!goodsEntities.get(i).isSelect()) {
							isAll = false;
							break;
						}
					}
					if (isAll) {
						goodsEntities.get(goodsEntities.size() - 1).setAll(true);
					} else {
						goodsEntities.get(goodsEntities.size() - 1).setAll(
								false);
					}

				}
			}
		});
	}

	@Override
	protected void initViews() {
		mListView = (ListView) findViewById(R.id.list_view);
		mTextAccount = (TextView) findViewById(R.id.text_account);
		mEditSearch = (EditText) findViewById(R.id.edit_search);
		mBtnSearch = (Button) findViewById(R.id.btn_search);
		mBtnCar = (Button) findViewById(R.id.btn_car);
	}

	@Override
	protected void initData() {

		position = getIntent().getIntExtra("position", -1);
		String data = getIntent().getStringExtra("data");
		listEntities = JSONUtils.getInstance().getArray(GoodsListEntity.class,
				data);
		String account = "";
		for (int i = 0; i < listEntities.size(); i++) {
			// Builds a string that starts with a comma and then drops that first comma, so titles
			// A and B become ",A,B" and then "A,B"; an empty goods list leaves an empty string.
			account = account + "," + listEntities.get(i).getTitle();
		}
		account = account.replaceFirst(",", "");

		// -1 means the caller sent no position, which selects the already-account title instead of
		// the goods-detail one.
		if (position != -1) {
			setTopTitle(getString(R.string.goods_detail));
		} else {
			setTopTitle(R.string.already_account);
		}
		mTextAccount.setText(account);

		list = new ArrayList<AccountGoodsInfoEntity>();
		listGoods = new ArrayList<AccountGoodsEntity>();
		adapter = new MyAdapterSearchUser(listGoods, context);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			searchAccounts();
			break;

		case R.id.btn_car:
			addCar();
			break;

		default:
			break;
		}
	}

	private void addCar() {
		String goods_id = "";
		// Joins the key ids of the selected rows in listGoods the same comma-separated way; with
		// nothing selected the string stays empty and a toast is shown instead of a request.
		for (int i = 0; i < listGoods.size(); i++) {
			if (listGoods.get(i).isSelect()) {
				goods_id = goods_id + "," + listGoods.get(i).getKey_id();
			}
		}

		goods_id = goods_id.replaceFirst(",", "");
		if (TextUtils.isEmpty(goods_id)) {
			XToastUtil.showToast(context, "请选择至少一件商品");
		} else {
			ParamsMap paramsMap = new ParamsMap();
			// The key id of the first passed-in goods is sent as goods_id, and the joined selected
			// ids go as goods_num, so listEntities must not be empty here.
			paramsMap.put("goods_id", listEntities.get(0).getKey_id());
			paramsMap.put("goods_num", goods_id);
			String url = "http://api.shop.example/index.php/app/yyshop/addgoodscar";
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
							// Returns no type because the callback uses only code and msg.
							return null;
						}
					});
		}

	}

	private void searchAccounts() {
		String search = mEditSearch.getText().toString();
		if (TextUtils.isEmpty(search)) {
			XToastUtil.showToast(context, "请入查询手机号码");
		} else {
			String goods_id = "";
			// All passed-in goods key ids are joined with commas and sent with the typed phone
			// number.
			for (int i = 0; i < listEntities.size(); i++) {
				goods_id = goods_id + "," + listEntities.get(i).getKey_id();
			}
			goods_id = goods_id.replaceFirst(",", "");
			ParamsMap paramsMap = new ParamsMap();
			paramsMap.put("goods_id", goods_id);
			paramsMap.put("tel", search);
			String url = "http://api.shop.example/index.php/app/yyshop/getaccountgroupinfo";
			x.http().post(
					context,
					url,
					paramsMap,
					CustomDialogUtil.showLoadDialog(context,
							getString(R.string.dialog_get_info)),
					new XCallback.XCallbackEntity<List<AccountGoodsInfoEntity>>() {
						@Override
						public void onFinished() {
							// Hides the keyboard once the request finishes.
							Utils.hideKeyboard(context);
						}

						@Override
						public void onSuccess(int code, String msg,
								List<AccountGoodsInfoEntity> data) {
							// Only code 0 replaces the shown results; any other code keeps the
							// previous rows and shows no message.
							if (code == 0) {
								if (list != null) {
									list.clear();
								}
								if (listGoods != null) {
									listGoods.clear();
								}
								for (int i = 0; i < data.size(); i++) {
									list.add(data.get(i));
								}

								// Flattens the groups into listGoods in order and flags each
								// group's first and last goods. A one-item group gets both flags,
								// so groups of 2 and 1 goods give three rows: first, last, and
								// first plus last.
								for (int j = 0; j < list.size(); j++) {
									List<AccountGoodsEntity> goodsEntities = list
											.get(j).getList();
									for (int i = 0; i < goodsEntities.size(); i++) {
										AccountGoodsEntity goodsEntity = goodsEntities
												.get(i);
										if (i == 0) {
											goodsEntity.setFirst(true);
										}
										if (i == goodsEntities.size() - 1) {
											goodsEntity.setLast(true);
										}
										listGoods.add(goodsEntity);
									}
								}
								adapter.notifyDataSetChanged();
							}
						}

						@Override
						public TypeReference getTypeReference() {
							// Tells the HTTP callback to parse the response as an XResult that
							// holds a list of groups.
							return new TypeReference<XResult<List<AccountGoodsInfoEntity>>>() {
							};
						}
					});
		}
	}
}

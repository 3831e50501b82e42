/*
 * Drives a real-name verification screen. The user photographs both sides of an ID card, adds
 * three more photos through picker screens, passes a face check, and then submits everything to
 * the server. Each ID side is posted on a worker thread to an identity service, and the parsed
 * reply returns through handler, which fills the name, number, issuer and validity fields and sets
 * idFaceVerify or idBackVerify. verifyInfo turns those flags plus the checkbox into the confirm
 * button's state and the progress dots. The confirm button runs checkNumber, then uploadFace,
 * which starts the face check and keeps biz_no; onResume polls getResult with it, and a pass
 * triggers qianyue, the final submission.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.ExampleActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.HandIconActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.SelectIconActivity;
import com.elvatra.mobilepay.entity.id.Configure;
import com.elvatra.mobilepay.entity.id.IdcardEntity;
import com.elvatra.mobilepay.entity.id.Im;
import com.elvatra.mobilepay.reusable.CameraActivity;
import com.elvatra.mobilepay.utils.HttpUtils;
import com.elvatra.mobilepay.utils.ImageUtil;
import com.elvatra.mobilepay.utils.JSONUtils;
import com.elvatra.mobilepay.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.type.TypeReference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends CameraActivity, whose callCamera and OnCameraReturnListener supply the two ID photos,
 * together with the inherited defultPath, context and obtainUserEntity used throughout.
 */
public class TrueName2Activity extends CameraActivity
{

	private Button mBtnSure;

	private ImageView mImageDot;

	private ImageView mImageDot2;

	private ImageView mImageDot3;

	private View mViewLine;

	private View mViewLine2;

	private SimpleDraweeView draweeFace;

	private SimpleDraweeView draweeBack;

	private SimpleDraweeView draweeReal;

	private TextView mTextFace;

	private TextView mTextBack;

	private TextView mTextExample;

	private CheckBox mCheckBox;

	private EditText mEditName;

	private EditText mEditNumber;

	private TextView mTextAddress;

	private TextView mTextTime;

	private ItemOptionView selectId;

	private ItemOptionView selectBank;

	private ItemOptionView handBank;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_true_name2);
		setTopTitle(R.string.true_name);
	}

	/**
	 * Paths returned under the "path" extra from the picker screens opened with request codes 110,
	 * 112 and 111 respectively; each stays empty until onActivityResult sets it.
	 */
	String pathId;

	String pathBank;

	String pathHandBank;

	/**
	 * Binds every view before calling initData, so the is_true redirect check runs only once the
	 * views exist.
	 */
	@Override
	protected void initView()
	{
		mImageDot = (ImageView) findViewById(R.id.image_dot);
		mImageDot2 = (ImageView) findViewById(R.id.image_dot2);
		mImageDot3 = (ImageView) findViewById(R.id.image_dot3);
		mViewLine = findViewById(R.id.view_line);
		mViewLine2 = findViewById(R.id.view_line2);
		draweeFace = (SimpleDraweeView) findViewById(R.id.img_face);
		draweeBack = (SimpleDraweeView) findViewById(R.id.img_back);
		draweeReal = (SimpleDraweeView) findViewById(R.id.img_real);
		mTextFace = (TextView) findViewById(R.id.text_face);
		mTextBack = (TextView) findViewById(R.id.text_back);
		mTextExample = (TextView) findViewById(R.id.text_example);
		mCheckBox = (CheckBox) findViewById(R.id.check_box);
		mBtnSure = (Button) findViewById(R.id.btn_sure);
		mEditName = (EditText) findViewById(R.id.edit_name);
		mEditNumber = (EditText) findViewById(R.id.edit_number);
		mTextAddress = (TextView) findViewById(R.id.text_address);
		mTextTime = (TextView) findViewById(R.id.text_time);
		selectId = (ItemOptionView) findViewById(R.id.select_id);
		selectBank = (ItemOptionView) findViewById(R.id.select_bank);
		handBank = (ItemOptionView) findViewById(R.id.hand_bank);
		initData();
	}

	@Override
	protected void initListener()
	{
		mBtnSure.setOnClickListener(this);
		selectId.setOnClickListener(this);
		handBank.setOnClickListener(this);
		selectBank.setOnClickListener(this);
		mTextExample.setOnClickListener(this);
		// Re-evaluates the button on every toggle, since the checkbox is one of the three
		// conditions verifyInfo requires.
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				verifyInfo();
			}

		});
		// On a captured front image, keeps the uploaded path for the final submission and the
		// inherited defultPath as the local file that uploadIdFace reads, then starts recognition.
		callCamera(draweeFace, new OnCameraReturnListener()
		{

			@Override
			public void onInternetPath(String path)
			{
				mTextFace.setVisibility(View.GONE);
				faceUpPath = path;
				facePath = defultPath;
				uploadIdFace();
			}
		});
		// Same as the front callback, for the back image, feeding backUpPath, backPath and
		// uploadIdBack.
		callCamera(draweeBack, new OnCameraReturnListener()
		{

			@Override
			public void onInternetPath(String path)
			{
				mTextBack.setVisibility(View.GONE);
				backUpPath = path;
				backPath = defultPath;
				uploadIdBack();
			}
		});
		findViewById(R.id.text_service).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Utils.goToWord(context, getString(R.string.agree_service_agreement), "4");
			}
		});
	}

	/**
	 * Starts the face check by clearing faceVerify, so a fresh pass is needed, and sends nothing
	 * when the local front image, name or number is empty. On code 0 it saves biz_no for getResult
	 * and hands the returned url to HttpUtils.doVerify; any other code shows the server message.
	 */
	private void uploadFace()
	{
		faceVerify = false;
		String name = mEditName.getText().toString();
		String no = mEditNumber.getText().toString();
		if (TextUtils.isEmpty(facePath) || TextUtils.isEmpty(name) || TextUtils.isEmpty(no))
		{
			return;
		}
		ParamsMap paramsMap = new ParamsMap();
		paramsMap.put("cert_name", name);
		paramsMap.put("cert_no", no);
		x.http().post(context, "http://app.payservice.example/index.php/app/yymember/facerecognition", paramsMap,
				CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)), new XCallback.XCallbackJson()
				{

					@Override
					public void onSuccess(JSONObject data)
					{
						try
						{
							int code = data.getInt("code");
							String msg = data.getString("msg");
							if (code == 0)
							{
								JSONObject j = data.getJSONObject("data");
								String url = j.getString("url");
								biz_no = j.getString("biz_no");
								HttpUtils.doVerify(context, url);
							}
							else
							{
								XToastUtil.showToast(context, msg);
							}
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}

					@Override
					public void onFinished()
					{

					}
				});
	}

	/**
	 * Sends the back side for recognition, skipping when it is already verified or no local image
	 * exists. The body is {"inputs":[serialized IdcardEntity]} with side set to back; the call
	 * runs on a new thread, and the result reaches the UI only through handler message 1, or
	 * message 3 on failure.
	 */
	private void uploadIdBack()
	{
		if (idBackVerify || TextUtils.isEmpty(backPath))
		{
			return;
		}
		IdcardEntity idcardEntity = new IdcardEntity();
		idcardEntity.setImage(new Im(ImageUtil.getInstance().bitmapToString(backPath)));
		idcardEntity.setConfigure(new Configure("{\"side\":\"back\"}"));
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try
		{
			jsonObject.put("inputs", jsonArray.put(new JSONObject(JSONUtils.getInstance().getString(idcardEntity))));

			new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					HttpUtils.verifyIdentity(context, jsonObject.toString(), new HttpUtils.CallBack()
					{

						@Override
						public void success(String result)
						{
							Utils.i("result :" + result);
							JSONObject jsonObject;
							try
							{
								jsonObject = new JSONObject(result);
								// The useful payload is a JSON string nested at
								// outputs[0].outputValue.dataValue, so it is parsed a second time;
								// a missing key lands in the catch, no message is sent, and the
								// screen stays as it was.
								String dataValue = jsonObject.getJSONArray("outputs").getJSONObject(0).getJSONObject("outputValue").getString("dataValue");
								backJson = new JSONObject(dataValue.trim());
								handler.sendEmptyMessage(1);
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}

						@Override
						public void fail()
						{
							Utils.i("result :fail");
							handler.sendEmptyMessage(3);
						}
					});
				}
			}).start();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Same flow as uploadIdBack for the front side, with side set to face and handler message 0 on
	 * success.
	 */
	private void uploadIdFace()
	{
		if (idFaceVerify || TextUtils.isEmpty(facePath))
		{
			return;
		}
		IdcardEntity idcardEntity = new IdcardEntity();
		idcardEntity.setImage(new Im(ImageUtil.getInstance().bitmapToString(facePath)));
		idcardEntity.setConfigure(new Configure("{\"side\":\"face\"}"));
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try
		{
			jsonObject.put("inputs", jsonArray.put(new JSONObject(JSONUtils.getInstance().getString(idcardEntity))));

			new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					HttpUtils.verifyIdentity(context, jsonObject.toString(), new HttpUtils.CallBack()
					{

						@Override
						public void success(String result)
						{
							Utils.i("result :" + result);
							JSONObject jsonObject;
							try
							{
								jsonObject = new JSONObject(result);
								String dataValue = jsonObject.getJSONArray("outputs").getJSONObject(0).getJSONObject("outputValue").getString("dataValue");
								faceJson = new JSONObject(dataValue.trim());
								handler.sendEmptyMessage(0);
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}

						@Override
						public void fail()
						{
							Utils.i("result :fail");
							handler.sendEmptyMessage(3);
						}
					});
				}
			}).start();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * A user whose is_true is already 2 is sent straight to UpdateShardActivity with jump set to
	 * 1, and this screen closes.
	 */
	private void initData()
	{
		changeState();
		if (obtainUserEntity().getIs_true() == 2)
		{
			startActivity(new Intent(context, UpdateShardActivity.class).putExtra("jump", 1));
			finish();
		}
	}

	private void changeState()
	{
	}

	/**
	 * Set by handler cases 0 and 1 once recognition fills the name or issuer field and never reset
	 * in this class, so after a side succeeds its upload method returns early on later captures.
	 */
	private boolean idFaceVerify;

	private boolean idBackVerify;

	/**
	 * True after the face check passes in getResult or handler case 2; uploadFace clears it before
	 * each new check.
	 */
	private boolean faceVerify;

	private JSONObject faceJson;

	private JSONObject backJson;

	/**
	 * Id of the face check started by uploadFace; onResume queries its result whenever it is
	 * non-empty, and since nothing here clears it, every later resume queries again.
	 */
	private String biz_no;

	/**
	 * Recomputes the button and progress state from the flags. For users whose is_true is not 2,
	 * the button is enabled only when the checkbox is ticked and both ID sides are recognized; for
	 * example, front done but back not gives a disabled button. Users with is_true 2 get qianyue
	 * set and an enabled button.
	 */
	private void verifyInfo()
	{
		boolean verify = true;
		if (obtainUserEntity().getIs_true() != 2)
		{
			if (!mCheckBox.isChecked())
			{
				verify = false;
			}
			if (!idBackVerify)
			{
				verify = false;
			}
			if (!idFaceVerify)
			{
				verify = false;
			}
		}
		else
		{
			qianyue = true;
		}
		if (verify)
		{
			mBtnSure.setBackgroundResource(R.drawable.btn_register);
			mBtnSure.setTextColor(getResources().getColor(R.color.colorMain));
			mBtnSure.setEnabled(true);
		}
		else
		{
			mBtnSure.setBackgroundResource(R.drawable.btn_user_balance);
			mBtnSure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
			mBtnSure.setEnabled(false);
		}
		// The second dot and first line light as soon as the front is recognized; qianyue lights
		// all dots and lines and swaps the button label.
		if (idFaceVerify)
		{
			mImageDot2.setImageResource(R.drawable.dot_red);
			mViewLine.setBackgroundResource(R.color.colorMain);
		}
		if (qianyue)
		{
			mBtnSure.setText("去支付");
			mImageDot2.setImageResource(R.drawable.dot_red);
			mImageDot3.setImageResource(R.drawable.dot_red);
			mViewLine.setBackgroundResource(R.color.colorMain);
			mViewLine2.setBackgroundResource(R.color.colorMain);
		}
		else
		{
			mBtnSure.setText("确定签约");
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Both picker photos must exist first. Without a passed face check this starts
		// checkNumber; after a pass, a finished submission opens UpdateShardActivity, and
		// otherwise qianyue submits.
		case R.id.btn_sure:
			if (TextUtils.isEmpty(pathId))
			{
				toast("请添加手持身份证照");
			}
			else if (TextUtils.isEmpty(pathBank))
			{
				toast("请添加谷收银行卡照");
			}
			else
			{
				if (faceVerify)
				{
					if (qianyue)
					{
						startActivity(new Intent(context, UpdateShardActivity.class));
					}
					else
					{
						qianyue();
					}
				}
				else
				{
					checkNumber();
				}
			}
			break;
		// Request codes 112, 110 and 111 are matched in onActivityResult to pathBank, pathId and
		// pathHandBank; the current path is passed along as icon_path.
		case R.id.select_bank:
			startActivityForResult(
					new Intent(this, HandIconActivity.class).putExtra("title", "谷收银行卡照").putExtra("text", "添加谷收银行卡照").putExtra("icon_path", pathBank), 112);
			break;
		case R.id.text_example:
			startActivity(new Intent(context, ExampleActivity.class));
			break;
		case R.id.select_id:
			startActivityForResult(
					new Intent(this, HandIconActivity.class).putExtra("title", "手持身份证照").putExtra("text", "添加手持身份证照").putExtra("icon_path", pathId), 110);
			break;
		case R.id.hand_bank:
			startActivityForResult(new Intent(this, SelectIconActivity.class).putExtra("title", "手持银行卡照").putExtra("text", "添加手持银行卡照").putExtra("icon_path", pathHandBank),
					111);
			break;
		default:
			break;
		}
	}

	/**
	 * Repeats the photo checks, then asks the server to check the entered ID number. Only code 0
	 * continues to uploadFace, other codes show the server message, and the callback ignores data.
	 */
	private void checkNumber()
	{
		if (TextUtils.isEmpty(pathId))
		{
			toast("请添加手持身份证照");
		}
		else if (TextUtils.isEmpty(pathBank))
		{
			toast("请添加谷收银行卡照");
		}
		else
		{
			ParamsMap paramsMap = new ParamsMap();
			paramsMap.put("cardNumber", mEditNumber.getText().toString());
			x.http().post(context, "http://app.payservice.example/index.php/app/yymember/checkcardNumber", paramsMap,
					CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>()
					{

						@Override
						public void onSuccess(int code, String msg, Object data)
						{
							if (code == 0)
							{
								uploadFace();
							}
							else
							{
								XToastUtil.showToast(context, msg);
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

	/**
	 * Final submission. For users whose is_true is not 2, it sends the recognized and entered
	 * identity fields, the two ID image paths and the three picker paths; users with is_true 2
	 * send only action 1.
	 */
	private void qianyue()
	{
		if (TextUtils.isEmpty(pathId))
		{
			toast("请添加手持身份证照");
		}
		else if (TextUtils.isEmpty(pathBank))
		{
			toast("请添加谷收银行卡照");
		}
		else
		{
			ParamsMap paramsMap = new ParamsMap();
			if (obtainUserEntity().getIs_true() != 2)
			{
				paramsMap.put("trueName", mEditName.getText().toString());
				paramsMap.put("cardNumber", mEditNumber.getText().toString());
				paramsMap.put("issuingAuthority", mTextAddress.getText().toString());
				// Uploaded paths of the front and back ID images, in that order, joined into one
				// comma-separated field.
				paramsMap.put("idCardImg", faceUpPath + "," + backUpPath);
				paramsMap.put("img_id", pathId);
				paramsMap.put("img_bank", pathBank);
				paramsMap.put("img_hand_bank", pathHandBank);
				try
				{
					// Validity dates arrive as yyyyMMdd and are sent as epoch milliseconds of that
					// day's local midnight. If start_date is missing or fails to parse, neither
					// time is added; if only end_date fails, startTime alone is sent.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					Date date2 = sdf.parse(backJson.getString("start_date"));
					paramsMap.put("startTime", date2.getTime() + "");
					Date date = sdf.parse(backJson.getString("end_date"));
					paramsMap.put("endTime", date.getTime() + "");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}
			}
			paramsMap.put("action", 1);
			x.http().post(context, "http://app.payservice.example/index.php/app/yymember/editmerchantscertification", paramsMap,
					CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>()
					{

						// The server message is shown either way; on code 0, qianyue is set so
						// verifyInfo relabels the button, then the screen moves on to
						// UpdateShardActivity and closes.
						@Override
						public void onSuccess(int code, String msg, Object data)
						{
							XToastUtil.showToast(context, msg);
							if (code == 0)
							{
								qianyue = true;
								verifyInfo();
								startActivity(new Intent(context, UpdateShardActivity.class));
								finish();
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

	/**
	 * True once submission succeeded, or for users whose is_true is 2; it switches the confirm
	 * button from submitting to opening UpdateShardActivity.
	 */
	private boolean qianyue;

	/**
	 * Runs on every return to this screen, so it refreshes the button, polls the face result when
	 * biz_no is set, and relabels the three picker items from their paths.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		verifyInfo();
		getNewUserInfo(new BaseActivity.GetInfoBack()
		{

			@Override
			public void getFinish()
			{
				changeState();
			}
		});
		if (!TextUtils.isEmpty(biz_no))
		{
			getResult();
		}
		if (!TextUtils.isEmpty(pathId))
		{
			selectId.setContent("已上传");
		}
		else
		{
			selectId.setContent("未上传");
		}
		if (!TextUtils.isEmpty(pathBank))
		{
			selectBank.setContent("已上传");
		}
		else
		{
			selectBank.setContent("未上传");
		}
		if (!TextUtils.isEmpty(pathHandBank))
		{
			handBank.setContent("已上传");
		}
		else
		{
			handBank.setContent("未上传");
		}
	}

	/**
	 * Reads the outcome of the face check that biz_no refers to. A passed value of "true", in any
	 * letter case, sets faceVerify and submits at once through qianyue; otherwise the failure
	 * reason or the server message is shown.
	 */
	private void getResult()
	{
		ParamsMap paramsMap = new ParamsMap();
		paramsMap.put("biz_no", biz_no);
		x.http().post(context, "http://app.payservice.example/index.php/app/yymember/getzhimaresult", paramsMap,
				CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)), new XCallback.XCallbackJson()
				{

					@Override
					public void onSuccess(JSONObject data)
					{
						try
						{
							int code = data.getInt("code");
							String msg = data.getString("msg");
							if (code == 0)
							{
								JSONObject r = data.getJSONObject("data").getJSONObject("result");
								String passed = r.getString("passed");
								if ("true".equalsIgnoreCase(passed))
								{
									XToastUtil.showToast(context, "验证成功");
									faceVerify = true;
									qianyue();
								}
								else
								{
									String reason = r.getString("failed_reason");
									XToastUtil.showToast(context, reason);
								}
							}
							else
							{
								XToastUtil.showToast(context, msg);
							}
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}

					@Override
					public void onFinished()
					{

					}
				});
	}

	private String realPath;

	private JSONObject realJson;

	/**
	 * Uploaded paths from the camera callbacks, sent together in idCardImg by qianyue.
	 */
	private String faceUpPath;

	private String backUpPath;

	/**
	 * Local image files read by uploadIdBack and uploadIdFace; each stays empty until its camera
	 * callback runs, and while empty those methods return early.
	 */
	private String backPath;

	private String facePath;

	/**
	 * Built on the thread that creates the activity, so the recognition threads use it to bring
	 * results back to the UI. Message 0 carries front results, 1 back results, 2 the realJson
	 * score, and 3 a recognition failure.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				try
				{
					// The recognized name and number go into the editable fields; the front counts
					// as verified only when a name came back, so an empty name leaves idFaceVerify
					// false.
					mEditName.setText(faceJson.getString("name"));
					mEditNumber.setText(faceJson.getString("num"));
					if (!TextUtils.isEmpty(mEditName.getText().toString()))
					{
						idFaceVerify = true;
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				verifyInfo();
				break;
			case 1:
				try
				{
					// The issuer goes to the address field and the validity period is shown as
					// start and end joined; the back counts as verified only when the issuer is
					// non-empty.
					mTextAddress.setText(backJson.getString("issue"));
					mTextTime.setText(backJson.getString("start_date") + " 至 " + backJson.getString("end_date"));
					if (!TextUtils.isEmpty(mTextAddress.getText().toString()))
					{
						idBackVerify = true;
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				verifyInfo();
				break;
			case 2:
				try
				{
					// A code of "0" with a score of 0.5 or more sets faceVerify; for example 0.73
					// passes, while 0.49 shows the failure toast.
					String code = realJson.getString("code");
					if ("0".equals(code))
					{
						double score = realJson.getDouble("score");
						if (score >= 0.5)
						{
							faceVerify = true;
							XToastUtil.showToast(context, "认证成功");
						}
						else
						{
							XToastUtil.showToast(context, "认证失败");
						}
					}
					else
					{
						XToastUtil.showToast(context, "识别错误，请重新拍照上传");
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				verifyInfo();
				break;
			case 3:
				XToastUtil.showToast(context, "识别错误，请重新拍照上传");
				break;
			}
		}
	};

	@Override
	public void finish()
	{
		super.finish();

	}

	/**
	 * Stores the returned path only when the picker returns RESULT_OK; the three labels are
	 * refreshed regardless, so a cancelled pick keeps the earlier path and label.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			case 110:
				pathId = data.getStringExtra("path");
				break;
			case 111:
				pathHandBank = data.getStringExtra("path");
				break;
			case 112:
				pathBank = data.getStringExtra("path");
				break;
			default:
				break;
			}
		}
		if (!TextUtils.isEmpty(pathId))
		{
			selectId.setContent("已上传");
		}
		else
		{
			selectId.setContent("未上传");
		}
		if (!TextUtils.isEmpty(pathBank))
		{
			selectBank.setContent("已上传");
		}
		else
		{
			selectBank.setContent("未上传");
		}
		if (!TextUtils.isEmpty(pathHandBank))
		{
			handBank.setContent("已上传");
		}
		else
		{
			handBank.setContent("未上传");
		}
	}
}

/*
 * Base fragment that stores the host activity and an ACache when it is created, and loads the
 * current user from the framework's user store. getNewUserInfo refreshes that user from the server
 * and writes the result back to the store. getUserInfo and setUserInfo read and write a separate
 * UserInfo object in the cache under the key "kg_user_info". Subclasses must not use context,
 * aCache or userEntity before onCreate has run.
 */
package com.elvatra.mobilepay.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.activity.UserInfo;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.mobilepay.reusable.ACache;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements View.OnClickListener{

    protected View mViewRoot;
    protected Activity context;
	protected ACache aCache;
	protected UserEntity userEntity;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored here so the network call in getNewUserInfo has a Context without calling
		// getActivity again.
		context=getActivity();
		aCache = ACache.get(getActivity());
		getUserEntity();
	}

	protected void jumpActivity(Class cla,Bundle data) {
		Intent intent=new Intent(getActivity(),cla);
		if(data!=null){
			intent.putExtras(data);
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {}

	private void getUserEntity(){
		try {
			userEntity = (UserEntity) x.user().getUserInfo();
		} catch (NullPointerException e) {
			userEntity = new UserEntity();
		}catch (ClassCastException e){

		}
	}

	protected void getNewUserInfo(final BaseActivity.GetInfoBack back){
		// A key_id of 0 marks no logged-in member, so no request is sent and the callback is not
		// called.
		if(userEntity.getKey_id()!=0){
			ParamsMap paramsMap=new ParamsMap();
			x.http().post(
					context,
					"http://api.example/index.php/app/yymember/getmemberinfo",
					paramsMap,
					null,
					new XCallback.XCallbackEntity<UserEntity>(){

						@Override
						public void onSuccess(int resultCode,String msg, UserEntity data) {
							// The field, the shared store and the callback are updated only when
							// resultCode is 0; on any other code nothing changes and back is not
							// called.
							if(resultCode==0){
								userEntity=data;
								x.user().setUserInfo(data);
								if(back!=null){
									back.getFinish();
								}
							}
						}

						@Override
						public void onFinished() {
						}

						@Override
						public TypeReference getTypeReference() {
							// Tells the framework's parser to read the response as XResult
							// wrapping a UserEntity.
							return new TypeReference<XResult<UserEntity>>() {};
						}
					}
			);
		}
	}

	public UserInfo getUserInfo() {
		UserInfo userInfo;
		// Returns a new empty UserInfo when there is no cache or nothing is stored, so callers
		// never receive null from here.
		if (aCache!=null) {
			Object mObject = aCache.getAsObject("kg_user_info");
			if (mObject != null) {
				userInfo = (UserInfo) mObject;
			} else {
				userInfo = new UserInfo();
			}
		} else {
			userInfo = new UserInfo();
		}
		return userInfo;
	}

	public boolean setUserInfo(UserInfo userInfo) {
		if (aCache!=null) {
			aCache.put("kg_user_info", userInfo);
			return true;
		}
		// false means there was no cache, so nothing was stored.
		return false;
	}
}

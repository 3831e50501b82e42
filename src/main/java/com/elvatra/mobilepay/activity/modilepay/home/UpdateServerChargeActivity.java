/*
 * Offers two next steps from one screen. The share button opens UpdateShardActivity and closes
 * this screen, while the confirm button opens UpdateChargeActivity and leaves this one on the back
 * stack. Both buttons are looked up and wired in initView, which runs from onCreate after the
 * layout is set. Each button gets its own ViewListener, which dispatches on the clicked view's id.
 */
package com.elvatra.mobilepay.activity.modilepay.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.UpdateShardActivity;

public class UpdateServerChargeActivity extends BaseActivity {

	private Button buttonShare,buttonSure;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_server_charge);
		setTopTitle(R.string.update_share);
		initView();
	}

	private void initView(){
		buttonShare = (Button) findViewById(R.id.btn_share_update);
		buttonShare.setOnClickListener(new ViewListener());
		buttonSure = (Button) findViewById(R.id.ar_btn_sure);
		buttonSure.setOnClickListener(new ViewListener());
	}

	private class ViewListener implements View.OnClickListener{
		@Override
		public void onClick(View v){
			switch (v.getId()){
				case R.id.btn_share_update:
					jumpActivity(UpdateShardActivity.class,null);
					finish();

					break;
				case R.id.ar_btn_sure:
					jumpActivity(UpdateChargeActivity.class,null);
					break;
				default:
					break;
			}
		}
	}

}

/*
 * Builds the share menu as a list of six rows filled from one server request, and opens a screen
 * for each tappable row. initView sets the title and sends the request; on a non-null result the
 * rows are appended to the inherited mList and setAdapters shows them. listener picks the target
 * by row position, so the switch cases depend on the order in which onSuccess adds rows.
 */
package com.elvatra.mobilepay.activity.modilepay.my.share;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.share.ShareManagerEntity;
import com.elvatra.mobilepay.factray.MyShareFactory;
import com.elvatra.mobilepay.reusable.ListActivity;
import com.elvatra.mobilepay.reusable.ListBean;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 首页==>我的==>分享
 *
 */

public class SharedManagerActivity extends ListActivity {

    @Override
    protected void initView(ListView lv) {
        setTopTitle(R.string.shared_manager);
        request();
    }

    @Override
    protected List<ListBean> setData(List<ListBean> mList) {
        // Returns the list unchanged; rows are added later in request rather than here.
        return mList;
    }

    @Override
    protected void listener(AdapterView<?> parent, View view, int position, long id) {
        // Position 0, the activation code row, falls to default and opens nothing. Positions 3, 4
        // and 5 all open SharedCommissionActivity, passing type 1, 2 and 3 in the bundle.
        switch (position) {
            default:
                break;
            case 1:
                jumpActivity(SharedUpdateActivity.class, null);
                break;
            case 2:
                jumpActivity(SharedAccountActivity.class, null);
                break;
            case 3:
            {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                jumpActivity(SharedCommissionActivity.class, bundle);
            }
            break;
            case 4:
            {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                jumpActivity(SharedCommissionActivity.class, bundle);
            }
            break;
            case 5:
            {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                jumpActivity(SharedCommissionActivity.class, bundle);
            }
            break;
        }
    }

    /**
     * 请求数据
     */
    private void request() {
        MyShareFactory.sendManagerRequest(this, new XCallback.XCallbackEntity<ShareManagerEntity>() {

            @Override
            public void onSuccess(int code, String msg, ShareManagerEntity data) {
                // A null result adds no rows and skips setAdapters, so the list stays empty.
                if (data != null) {
                    // Row order here fixes the positions used in listener: adding or moving a row
                    // shifts every later case.
                    mList.add(new ListBean("我的激活码", data.getName() + NumberUtils.hideType(data.getUsername()), false));
                    mList.add(new ListBean("申请"));
                    mList.add(new ListBean("我的用户", data.getGeneralize_num()));
                    mList.add(new ListBean("我的谷购佣金"));
                    mList.add(new ListBean("我的销售佣金"));
                    mList.add(new ListBean("我的收款佣金"));
                    setAdapters();
                }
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
}

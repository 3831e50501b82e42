/*
 * Shows the key-count summary for key type "1" and two entries that open follow-up screens for the
 * same type. The layout is inflated once, its widgets are looked up and given click handlers, and
 * then a request fetches the total and remaining counts. onResume repeats that request, so the
 * figures are fetched again each time the fragment returns to the foreground. On first display the
 * counts are therefore requested from both initView and onResume.
 */
package com.elvatra.mobilepay.fragment.my;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.AlreadyUserActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.KeyFromActivity;
import com.elvatra.mobilepay.entity.my.cooperation.KeyManagerEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 功能：普通钥匙<br/>
 */
public class CommonKeyFragment extends Fragment {
    /**
     * The inflated root, kept so initView can look up its children.
     */
    private View view;
    protected ItemOptionView itemOptionViewAlready;//已转用户
    protected ItemOptionView itemOptionViewForm;//转出
    protected TextView amount;//合计数量
    protected TextView balance;//结余数量

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params of the layout's root element are
        // not resolved against the container.
        view = inflater.inflate(R.layout.activity_common_key, null);
        initView();
        return view;
    }

    private void initView() {
        itemOptionViewAlready = (ItemOptionView) view.findViewById(R.id.fck_iov_already_user);
        itemOptionViewAlready.setOnClickListener(new ViewListener());
        itemOptionViewForm = (ItemOptionView) view.findViewById(R.id.fck_iov_key_form_user);
        itemOptionViewForm.setOnClickListener(new ViewListener());

        amount = (TextView) view.findViewById(R.id.amount);
        balance = (TextView) view.findViewById(R.id.balance);
        request("1");
    }

    /**
     * One handler serves both entries. Each builds a bundle with type "1", so the opened screen
     * works on the same key type this fragment shows.
     */
    private class ViewListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fck_iov_already_user:
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    jumpActivity(AlreadyUserActivity.class, bundle);
                    break;
                case R.id.fck_iov_key_form_user:
                    Bundle bundles = new Bundle();
                    bundles.putString("type", "1");
                    jumpActivity(KeyFromActivity.class, bundles);
                    break;
            }
        }
    }

    /**
     * Starts the given activity from the host activity and attaches extras only when a bundle is
     * supplied.
     */
    public void jumpActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 接口请求
     */
    private void request(String type) {
        // An empty type sends no request, so the counts already shown stay as they are.
        if (!TextUtils.isEmpty(type)) {
            MyCooperationFactory.sendKeyManagerRequest(getActivity(), type, new XCallback.XCallbackEntity<KeyManagerEntity>() {

                @Override
                public void onSuccess(int code, String msg, KeyManagerEntity data) {
                    try {
                        // The total is shown with a leading slash, for example "/10".
                        amount.setText("/" + data.getTotal_count());
                        balance.setText(data.getCount());
                        // The transferred count is the total minus the remaining count. For
                        // example, total "10" and count "3" give "7个".
                        itemOptionViewAlready.setContent(String.valueOf((Integer.parseInt(data.getTotal_count()) - Integer.parseInt(data.getCount())) + "个"));
                    } catch (NumberFormatException e) {
                        itemOptionViewAlready.setContent("");
                    }
                }

                @Override
                public void onFinished() {
                }

                @Override
                public TypeReference getTypeReference() {
                    return null;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so the counts update after coming back from the opened
        // screens.
        request("1");
    }
}

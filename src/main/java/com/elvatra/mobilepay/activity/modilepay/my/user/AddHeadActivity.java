/*
 * Lets the user view and change their head image. initView shows the current image from the stored
 * user entity, if there is one, and registers a camera listener on the image view. When that
 * listener delivers the uploaded image's path, request sends it to the server and shows a success
 * toast.
 */
package com.elvatra.mobilepay.activity.modilepay.my.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.factray.MyUserFactory;
import com.elvatra.mobilepay.reusable.ImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 首页==>我的==>用户==>头像
 *
 */

public class AddHeadActivity extends ImageActivity {
    protected RelativeLayout enter;
    protected SimpleDraweeView head;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_head);
        setTopTitle(R.string.add_head);

        enter = (RelativeLayout) findViewById(R.id.aah_rl_head);
        enter.setOnClickListener(this);

        head = (SimpleDraweeView) findViewById(R.id.head);

        // Without a stored user entity the image view keeps its layout default; otherwise the
        // stored head path is appended to the fixed host.
        if(obtainUserEntity()!=null)
            head.setImageURI("http://api.shop.example/" + obtainUserEntity().getHeard_img());

        callCamera(head, new ImageActivity.OnCameraReturnListener() {
            @Override
            public void onInternetPath(String path) {
                // An empty or null path sends no request, so the server is only asked to change
                // the head once a path exists.
                if (!TextUtils.isEmpty(path))
                    request(path);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 请求数据
     *
     * @param path 上传后的头像地址
     */
    private void request(String path) {
        MyUserFactory.sendAddHeadRequest(this, path, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The toast is shown for any success callback; the returned data is not read.
                XToastUtil.showToast(AddHeadActivity.this, getString(R.string.modify_successfuls));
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

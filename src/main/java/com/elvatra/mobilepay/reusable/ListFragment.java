/*
 * Hosts a single list view inflated from a shared layout and passes it to a caller-supplied
 * listener once the view exists, so callers can configure the list without subclassing. The
 * listener must be set through setRecycler before onCreateView runs; otherwise initView skips the
 * callback and the list stays unconfigured.
 */
package com.elvatra.mobilepay.reusable;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.mobilepay.R;

/**
 * @列表公共类
 */
public class ListFragment extends Fragment {

    private View view; //视图
    private OnListFragmentListener listener; // 事件回调
    protected XRecyclerEntityView recycler; // 自定义RecyclerView控件

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout parameters are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_list, null);
        recycler = (XRecyclerEntityView) view.findViewById(R.id.recycler);
        initView();
        return view;
    }

    /**
     * 设置界面
     */
    private void initView() {
        // 设置属性值
        if (recycler != null && listener != null) {
            listener.onList(recycler);
        }
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setRecycler(OnListFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * @事件回调
     */
    public interface OnListFragmentListener {
        void onList(XRecyclerEntityView recycler);
    }
}

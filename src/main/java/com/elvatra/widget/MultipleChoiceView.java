/*
 * A grid RecyclerView for picking and uploading images. It reads mc_NumColumns and mc_MaxCount
 * from its attributes, both defaulting to 3, and is backed by MultipleChoiceAdapter. The setData
 * overloads turn a list, an array or a comma-separated string into ImageEntity items; only the
 * string form also stores each path as an uploaded url. getSubmitParameter joins every item's url
 * with commas. If an item is still uploading or lacks a url, it waits for that item's OnFinished
 * callback and scans again, until stopGetSubmitParameter turns waiting off.
 */
package com.elvatra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elvatra.widget.multiplechoice.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceView extends RecyclerView {

    private MultipleChoiceAdapter adapter;

    public MultipleChoiceView(Context context) {
        super(context);
        init(null, 0);
    }

    public MultipleChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MultipleChoiceView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Measuring the height AT_MOST a very large size lets the grid take its full content
        // height. Shifting by 2 keeps the size within MeasureSpec's size bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.MultipleChoice);
        int NumColumns = a.getInt(R.styleable.MultipleChoice_mc_NumColumns, 3);
        int MaxCount = a.getInt(R.styleable.MultipleChoice_mc_MaxCount, 3);
        setLayoutManager(new GridLayoutManager(getContext(), NumColumns));
        adapter = new MultipleChoiceAdapter();
        adapter.setMaxCount(MaxCount);
        setAdapter(adapter);
    }

    //设置List<ImageEntity>
    public void setData(List<ImageEntity> list) {
        // The list is passed straight through, so getData later returns this same list. A null
        // list becomes an empty one in the adapter.
        adapter.setData(list);
    }

    //设置String[] 数组
    public void setData(String[] imgs) {
        List list = new ArrayList<>();
        if (imgs != null) {
            for (int i = 0; i < imgs.length; i++) {
                ImageEntity mediaBean = new ImageEntity();
                // No url is set, so these items count as not yet uploaded, both for the progress
                // frame and for getSubmitParameter.
                mediaBean.setOriginalPath(imgs[i]);
                list.add(mediaBean);
            }
        }
        adapter.setData(list);
    }

    //设置ArrayList 集合
    public void setData(ArrayList<String> imgs) {
        ArrayList<ImageEntity> list = new ArrayList<>();
        if (imgs != null) {
            for (int i = 0; i < imgs.size(); i++){
                ImageEntity mediaBean = new ImageEntity();
                mediaBean.setOriginalPath(imgs.get(i).toString());
                list.add(mediaBean);
            }
        }
        adapter.setData(list);
    }

    //设置String 字符串
    public void setData(String pictures) {
        List list = new ArrayList<>();
        if (!TextUtils.isEmpty(pictures)) {
            // For example, "a.jpg,b.jpg" gives two items whose path and url are both set to the
            // piece, so they count as already uploaded.
            String[] paths = pictures.split(",");
            for (int i = 0; i < paths.length; i++) {
                ImageEntity mediaBean = new ImageEntity();
                mediaBean.setOriginalPath(paths[i]);
                mediaBean.setUrl(paths[i]);
                list.add(mediaBean);
            }
        }
        adapter.setData(list);
    }

    /**
     * 获取当前正在加载的图片
     */
    public List<ImageEntity> getData() {
        return adapter.getData();
    }

    /**
     * Checked by pending OnFinished callbacks; setting it to false stops their rescans.
     */
    boolean isGetSubmitParameter;//是否开启提交功能

    /**
     * 停止监听
     */
    public void stopGetSubmitParameter() {
        isGetSubmitParameter = false;
    }

    /**
     * 获取需要提交的参数
     */
    public void getSubmitParameter(final OnParameterGetCompleted onParameterGetCompleted) {
        isGetSubmitParameter = true;
        getSubmitPar(onParameterGetCompleted);
    }

    private void getSubmitPar(final OnParameterGetCompleted onParameterGetCompleted) {
        // Urls u1 and u2 build "u1,u2," and the trailing comma is cut to give "u1,u2". An empty
        // data list gives "" and calls back at once.
        String paths = "";
        //重新判断图片状态，防止上传时点击提交
        List<ImageEntity> data = adapter.getData();
        for (ImageEntity mediaBean : data) {
            // The first unfinished item gets the callback and the scan returns. When that item
            // finishes, the whole scan restarts, so pending items are waited on one at a time. The
            // completion callback only runs after a scan in which every item has a url and none is
            // uploading.
            if (mediaBean.isUploading() || TextUtils.isEmpty(mediaBean.getUrl())) {
                mediaBean.setProgressCallback(new OnFinished() {
                    @Override
                    public void onFinished() {
                        if (isGetSubmitParameter) {
                            getSubmitPar(onParameterGetCompleted);
                        }
                    }
                });
                return;
            }
            paths = paths + mediaBean.getUrl() + ",";
        }
        if (!TextUtils.isEmpty(paths)) {
            paths = paths.substring(0, paths.length() - 1);
        }
        onParameterGetCompleted.onParameterGetCompleted(paths);
    }

}

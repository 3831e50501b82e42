package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.bean.MyAdapterCommonBean;

import java.util.List;

/**
 * Option rows: icon (when set), left text as the title and right text as the content.
 */
public class MyAdapterCommon extends MyAdapterListBase<MyAdapterCommonBean> {

    public MyAdapterCommon(List<MyAdapterCommonBean> mList, Context context) {
        super(mList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated only when none is recycled; ItemOptionView does the icon, title
            // and content layout.
            convertView = inflater.inflate(R.layout.item_a_common, parent, false);
        }
        ItemOptionView option = (ItemOptionView) convertView.findViewById(R.id.iac_iov);
        MyAdapterCommonBean bean = mList.get(position);
        // Icon 0 means the bean has no icon.
        if (bean.getIcon() != 0) {
            option.setIcon(bean.getIcon());
        }
        // Title and content are set on every bind, so a recycled row shows only this bean's texts.
        option.setTitle(bean.getLeft());
        option.setContent(bean.getRight());
        return convertView;
    }
}

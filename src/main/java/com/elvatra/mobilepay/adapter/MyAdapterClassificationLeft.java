package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.gucity.classify.ClassificationEntity;

import java.util.List;

/**
 * Left column of the goods categories. Each row is a LinearLayout whose first child is the name;
 * the selected row is white with dark text, the others grey, the same colours
 * ClassificationActivity sets on a click.
 */
public class MyAdapterClassificationLeft extends MyAdapterListBase<ClassificationEntity> {

    /**
     * Starts at 0, so the first row shows as selected until setSelectPos is called.
     */
    private int selectPos;

    public MyAdapterClassificationLeft(List<ClassificationEntity> mList, Context context) {
        super(mList, context);
    }

    /**
     * This does not redraw; the new row shows as selected on the next getView.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_classification_left_list, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.text_name);
        name.setText(mList.get(position).getClass_name());
        // Both branches set both colours because a recycled row still has the previous row's
        // colours.
        if (position == selectPos) {
            convertView.setBackgroundColor(Color.WHITE);
            name.setTextColor(Color.parseColor("#282828"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F7F7F7"));
            name.setTextColor(Color.parseColor("#AAAAAA"));
        }
        return convertView;
    }
}

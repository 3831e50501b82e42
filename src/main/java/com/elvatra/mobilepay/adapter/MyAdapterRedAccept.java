package com.elvatra.mobilepay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.RedUserEntity;

import java.util.List;

/**
 * Red packet recipients, one check box per user. A tick sets the entity's select flag and then
 * tells the listener, which brings the group boxes in line.
 */
public class MyAdapterRedAccept extends MyAdapterListBase<RedUserEntity> {

    private OnCheckItemListener listener;

    public MyAdapterRedAccept(List<RedUserEntity> mList, Context context) {
        super(mList, context);
    }

    public void setListener(OnCheckItemListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_red_accept_user, parent, false);
        }
        CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
        // The entity is final so the listener below edits this row's item, not whatever the row
        // shows later.
        final RedUserEntity entity = mList.get(position);
        // Detach the recycled row's listener before setting the state of this row.
        check.setOnCheckedChangeListener(null);
        check.setText(entity.getUsername());
        // setChecked runs while no listener is attached, so binding never fires checkItem.
        check.setChecked(entity.getSelect());
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is set before the listener runs, so checkItem already sees the new
                // state. The listener is optional: with none set, only the flag changes.
                entity.setSelect(isChecked);
                if (listener != null) {
                    listener.checkItem(position);
                }
            }
        });
        return convertView;
    }

    public interface OnCheckItemListener {
        void checkItem(int position);
    }
}

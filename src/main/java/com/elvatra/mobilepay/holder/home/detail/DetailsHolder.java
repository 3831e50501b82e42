/*
 * Renders one month summary card with up to three detail rows and a "more" link. onBindViewHolder
 * hides all three row groups, then fills and shows as many as the month's list provides, capped at
 * the layout's three. The rows are driven by parallel lists of time, money and type views that
 * share one index per row. Tapping "more" opens one of two month activities, chosen by the user's
 * type, with the bound month passed along.
 */
package com.elvatra.mobilepay.holder.home.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailMouthActivity;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailsMouthActivity;
import com.elvatra.mobilepay.entity.home.DetailEntity;
import com.elvatra.mobilepay.entity.home.DetailsEntity;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.mobilepay.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DetailsHolder extends XViewHolder<DetailsEntity> {

    private TextView mTextMore,mTextTime,mTextTime1,mTextTime2,mTextTime3,mTextMoney1,mTextMoney2,mTextMoney3,mTextType1,mTextType2,mTextType3;
    private View mViewLine,mViewLine2,mViewLine3;

    /**
     * Parallel lists: index i in each of these lists refers to the same row, view_detailN with N =
     * i + 1, so they must stay in the same order.
     */
    private List<TextView> textTimes=new ArrayList<>();
    private List<TextView> textMoneys=new ArrayList<>();
    private List<TextView> textTypes=new ArrayList<>();

    private DetailsEntity entity;

    private List<View> viewLines=new ArrayList<>();
    private List<ViewGroup> viewGroups=new ArrayList<>();

    public DetailsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_details, adapter);

        mTextMore=(TextView)itemView.findViewById(R.id.text_more);
        mTextTime=(TextView)itemView.findViewById(R.id.text_month);
        mTextTime1=(TextView)itemView.findViewById(R.id.text_time1);
        mTextTime2=(TextView)itemView.findViewById(R.id.text_time2);
        mTextTime3=(TextView)itemView.findViewById(R.id.text_time3);
        mTextMoney1=(TextView)itemView.findViewById(R.id.text_money1);
        mTextMoney2=(TextView)itemView.findViewById(R.id.text_money2);
        mTextMoney3=(TextView)itemView.findViewById(R.id.text_money3);

        mTextType1=(TextView)itemView.findViewById(R.id.text_type1);
        mTextType2=(TextView)itemView.findViewById(R.id.text_type2);
        mTextType3=(TextView)itemView.findViewById(R.id.text_type3);

        mViewLine=(View) itemView.findViewById(R.id.view_line);
        mViewLine2=(View) itemView.findViewById(R.id.view_line2);
        mViewLine3=(View) itemView.findViewById(R.id.view_line3);

        textTimes.add(mTextTime1);
        textTimes.add(mTextTime2);
        textTimes.add(mTextTime3);

        textMoneys.add(mTextMoney1);
        textMoneys.add(mTextMoney2);
        textMoneys.add(mTextMoney3);

        textTypes.add(mTextType1);
        textTypes.add(mTextType2);
        textTypes.add(mTextType3);

        viewLines.add(mViewLine);
        viewLines.add(mViewLine2);
        viewLines.add(mViewLine3);

        viewGroups.add((ViewGroup)itemView.findViewById(R.id.view_detail1));
        viewGroups.add((ViewGroup)itemView.findViewById(R.id.view_detail2));
        viewGroups.add((ViewGroup)itemView.findViewById(R.id.view_detail3));

    }

    @Override
    public void onBindViewHolder(DetailsEntity itemData) {
        super.onBindViewHolder(itemData);
        entity=itemData;

        mTextTime.setText(Utils.getMonthTime(itemData.getMonth()));

        // Hiding every group first means a recycled card with fewer entries does not keep stale
        // rows visible.
        for(int i=0;i<viewGroups.size();i++){

            viewGroups.get(i).setVisibility(View.GONE);
        }

        int size=itemData.getList().size();

        // show at most as many rows as the layout provides
        if(size>=3){

            size=viewGroups.size();
        }

        for(int i=0;i<size;i++){

            viewGroups.get(i).setVisibility(View.VISIBLE);

            // This local variable shadows the entity field, so the field keeps the whole month
            // object that onClick reads.
            DetailEntity entity =itemData.getList().get(i);

            textTimes.get(i).setText("" + Utils.getDayTime(entity.getAdd_time()));

            // Type 1 is shown as an income with "+". Any other type gets "-", so money 20 with
            // type 2 displays "-20".
            if(entity.getType()==1){

                textMoneys.get(i).setText("+" + entity.getMoney());
            }else{

                textMoneys.get(i).setText("-" + entity.getMoney());
            }

            textTypes.get(i).setText(""+entity.getAction_type_msg());
        }

        mTextMore.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.text_more:

                // If no user info is available, the tap does nothing.
                UserEntity userEntity= (UserEntity) x.user().getUserInfo();

                if(userEntity!=null){

                    // A user type above 1 opens MyDetailsMouthActivity, and 1 or less opens
                    // MyDetailMouthActivity. Both receive the bound month as the "data" extra.
                    if(userEntity.getType()>1){

                        mContext.startActivity(new Intent(mContext, MyDetailsMouthActivity.class).putExtra("data",entity.getMonth()));

                    }else{

                        mContext.startActivity(new Intent(mContext, MyDetailMouthActivity.class).putExtra("data",entity.getMonth()));


                    }
                }

                break;

            default:

                super.onClick(v);

                break;
        }
    }
}

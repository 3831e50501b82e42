/*
 * Dialog that shows the dialog_hand_card layout and closes when its confirm text is tapped.
 */
package com.elvatra.mobilepay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;

public class MyDialogHandCard extends Dialog
{
    private TextView textViewSure;

    public MyDialogHandCard(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The layout is inflated in onCreate, which runs on the first show, so its views are not there
     * before then.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hand_card);
        initView();
    }

    private void initView()
    {
        textViewSure = (TextView)findViewById(R.id.dhc_sure);
        textViewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The qualified this is needed because a plain this here refers to the anonymous
                // listener.
                MyDialogHandCard.this.dismiss();
            }
        });
    }

}

/*
 * Lets the user find and pick a bank. The recycler loads paged MSBankBankEntity rows from the
 * bank-list endpoint and binds each row to MSBankBankHolder. The search button adds a trimmed
 * "name" parameter and refreshes, and every resume refreshes the list again. The screen reuses the
 * address screen's layout.
 */
package com.elvatra.mobilepay.activity.modilepay;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;
import com.elvatra.mobilepay.entity.home.MSBankBankEntity;
import com.elvatra.mobilepay.holder.home.MSBankBankHolder;
import com.fasterxml.jackson.core.type.TypeReference;

public class MSBankNameActivity extends XBaseActivity {
    protected Button search;
    protected EditText content;
    protected RelativeLayout titleRelativeLayout;
    protected XRecyclerEntityView recycler;
    protected XRecyclerViewAdapter adapter;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_ms_bank_address);
    }

    @Override
    protected void initView() {
        // Assigns the inherited back field from this layout.
        back = (ImageView) findViewById(R.id.back);
        search = (Button) findViewById(R.id.search);
        content = (EditText) findViewById(R.id.content);
        titleRelativeLayout = (RelativeLayout) findViewById(R.id.title_relative_layout);
        recycler = (XRecyclerEntityView)findViewById(R.id.recycler);
    }

    @Override
    protected void initParams() {
        adapter = recycler.getXRecyclerViewAdapter();
        // The XPage wrapper means this endpoint returns paged data, unlike the plain List used for
        // the address list.
        recycler.setTypeReference(new TypeReference<XResult<XPage<MSBankBankEntity>>>() {
        });
        adapter.bindHolder(MSBankBankEntity.class, MSBankBankHolder.class);
        recycler.setUrl("https://app.mobilepay.example/index.php/app/yyshop/getmsbanklist");
    }

    @Override
    protected void initListener() {
        search.setOnClickListener(this);
    }

    @Override
    protected void onClick(int viewId) {
        switch (viewId){
            case R.id.search:
                // The emptiness check runs on untrimmed text, so input of only spaces passes it
                // and sends "name" as "" after the trim.
                if (TextUtils.isEmpty(content.getText().toString())) {
                    return;
                }
                recycler.put("name", content.getText().toString().trim());
                recycler.onRefresh();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, including the first one after creation, with whatever
        // parameters were put earlier.
        recycler.autoRefresh();
    }
}

/*
 * Shows the signed-in user's after-sale order history. onCreate shows a loading dialog and asks
 * MSaleAfterRecord for the list, using the account stored under USER_ACCOUNT.
 * setSaleAfterRecondList, the VSaleAfterRecord method this class implements, takes in the returned
 * orders and builds the adapter only on success, and it closes the dialog on every result. The
 * list is loaded once per creation, not again on resume.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmenex.project.R;
import com.garmenex.project.adapter.SaleAfterRecordRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MSaleAfterRecord;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.view.VSaleAfterRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：售后历史订单记录活动
 */

public class SaleAfterRecordActivity extends BaseActivity implements VSaleAfterRecord {

    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;

    private MSaleAfterRecord mSaleAfterRecord;
    private SaleAfterRecordRvAdapter saleAfterRecordRvAdapter;
    /**
     * Keeps the empty initial list until a successful result replaces it.
     */
    private List<OrderInfoBean> mOrderLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_after_record);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        TotalLoadingDialog.showDialog(this, true);

        mSaleAfterRecord = new MSaleAfterRecord(this);
        // "" is sent as the account when none is stored.
        mSaleAfterRecord.getSaleAfaterRecordList(this, SpUtil.getInstance(this).getString(Constant.USER_ACCOUNT, ""));
    }

    @Override
    public void setSaleAfterRecondList(int resultMessageId, List<OrderInfoBean> orderLists) {
        // Any id other than 1 leaves the RecyclerView without an adapter, so no rows appear.
        if (resultMessageId == 1) {
            mOrderLists = orderLists;
            setAdapter();
        }
        // Placed outside the if so that the dialog closes on failure too.
        TotalLoadingDialog.dissmissDialog();
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Runs once for each successful result, building a fresh vertical layout manager and
        // adapter each time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(linearLayoutManager);
        saleAfterRecordRvAdapter = new SaleAfterRecordRvAdapter(R.layout.rv_item_sale_after_reconrd_list, mOrderLists);
        rvOrderList.setAdapter(saleAfterRecordRvAdapter);
    }
}

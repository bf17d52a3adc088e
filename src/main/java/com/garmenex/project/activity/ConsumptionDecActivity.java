/*
 * Shows a list loaded through MConsumptionDec: onCreate opens a loading dialog and starts the
 * request, and the setConsumptionDecList callback fills the RecyclerView when the status is 1. The
 * loading dialog is dismissed in the callback for any status, so a failed load leaves the screen
 * with no list.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmenex.project.R;
import com.garmenex.project.adapter.ConsumptionDecRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.ConsumptionDecBean;
import com.garmenex.project.model.MConsumptionDec;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.view.VConsumptionDec;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionDecActivity extends BaseActivity implements VConsumptionDec{

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private ConsumptionDecRvAdapter consumptionDecRvAdapter;
    private MConsumptionDec mConsumptionDec;
    private List<ConsumptionDecBean> mLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_dec);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        TotalLoadingDialog.showDialog(this, true);
        mConsumptionDec = new MConsumptionDec(this);
        mConsumptionDec.getConsumptionDecList(this);
    }

    @Override
    public void setConsumptionDecList(int status,List<ConsumptionDecBean> mLists) {
        if (status==1) {
            this.mLists = mLists;
            setRvAdapter();
        }
        TotalLoadingDialog.dissmissDialog();
    }

    private void setRvAdapter() {
        // Any exception while setting up the list is only printed, and the screen stays without a
        // list.
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            consumptionDecRvAdapter = new ConsumptionDecRvAdapter(R.layout.rv_item_consumption_dec, mLists);
            rvList.setAdapter(consumptionDecRvAdapter);
        } catch (Exception e){
            e.printStackTrace();
        }
        TotalLoadingDialog.dissmissDialog();
    }
}

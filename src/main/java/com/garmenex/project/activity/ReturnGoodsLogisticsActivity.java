/*
 * Shows the courier tracking timeline for a shipped order. onCreate shows a loading dialog, reads
 * the order id, ship time, order code, courier name and tracking number from the Intent, and
 * passes the last three to MRetureGoodsLogistice. setLogisticeInfo, the VRetureGoodsLogistice
 * method this class implements, handles the result: it fills the header texts, builds the timeline
 * adapter and closes the dialog. Because the adapter is built only inside that handler, the list
 * stays blank until a result arrives.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmenex.project.R;
import com.garmenex.project.adapter.TimeAxisRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.TimeAxisItem;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MRetureGoodsLogistice;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.view.VRetureGoodsLogistice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @description：追踪物流信息活动
 */

public class ReturnGoodsLogisticsActivity extends BaseActivity implements VRetureGoodsLogistice {

    @BindView(R.id.tv_order_state)
    TextView tvOrderState;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;

    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;

    @BindView(R.id.tv_logistics_num)
    TextView tvLogisticsNum;

    @BindView(R.id.rv_time_axis)
    RecyclerView rvTimeAxis;

    private TimeAxisRvAdapter timeAxisRvAdapter;
    /**
     * Replaced by the model's list on success. On failure it keeps its earlier value, which starts
     * out empty, so the adapter falls back to its empty view.
     */
    private List<TimeAxisItem> timeAxisLists = new ArrayList<>();

    private MRetureGoodsLogistice mRetureGoodsLogistice;

    private String mOrderId = "";
    private String mOrderCode = "";
    private String mExpressCompanyName = "";
    private String mExpressNo = "";
    /**
     * Holds the ship time passed under ORDER_FH_TIME; it is shown only in the empty view, when
     * there are no tracking entries.
     */
    private String mOrderCreateTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods_logistics);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        // Closed at the end of setLogisticeInfo, on both the success and the failure branch.
        TotalLoadingDialog.showDialog(this, true);

        mOrderId = getIntent().getStringExtra(Constant.ORDER_ID);
        mOrderCreateTime = getIntent().getStringExtra(Constant.ORDER_FH_TIME);
        mOrderCode = getIntent().getStringExtra(Constant.ORDER_CODE);
        mExpressCompanyName = getIntent().getStringExtra(Constant.EXPRESS_COMPANY_NAME);
        mExpressNo = getIntent().getStringExtra(Constant.EXPRESS_NO);

        // The activity goes to the model both in the constructor and in the request; the tracking
        // lookup uses the courier name, the tracking number and the order code, not mOrderId.
        mRetureGoodsLogistice = new MRetureGoodsLogistice(this);
        mRetureGoodsLogistice.getLogisticeInfo(this, mExpressCompanyName, mExpressNo, mOrderCode);
        tvOrderNum.setText("订单编号：" + CommonUtil.judgeStringIfNull(mOrderId, ""));
    }

    /**
     * 设置时间轴的列表适配器
     */
    private void setTimeAxisRvAdapter() {
        // Called from both branches of setLogisticeInfo; each call builds a fresh layout manager
        // and adapter over whatever timeAxisLists holds at that moment.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTimeAxis.setLayoutManager(linearLayoutManager);
        // Keeps the list from taking part in a parent's nested scrolling.
        rvTimeAxis.setNestedScrollingEnabled(false);
        timeAxisRvAdapter = new TimeAxisRvAdapter(R.layout.rv_item_time_axis, timeAxisLists);
        rvTimeAxis.setAdapter(timeAxisRvAdapter);

        // The empty view carries the ship time, so an order with no tracking entries still shows
        // when it was sent.
        View infoWaitView = LayoutInflater.from(this).inflate(R.layout.empty_layout_wl_info, null);
        TextView tvTime = infoWaitView.findViewById(R.id.tv_info_time);
        tvTime.setText(mOrderCreateTime);
        timeAxisRvAdapter.setEmptyView(infoWaitView);
    }

    @Override
    public void setLogisticeInfo(int resultMessageId, HashMap backResultMap) {

        // Only 1 counts as success; any other id takes the fallback branch with the 暂无
        // placeholders.
        if (resultMessageId == 1) {
            List<TimeAxisItem> infoList = (List<TimeAxisItem>) backResultMap.get("timeAxisLists");
            // Reverses the list in place, so the list object inside backResultMap is changed as
            // well; entries [A, B, C] are shown as C, B, A.
            Collections.reverse(infoList);
            timeAxisLists = infoList;
            setTimeAxisRvAdapter();
            tvLogisticsNum.setText("快递单号：" + backResultMap.get("LogisticCode"));
            tvLogisticsCompany.setText("快递公司：" + backResultMap.get("ExpressCompanyName"));
            // Only State "2" (已发货) and "3" (已签收) set a text; any other value leaves tvOrderState
            // as the layout set it. For example, "3" shows 已签收.
            if (backResultMap.get("State").equals("2")) {
                tvOrderState.setText("已发货");
            } else if (backResultMap.get("State").equals("3")) {
                tvOrderState.setText("已签收");
            }
        } else {
            // timeAxisLists has not been replaced here, so on a first failure the adapter is empty
            // and shows the ship-time empty view.
            setTimeAxisRvAdapter();
            tvLogisticsNum.setText("快递单号：暂无");
            tvLogisticsCompany.setText("快递公司：暂无");
            tvOrderState.setText("已发货");
        }
        TotalLoadingDialog.dissmissDialog();
    }
}

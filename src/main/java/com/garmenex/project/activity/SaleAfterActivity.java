/*
 * Lists the after-sale orders of the signed-in account and lets the user search orders. onCreate
 * binds the views, attaches the keyboard search handler and asks MPersonalInfo for the user's base
 * info; setUserInfo later stores the wallet balance from that reply. onResume reloads the
 * after-sale list each time the screen comes to the front. Both the reload and a search pass their
 * results to setRvAdapter, which builds a new adapter over mOrderLists and the current balance.
 * The title's right text opens SaleAfterRecordActivity.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.adapter.OrderManegerListRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MPersonalInfo;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.MOrderManagerList;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VPersonalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description：售后订单活动
 */

public class SaleAfterActivity extends BaseActivity implements VPersonalInfo {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;

    @BindView(R.id.et_search_order)
    EditText etSearchOrder;

    private MOrderManagerList mOrderManagerList;
    private OrderManegerListRvAdapter orderManegerListRvAdapter;
    /**
     * Replaced as a whole by each successful load or search, and the adapter is then rebuilt
     * around the new list.
     */
    private List<OrderInfoBean> mOrderLists = new ArrayList<>();

    private MPersonalInfo mPersonalInfo;
    /**
     * Null until setUserInfo runs, so an adapter built before that reply receives null as the
     * balance.
     */
    private String mWalletMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_after);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        mOrderManagerList = new MOrderManagerList();
        // Must run after ButterKnife.bind, because etSearchOrder is null before binding.
        addInputListener();

        mPersonalInfo = new MPersonalInfo(this);
        mPersonalInfo.getUserBaseInfo(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first list load also happens here, right after onCreate. Later calls refresh the
        // list when the user comes back from another screen.
        getOrderList();
    }

    /**
     * 添加输入法的点击事件
     */
    private void addInputListener() {
        etSearchOrder.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and returning true consumes
                // it; any other action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 开始搜索
     */
    private void startSearch() {
        String inputString = etSearchOrder.getText().toString();
        // Blank input shows a toast and sends no request.
        if (!CommonUtil.judgeStringIfNull(inputString, "").equals("")) {
            String orderCode = "";
            String orderName = "";
            // Input that judgeIfAllNum accepts is sent as an order code, anything else as a name,
            // and the other parameter stays ""; for example "123456" goes as orderCode and "shirt"
            // as orderName.
            if (CommonUtil.judgeIfAllNum(inputString)) {
                orderCode = inputString;
            } else {
                orderName = inputString;
            }
            mOrderManagerList.searchOrder(this, orderCode, orderName, new MOrderManagerList.OrderControllerI() {
                @Override
                public void orderRequestSuccess(List<OrderInfoBean> orderLists) {
                    mOrderLists = new ArrayList<>();
                    mOrderLists = orderLists;
                    setRvAdapter();
                }

                @Override
                public void orderRequestFail(int resultMessageId) {
                    // The failure id is not used; every failure shows the same toast.
                    ToastUtils.show("搜索失败");
                }
            });
        } else {
            ToastUtils.show("请输入搜索内容");
        }
    }

    /**
     * 获取订单列表
     */
    private void getOrderList() {
        // The account is read from SpUtil under USER_ACCOUNT, with "" sent when none is stored.
        mOrderManagerList.getSaleAfterList(this, SpUtil.getInstance(this).getString(Constant.USER_ACCOUNT, ""), new MOrderManagerList.OrderControllerI() {
            @Override
            public void orderRequestSuccess(List<OrderInfoBean> orderLists) {
                mOrderLists = new ArrayList<>();
                mOrderLists = orderLists;
                setRvAdapter();
            }

            // On failure the list already on screen stays as it is.
            @Override
            public void orderRequestFail(int resultMessageId) {

            }
        });
    }

    /**
     * 设置列表适配器
     */
    private void setRvAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(linearLayoutManager);
        // true and the wallet balance are passed straight through to OrderManegerListRvAdapter; of
        // the four callbacks, only getGoodsOkSuccess acts on this screen.
        orderManegerListRvAdapter = new OrderManegerListRvAdapter(true, R.layout.rv_item_order_manager_list, mWalletMoney, mOrderLists, new OrderManegerListRvAdapter.SetOrderSomeStateI() {
            @Override
            public void cancleOrderSuccess(int position) {

            }

            @Override
            public void deleteOrderSuccess(int position) {

            }

            @Override
            public void payNow(int position, int payType, String orderId, String totalNeedPayMoney) {

            }

            @Override
            public void getGoodsOkSuccess(int position) {
                // The received order is now open to after-sale; the adapter showed the loading dialog.
                TotalLoadingDialog.dissmissDialog();
                // Reloads the whole list instead of updating the one position, so the order's new
                // state comes from the server.
                getOrderList();
            }
        });
        rvOrderList.setAdapter(orderManegerListRvAdapter);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                // Closes only this screen.
                finish();
                break;
            case R.id.tv_title_right:
                // 跳转售后记录活动
                startActivityNoResult(SaleAfterRecordActivity.class, null);
                break;
        }
    }

    // --- VPersonalInfo的接口回调 ----------------------------------------------------------------------------------------------

    @Override
    public void setUserInfo(int resultMessageId, HashMap backResultMap) {
        // The map is read whatever resultMessageId is, and the value under walletMoney is cast to
        // String.
        mWalletMoney = (String) backResultMap.get("walletMoney");
    }

    @Override
    public void modifyUserInfo(int resultMessageId, String img, String name, String sex, String birthday) {

    }
}

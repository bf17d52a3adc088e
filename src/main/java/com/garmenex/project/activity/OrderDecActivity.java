/*
 * Shows one order's details and lets the user act on it, using the order id taken from the
 * launching Intent. requestDecData fetches the order through OrderOperationHelper, fills the
 * address and amount views, rebuilds the goods list adapter, and picks the bottom button labels
 * from the pay status and order status. onViewClicked then matches on those same label texts, so
 * the labels decide which action a tap runs. For an unpaid order in the init state, a main-thread
 * Handler runnable counts mDownTime down once a second and reloads the order when it reaches zero.
 * Payment can use the wallet balance, WeChat or Alipay; an Alipay success comes back through
 * mHandler and reloads the order, while the wallet balance offered in the pay dialog arrives
 * through setUserInfo.
 */
package com.garmenex.project.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.OkOrderGoodListRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.bean.PayResult;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.OrderOperationHelper;
import com.garmenex.project.helper.PayHelper;
import com.garmenex.project.model.MPersonalInfo;
import com.garmenex.project.myview.CommonTitleView;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.myview.basedialog.BaseDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.LogUtils;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VPersonalInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类描述：订单详情
 */
public class OrderDecActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, VPersonalInfo {

    /**
     * ButterKnife fills these views in onCreate, so ButterKnife.bind must run before anything
     * reads them.
     */
    @BindView(R.id.cv_title)
    CommonTitleView cvTitle;
    @BindView(R.id.iv_look_more)
    ImageView      ivLookMore;
    @BindView(R.id.tv_address_name)
    TextView       tvAddressName;
    @BindView(R.id.tv_address)
    TextView       tvAddress;
    @BindView(R.id.tv_goods_money)
    TextView       tvGoodsMoney;
    @BindView(R.id.tv_goods_yf)
    TextView       tvGoodsYf;
    @BindView(R.id.tv_mj_money)
    TextView       tvMjMoney;
    @BindView(R.id.tv_order_money)
    TextView       tvOrderMoney;
    @BindView(R.id.rv_buy_goods)
    RecyclerView   rvBuyGoods;
    @BindView(R.id.tv_djs_time)
    TextView       tvDjsTime;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_left)
    TextView       tvLeft;
    @BindView(R.id.tv_right)
    TextView       tvRight;
    @BindView(R.id.ll_right)
    LinearLayout   llRight;
    @BindView(R.id.ll_bottom)
    LinearLayout   llBottom;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollview)
    ScrollView         scrollView;

    /**
     * Each successful load builds a new adapter and assigns it here, so its listener and its
     * shown-count state start fresh after every reload.
     */
    private OkOrderGoodListRvAdapter okOrderGoodListRvAdapter;
    /**
     * Fetches the user's base info; the reply arrives in setUserInfo because this activity is
     * passed as the VPersonalInfo callback.
     */
    private MPersonalInfo            mPersonalInfo;

    /**
     * Points at the same list the current adapter holds, so the size checks in onViewClicked
     * compare against what the adapter shows. Each load replaces it with the response's list.
     */
    private List<AllGoodsInfoBean> buyGoodsLists = new ArrayList<>();//所有订单中的商品集合
    /**
     * Stays empty until setUserInfo gets a reply with code 1; it is handed unchanged to the pay
     * dialog.
     */
    private String mWalletMoney   = "";
    private String mOrderId;//订单ID
    /**
     * Kept as the raw response string; it is shown without the currency sign the other amounts
     * get, and it is the amount passed to every payment path.
     */
    private String mTotalPayMoney;//订单总金额
    private String mOrderCreateTime;//订单创建时间

    /**
     * The order of steps matters: views are bound first, because requestDecData and
     * solveScrollConflict both use them right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dec);
        ButterKnife.bind(this);
        // Registers this page in the application's activity list.
        BaseApplication.getInstance().addActivity(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.c009a4e);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Every request on this page, including payment and the cancel, confirm and delete
        // operations, uses this id.
        mOrderId = getIntent().getStringExtra(Constant.ORDER_ID);

        // The order load and the user-info request below run independently, and either one can
        // finish first.
        requestDecData();

        mPersonalInfo = new MPersonalInfo(this);
        mPersonalInfo.getUserBaseInfo(this);
        solveScrollConflict();//解决滑动冲突
    }

    //解决滑动冲突
    private void solveScrollConflict() {
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(scrollView.getScrollY() == 0);//在顶部时候才刷新
                    }
                }
            });
        }
    }

    /**
     * 请求详情的数据
     */
    private void requestDecData() {
        TotalLoadingDialog.showDialog(this,true);
        OrderOperationHelper.getOrderDecData(this, mOrderId, new OrderOperationHelper.OnQuerryOrderDecListener() {
            @Override
            public void onRequestOrderDec(int code, HashMap map) {
                // Any code other than 1 counts as failure; the views keep their previous content.
                if (code != 1) {
                    stopRefresh("刷新失败");
                } else {
                    tvAddressName.setText((String) map.get("mUserNameAndPhone"));
                    tvAddress.setText((String)  map.get("mAddress"));
                    tvGoodsMoney.setText("￥" + map.get("mGoodsMoney"));
                    tvGoodsYf.setText("￥" + map.get("mFreightMoney"));
                    tvMjMoney.setText("￥" + map.get("mFullCutMoney"));
                    mTotalPayMoney = (String) map.get("mOrderTotalMoney");
                    tvOrderMoney.setText(mTotalPayMoney);
                    mOrderCreateTime = (String) map.get("mOrderCreateTime");
                    // The formatted time is only for display; the raw mOrderCreateTime is what the
                    // logistics Intent receives.
                    tvOrderCreateTime.setText("创建时间：" + CommonUtil.getTime(mOrderCreateTime));

                    String payStatus = (String) map.get("mPaystatus");
                    String orderStatus = (String) map.get("mStatus");
                    // Set to true only in the paid "send" branch, and passed to the adapter built
                    // below.
                    boolean isShowWl = false;
                    // Drop any pending countdown tick on every reload. Only an unpaid order posts a
                    // new one below; without the removal a paid or cancelled order would keep
                    // ticking, and two runnables would each decrement mDownTime, so the countdown
                    // would run twice as fast.
                    handler.removeCallbacks(runnable);
                    // The button labels set in these branches are the exact strings onViewClicked
                    // compares, so a label change here needs the matching comparison changed
                    // there.
                    if (payStatus.equals("n")) {//未付款的订单
                        if (orderStatus.equals("init")) {//等待买家付款
                            tvDjsTime.setVisibility(View.VISIBLE);
                            // Starting value for the countdown. The runnable subtracts one on each
                            // tick, every 1000 ms.
                            mDownTime = (Long) map.get("mDonwTime");
                            // Placeholder text until the first tick one second later formats the
                            // real remaining time.
                            tvDjsTime.setText("00:00");
                            handler.postDelayed(runnable,1000);//每秒执行一次runnable.
                            // setBounds is needed because setCompoundDrawables draws a drawable
                            // only within the bounds it already has. Every other branch clears the
                            // icon, so it appears only next to the pay button.
                            Drawable djsIcon = getResources().getDrawable(R.mipmap.icon_order_djs);
                            djsIcon.setBounds(0, 0, djsIcon.getMinimumWidth(), djsIcon.getMinimumHeight());
                            tvRight.setCompoundDrawables(djsIcon, null, null, null);
                            setBottomButton("取消订单","立即支付");
                        }
                        else if (orderStatus.equals("cancel")) {//已经取消
                            tvDjsTime.setVisibility(View.GONE);
                            tvRight.setCompoundDrawables(null,null,null,null);
                            setBottomButton("","再次购买");
                        }
                        else {
                            tvDjsTime.setVisibility(View.GONE);
                            tvRight.setCompoundDrawables(null,null,null,null);
                            setBottomButton("","");
                        }
                    } else if (payStatus.equals("y")) {//已付款的订单
                        tvDjsTime.setVisibility(View.GONE);
                        tvRight.setCompoundDrawables(null,null,null,null);
                        // A paid order in the "pass" or "init" state offers only cancellation, so
                        // the right button and its container are hidden.
                        if (orderStatus.equals("pass") ||
                                orderStatus.equals("init")) {//已付款
                            setBottomButton("取消订单","");
                        }
                        else if (orderStatus.equals("send")) {//已发货
                            setBottomButton("","确认收货");
                            isShowWl = true;
                        }
                        else if (orderStatus.equals("taken")) {//确定收货
                            // The "taken" state shows both buttons: cancel on the left and confirm
                            // receipt on the right.
                            setBottomButton("取消订单","确认收货");
                        }
                        else if (orderStatus.equals("sign")) {//确认签收
                            // A signed order offers delete on the left and buy-again on the right.
                            setBottomButton("删除订单","再次购买");
                        }
                        else {
                            tvDjsTime.setVisibility(View.GONE);
                            tvRight.setCompoundDrawables(null,null,null,null);
                            setBottomButton("","");
                        }
                    }

                    // Empties the list the previous adapter still holds. The field is then pointed
                    // at the new response's list, which getOrderDecData always supplies, if empty.
                    buyGoodsLists.clear();
                    buyGoodsLists = (List<AllGoodsInfoBean>) map.get("buyGoodsLists");
                    // The expand toggle appears only for more than three items, starting in the
                    // selected state. onViewClicked pairs the selected state with a three-item
                    // limit. Example: 5 items shows the toggle; 3 items hides it.
                    if (buyGoodsLists != null && buyGoodsLists.size() > 3) {
                        ivLookMore.setVisibility(View.VISIBLE);
                        ivLookMore.setSelected(true);
                    } else {
                        ivLookMore.setVisibility(View.GONE);
                    }
                    // Vertical scrolling is refused so the list lays out every row inside the
                    // outer ScrollView, which does all the scrolling. This keeps the scroll
                    // listener above meaningful.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderDecActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;//禁止列表自身滚动
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvBuyGoods.setLayoutManager(linearLayoutManager);
                    okOrderGoodListRvAdapter = new OkOrderGoodListRvAdapter(R.layout.rv_item_ok_order_buy_goods_list, buyGoodsLists, isShowWl);
                    rvBuyGoods.setAdapter(okOrderGoodListRvAdapter);

                    // Handles only taps on an item's tv_look_wl child. It opens the logistics page
                    // with the order id, the creation time as ORDER_FH_TIME, and the tapped item's
                    // id, express company and express number; any null is replaced by an empty
                    // string.
                    okOrderGoodListRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                            switch (view.getId()) {
                                case R.id.tv_look_wl:
                                    Intent intent = new Intent(OrderDecActivity.this, ReturnGoodsLogisticsActivity.class);
                                    intent.putExtra(Constant.ORDER_ID, CommonUtil.judgeStringIfNull(mOrderId,""));
                                    intent.putExtra(Constant.ORDER_FH_TIME, CommonUtil.judgeStringIfNull(mOrderCreateTime,""));
                                    // position indexes the adapter's current data, which is the
                                    // list from this same load.
                                    intent.putExtra(Constant.ORDER_CODE, CommonUtil.judgeStringIfNull(okOrderGoodListRvAdapter.getData().get(position).getId(),""));
                                    intent.putExtra(Constant.EXPRESS_COMPANY_NAME, CommonUtil.judgeStringIfNull(okOrderGoodListRvAdapter.getData().get(position).getExpressCompanyName(),""));
                                    intent.putExtra(Constant.EXPRESS_NO, CommonUtil.judgeStringIfNull(okOrderGoodListRvAdapter.getData().get(position).getExpressNo(),""));
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });

                    // Marks the success path; the toast appears only if the load came from a pull
                    // gesture.
                    stopRefresh("刷新成功");
                }
            }
        });
    }

    @OnClick({R.id.iv_look_more, R.id.tv_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_look_more:
                // Toggles between a three-item limit and the full list. Example with 5 items: if
                // the limit is 5, it drops to 3 and the icon is selected; otherwise it rises to 5
                // and the icon is deselected. notifyDataSetChanged is needed so the adapter
                // redraws with the new limit.
                if (okOrderGoodListRvAdapter.getMaxShowCount() == buyGoodsLists.size()) {
                    okOrderGoodListRvAdapter.setMaxShowCount(3);
                    ivLookMore.setSelected(true);
                    okOrderGoodListRvAdapter.notifyDataSetChanged();
                } else {
                    okOrderGoodListRvAdapter.setMaxShowCount(buyGoodsLists.size());
                    ivLookMore.setSelected(false);
                    okOrderGoodListRvAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_left://取消订单
                // The action is chosen by the text setBottomButton placed on the button: action
                // code 1 cancels the order, action code 3 deletes it.
                if (tvLeft.getText().toString().equals("取消订单")) {
                    showOrderOperationDialog(1, new OrderInfoBean(), 0);
                }else if (tvLeft.getText().toString().equals("删除订单")){
                    showOrderOperationDialog(3, new OrderInfoBean(), 0);
                }
                break;
            case R.id.ll_right:
                if (tvRight.getText().toString().equals("立即支付")) {
                    // The pay dialog receives the wallet balance and the order total, and reports
                    // the chosen way: 0 is wallet balance, 1 is WeChat, 2 is Alipay.
                    OrderOperationHelper.showPayDialog(this, true, mWalletMoney, mTotalPayMoney, new OrderOperationHelper.OnSelectPayWay() {
                        @Override
                        public void payWayResult(int payWay) {
                            switch (payWay) {
                                case 0://余额支付
                                    PayHelper.judgeUserIfSetPayPsd(OrderDecActivity.this, mOrderId, mTotalPayMoney);
                                    break;
                                case 1://微信支付
                                    requestWxPay(mOrderId, mTotalPayMoney);
                                    break;
                                case 2://支付宝支付
                                    requestZfbPay(mOrderId, mTotalPayMoney);
                                    break;
                            }
                        }
                    });
                } else if (tvRight.getText().toString().equals("确认收货")) {//确定收货
                    // Action code 2 asks the user to confirm receipt before calling the helper.
                    showOrderOperationDialog(2, new OrderInfoBean(), 0);
                } else if (tvRight.getText().toString().equals("再次购买")) {//再次购买
                    //把以前买过的商品再加入到购物车中，然后跳转到购物车
                    OrderOperationHelper.getOrderDecData(OrderDecActivity.this, mOrderId, new OrderOperationHelper.OnQuerryOrderDecListener() {
                        @Override
                        public void onRequestOrderDec(int code, HashMap map) {
                            if (code == 1) {
                                // This local list shadows the field, so the displayed list and
                                // adapter are left untouched.
                                List<AllGoodsInfoBean> buyGoodsLists = (List<AllGoodsInfoBean>) map.get("buyGoodsLists");
                                for (int i = 0; i < buyGoodsLists.size(); i++) {
                                    AllGoodsInfoBean allGoodsInfoBean = buyGoodsLists.get(i);
                                    CommonUtil.addGoodsToShoppingCarAgainBuy(OrderDecActivity.this, allGoodsInfoBean);
                                }
                                // Closes this page and the order manager page, then switches to
                                // the fragment of type 2, which is the cart.
                                finish();
                                OrderManagerActivity.finishActivity();
                                CommonUtil.changeToTypeFragment(OrderDecActivity.this, 2, 0);//跳转到购物车
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending countdown tick would keep this page alive and reload it after it is gone.
        handler.removeCallbacks(runnable);
    }

    /**
     * Remaining countdown value. requestDecData sets it and the runnable decrements it.
     */
    private long mDownTime;
    /**
     * Created during field initialisation on the UI thread, so the runnable runs there and may
     * update views directly.
     */
    Handler   handler  = new Handler();
    /**
     * Each tick decrements mDownTime, formats it with formatLongToTimeStr, and splits the result
     * on the full-width colon. It takes fields 1 and 2 as minutes and seconds, padding each to two
     * digits. Example: fields "0", "5", "7" display as "05:07".
     */
    Runnable  runnable = new Runnable() {
        @Override
        public void run() {
            mDownTime--;
            String   s   = CommonUtil.formatLongToTimeStr(mDownTime);
            // The separator is the full-width colon, not ASCII, and the code expects at least
            // three fields from formatLongToTimeStr.
            String[] fields = s.split("：");
            for (int i = 0; i < fields.length; i++) {
                String minutes = fields[1];
                if (minutes.length() == 1) minutes = "0" + minutes;
                String seconds = fields[2];
                if (seconds.length() == 1) seconds = "0" + seconds;
                tvDjsTime.setText(minutes + ":" + seconds);
            }
            // Example: mDownTime 2 becomes 1 and the runnable reposts itself. On the next tick it
            // becomes 0, the display shows "00:00", and the order reloads so the server's new
            // status replaces the buttons.
            if (mDownTime > 0) {
                handler.postDelayed(this, 1000);
            } else {
                tvDjsTime.setText("00:00");
                requestDecData();
            }
        }
    };

    /**
     * 1取消2确定收货3删除
     */
    private void showOrderOperationDialog(final int useCode, OrderInfoBean orderInfoBean, final int itemPos) {
        //显示操作提示框
        final BaseDialog dialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_delete_shopping_car)
                .setWidth(275)
                .setHeight(130)
                .setCancelable(true)
                .show();
        // The title text depends on useCode: 1 for cancel, 2 for confirm receipt, 3 for delete.
        // Any other code leaves the layout's own title.
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        switch (useCode) {
            case 1:
                tvTitle.setText("是否确认取消订单？");
                break;
            case 2:
                tvTitle.setText("是否确定收货？");
                break;
            case 3:
                tvTitle.setText("是否确定删除订单？");
                break;
        }

        // The cancel button only closes the dialog; no request is made.
        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // On confirm, the dialog closes first and the matching helper request runs with this
        // page's order id. If a request fails, only TotalLoadingDialog is dismissed and the page
        // stays as it was.
        dialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (useCode) {
                    case 1:
                        dialog.dismiss();
                        OrderOperationHelper.cancleOrder(OrderDecActivity.this, itemPos, mOrderId, new OrderOperationHelper.OnOrderOperationResultListener() {
                            @Override
                            public void onRequestResult(int code, int pos) {
                                if (code == 1) {
                                    ToastUtils.show("取消成功");
                                    // Reloading refreshes the statuses, so setBottomButton
                                    // replaces the cancel label with whatever the new state
                                    // allows.
                                    requestDecData();
                                } else {
                                    TotalLoadingDialog.dissmissDialog();
                                }
                            }
                        });
                        break;
                    case 2:
                        dialog.dismiss();
                        OrderOperationHelper.getGoodsOk(OrderDecActivity.this, itemPos, mOrderId, new OrderOperationHelper.OnOrderOperationResultListener() {
                            @Override
                            public void onRequestResult(int code, int pos) {
                                if (code == 1) {
                                    ToastUtils.show("收货成功");
                                    requestDecData();
                                } else {
                                    TotalLoadingDialog.dissmissDialog();
                                }
                            }
                        });
                        break;
                    case 3:
                        dialog.dismiss();
                        OrderOperationHelper.deleteOrder(OrderDecActivity.this, itemPos, mOrderId, new OrderOperationHelper.OnOrderOperationResultListener() {
                            @Override
                            public void onRequestResult(int code, int pos) {
                                if (code == 1) {
                                    ToastUtils.show("删除成功");
                                    // A deleted order has nothing left to display, so the page
                                    // closes instead of reloading.
                                    finish();
                                } else {
                                    TotalLoadingDialog.dissmissDialog();
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * An empty label hides that button. The right label also controls llRight, the view whose
     * clicks onViewClicked handles, and the whole bar hides when both labels are empty. Example:
     * ("", "再次购买") hides the left button, shows the right one with llRight, and keeps the bar
     * visible.
     */
    private void setBottomButton(String leftText, String rightText) {
        if (!CommonUtil.judgeStringIfNull(leftText, "").equals("")) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(leftText);
        } else {
            tvLeft.setVisibility(View.GONE);
        }
        if (!CommonUtil.judgeStringIfNull(rightText, "").equals("")) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightText);
            llRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
            llRight.setVisibility(View.GONE);
        }
        if (leftText.equals("") && rightText.equals("")) {
            llBottom.setVisibility(View.GONE);
        }else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A pull-to-refresh reloads the whole order, including statuses, buttons and countdown.
     */
    @Override
    public void onRefresh() {
        requestDecData();
    }

    /**
     * The toast shows only when the swipe spinner is running, so loads from onCreate, the
     * countdown or an operation stay silent. The loading dialog is dismissed in either case.
     */
    private void stopRefresh(String tips) {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.show(tips);
            }
        }

        TotalLoadingDialog.dissmissDialog();
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * 微信支付
     */
    private void requestWxPay(String orderNo, String orderMoney) {
        // Asks PayHelper for WeChat payment parameters. On code 1 the reply is parsed as JSON and
        // passed to wxPay, and a parse failure shows its message in a toast. Other codes do
        // nothing here.
        PayHelper.requestWxPay(this, orderNo, orderMoney, new PayHelper.RequestDataI() {
            @Override
            public void requestResult(int code, String data) {
                if (code == 1) {
                    try {
                        JSONObject jsonStr = new JSONObject(data);
                        wxPay(jsonStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("解析异常" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void requestZfbPay(String orderNo, String orderMoney) {
        // On code 1 the reply string is the order info handed directly to the Alipay SDK.
        PayHelper.requestZfbPay(this, orderNo, orderMoney, new PayHelper.RequestDataI() {
            @Override
            public void requestResult(int code, String data) {
                if (code == 1) {
                    requestAliPay(OrderDecActivity.this, data);
                }
            }
        });
    }

    /**
     * Copies the seven signed fields from the server reply into a PayReq. getString throws if a
     * key is absent, and the catch below reports that with a toast.
     */
    private void wxPay(JSONObject data) {
        if (data == null) {
            ToastUtils.show("支付失败,dataJson == null");
            return;
        }
        final PayReq request = new PayReq();
        try {
            request.appId = data.getString("appid");
            request.partnerId = data.getString("partnerid");
            request.prepayId = data.getString("prepayid");
            request.packageValue = data.getString("package");
            request.nonceStr = data.getString("noncestr");
            request.timeStamp = data.getString("timestamp");
            request.sign = data.getString("sign");

            // The request is sent through the application's shared WeChat API object only when the
            // WeChat app is installed; otherwise the user is told to install it.
            if (BaseApplication.mWxApi.isWXAppInstalled()) {
                // sendReq returns false when the request could not be handed to WeChat, and that
                // value is echoed in the toast.
                final Boolean send = BaseApplication.mWxApi.sendReq(request);
                if (!send) {
                    ToastUtils.show("支付失败,WXApi.sendReq(request)==" + send);
                }
            } else {
                ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("支付失败" + e.getMessage());
        }
    }


    /**
     * 支付宝支付---------------------------------------------------------------------------------
     */

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Receives Alipay results posted from the worker thread in requestAliPay. Because it is
     * created on the UI thread, toasts and requestDecData run there. The lint suppression covers
     * this anonymous Handler subclass, which holds a reference to the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    LogUtils.i("SDK_PAY_FLAG");
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。*/
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i("Pay:" + resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        // Only status 9000 reloads the order, so the page moves to its paid state;
                        // every other status only shows a toast.
                        case "9000":
                            ToastUtils.show("支付成功");
                            TotalLoadingDialog.showDialog(OrderDecActivity.this,true);
                            requestDecData();
                            break;
                        case "8000":
                            ToastUtils.show("正在处理中");
                            break;
                        case "4000":
                            ToastUtils.show("订单支付失败");
                            break;
                        case "5000":
                            ToastUtils.show("重复请求");
                            break;
                        case "6001":
                            ToastUtils.show("已支付取消");
                            break;
                        case "6002":
                            ToastUtils.show("网络连接错误");
                            break;
                        case "6004":
                            ToastUtils.show("正在处理中");
                            break;
                        default:
                            ToastUtils.show("支付失败");
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
            // Runs for every message, whatever the status, so the loading dialog is closed after
            // each Alipay result.
            TotalLoadingDialog.dissmissDialog();
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is sent
     * back through mHandler, because views may only be touched on the UI thread.
     */
    private void requestAliPay(final Activity activity, final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Callback for getUserBaseInfo started in onCreate. On code 1 it stores the wallet balance for
     * the pay dialog; other codes keep the previous value.
     */
    @Override
    public void setUserInfo(int code, HashMap map) {
        if (code == 1) {
            mWalletMoney = (String) map.get("walletMoney");
        }
    }

    /**
     * Required by VPersonalInfo; this page edits no user info, so the body is empty.
     */
    @Override
    public void modifyUserInfo(int code, String img, String name, String sex, String birthday) {

    }

}

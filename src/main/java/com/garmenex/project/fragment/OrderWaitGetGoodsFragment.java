/*
 * Shows a pull-to-refresh list of orders fetched from MOrderManagerList with the status argument
 * "send", and lets each row pay, confirm receipt, cancel or delete through callbacks from
 * OrderManegerListRvAdapter. Each time the page becomes visible, and on each swipe, the list is
 * fetched again, and setRvAdapter builds a new adapter over the returned list. Payment takes one
 * of three routes chosen by payType: balance through PayHelper, a WeChat PayReq built from the
 * server's JSON, or an Alipay PayTask run on a worker thread that posts its result back through
 * mHandler. ButterKnife fills the view fields in initView, and unbind nulls them in onDestroyView,
 * so the list and refresh code checks them for null first.
 */
package com.garmenex.project.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.activity.OrderDecActivity;
import com.garmenex.project.adapter.OrderManegerListRvAdapter;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.base.BaseFragment;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.bean.PayResult;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.PayHelper;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.LogUtils;
import com.garmenex.project.utils.MOrderManagerList;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class OrderWaitGetGoodsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    /**
     * Set in initView and used once in onDestroyView, where its unbind nulls rvOrderList and
     * swipeLayout.
     */
    Unbinder unbinder;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Replaced wholesale by each successful fetch; onItemClick reads it by position, so its order
     * has to match the rows the adapter shows.
     */
    private List<OrderInfoBean> mOrderLists = new ArrayList<>();
    private MOrderManagerList mOrderManagerList;
    private OrderManegerListRvAdapter orderManegerListRvAdapter;
    private Context mContext;
    /**
     * Wallet balance text passed into every adapter that setRvAdapter builds; after a restore,
     * onAttach reads it back from the arguments.
     */
    private String mWalletMoney;

    /**
     * The Lint check is suppressed because the system never calls this two-argument constructor
     * when it recreates the fragment; only the arguments Bundle survives that.
     */
    @SuppressLint("ValidFragment")
    public OrderWaitGetGoodsFragment(
            Context mContext, String mWalletMoney) {
        this.mContext = mContext;
        this.mWalletMoney = mWalletMoney;
        // Also kept in the arguments, which a page restored by the system gets back.
        Bundle arguments = new Bundle();
        // This key must match the one onAttach reads.
        arguments.putString("user_wallet_money", mWalletMoney);
        setArguments(arguments);
    }

    /**
     * The system restores the page with this constructor; onAttach then gives it its context and
     * the wallet amount kept in its arguments.
     */
    public OrderWaitGetGoodsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Needs a non-null arguments Bundle, which the two-argument constructor sets and which a
        // restored fragment gets back; mContext is replaced by the attached context here.
        mWalletMoney = getArguments().getString("user_wallet_money");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_wait_get_goods;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        // Must run before any use of rvOrderList or swipeLayout; the returned binder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        swipeLayout.setColorSchemeResources(R.color.c009a4e);
        // A swipe calls onRefresh, which fetches again without the loading dialog.
        swipeLayout.setOnRefreshListener(this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager can call this before the view exists; getOrderList touches no views itself,
        // and its callbacks reach views only through setRvAdapter and stopRefresh, which check for
        // null.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Created once, on the first visible call, and reused on later visits.
            if (mOrderManagerList == null) {
                mOrderManagerList = new MOrderManagerList();
            }
            // Both callbacks of getOrderList close this dialog, on success or failure.
            TotalLoadingDialog.showDialog(mContext, true);
            getOrderList();
        }
    }

    private void getOrderList() {
        // The account comes from SpUtil; the matching orders come back as a list through
        // OrderControllerI.
        mOrderManagerList.getOrderListUrl(mContext, SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""),
                "send", "", new MOrderManagerList.OrderControllerI() {
                    @Override
                    public void orderRequestFail(int code) {
                        // The toast appears only when a swipe started this fetch, because
                        // stopRefresh does nothing if no refresh is running; a first load that
                        // fails just closes the dialog.
                        stopRefresh("刷新失败");
                        TotalLoadingDialog.dissmissDialog();

                    }

                    @Override
                    public void orderRequestSuccess(List<OrderInfoBean> orderInfoBeanList) {
                        TotalLoadingDialog.dissmissDialog();
                        // The old list is dropped, not merged, and the adapter is rebuilt over the
                        // new one.
                        mOrderLists = orderInfoBeanList;
                        setRvAdapter();
                        stopRefresh("刷新成功");
                    }
                });
    }

    private void setRvAdapter() {
        // unbind() sets rvOrderList to null: a list that arrives after onDestroyView is not shown.
        if (rvOrderList == null) {
            return;
        }
        // A new layout manager and a new adapter are attached after every successful fetch; the
        // old adapter is not reused.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(linearLayoutManager);
        // Each row action reports back here with the row position, after the adapter's own request
        // has succeeded.
        orderManegerListRvAdapter = new OrderManegerListRvAdapter(false, R.layout.rv_item_order_manager_list, mWalletMoney, mOrderLists, new OrderManegerListRvAdapter.SetOrderSomeStateI() {
            @Override
            public void cancleOrderSuccess(int position) {
                // remove drops the row from the adapter's data; the full notify that follows
                // redraws every row.
                orderManegerListRvAdapter.remove(position);
                orderManegerListRvAdapter.notifyDataSetChanged();
                ToastUtils.show("取消成功");
                TotalLoadingDialog.dissmissDialog();

            }

            @Override
            public void payNow(int position, int payType, String orderId, String feeSum) {
                // Any payType other than 0, 1 or 2 falls through and nothing happens.
                switch (payType) {
                    case 0://余额支付
                        PayHelper.judgeUserIfSetPayPsd(getActivity(), orderId, feeSum);
                        break;
                    case 1://微信支付
                        requestWxPay(orderId, feeSum);
                        break;
                    case 2://支付宝支付
                        requestZfbPay(orderId, feeSum);
                        break;
                }
            }

            @Override
            public void getGoodsOkSuccess(int position) {
                // The received order stays in this list; its data is set to paid "y" and state
                // "sign" so the row redraws, and then changeItemState gets the position with 5 and
                // 6.
                orderManegerListRvAdapter.getData().get(position).setOrderPayState("y");
                orderManegerListRvAdapter.getData().get(position).setOrderState("sign");
                orderManegerListRvAdapter.notifyDataSetChanged();
                orderManegerListRvAdapter.changeItemState(position, 5, 6);
                ToastUtils.show("收货成功");
                TotalLoadingDialog.dissmissDialog();
            }

            @Override
            public void deleteOrderSuccess(int position) {
                // Same steps as a cancel: the row is removed, all rows are redrawn, and the dialog
                // opened for the request is closed.
                orderManegerListRvAdapter.remove(position);
                orderManegerListRvAdapter.notifyDataSetChanged();
                ToastUtils.show("删除成功");
                TotalLoadingDialog.dissmissDialog();
            }
        });
        orderManegerListRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDecActivity.class);
                // Opens the order detail with the tapped order's id, started with request code 0.
                intent.putExtra(Constant.ORDER_ID, mOrderLists.get(position).getOrderId());
                startActivityForResult(intent, 0);
            }
        });
        // The adapter shows this view when the list is empty; it is inflated with a null root, so
        // the RecyclerView's layout params are not applied to it.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout_order_manager_list, null);
        emptyView.findViewById(R.id.iv_to_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen, then asks CommonUtil to switch to another fragment with
                // arguments 1 and 0.
                getActivity().finish();
                CommonUtil.changeToTypeFragment(getActivity(), 1, 0);
            }
        });
        orderManegerListRvAdapter.setEmptyView(emptyView);
        rvOrderList.setAdapter(orderManegerListRvAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs initView to have run so that unbinder is set; after this, setRvAdapter and
        // stopRefresh see null views and skip their work.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Unlike a visibility change, this fetch opens no loading dialog; stopRefresh stops the
        // swipe spinner.
        getOrderList();
    }

    private void stopRefresh(String str) {
        // Clears the spinner and shows str only while a swipe refresh is running, so fetches
        // started by setUserVisibleHint end without a toast.
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
                ToastUtils.show(str);
            }

        }
    }

    private void requestWxPay(String orderIdValue, String payWayFeeValue) {
        // PayHelper returns signed WeChat parameters; only resultCode 1 is handled, and data is
        // parsed as JSON.
        PayHelper.requestWxPay(getActivity(), orderIdValue, payWayFeeValue, new PayHelper.RequestDataI() {
            @Override
            public void requestResult(int resultCode, String data) {
                if (resultCode == 1) {
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        // The shared flag is set before the request is sent.
                        Constant.NOW_WX_PAY_USED = 1;
                        wxPay(dataJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("解析异常" + e.getMessage());
                    }
                }
            }
        });
    }

    private void requestZfbPay(String orderIdValue, String payWayFeeValue) {
        // With resultCode 1, data goes unchanged to requestAliPay as the order string; other codes
        // are ignored.
        PayHelper.requestZfbPay(getActivity(), orderIdValue, payWayFeeValue, new PayHelper.RequestDataI() {
            @Override
            public void requestResult(int resultCode, String data) {
                if (resultCode == 1) {
                    requestAliPay(getActivity(), data);
                }
            }
        });
    }

    private void wxPay(JSONObject dataJson) {
        if (dataJson == null) {
            ToastUtils.show("支付失败,dataJson == null");
            return;
        }
        PayReq request = new PayReq();
        // All seven fields are copied by key; a missing key makes getString throw, and the catch
        // shows the error instead of sending.
        try {
            request.appId = dataJson.getString("appid");
            request.partnerId = dataJson.getString("partnerid");
            request.prepayId = dataJson.getString("prepayid");
            request.packageValue = dataJson.getString("package");
            request.nonceStr = dataJson.getString("noncestr");
            request.timeStamp = dataJson.getString("timestamp");
            request.sign = dataJson.getString("sign");
            // Checked after the request is filled but before it is sent; if the client is missing,
            // nothing is sent.
            if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");

                return;
            }
            Boolean OK = BaseApplication.mWxApi.sendReq(request);
            // false means the request was not handed over, so the failure is shown here.
            if (!OK) {
                ToastUtils.show("支付失败,WXApi.sendReq(request)==" + OK);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("支付失败" + e.getMessage());
        }
    }

    /**
     * Tags the messages from requestAliPay so mHandler can tell them apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    LogUtils.i("SDK_PAY_FLAG");
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    LogUtils.i("Pay:" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            resultStatus = "支付成功";
                            break;
                        case "8000":
                            resultStatus = "正在处理中";
                            break;
                        case "4000":
                            resultStatus = "订单支付失败";
                            break;
                        case "5000":
                            resultStatus = "重复请求";
                            break;
                        case "6001":
                            resultStatus = "已支付取消";
                            break;
                        case "6002":
                            resultStatus = "网络连接错误";
                            break;
                        case "6004":
                            resultStatus = "正在处理中";
                            break;
                        default:
                            resultStatus = "支付失败";
                            break;
                    }
                    switch (resultStatus) {
                        case "正在处理中":
                            ToastUtils.show(resultStatus);
                            break;
                        case "支付成功":
                            ToastUtils.show(resultStatus);
                            // Only the success text opens the order detail, and it uses
                            // Constant.ORDER_ID_PAY_ING as the id, not a row's id.
                            Intent intent = new Intent(getActivity(), OrderDecActivity.class);
                            intent.putExtra(Constant.ORDER_ID, Constant.ORDER_ID_PAY_ING);
                            startActivity(intent);
                            break;
                        default:
                            ToastUtils.show(resultStatus);
                            break;

                    }
                }
                break;
                default:
                    break;
            }
            // Runs for every message, so the loading dialog closes whatever the outcome.
            TotalLoadingDialog.dissmissDialog();
        }
    };

    private void requestAliPay(final Activity activity, final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, so this work has to stay off the main
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map to mHandler, so the status is shown on the handler's
                // thread.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}

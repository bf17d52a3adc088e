/*
 * Shows the orders of the account stored under Constant.USER_ACCOUNT, fetched with the "init" and
 * "n" filters, in a pull-to-refresh list where each row can be paid by wallet, WeChat or Alipay,
 * cancelled, confirmed as received or deleted. The list is requested each time the page becomes
 * visible or is pulled down, and every successful response builds a new adapter whose callbacks
 * send payment choices to PayHelper and update rows after order actions. Alipay runs on a worker
 * thread and posts its result map to mHandler, which turns the status into a toast and closes the
 * loading dialog. View fields exist only between initView and onDestroyView, so setRvAdapter and
 * stopRefresh return early when they are null.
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

/**
 * 订单管理－待付款
 */
@SuppressLint("ValidFragment")
public class OrderWaitPayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * ButterKnife fills this and swipeLayout through OrderWaitPayFragment_ViewBinding in initView,
     * and sets both back to null in onDestroyView.
     */
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Returned by ButterKnife.bind in initView; onDestroyView calls unbind on it, which clears the
     * view fields.
     */
    Unbinder unbinder;

    /**
     * Used for the loading dialog, SpUtil and the list request; set by the two-argument
     * constructor and set again in onAttach.
     */
    private Context mContext;
    /**
     * Created the first time the page becomes visible and reused for every later load and
     * pull-to-refresh.
     */
    private MOrderManagerList mOrderManagerList;
    /**
     * Replaced, not appended to, by each successful load; the adapter is built on this list and
     * item clicks read order ids from it by position.
     */
    private List<OrderInfoBean> mOrderLists = new ArrayList<>();
    private OrderManegerListRvAdapter orderManegerListRvAdapter;

    /**
     * Wallet balance string handed to each new adapter; comes from the constructor or from the
     * "user_wallet_money" argument in onAttach.
     */
    private String mWalletMoney;
    /**
     * The what value of the message posted by requestAliPay's worker thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    LogUtils.i("SDK_PAY_FLAG");
                    // msg.obj is the map returned by PayTask.payV2, hence the unchecked cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签进行验签,验签成功后,按照支付结果解析
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    LogUtils.i("Pay:" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int payResultState;
                    // Maps the status string to a local code 0 to 6 before showing anything;
                    // "8000" falls through to share code 1 with "6004", and any other string gets
                    // 6. For example "6001" becomes 4 and shows "已支付取消".
                    switch (resultStatus) {
                        case "9000":
                            //9000,订单支付成功
                            payResultState = 0;
                            break;
                        case "8000":
                            //8000,正在处理中
                        case "6004":
                            //6004,正在处理中
                            payResultState = 1;
                            break;
                        case "4000":
                            //4000,订单支付失败
                            payResultState = 2;
                            break;
                        case "5000":
                            //5000,重复请求
                            payResultState = 3;
                            break;
                        case "6001":
                            //6001,已支付取消
                            payResultState = 4;
                            break;
                        case "6002":
                            //6002,网络连接错误
                            payResultState = 5;
                            break;
                        default:
                            //其他
                            payResultState = 6;
                            break;
                    }
                    switch (payResultState) {
                        case 0:
                            //9000,订单支付成功
                            ToastUtils.show("支付成功");
                            // On success, opens OrderDecActivity with Constant.ORDER_ID_PAY_ING
                            // under the Constant.ORDER_ID extra, not the id of the paid order.
                            Intent intent = new Intent(getActivity(), OrderDecActivity.class);
                            intent.putExtra(Constant.ORDER_ID, Constant.ORDER_ID_PAY_ING);
                            startActivity(intent);
                            break;
                        case 1:
                            //8000,正在处理中
                            //6004,正在处理中
                            ToastUtils.show("正在处理中");
                            break;
                        case 2:
                            //4000,订单支付失败
                            ToastUtils.show("订单支付失败");
                            break;
                        case 3:
                            //5000,重复请求
                            ToastUtils.show("重复请求");
                            break;
                        case 4:
                            //6001,已支付取消
                            ToastUtils.show("已支付取消");
                            break;
                        case 5:
                            //6002,网络连接错误
                            ToastUtils.show("网络连接错误");
                            break;
                        default:
                            //其他支付失败
                            ToastUtils.show("支付失败");
                            break;
                    }

                    break;
                }
            }
            // Runs after any message, so the loading dialog closes whatever the payment outcome.
            TotalLoadingDialog.dissmissDialog();
        }
    };


    @SuppressLint("ValidFragment")
    public OrderWaitPayFragment(Context context, String money) {
        this.mContext = context;
        this.mWalletMoney = money;
        // Also kept in the arguments, which a page restored by the system gets back.
        Bundle arguments = new Bundle();
        arguments.putString("user_wallet_money", money);
        setArguments(arguments);
    }

    /**
     * The system restores the page with this constructor; onAttach then gives it its context and
     * the wallet amount kept in its arguments.
     */
    public OrderWaitPayFragment() {
    }

    /**
     * The no-argument constructor depends on this to set mContext and mWalletMoney; getArguments()
     * is expected to hold the bundle from the two-argument constructor.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mWalletMoney = getArguments().getString("user_wallet_money");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_wait_pay;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Registers this fragment so a pull-down calls onRefresh.
        swipeLayout.setColorSchemeResources(R.color.c009a4e);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }


    /**
     * Each time the page becomes visible the list is reloaded behind the loading dialog; becoming
     * hidden does nothing, and mContext must already be set for showDialog and the request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mOrderManagerList == null) {
                mOrderManagerList = new MOrderManagerList();
            }
            TotalLoadingDialog.showDialog(mContext, true);
            getOrderList();
        }
    }

    /**
     * 获取待付款订单的列表
     */
    private void getOrderList() {
        // Success closes the dialog, swaps in the new list, rebuilds the adapter and stops the
        // refresh spinner; failure keeps the old list and adapter and only stops the spinner and
        // dialog.
        mOrderManagerList.getOrderListUrl(mContext, SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT
                , ""), "init", "n", new MOrderManagerList.OrderControllerI() {
            @Override
            public void orderRequestSuccess(List<OrderInfoBean> orderInfos) {
                TotalLoadingDialog.dissmissDialog();
                mOrderLists = orderInfos;
                setRvAdapter();
                stopRefresh("刷新成功");
            }

            @Override
            public void orderRequestFail(int code) {
                stopRefresh("刷新失败");
                TotalLoadingDialog.dissmissDialog();
            }
        });
    }

    /**
     * 设置rv的adapter
     */
    private void setRvAdapter() {
        // unbind() sets rvOrderList to null: a list that arrives after onDestroyView is not shown.
        if (rvOrderList == null) {
            return;
        }
        // A new layout manager and adapter are created on every response instead of updating the
        // old adapter's data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());   //创建线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);                     //垂直方向
        rvOrderList.setLayoutManager(linearLayoutManager);                                    //给RecyclerView设置布局管理器
        orderManegerListRvAdapter = new OrderManegerListRvAdapter(false, R.layout.rv_item_order_manager_list, mWalletMoney, mOrderLists, new OrderManegerListRvAdapter.SetOrderSomeStateI() {
            @Override
            public void payNow(int position, int payType, String orderId, String orderMoney) {
                // payType 0 goes to the wallet flow, 1 to WeChat and 2 to Alipay; any other value
                // does nothing.
                switch (payType) {
                    case 0:
                        //使用钱包进行支付
                        PayHelper.judgeUserIfSetPayPsd(getActivity(), orderId, orderMoney);
                        break;
                    case 1:
                        //使用微信进行支付
                        requestWxPay(orderId, orderMoney);
                        break;
                    case 2:
                        //使用支付宝进行支付
                        requestZfbPay(orderId, orderMoney);
                        break;
                }
            }

            @Override
            public void cancleOrderSuccess(int delectPosition) {
                // The row is removed from the adapter's data, the whole list is redrawn and the
                // shared loading dialog closed.
                orderManegerListRvAdapter.remove(delectPosition);
                orderManegerListRvAdapter.notifyDataSetChanged();
                ToastUtils.show("取消成功");
                TotalLoadingDialog.dissmissDialog();
            }

            @Override
            public void getGoodsOkSuccess(int position) {
                // Marks the row as paid "y" and state "sign" locally, without reloading from the
                // server.
                orderManegerListRvAdapter.getData().get(position).setOrderPayState("y");
                orderManegerListRvAdapter.getData().get(position).setOrderState("sign");
                orderManegerListRvAdapter.notifyDataSetChanged();
                orderManegerListRvAdapter.changeItemState(position, 5, 6);
                ToastUtils.show("收货成功");
                TotalLoadingDialog.dissmissDialog();
            }

            @Override
            public void deleteOrderSuccess(int delectPosition) {
                orderManegerListRvAdapter.remove(delectPosition);
                orderManegerListRvAdapter.notifyDataSetChanged();
                ToastUtils.show("删除成功");
                TotalLoadingDialog.dissmissDialog();
            }
        });
        orderManegerListRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDecActivity.class);
                // Reads the order id by position from mOrderLists and opens the detail screen with
                // request code 0.
                intent.putExtra(Constant.ORDER_ID, mOrderLists.get(position).getOrderId());
                startActivityForResult(intent, 0);
            }
        });
        // The adapter shows this view when its data is empty; its button closes this screen and
        // switches the app through CommonUtil.changeToTypeFragment.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout_order_manager_list, null);
        emptyView.findViewById(R.id.iv_to_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the close, so getActivity() on the next line still
                // returns the host.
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
        // Clears rvOrderList and swipeLayout; a second unbind on the same Unbinder would throw
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Reloads without showing the loading dialog; the pull's own spinner is stopped by
        // stopRefresh when the request ends.
        getOrderList();
    }

    /**
     * 停止刷新
     */
    private void stopRefresh(String text) {
        if (swipeLayout == null) {
            return;
        }
        // The toast appears only when the spinner was running, so a load started by becoming
        // visible finishes without a "刷新成功" or "刷新失败" toast, while a pull-down shows one.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
            ToastUtils.show(text);
        }
    }


    /**
     * 开启微信支付
     */
    private void requestWxPay(String orderId, String orderMoney) {
        PayHelper.requestWxPay(getActivity(), orderId, orderMoney, new PayHelper.RequestDataI() {
            @Override
            public void requestResult(int resultCode, String dataJson) {
                // Only resultCode 1 goes on to WeChat; any other code is ignored here, and JSON
                // that cannot be parsed shows the exception message.
                if (resultCode == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(dataJson);
                        //去进行微信支付
                        Constant.NOW_WX_PAY_USED = 1;
                        wxPay(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("解析异常" + e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * 开启支付宝支付
     */
    private void requestZfbPay(String orderId, String orderMoney) {

        PayHelper.requestZfbPay(getActivity(), orderId, orderMoney, new PayHelper.RequestDataI() {
            @Override
            public void requestResult(int resultCode, String dataJson) {
                // Only resultCode 1 starts the Alipay flow, with dataJson passed unchanged as the
                // order string.
                if (resultCode == 1) {
                    requestAliPay(getActivity(), dataJson);
                }
            }
        });
    }


    /**
     * 微信支付
     */
    private void wxPay(JSONObject jsonObject) {
        if (jsonObject == null) {
            ToastUtils.show("支付失败,dataJson == null");
            return;
        }
        PayReq request = new PayReq();
        try {
            // Each key is read with getString, so a missing key throws JSONException, which the
            // catch below turns into a "支付失败" toast.
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.packageValue = jsonObject.getString("package");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.sign = jsonObject.getString("sign");
            // Checked after the request fields are filled; nothing is sent when the WeChat app is
            // absent.
            if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                return;
            }
            Boolean result = BaseApplication.mWxApi.sendReq(request);
            // A true result needs no action here; only false shows a toast.
            if (result) {
            } else {
                ToastUtils.show("支付失败,WXApi.sendReq(request)==" + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("支付失败" + e.getMessage());
        }
    }

    /**
     * 开启支付宝支付
     */
    private void requestAliPay(final Activity activity, final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map to mHandler instead of touching the UI.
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

        // 在子线程中调用，结果经 mHandler 返回
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

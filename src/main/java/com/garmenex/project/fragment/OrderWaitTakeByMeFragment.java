/*
 * Shows the current user's orders in the "taken" state in a pull-to-refresh list, where each row
 * can be cancelled, deleted, confirmed as received, opened in detail or paid. Each time the page
 * becomes visible or is pulled down, getOrderList asks MOrderManagerList for the list, and a
 * successful reply rebuilds the adapter through setRvAdapter. Row callbacks edit the adapter's
 * data in place. Payment goes to PayHelper by pay type. The Alipay branch finishes on a worker
 * thread and reports back through mHandler, which shows the outcome and closes the shared loading
 * dialog.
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
public class OrderWaitTakeByMeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;
    /**
     * Each successful load replaces this list rather than adding to it; the adapter and the item
     * click listener both read it by position.
     */
    private List<OrderInfoBean> mOrderLists = new ArrayList<>();
    private MOrderManagerList mOrderManagerList;
    /**
     * The adapter receives this amount on every rebuild; it comes from the constructor or, after a
     * restore, from the arguments read in onAttach.
     */
    private String mWalletMoney;
    private Context mContext;

    @SuppressLint("ValidFragment")
    public OrderWaitTakeByMeFragment(Context context, String walletMoney) {
        // Storing the context here lets setUserVisibleHint use it even if that call comes before
        // onAttach.
        mContext = context;
        mWalletMoney = walletMoney;
        // Also kept in the arguments, which a page restored by the system gets back.
        Bundle arguments = new Bundle();
        arguments.putString("user_wallet_money", walletMoney);
        setArguments(arguments);
    }

    /**
     * The system restores the page with this constructor; onAttach then gives it its context and
     * the wallet amount kept in its arguments.
     */
    public OrderWaitTakeByMeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Reads the same key the two-argument constructor wrote, so both ways of creating the page
        // end with the same amount.
        mWalletMoney = getArguments().getString("user_wallet_money");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_wait_take_by_me;
    }

    @Override
    protected void initView(View view) {
        // Binding fills rvOrderList and swipeLayout; they are null before this call and again
        // after onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        //下拉刷新
        swipeLayout.setColorSchemeResources(R.color.c009a4e);
        // The fragment itself is the listener, so a pull gesture calls onRefresh.
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page turns visible, the list is reloaded behind a loading dialog. The
        // loader is made once and kept, and onRefresh depends on it having been made here first.
        if (isVisibleToUser) {
            if (mOrderManagerList == null) {
                mOrderManagerList = new MOrderManagerList();
            }
            TotalLoadingDialog.showDialog(mContext, true);
            getOrderList();
        }
    }

    private void getOrderList() {
        // Queries with the saved account name (an empty string if none is saved) and the fixed
        // state "taken"; both callbacks close the loading dialog.
        mOrderManagerList.getOrderListUrl(mContext, SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""), "taken", "", new MOrderManagerList.OrderControllerI() {
            @Override
            public void orderRequestFail(int code) {
                // stopRefresh only shows a toast while a pull spinner is running, so a load
                // started by setUserVisibleHint ends without a toast.
                stopRefresh("刷新失败");
                TotalLoadingDialog.dissmissDialog();
            }

            @Override
            public void orderRequestSuccess(List<OrderInfoBean> orderInfoBeans) {
                TotalLoadingDialog.dissmissDialog();
                // The reply list becomes the backing list before the adapter is rebuilt around it.
                mOrderLists = orderInfoBeans;
                setRvAdapter();
                stopRefresh("刷新成功");
            }
        });
    }

    private OrderManegerListRvAdapter orderManegerListRvAdapter;

    /***
     * 设置适配器
     */
    private void setRvAdapter() {
        // unbind() sets rvOrderList to null: a list that arrives after onDestroyView is not shown.
        if (rvOrderList == null) {
            return;
        }
        // Each load builds a new layout manager and adapter instead of updating the old ones, so
        // any row state held in the previous adapter is dropped.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(linearLayoutManager);
        orderManegerListRvAdapter = new OrderManegerListRvAdapter(false, R.layout.rv_item_order_manager_list,
                mWalletMoney, mOrderLists, new OrderManegerListRvAdapter.SetOrderSomeStateI() {

            @Override
            public void cancleOrderSuccess(int position) {
                // Cancel and delete both remove the row from the adapter's data by position, then
                // redraw the whole list.
                orderManegerListRvAdapter.remove(position);
                orderManegerListRvAdapter.notifyDataSetChanged();
                ToastUtils.show("取消成功");
                TotalLoadingDialog.dissmissDialog();
            }

            @Override
            public void payNow(int position, int payType, String orderId, String orderPrice) {
                // payType picks the route: 0 goes to PayHelper.judgeUserIfSetPayPsd, 1 to the
                // WeChat request and 2 to the Alipay request; any other value does nothing.
                switch (payType) {
                    case 0:
                        PayHelper.judgeUserIfSetPayPsd(getActivity(), orderId, orderPrice);
                        break;
                    case 1:
                        requestWxPay(orderId, orderPrice);
                        break;
                    case 2:
                        requestZfbPay(orderId, orderPrice);
                        break;
                }

            }

            @Override
            public void getGoodsOkSuccess(int position) {
                // Marks the row as paid ("y") and in state "sign" locally instead of reloading,
                // then has the adapter update the row with the values 5 and 6.
                orderManegerListRvAdapter.getData().get(position).setOrderPayState("y");
                orderManegerListRvAdapter.getData().get(position).setOrderState("sign");
                orderManegerListRvAdapter.notifyDataSetChanged();
                orderManegerListRvAdapter.changeItemState(position, 5, 6);
                ToastUtils.show("收货成功");
                TotalLoadingDialog.dissmissDialog();
            }

            @Override
            public void deleteOrderSuccess(int position) {
                orderManegerListRvAdapter.remove(position);
                orderManegerListRvAdapter.notifyDataSetChanged();
                ToastUtils.show("删除成功");
                TotalLoadingDialog.dissmissDialog();
            }
        });
        orderManegerListRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order detail for the tapped row, looked up in mOrderLists by the
                // position the adapter reports.
                Intent intent = new Intent(getActivity(), OrderDecActivity.class);
                intent.putExtra(Constant.ORDER_ID, mOrderLists.get(position).getOrderId());
                startActivityForResult(intent, 0);
            }
        });
        // The adapter shows this view when the list is empty. Its button finishes the host
        // activity and then calls CommonUtil.changeToTypeFragment with 1 and 0.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout_order_manager_list, null);
        emptyView.findViewById(R.id.iv_to_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Clears the bound views, which is why setRvAdapter and stopRefresh check them for null
        // before use.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        getOrderList();
    }

    /***
     * 刷新动画取消，根据请求到的数据有无给出提示
     */
    private void stopRefresh(String message) {
        // The null check covers callbacks that arrive after onDestroyView; the refreshing check
        // skips loads that no pull started.
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
            ToastUtils.show(message);
        }
    }

    /***
     * 调用接口请求微信支付
     *
     * @param orderId
     */
    private void requestWxPay(String orderId, String orderPrice) {
        PayHelper.requestWxPay(getActivity(), orderId, orderPrice, new PayHelper.RequestDataI() {
            @Override
            public void requestResult(int resultCode, String data) {
                // Only resultCode 1 continues. Any other value is ignored here.
                if (resultCode == 1) {
                    try {
                        // data must parse as a JSON object. A parse error lands in the catch below
                        // and is shown as a toast, and no payment starts.
                        JSONObject dataObj = new JSONObject(data);
                        // The shared flag is set before the request is handed to the WeChat app.
                        Constant.NOW_WX_PAY_USED = 1;
                        wxPay(dataObj);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        ToastUtils.show("解析异常" + exception.getMessage());
                    }
                }
            }
        });
    }

    /***
     * 调用接口请求支付宝信息
     *
     * @param orderId
     */
    private void requestZfbPay(String orderId, String orderPrice) {
        PayHelper.requestZfbPay(getActivity(), orderId, orderPrice, new PayHelper.RequestDataI() {
            @Override
            public void requestResult(int resultCode, String data) {
                // As with WeChat, only resultCode 1 continues; data goes to the Alipay SDK
                // unchanged as the order string.
                if (resultCode == 1) {
                    requestAliPay(getActivity(), data);
                }
            }
        });
    }

    /***
     * 微信支付
     *
     * @param dataObj
     */
    private void wxPay(JSONObject dataObj) {
        // All seven keys must be present. A missing key throws JSONException, which is caught
        // below, and no request is sent.
        if (dataObj == null) {
            ToastUtils.show("支付失败,dataJson == null");
            return;
        }
        PayReq request = new PayReq();
        try {
            request.appId = dataObj.getString("appid");
            request.partnerId = dataObj.getString("partnerid");
            request.prepayId = dataObj.getString("prepayid");
            request.packageValue = dataObj.getString("package");
            request.nonceStr = dataObj.getString("noncestr");
            request.timeStamp = dataObj.getString("timestamp");
            request.sign = dataObj.getString("sign");
            // The install check comes after every field is read, so a malformed reply is reported
            // before a missing app.
            if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                return;
            }
            // The boolean only tells whether the request was handed over; no payment outcome comes
            // back to this method.
            Boolean isRequestSuccess = BaseApplication.mWxApi.sendReq(request);//发起支付
            if (!isRequestSuccess) {
                ToastUtils.show("支付失败,WXApi.sendReq(request)==" + isRequestSuccess);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ToastUtils.show("支付失败" + exception.getMessage());
        }

    }

    /**
     * The what code for Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1; //支付宝

    /***
     * 调用支付宝验证相关
     *
     * @param activity
     * @param orderInfo
     */
    private void requestAliPay(final Activity activity, final String orderInfo) {
        //异步处理
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map is posted to mHandler, so it is read on the handler's thread and
                // not on this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no Looper argument, so it delivers messages on the thread that constructed the
     * fragment, where the views and toasts are used.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    LogUtils.i("SDK_PAY_FLAG");
                    // The unchecked cast matches what the worker thread posts: the map returned by
                    // payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i("Pay:" + payResult.getResult());
                    // The status is first mapped to resCode, and resCode then picks the message.
                    // Because resCode starts at 1, "8000" keeps 1. For example, "6001" gives 4,
                    // and "6004" gives 6, which shows the same text as 1. Any unlisted status
                    // gives -1 and the failure toast.
                    int resCode = 1;
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            resCode = 0;
                            break;
                        case "4000":
                            resCode = 2;
                            break;
                        case "5000":
                            resCode = 3;
                            break;
                        case "6001":
                            resCode = 4;
                            break;
                        case "6002":
                            resCode = 5;
                            break;
                        case "8000":
                            break;
                        case "6004":
                            resCode = 6;
                            break;
                        default:
                            resCode = -1;
                            break;
                    }
                    switch (resCode) {
                        case 0:
                            ToastUtils.show("支付成功");
                            //去订单详情-待付款状态
                            Intent intent = new Intent(getActivity(), OrderDecActivity.class).putExtra(Constant.ORDER_ID, Constant.ORDER_ID_PAY_ING);
                            startActivity(intent);
                            break;
                        case 2:
                            ToastUtils.show("订单支付失败");
                            break;
                        case 1:
                            ToastUtils.show("正在处理中");
                            break;
                        case 3:
                            ToastUtils.show("重复请求");
                            break;
                        case 4:
                            ToastUtils.show("已支付取消");

                            break;
                        case 5:
                            ToastUtils.show("网络连接错误");
                            break;
                        case 6:
                            ToastUtils.show("正在处理中");
                            break;
                        default:
                            ToastUtils.show("支付失败");
                            break;
                    }
                }

            }
            // Runs after any message, whatever its what value, and closes the loading dialog
            // opened before the request.
            TotalLoadingDialog.dissmissDialog();
        }
    };

}

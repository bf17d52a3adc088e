/*
 * Shows the user's orders in a swipe-to-refresh list and starts payment for an order by wallet,
 * WeChat or Alipay. When the page becomes visible it creates the request helper if needed, shows
 * the loading dialog and fetches orders for the account saved in SpUtil. A swipe refresh fetches
 * again. Each successful fetch builds a new adapter. The adapter's callbacks update items after a
 * cancel, receipt or delete, and send pay requests to PayHelper or the payment SDKs. The Alipay
 * call runs on a worker thread and hands its result to mHandler, which shows a toast and closes
 * the loading dialog.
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
 * 我的订单页
 */
@SuppressLint("ValidFragment")
public class OrderAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Set in initView and released in onDestroyView, so onDestroyView depends on initView having
     * run first.
     */
    Unbinder unbinder;
    private Context mContext;
    /**
     * Created only when the page first becomes visible; getOrderList, including the call from
     * onRefresh, needs it to be non-null.
     */
    private MOrderManagerList mOrderManagerList;
    /**
     * Each successful fetch replaces this reference; the item click handler reads the order id
     * from it by the clicked position.
     */
    private List<OrderInfoBean> mOrderLists = new ArrayList<>();
    private OrderManegerListRvAdapter orderManegerListRvAdapter;
    /**
     * Passed to each adapter built in setRvAdapter; onAttach restores it from the arguments.
     */
    private String mWalletMoney;
    /**
     * The only message code mHandler reacts to; requestAliPay sets it on the message that carries
     * the Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    LogUtils.i("SDK_PAY_FLAG");
                    // msg.obj is the map that PayTask.payV2 returned in requestAliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtils.i("Pay:" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int resultInt = -1;
                    // Turns the status string into a small index; an unlisted status keeps -1 and
                    // reaches the default failure toast. For example, "6001" becomes 4 and shows
                    // the cancel toast, and "1234" stays -1.
                    switch (resultStatus) {
                        case "9000":
                            resultInt = 0;
                            break;
                        case "8000":
                            resultInt = 1;
                            break;
                        case "4000":
                            resultInt = 2;
                            break;
                        case "5000":
                            resultInt = 3;
                            break;
                        case "6001":
                            resultInt = 4;
                            break;
                        case "6002":
                            resultInt = 5;
                            break;
                        case "6004":
                            resultInt = 6;
                            break;
                        default:
                            break;
                    }
                    switch (resultInt) {
                        case 0:
                            ToastUtils.show("支付成功");
                            // On success this opens the detail page with the fixed
                            // Constant.ORDER_ID_PAY_ING value, not with the id of the paid order.
                            Intent intent = new Intent(getActivity(), OrderDecActivity.class);
                            intent.putExtra(Constant.ORDER_ID, Constant.ORDER_ID_PAY_ING);
                            startActivity(intent);
                            break;
                        case 1:
                            ToastUtils.show("正在处理中");
                            break;
                        case 2:
                            ToastUtils.show("订单支付失败");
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
            // Runs for every message, so the loading dialog opened before payment closes whatever
            // the outcome.
            TotalLoadingDialog.dissmissDialog();
        }
    };

    /**
     * Context and wallet amount are held in fields, and the wallet amount in the arguments too.
     */
    @SuppressLint("ValidFragment")
    public OrderAllFragment(Context context, String walletMoney) {
        mContext = context;
        mWalletMoney = walletMoney;
        // Also kept in the arguments, which a page restored by the system gets back.
        Bundle arguments = new Bundle();
        arguments.putString("user_wallet_money", walletMoney);
        // Arguments must be set before the fragment is attached; setting them here in the
        // constructor meets that.
        setArguments(arguments);
    }

    /**
     * The system restores the page with this constructor; onAttach then gives it its context and
     * the wallet amount kept in its arguments.
     */
    public OrderAllFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Reads back the value the two-argument constructor stored; getArguments returns null for
        // a page that was never given arguments, and this call would then throw.
        mWalletMoney = getArguments().getString("user_wallet_money");
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected void initView(View view) {
        // Fills rvOrderList and swipeLayout through OrderAllFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, view);
        swipeLayout.setColorSchemeResources(R.color.c009a4e);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list reloads every time the page becomes visible, not only the first time.
        if (isVisibleToUser) {//在此Fragment显示时
            if (mOrderManagerList == null) {
                mOrderManagerList = new MOrderManagerList();
            }
            // Both callbacks in getOrderList close this dialog.
            TotalLoadingDialog.showDialog(mContext, true);
            getOrderList();
        }
    }

    /**
     * 获取订单列表
     */
    private void getOrderList() {
        // Uses the account saved under Constant.USER_ACCOUNT, or an empty string if none is saved;
        // the two following empty strings are passed as they are.
        mOrderManagerList.getOrderListUrl(
                mContext,
                SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, ""),
                "",
                "",
                new MOrderManagerList.OrderControllerI() {
                    @Override
                    public void orderRequestFail(int code) {
                        //关闭刷新
                        stopRefresh("刷新失败");
                        TotalLoadingDialog.dissmissDialog();
                    }

                    @Override
                    public void orderRequestSuccess(List<OrderInfoBean> orderInfoBeanLists) {
                        TotalLoadingDialog.dissmissDialog();
                        mOrderLists = orderInfoBeanLists;
                        setRvAdapter();
                        stopRefresh("刷新成功");//关闭刷新
                    }
                });
    }

    /**
     * 设置rvAdapter
     */
    private void setRvAdapter() {
        // unbind() sets rvOrderList to null: a list that arrives after onDestroyView is not shown.
        if (rvOrderList == null) {
            return;
        }
        // Each successful fetch gets a new layout manager and adapter; the old adapter's data is
        // not updated in place.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(linearLayoutManager);
        // The callbacks receive the position of the item the adapter acted on and change that item
        // in the adapter's data before redrawing.
        orderManegerListRvAdapter = new OrderManegerListRvAdapter(false, R.layout.rv_item_order_manager_list, mWalletMoney, mOrderLists, new OrderManegerListRvAdapter.SetOrderSomeStateI() {
            @Override
            public void cancleOrderSuccess(int itemPosition) {
                //将订单状态置为取消
                orderManegerListRvAdapter.getData().get(itemPosition).setOrderState("cancel");
                //刷新这一页
                orderManegerListRvAdapter.notifyDataSetChanged();
                //更新该位置条目的状态
                orderManegerListRvAdapter.changeItemState(itemPosition, 0, 6);
                ToastUtils.show("取消成功");
                TotalLoadingDialog.dissmissDialog();
            }

            @Override
            public void payNow(int itemPosition, int payWay, String orderId, String sumPrice) {
                // Any payWay other than 0, 1 or 2 does nothing.
                switch (payWay) {
                    case 0:
                        //钱包                 // 如果要用钱包，先判断该用户有没有设过支付密码
                        PayHelper.judgeUserIfSetPayPsd(getActivity(), orderId, sumPrice);
                        break;
                    case 1:
                        //微信
                        requestWxPay(orderId, sumPrice);
                        break;
                    case 2:
                        //支付宝
                        requestZfbPay(orderId, sumPrice);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void getGoodsOkSuccess(int itemPosition) {
                //修改订单的支付状态为是
                orderManegerListRvAdapter.getData().get(itemPosition).setOrderPayState("y");
                //修改订单状态为已签收
                orderManegerListRvAdapter.getData().get(itemPosition).setOrderState("sign");
                orderManegerListRvAdapter.notifyDataSetChanged();
                //更新该位置条目的状态
                orderManegerListRvAdapter.changeItemState(itemPosition, 5, 6);
                ToastUtils.show("收货成功");
                TotalLoadingDialog.dissmissDialog();
            }

            @Override
            public void deleteOrderSuccess(int itemPosition) {
                // Removes the item from the adapter's data, and notifyDataSetChanged then redraws
                // the whole list.
                orderManegerListRvAdapter.remove(itemPosition);
                orderManegerListRvAdapter.notifyDataSetChanged();
                ToastUtils.show("删除成功");
                TotalLoadingDialog.dissmissDialog();
            }
        });
        orderManegerListRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击进入订单详情页
                Intent intent = new Intent(getActivity(), OrderDecActivity.class);
                // Takes the id from mOrderLists, not from the adapter's data, using the clicked
                // position.
                intent.putExtra(Constant.ORDER_ID, mOrderLists.get(position).getOrderId());
                startActivityForResult(intent, 0);
            }
        });
        // The adapter shows this view when its data is empty.
        View emptyLayoutOrderManagerList = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout_order_manager_list, null);
        emptyLayoutOrderManagerList.findViewById(R.id.iv_to_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //finish当前页，进入商品类型列表
                getActivity().finish();
                // Comes after finish(), which only schedules the activity to close, so getActivity
                // still returns it here.
                CommonUtil.changeToTypeFragment(getActivity(), 1, 0);
            }
        });
        orderManegerListRvAdapter.setEmptyView(emptyLayoutOrderManagerList);
        rvOrderList.setAdapter(orderManegerListRvAdapter);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvOrderList and swipeLayout to null, which setRvAdapter and stopRefresh check
        // before use.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // No loading dialog here; the swipe indicator shows progress, and stopRefresh turns it
        // off.
        getOrderList();
    }

    /**
     * 停止刷新
     */
    private void stopRefresh(String text) {
        // The null check covers a fetch that finishes after onDestroyView.
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
            ToastUtils.show(text);
        }
    }

    /**
     * 微信支付
     */
    private void requestWxPay(String orderId, String sumPrice) {
        // 请求微信支付包
        PayHelper.requestWxPay(getActivity(), orderId, sumPrice, new PayHelper.RequestDataI() {
            @Override
            public void requestResult(int resultCode, String resultString) {
                // Result code 1 means the helper returned pay data in resultString; any other code
                // only closes the dialog.
                if (1 == resultCode) {
                    try {
                        JSONObject insideData = new JSONObject(resultString);
                        // Sets the static flag to 1 before the WeChat request is built and sent.
                        Constant.NOW_WX_PAY_USED = 1;
                        wxPay(insideData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("解析异常" + e.getMessage());
                    }
                } else {
                    TotalLoadingDialog.dissmissDialog();
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void requestZfbPay(String orderId, String sumPrice) {
        // 请求支付宝包
        PayHelper.requestZfbPay(getActivity(), orderId, sumPrice, new PayHelper.RequestDataI() {
            @Override
            public void requestResult(int resultCode, String resultString) {
                // Only result code 1 starts Alipay, and resultString is passed as the order info
                // string.
                if (1 == resultCode) {
                    requestAliPay(getActivity(), resultString);
                }
            }
        });
    }

    private void wxPay(JSONObject dataJson) {
        if (null == dataJson) {
            ToastUtils.show("支付失败,dataJson == null");
            TotalLoadingDialog.dissmissDialog();
            return;
        }
        PayReq request = new PayReq();
        try {
            // getString throws JSONException when a key is missing; the catch below turns that
            // into a failure toast and closes the dialog.
            request.appId = dataJson.getString("appid");
            request.partnerId = dataJson.getString("partnerid");
            request.prepayId = dataJson.getString("prepayid");
            request.packageValue = dataJson.getString("package");
            request.nonceStr = dataJson.getString("noncestr");
            request.timeStamp = dataJson.getString("timestamp");
            request.sign = dataJson.getString("sign");
            // 判读是否安装了微信客户端
            if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                TotalLoadingDialog.dissmissDialog();
                return;
            }
            // The returned value only says whether sending succeeded; nothing here waits for the
            // payment result.
            Boolean isRequestSuccess = BaseApplication.mWxApi.sendReq(request);
            if (!isRequestSuccess) {
                ToastUtils.show("支付失败,WXApi.sendReq(request)==" + isRequestSuccess);
                TotalLoadingDialog.dissmissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("支付失败" + e.getMessage());
            TotalLoadingDialog.dissmissDialog();
        }
    }

    /**
     * payV2 blocks, so it runs on a new thread, and its result goes back through mHandler so the
     * UI is updated on the handler's thread.
     */
    private void requestAliPay(final Activity activity, final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The second argument asks the Alipay SDK to show its own loading view while it
                // pays.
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
}

/*
 * Fetches order lists for the order screens: orders by state, orders open to after-sale, and an
 * order search. The three public methods only build the URL. requestOrderList does the
 * connectivity check, the GET and the parsing, which goes through PSaleAfterRecord. It turns each
 * outcome into one call on the OrderControllerI.
 */
package com.garmenex.project.utils;

import android.content.Context;

import com.garmenex.project.R;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.config.Urlconfig;
import com.garmenex.project.presenter.PSaleAfterRecord;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 订单列表：按状态查询、可申请售后的订单、搜索订单. Every request ends in exactly one callback: success with
 * the list, or failure with -1 (request failed), -2 (offline), 0 (refused) or 2 (parse error).
 */
public class MOrderManagerList {

    /**
     * One parser per instance, reused for every response this object receives.
     */
    private PSaleAfterRecord pOrderList = new PSaleAfterRecord();

    public interface OrderControllerI {
        void orderRequestFail(int code);

        void orderRequestSuccess(List<OrderInfoBean> orderInfoBeanLists);
    }

    /**
     * orderState / payState "" match any: ("","") all, ("init","n") unpaid, ("send","") to receive, ("taken","") self-pickup.
     */
    public void getOrderListUrl(Context mContext, String account, String orderState, String payState, OrderControllerI orderControllerI) {
        requestOrderList(mContext, Urlconfig.getOrderListUrl(account, orderState, payState), orderControllerI);
    }

    public void getSaleAfterList(Context mContext, String account, OrderControllerI orderControllerI) {
        requestOrderList(mContext, Urlconfig.getSaleAfterList(account), orderControllerI);
    }

    /**
     * Searches the orders open to after-sale by order number or by goods name (one of the two is "").
     */
    public void searchOrder(Context mContext, String orderCode, String orderName, OrderControllerI orderControllerI) {
        // The account comes from the stored login; when nobody is logged in it is "" and goes into
        // the URL as it is.
        String account = SpUtil.getInstance(mContext).getString(Constant.USER_ACCOUNT, "");
        requestOrderList(mContext, Urlconfig.searchOrder(account, orderCode, orderName), orderControllerI);
    }

    private void requestOrderList(Context mContext, String url, final OrderControllerI orderControllerI) {
        // When offline, no request is made and -2 is reported at once, on the calling thread.
        if (CommonUtil.isConnected(mContext)) {
            OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.show("请求失败" + e.getMessage());
                    // -1 keeps network failures apart from the parser's own result codes.
                    orderControllerI.orderRequestFail(-1);
                }

                @Override
                public void onResponse(String response, int id) {
                    HashMap<String, Object> map = pOrderList.parseSaleAfterRecondListData(response);
                    // The (int) cast needs the stored value to be an Integer. Any code other than
                    // 1 goes to orderRequestFail unchanged.
                    int resultCode = (int) map.get("resultCode");
                    if (resultCode == 1) {
                        // The list under "mList" is cast without checking its element type.
                        orderControllerI.orderRequestSuccess((List<OrderInfoBean>) map.get("mList"));
                    } else {
                        orderControllerI.orderRequestFail(resultCode);
                    }
                }
            });
        } else {
            ToastUtils.show(mContext.getString(R.string.please_check_your_network_setting));
            orderControllerI.orderRequestFail(-2);
        }
    }
}

/*
 * Shows the wallet balance and a grid of preset recharge amounts plus a free-entry amount, passes
 * the chosen amount to a pay-method dialog, and starts a WeChat Pay or Alipay recharge. onCreate
 * shows a loading dialog, registers a receiver for the order-paid broadcast, and asks
 * MPersonalInfo for the balance and MWalletRecharge for the preset list, passing this activity as
 * the callback view for setUserInfo and setWalletInfo. A chosen pay way triggers a server request,
 * and its callback, setWxRechargeSuccess or setAliPayRechargeSuccess, launches the matching SDK.
 * Alipay runs on a worker thread and reports to mHandler on the main thread. A successful Alipay
 * result or the broadcast reloads the balance.
 */
package com.garmenex.project.activity.oldVersion;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.activity.ConsumptionDecActivity;
import com.garmenex.project.activity.WalletRechargeRuleActivity;
import com.garmenex.project.adapter.WalletRechargeRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.PayResult;
import com.garmenex.project.bean.WalletRechargeBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.OrderOperationHelper;
import com.garmenex.project.model.MPersonalInfo;
import com.garmenex.project.model.MWalletRecharge;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.LogUtils;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VPersonalInfo;
import com.garmenex.project.view.VWalletRecharge;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WalletRechargeActivity extends BaseActivity implements VWalletRecharge,VPersonalInfo {

    @BindView(R.id.tv_now_money)
    TextView tvNowMoney;
    @BindView(R.id.rv_select_money)
    RecyclerView rvSelectMoney;
    @BindView(R.id.et_money_num)
    EditText etMoneyNum;
    @BindView(R.id.tv_now_echarge)
    TextView tvNowEcharge;
    @BindView(R.id.rl_other_money)
    RelativeLayout rlOtherMoney;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so both steps must stay
     * paired for each activity instance.
     */
    private PayCompleteBroadCast payCompleteBroadCast;
    @BindView(R.id.tv_echarge_yhq)
    TextView tvEchargeYhq;
    @BindView(R.id.tv_echarge_rule)
    TextView tvEchargeRule;
    private WalletRechargeRvAdapter walletRechargeRvAdapter;
    /**
     * Starts empty and is replaced as a whole by the list from setWalletInfo; the grid adapter is
     * built directly on that list.
     */
    private List<WalletRechargeBean> mLists = new ArrayList<>();
    private MWalletRecharge mWalletRecharge;
    private MPersonalInfo mPersonalInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet_recharge);
        ButterKnife.bind(this);

        // Stays up until setWalletInfo dismisses it, whatever result the wallet request returns.
        TotalLoadingDialog.showDialog(this,true);

        // setFlags replaces the paint's whole flag set rather than adding the underline to the
        // existing flags.
        tvEchargeRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        setOtherMoneyInoutListener();

        payCompleteBroadCast = new PayCompleteBroadCast();
        // Registered before the balance request so that any order-paid broadcast during this
        // screen's life triggers a fresh balance load.
        registerReceiver(payCompleteBroadCast,new IntentFilter(Constant.ORDER_PAY_SUCCESS));
        mPersonalInfo = new MPersonalInfo(this);
        // Both models get this activity as their view, so results come back through setUserInfo
        // and setWalletInfo in whatever order they finish.
        mPersonalInfo.getUserBaseInfo(this);
        mWalletRecharge = new MWalletRecharge(this);
        mWalletRecharge.getWalletInfo(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on the registration in onCreate having run.
        unregisterReceiver(payCompleteBroadCast);
    }

    private void setOtherMoneyInoutListener() {
        // Digits plus a decimal point are allowed, so input such as "." or "12." can still reach
        // the parser below.
        etMoneyNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        etMoneyNum.addTextChangedListener(new TextWatcher() {

            // Holds the CharSequence given to beforeTextChanged; afterTextChanged reads this
            // instead of its own argument.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                temp.toString();
                // The recharge button is usable only while the field holds any text. For example,
                // "0" enables it while the coupon text stays empty.
                if (temp.length() > 0) {
                    tvNowEcharge.setSelected(true);
                    tvNowEcharge.setEnabled(true);
                }else{
                    tvNowEcharge.setSelected(false);
                    tvNowEcharge.setEnabled(false);
                }

                // Coupon tiers: 300 up to 499.99 gives 15-yuan coupons, 500 up to 999.99 gives
                // 20-yuan coupons, and 1000 or more gives 30-yuan coupons. Anything below 300
                // clears the text, as does text that cannot be parsed, such as "" or ".", which
                // throws and is caught here.
                try{
                    double money = Double.parseDouble(temp.toString());
                    if(money>=300&&money<500){
                        tvEchargeYhq.setText("送20张15元券");
                    }else if(money>=500&&money<1000){
                        tvEchargeYhq.setText("送25张20元券");
                    }else if(money>=1000){
                        tvEchargeYhq.setText("送34张30元券");
                    }else{
                        tvEchargeYhq.setText("");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    tvEchargeYhq.setText("");
                }

            }
        });
    }

    /**
     * Wired through the generated binding class, which wraps each of these four views in a
     * debouncing click listener.
     */
    @OnClick({R.id.iv_finish, R.id.tv_money_dec, R.id.tv_now_echarge,R.id.tv_echarge_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_money_dec:
                startActivity(new Intent(this, ConsumptionDecActivity.class));
                break;
            case R.id.tv_now_echarge:
                // The typed text is passed on as the amount exactly as entered, e.g. "350.5".
                showPayDialog(etMoneyNum.getText().toString());
                break;
            case R.id.tv_echarge_rule:
                startActivity(new Intent(this, WalletRechargeRuleActivity.class));
                break;
        }
    }

    @Override
    public void setWalletInfo(int result, HashMap lists) {
        if(result == 1){
            mLists = (List<WalletRechargeBean>) lists.get("mLists");
            setAdapter();
        }
        TotalLoadingDialog.dissmissDialog();
    }

    private void setAdapter() {
        try {
            // Three columns per row; the same column count drives the choice of background for the
            // custom-amount box further down.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            rvSelectMoney.setLayoutManager(gridLayoutManager);
            walletRechargeRvAdapter = new WalletRechargeRvAdapter(R.layout.rv_item_wallet_recharge, mLists);
            rvSelectMoney.setAdapter(walletRechargeRvAdapter);
            walletRechargeRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Marks the tapped item as selected and redraws every item, so the previous
                    // highlight is cleared.
                    walletRechargeRvAdapter.setSelectPos(position);
                    walletRechargeRvAdapter.notifyDataSetChanged();
                    // the last item opens the custom amount input
                    if (position == walletRechargeRvAdapter.getData().size() - 1) {
                        rlOtherMoney.setVisibility(View.VISIBLE);
                    } else {
                        rlOtherMoney.setVisibility(View.GONE);
                        // A preset's getTopStr text becomes the recharge amount handed to the pay
                        // dialog.
                        showPayDialog(walletRechargeRvAdapter.getData().get(position).getTopStr());
                    }
                }
            });

            // The remainder of the item count by the column count picks the drawable. For example,
            // 7 items give 7 % 3 = 1, the left background, and 9 items give 0, the right
            // background.
            if (walletRechargeRvAdapter.getData().size() % 3 == 0) {
                rlOtherMoney.setBackground(getResources().getDrawable(R.mipmap.bg_echarge_money_right));
            } else if (walletRechargeRvAdapter.getData().size() % 3 == 1) {
                rlOtherMoney.setBackground(getResources().getDrawable(R.mipmap.bg_echarge_money_left));
            } else if (walletRechargeRvAdapter.getData().size() % 3 == 2) {
                rlOtherMoney.setBackground(getResources().getDrawable(R.mipmap.bg_echarge_money_middle));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        TotalLoadingDialog.dissmissDialog();
    }

    /**
     * The amount is captured as final so the pay-way callback can pass it to the recharge request.
     * A pay way other than 1 or 2 does nothing.
     */
    private void showPayDialog(final String tatalMoney) {
        OrderOperationHelper.showPayDialog(this, false, "", tatalMoney, new OrderOperationHelper.OnSelectPayWay() {
            @Override
            public void payWayResult(int payWay) {
                // 1: WeChat Pay, 2: Alipay
                switch (payWay){
                    case 1:
                        mWalletRecharge.wxRecharge(WalletRechargeActivity.this,tatalMoney);
                        break;
                    case 2:
                        mWalletRecharge.aliPayRecharge(WalletRechargeActivity.this,tatalMoney);
                        break;
                }
            }
        });
    }

    @Override
    public void setWxRechargeSuccess(int result, JSONObject wxInfo) {
        if(result == 1){
            // Written before wxPay runs, so the shared static holds 2 even when wxPay returns
            // early on missing data or a missing WeChat app.
            Constant.NOW_WX_PAY_USED = 2;
            wxPay(wxInfo);
        }
    }

    @Override
    public void setAliPayRechargeSuccess(int result, String orderInfo) {
        // Any result other than 1 ends here silently, with no toast.
        if(result == 1){
            requestAliPay(orderInfo);
        }
    }

    /**
     * payV2 is run on a new thread rather than the UI thread, and its result map is posted to
     * mHandler so the toasts and the balance reload happen in handleMessage.
     */
    private void requestAliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WalletRechargeActivity.this);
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
     * Tags the Alipay result message and is the only what-value that handleMessage acts on.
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
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    LogUtils.i("Pay:" + payResult.getResult());
                    // Turns the SDK's status string into a local code; any string not listed
                    // leaves it at -1.
                    int resultStatus = -1;
                    switch(payResult.getResultStatus()){
                        case "9000":
                            resultStatus = 0;
                            break;
                        case "8000":
                            resultStatus = 1;
                            break;
                        case "4000":
                            resultStatus = 2;
                            break;
                        case "5000":
                            resultStatus = 3;
                            break;
                        case "6001":
                            resultStatus = 4;
                            break;
                        case "6002":
                            resultStatus = 5;
                            break;
                        case "6004":
                            resultStatus = 6;
                            break;
                    }
                    // Only 0 reloads the balance. An unmapped -1 lands on default, which shares
                    // the failure toast with 2, and codes 1 and 6 share the in-progress toast.
                    switch (resultStatus){
                        case 0:
                            ToastUtils.show("充值成功");
                            mPersonalInfo.getUserBaseInfo(WalletRechargeActivity.this);
                            break;
                        default:
                        case 2:
                            ToastUtils.show("充值失败");
                            break;
                        case 3:
                            ToastUtils.show("重复请求");
                            break;
                        case 4:
                            ToastUtils.show("已取消");
                            break;
                        case 5:
                            ToastUtils.show("网络连接错误");
                            break;
                        case 1:
                        case 6:
                            ToastUtils.show("正在处理中");
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Copies seven fields from the server JSON into a WeChat PayReq. A missing key makes getString
     * throw JSONException, which the catch turns into a failure toast carrying its message.
     */
    private void wxPay(JSONObject dataJson) {
        if (dataJson == null) {
            ToastUtils.show("支付失败,dataJson == null");
            return;
        }
        PayReq request = new PayReq();

        try {
            request.appId = dataJson.getString("appid");
            request.partnerId = dataJson.getString("partnerid");
            request.prepayId = dataJson.getString("prepayid");
            request.packageValue = dataJson.getString("package");
            request.nonceStr = dataJson.getString("noncestr");
            request.timeStamp = dataJson.getString("timestamp");
            request.sign = dataJson.getString("sign");
            // Checked only after the JSON is parsed, so malformed data is reported before a
            // missing WeChat app.
            if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                ToastUtils.show("您还没有安装微信客户端,请先安装微信客户端然后完成支付");
                return;
            }
            // A false return means the request was not handed to WeChat, and a toast reports it;
            // true says nothing about whether payment completed.
            Boolean b = BaseApplication.mWxApi.sendReq(request);
            if (!b) {
                ToastUtils.show("支付失败,WXApi.sendReq(request)==" + b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("支付失败" + e.getMessage());
        }
    }

    @Override
    public void setUserInfo(int result, HashMap info) {
        // The result code is not checked, and info must be non-null. "0.00" is passed as the
        // fallback, so the label reads like "￥0.00" or "￥12.50".
        tvNowMoney.setText("￥"+CommonUtil.judgeStringIfNull((String) info.get("walletMoney"),"0.00"));
    }

    @Override
    public void modifyUserInfo(int result, String img, String name, String sex, String birthday) {

    }

    /**
     * Inner class so that onReceive can reach mPersonalInfo; each order-paid broadcast triggers
     * another balance request.
     */
    public class PayCompleteBroadCast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            mPersonalInfo.getUserBaseInfo(WalletRechargeActivity.this);
        }
    }
}

/*
 * Renders each order in the order-management list and routes its two buttons to order actions.
 * convert picks texts from the pay state and the order state, or in after-sale mode from the order
 * state alone. It writes them through the shared view fields and stores in mBtnSaveMaps an action
 * code per button for the row's position. On a tap, setBtnClickListener reads the code stored for
 * the row's current position and runs that action: a confirm dialog, payment through
 * OrderOperationHelper, or another activity. Results of cancel, pay, confirm receipt and delete go
 * to the SetOrderSomeStateI given at construction.
 */
package com.garmenex.project.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.activity.OrderDecActivity;
import com.garmenex.project.activity.OrderManagerActivity;
import com.garmenex.project.activity.SelectSaleAfterTypeActivity;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.OrderOperationHelper;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.myview.basedialog.BaseDialog;
import com.garmenex.project.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderManegerListRvAdapter extends BaseQuickAdapter<OrderInfoBean, BaseViewHolder> {

    private List<OrderInfoBean> mDatas;

    /**
     * Views of the row being bound. convert assigns them before setDifferentOrderStateShowText
     * writes to them, so they are valid only within one convert call.
     */
    private TextView tvTopLeft;
    private TextView tvTopRight;
    private TextView btnLeft;
    private TextView btnRight;
    /**
     * Set in convert just before setPicRvAdapter, which relies on it.
     */
    private RecyclerView rvPic;

    /**
     * Row position to action codes {left, right}: 0 none, 1 cancel, 2 pay, 3 confirm receipt, 4
     * logistics, 5 delete, 6 buy again, 7 after-sale. convert and changeItemState fill it, keyed
     * by position, so an entry stays until that position is bound again.
     */
    public Map<Integer, int[]> mBtnSaveMaps = new HashMap<>();

    private SetOrderSomeStateI mSetOrderSomeStateI;

    /**
     * Balance text passed on to the pay dialog.
     */
    private String mWalletMoney;

    /**
     * True switches convert to the after-sale texts and codes.
     */
    private boolean isSaleAfter;

    public OrderManegerListRvAdapter(boolean isSaleAfter, int layoutResId, String walletMoney, @Nullable List<OrderInfoBean> data, SetOrderSomeStateI setOrderSomeStateI) {
        super(layoutResId, data);
        this.isSaleAfter = isSaleAfter;
        this.mWalletMoney = walletMoney;
        this.mDatas = data;
        this.mSetOrderSomeStateI = setOrderSomeStateI;
    }

    /**
     * 保存某一项左右按钮的点击状态
     *
     * @param pos
     * @param leftBtnClickState
     * @param rightBtnClickState
     */
    public void changeItemState(int pos, int leftBtnClickState, int rightBtnClickState) {
        // Replaces any earlier pair for pos; the next convert of that row overwrites it again from
        // the order's state.
        mBtnSaveMaps.put(pos, new int[]{leftBtnClickState, rightBtnClickState});
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean item) {
        tvTopLeft = helper.getView(R.id.tv_top_left);
        tvTopRight = helper.getView(R.id.tv_top_right);
        btnLeft = helper.getView(R.id.btn_left);
        btnRight = helper.getView(R.id.btn_right);
        TextView tvGoodNum = helper.getView(R.id.tv_order_goods_num);
        TextView tvTotalMoney = helper.getView(R.id.tv_order_total_money);

        // Every listed state sets all four texts and a code pair for the position, so a recycled
        // row takes on the new order's buttons.
        if(!isSaleAfter) {
            //普通订单显示状态
            if (item.getOrderPayState().equals("n")) {
                if (item.getOrderState().equals("init")) {
                    // Unpaid and new: the left button cancels (1) and the right one pays (2).
                    setDifferentOrderStateShowText("下单时间：" + CommonUtil.getTime(item.getOrderTime()), "等待付款", "取消订单", "去支付");
                    mBtnSaveMaps.put(helper.getPosition(), new int[]{1, 2});
                } else if (item.getOrderState().equals("cancel")) {
                    // Unpaid and cancelled: delete (5) and buy again (6).
                    setDifferentOrderStateShowText("下单时间：" + CommonUtil.getTime(item.getOrderTime()), "已取消", "删除订单", "再次购买");
                    mBtnSaveMaps.put(helper.getPosition(), new int[]{5, 6});
                } else {
                    // Any other unpaid state: the left button shows a label but has code 0, so
                    // tapping it does nothing; the right button is hidden.
                    setDifferentOrderStateShowText("下单时间：" + CommonUtil.getTime(item.getOrderTime()), "订单异常", "订单异常", "");
                    mBtnSaveMaps.put(helper.getPosition(), new int[]{0, 0});
                }
            } else if (item.getOrderPayState().equals("y")) {
                if (item.getOrderState().equals("init")) {
                    // Paid but not yet sent: the right text is empty, so that button is hidden
                    // even though its code is 3.
                    setDifferentOrderStateShowText("下单时间：" + CommonUtil.getTime(item.getOrderTime()), "等待发货", "取消订单", "");
                    mBtnSaveMaps.put(helper.getPosition(), new int[]{1, 3});
                } else if (item.getOrderState().equals("send")) {
                    // Sent: the left button opens the order detail screen (4) and the right one
                    // confirms receipt (3).
                    setDifferentOrderStateShowText("下单时间：" + CommonUtil.getTime(item.getOrderTime()), "等待收货", "查看物流", "确认收货");
                    mBtnSaveMaps.put(helper.getPosition(), new int[]{4, 3});
                } else if(item.getOrderState().equals("taken")){
                    // Taken: the header shows the shop name and today's appointment time instead
                    // of the order time; the buttons cancel and confirm receipt.
                    setDifferentOrderStateShowText(item.getShopName(), "预约时间：今天" + CommonUtil.getTime(item.getOrderTime()),"取消订单", "确认收货");
                    mBtnSaveMaps.put(helper.getPosition(), new int[]{1, 3});
                }else if (item.getOrderState().equals("sign")) {
                    setDifferentOrderStateShowText("下单时间：" + CommonUtil.getTime(item.getOrderTime()), "交易成功", "删除订单", "再次购买");
                    mBtnSaveMaps.put(helper.getPosition(), new int[]{5, 6});
                } else if (item.getOrderState().equals("cancel")) {
                    // Paid, then cancelled: only buy again remains.
                    setDifferentOrderStateShowText("下单时间：" + CommonUtil.getTime(item.getOrderTime()), "已取消", "", "再次购买");
                    mBtnSaveMaps.put(helper.getPosition(), new int[]{0, 6});
                } else {
                    // Unknown state for a paid order: shown and coded as for an unpaid one, so a
                    // reused row keeps nothing of the order bound to it before.
                    setDifferentOrderStateShowText("下单时间：" + CommonUtil.getTime(item.getOrderTime()), "订单异常", "订单异常", "");
                    mBtnSaveMaps.put(helper.getPosition(), new int[]{0, 0});
                }
            }
        }else {
            //售后订单显示状态
            if (item.getOrderState().equals("sign")) {
                // After-sale and signed: only the left after-sale button (7).
                setDifferentOrderStateShowText("订单编号：" + item.getOrderId(), "下单时间：" + CommonUtil.getTime(item.getOrderTime()), "申请售后", "");
                mBtnSaveMaps.put(helper.getPosition(), new int[]{7, 0});
            } else if (item.getOrderState().equals("send")) {
                // After-sale and sent: only confirm receipt (3).
                setDifferentOrderStateShowText("订单编号：" + item.getOrderId(), "下单时间：" + CommonUtil.getTime(item.getOrderTime()), "", "确认收货");
                mBtnSaveMaps.put(helper.getPosition(), new int[]{0, 3});
            } else {
                // Other after-sale states show no buttons.
                setDifferentOrderStateShowText("订单编号：" + item.getOrderId(), "下单时间：" + CommonUtil.getTime(item.getOrderTime()), "", "");
                mBtnSaveMaps.put(helper.getPosition(), new int[]{0, 0});
            }
        }

        tvGoodNum.setText("共" + item.getOrderGoodsNum() + "件商品  共计：");
        tvTotalMoney.setText(item.getOrderTotalMoney());
        rvPic = helper.getView(R.id.rv_goods_pic);
        // A new horizontal picture adapter is made on every bind.
        setPicRvAdapter(item.getmGoodsPicLists());

        // The listener calls helper.getPosition() at tap time, so the code pair it looks up is the
        // one for the row's current position. item is the order captured when the row was bound.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBtnClickListener(0,item,helper.getPosition());

            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 selects the right code of the pair.
                setBtnClickListener(1,item,helper.getPosition());

            }
        });
    }

    /**
     * 设置图片显示的RvAdapter
     *
     * @param mPicData
     */
    private void setPicRvAdapter(List<String> mPicData) {
        // Builds a fresh layout manager and adapter for rvPic on every call, replacing the old
        // ones.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPic.setLayoutManager(linearLayoutManager);
        OrderManagerRvPicAdapter orderManagerRvPicAdapter
                = new OrderManagerRvPicAdapter(R.layout.rv_item_order_manager_pic_list, mPicData);
        rvPic.setAdapter(orderManagerRvPicAdapter);
    }

    /**
     * 设置订单不同状态下显示的不同的文字
     *
     * @param topLeftText
     * @param topRightText
     * @param btnLeftText
     * @param btnRightText
     */
    private void setDifferentOrderStateShowText(String topLeftText, String topRightText, String btnLeftText, String btnRightText) {
        // Must run after convert has assigned the view fields for the same row.
        this.tvTopLeft.setText(topLeftText);
        this.tvTopRight.setText(topRightText);
        this.btnLeft.setText(btnLeftText);
        this.btnRight.setText(btnRightText);
        // Empty text means the action is absent, so the button is removed from the layout, not
        // just blanked. Example: "" for the right button of a paid, unsent order hides it.
        if (btnLeftText.equals("")) {
            this.btnLeft.setVisibility(View.GONE);
        } else {
            this.btnLeft.setVisibility(View.VISIBLE);
        }
        if (btnRightText.equals("")) {
            this.btnRight.setVisibility(View.GONE);
        } else {
            this.btnRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置订单按钮的点击事件
     * @param clickNum
     * @param item
     * @param pos
     */
    private void setBtnClickListener(int clickNum,OrderInfoBean item,int pos){
        // clickNum 0 or 1 picks from the {left, right} pair stored for pos. Code 0, or any value
        // not listed, matches no case and the tap does nothing.
        switch (mBtnSaveMaps.get(pos)[clickNum]){
            //取消订单
            case 1:
                //是否确认取消订单弹框
                showOrderOperationDialog(1,item,pos);
                break;
            //去支付
            case 2:
                //选择支付方式弹框
                OrderOperationHelper.showPayDialog(mContext, true, mWalletMoney, item.getOrderTotalMoney(), new OrderOperationHelper.OnSelectPayWay() {
                    // Once the user picks a method, the choice, the order id and the total go to
                    // payNow; the payment itself runs outside this adapter.
                    @Override
                    public void payWayResult(int payType) {
                        //回调接口开启支付
                        mSetOrderSomeStateI.payNow(pos,payType,item.getOrderId(),item.getOrderTotalMoney());
                    }
                });
                break;
            //确认收货
            case 3:
                // Confirming receipt goes through the same confirm dialog with use code 2.
                showOrderOperationDialog(2, item, pos);

                break;
            //查看物流
            case 4:
                // The detail screen gets only the order id, under Constant.ORDER_ID.
                Intent intent = new Intent(mContext, OrderDecActivity.class);
                intent.putExtra(Constant.ORDER_ID, item.getOrderId());
                mContext.startActivity(intent);
                break;
            //删除订单
            case 5:
                //是否确定删除订单弹框
                showOrderOperationDialog(3,item,pos);
                break;
            //再次购买
            case 6:
                //获取订单数据，并添加到购物车
                OrderOperationHelper.getOrderDecData(mContext, mDatas.get(pos).getOrderId(), new OrderOperationHelper.OnQuerryOrderDecListener() {
                    @Override
                    public void onRequestOrderDec(int code, HashMap hashMap) {
                        // Only code 1 goes on. Each goods entry from buyGoodsLists is added to the
                        // cart, then the order screen is closed and changeToTypeFragment is called
                        // with 2 and 0.
                        if (code == 1) {
                            TotalLoadingDialog.showDialog(mContext, true);
                            List<AllGoodsInfoBean> mBuyGoodsLists = (List<AllGoodsInfoBean>) hashMap.get("buyGoodsLists");
                            for (int i = 0; i < mBuyGoodsLists.size(); i++) {
                                AllGoodsInfoBean goodsBean = mBuyGoodsLists.get(i);
                                //添加商品信息到购物车中
                                CommonUtil.addGoodsToShoppingCar(mContext, goodsBean);
                            }
                            OrderManagerActivity.finishActivity();
                            CommonUtil.changeToTypeFragment(mContext, 2, 0);
                        }
                    }
                });
                break;
            //申请售后
            case 7:
                //去申请售后的界面
                Intent saleAfterIntent = new Intent(mContext, SelectSaleAfterTypeActivity.class);
                saleAfterIntent.putExtra(Constant.ORDER_SALE_AFTER_BEAN, mDatas.get(pos));
                mContext.startActivity(saleAfterIntent);
                break;
        }
    }

    /**
     * 显示订单操作确认弹框
     *
     * @param useCode 1取消订单，2确认收货，3删除订单
     * @param item
     * @param pos
     */
    private void showOrderOperationDialog(int useCode,OrderInfoBean item,int pos){
        // Reuses the dialog_delete_shopping_car layout; only the title changes with the use code.
        final BaseDialog dialog = new BaseDialog.Builder(mContext, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_delete_shopping_car)
                .setWidth(275)
                .setHeight(130)
                .setCancelable(true)
                .show();
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        // Any other use code leaves the layout's own title.
        switch (useCode){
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
        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each confirm branch dismisses the dialog, shows the loading dialog, then sends
                // pos and the order id. The helper returns a code and a position, and the callback
                // gets that position only when the code is 1. A use code outside 1 to 3 does
                // nothing and leaves the dialog open.
                switch (useCode){
                    //取消订单
                    case 1:
                        dialog.dismiss();
                        TotalLoadingDialog.showDialog(mContext, true);
                        OrderOperationHelper.cancleOrder(mContext, pos, item.getOrderId(), new OrderOperationHelper.OnOrderOperationResultListener() {
                            @Override
                            public void onRequestResult(int code, int position) {
                                if (code == 1) {
                                    mSetOrderSomeStateI.cancleOrderSuccess(position);
                                }
                            }
                        });
                        break;
                    //确认收货
                    case 2:
                        dialog.dismiss();
                        TotalLoadingDialog.showDialog(mContext, true);
                        OrderOperationHelper.getGoodsOk(mContext, pos, item.getOrderId(), new OrderOperationHelper.OnOrderOperationResultListener() {
                            @Override
                            public void onRequestResult(int code, int position) {
                                if (code == 1) {
                                    mSetOrderSomeStateI.getGoodsOkSuccess(position);
                                }
                            }
                        });
                        break;
                    //删除订单
                    case 3:
                        dialog.dismiss();
                        TotalLoadingDialog.showDialog(mContext, true);
                        OrderOperationHelper.deleteOrder(mContext, pos, item.getOrderId(), new OrderOperationHelper.OnOrderOperationResultListener() {
                            @Override
                            public void onRequestResult(int code, int position) {
                                if (code == 1) {
                                    mSetOrderSomeStateI.deleteOrderSuccess(position);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 订单操作结果的回调
     */
    public interface SetOrderSomeStateI{
        /**
         * 当订单取消成功
         * @param pos
         */
        void cancleOrderSuccess(int pos);

        /**
         * 当点击去支付的支付方式选择后
         * @param pos
         * @param payType
         * @param orderId
         * @param payNum
         */
        void payNow(int pos,int payType,String orderId,String payNum);

        /**
         * 当订单确认收货成功
         * @param pos
         */
        void getGoodsOkSuccess(int pos);
        /**
         * 当订单删除成功
         * @param pos
         */
        void deleteOrderSuccess(int pos);
    }

}

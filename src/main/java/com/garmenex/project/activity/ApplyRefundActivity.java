/*
 * Collects a refund request for one order: it shows the order's number, goods count, total and
 * goods pictures from the OrderInfoBean in the launching Intent, lets the user pick a reason in a
 * bottom dialog and up to three pictures, and submits them through MApplyRefund. Picked pictures
 * come back in onActivityResult, where they become one string of base64 data URIs kept in
 * mPicArray until commit. The reason dialog's adapter also stores the chosen reason position,
 * which commit maps onto mReasons. ifSuccess is the callback that closes the loading dialog and,
 * on success, finishes with result code 7.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.GridImageAdapter;
import com.garmenex.project.adapter.OrderManagerRvPicAdapter;
import com.garmenex.project.adapter.SelectSaleAfterRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.OrderInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.helper.FullyGridLayoutManager;
import com.garmenex.project.model.MApplyRefund;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.myview.basedialog.BaseDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VApplyRefund;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApplyRefundActivity extends BaseActivity implements VApplyRefund{
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.rv_goods_pic)
    RecyclerView rvGoodsPic;
    @BindView(R.id.tv_order_goods_num)
    TextView tvOrderGoodsNum;
    @BindView(R.id.tv_order_total_money)
    TextView tvOrderTotalMoney;
    @BindView(R.id.rl_select_back_reason)
    RelativeLayout rlSelectBackReason;
    @BindView(R.id.tv_back_money)
    TextView tvBackMoney;
    @BindView(R.id.tv_sale_after_reason)
    TextView tvSaleAfterReason;
    @BindView(R.id.et_back_reason)
    EditText etBackReason;
    @BindView(R.id.rv_up_load_pic)
    RecyclerView rvUpLoadPic;
    /**
     * Read from the launching Intent in onCreate and used by setOrderInfo right away, so the
     * caller has to supply the ORDER_SALE_AFTER_BEAN extra.
     */
    private OrderInfoBean orderInfoBean;
    /**
     * Passed unchanged to upLoadPicToJava as the request's type argument.
     */
    private String mBackType;
    private GridImageAdapter gridImageAdapter;
    /**
     * Caps the picture count for both the upload grid and the camera or gallery picker.
     */
    private int maxSelectNum = 3;
    /**
     * Replaced by the picker's result list in onActivityResult, then handed to the grid adapter
     * and to the picker calls.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds the pictures as data URIs joined by '|' and is rebuilt on each picker result; with two
     * pictures it reads data:image/jpg;base64,<first>|data:image/jpg;base64,<second>.
     */
    private String mPicArray = "";
    /**
     * Null until the reason dialog first opens; after that it holds the selected reason position
     * that commit reads.
     */
    private SelectSaleAfterRvAdapter selectSaleAfterRvAdapter;
    /**
     * Indexed by the same position as the five labels in showBackMoneyReason, so both need the
     * same length and order; picking position 2 sends "c".
     */
    private String[] mReasons = {"a", "b", "c", "d", "e"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        // Binding looks views up under the window's decor view, so it must follow setContentView;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        //接收退货类型
        mBackType = getIntent().getStringExtra(Constant.BACK_MONEY_TYPE);
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra(Constant.ORDER_SALE_AFTER_BEAN);
        setOrderInfo();
    }

    /**
     * Fills the header from the bean: the order number, the goods count, the total shown twice
     * (plain, and with a ￥ prefix as the refund amount), and a horizontal strip of goods pictures;
     * then it sets up the upload grid.
     */
    private void setOrderInfo() {
        tvOrderNum.setText("订单编号："+orderInfoBean.getOrderId());
        tvOrderGoodsNum.setText("共"+orderInfoBean.getOrderGoodsNum()+"件商品"+" 合计：");
        tvOrderTotalMoney.setText(orderInfoBean.getOrderTotalMoney());
        tvBackMoney.setText("￥"+orderInfoBean.getOrderTotalMoney());
        LinearLayoutManager goodsPicLayoutManager = new LinearLayoutManager(this);
        goodsPicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoodsPic.setLayoutManager(goodsPicLayoutManager);
        OrderManagerRvPicAdapter orderManagerRvPicAdapter = new OrderManagerRvPicAdapter(R.layout.rv_item_order_manager_pic_list,orderInfoBean.getmGoodsPicLists());
        rvGoodsPic.setAdapter(orderManagerRvPicAdapter);
        setUpLoadPicRvAdapter();
    }

    /**
     * Builds a three-column grid of chosen pictures whose add tile opens the picture source
     * dialog, with the maximum of three passed to the adapter.
     */
    private void setUpLoadPicRvAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ApplyRefundActivity.this, 3, GridLayoutManager.VERTICAL, false);
        rvUpLoadPic.setLayoutManager(manager);
        gridImageAdapter = new GridImageAdapter(ApplyRefundActivity.this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                showSelectPicDialog();
            }
        });
        // The adapter gets the current list object; onActivityResult swaps in a new list and sets
        // it again.
        gridImageAdapter.setList(selectList);
        gridImageAdapter.setSelectMax(maxSelectNum);
        rvUpLoadPic.setAdapter(gridImageAdapter);
    }

    @OnClick({R.id.rl_select_back_reason, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_back_reason:
                showBackMoneyReason();
                break;
            case R.id.tv_commit:
                // Both checks are needed: the adapter exists as soon as the dialog has been
                // opened, but the label leaves the "请选择" placeholder only after a reason is
                // tapped, so opening and closing the dialog still blocks submission.
                if (tvSaleAfterReason.getText().toString().equals("请选择")||selectSaleAfterRvAdapter==null) {
                    ToastUtils.show("请选择退款原因");
                } else {
                    MApplyRefund mApplyRefund = new MApplyRefund(this);
                    // The loading dialog stays up until ifSuccess dismisses it.
                    TotalLoadingDialog.showDialog(this, true);
                    // mPicArray is still "" if no picture result has arrived.
                    mApplyRefund.upLoadPicToJava(this,mPicArray,orderInfoBean.getOrderId(),mReasons[selectSaleAfterRvAdapter.getSelectPos()],mBackType,etBackReason.getText().toString());
                }
                break;
        }
    }

    private void showBackMoneyReason() {
        // A new adapter is built on every opening, with the reason picked before preselected
        // (position 0 at the first opening).
        int selectPos = selectSaleAfterRvAdapter == null ? 0 : selectSaleAfterRvAdapter.getSelectPos();
        BaseDialog baseDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim).setContentView(R.layout.dialog_select_back_money_reason)
                .formBotton(true).fullWidth().setCancelable(true).show();
        baseDialog.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
        RecyclerView rvBackReasonList = baseDialog.getView(R.id.rv_back_reason_list);
        // Labels are in the same order as mReasons; their positions are what the adapter stores
        // and what commit uses as an index.
        List<String> mSaleAfterLists = new ArrayList<>();
        mSaleAfterLists.add("质量问题");
        mSaleAfterLists.add("卖家发错货");
        mSaleAfterLists.add("商品与描述不符");
        mSaleAfterLists.add("七天无理由退款");
        mSaleAfterLists.add("其他");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBackReasonList.setLayoutManager(layoutManager);
        // Replacing the field drops the previous adapter; if this dialog is closed without a tap,
        // the carried-over position stays in effect for commit.
        selectSaleAfterRvAdapter = new SelectSaleAfterRvAdapter(R.layout.rv_item_select_sale_after_reason, mSaleAfterLists);
        selectSaleAfterRvAdapter.setmSelectPos(selectPos);
        rvBackReasonList.setAdapter(selectSaleAfterRvAdapter);
        selectSaleAfterRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped position, redraws the marks, closes the dialog and shows the
                // label, which is what lets commit pass its placeholder check.
                selectSaleAfterRvAdapter.setmSelectPos(position);
                selectSaleAfterRvAdapter.notifyDataSetChanged();
                baseDialog.dismiss();
                tvSaleAfterReason.setText(mSaleAfterLists.get(position));
            }
        });
    }

    /**
     * Offers camera, gallery or cancel; both picker paths get the cap of three and the current
     * selection, and onActivityResult reads only results that carry PictureConfig.CHOOSE_REQUEST.
     */
    private void showSelectPicDialog() {
        BaseDialog baseDialog = new BaseDialog.Builder(ApplyRefundActivity.this, R.style.dialog_scale_anim).setContentView(R.layout.dialog_picture_selector)
                .fullWidth().formBotton(true).show();
        baseDialog.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.btn_take_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startCamera(ApplyRefundActivity.this, maxSelectNum, selectList);
                baseDialog.dismiss();
            }
        });
        baseDialog.setOnClickListener(R.id.btn_select_from_album, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openGallery(ApplyRefundActivity.this, maxSelectNum, selectList);
                baseDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker brings another result code, so selectList and mPicArray keep their
        // earlier values.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                int pic_count = selectList.size(); //选中的图片数量
                String picPath;
                byte[] picByte;
                // Reset before the loop so an earlier result never carries into the new string.
                mPicArray = "";
                for (int i=0;i<pic_count;i++) {
                    // Reads the bytes of the compressed file, not the original.
                    picPath = selectList.get(i).getCompressPath();
                    picByte = CommonUtil.getFileBytes(new File(picPath));//图片数据解析成字节数组
                    // The first picture starts the string and each later one is appended after a
                    // '|' separator; Base64.DEFAULT also wraps the encoded text with line breaks.
                    if (i==0) {
                        mPicArray = "data:image/jpg;base64,"+ Base64.encodeToString(picByte, Base64.DEFAULT);
                    } else {
                        mPicArray = mPicArray + "|" +"data:image/jpg;base64,"+ Base64.encodeToString(picByte, Base64.DEFAULT);
                    }
                }
                // The grid gets the new list because the adapter still held the old list object.
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Callback from MApplyRefund: status 1 shows a toast, returns result code 7 to the caller and
     * finishes; the loading dialog is dismissed for any status, so a failure leaves the user on
     * the form.
     */
    @Override
    public void ifSuccess(int status) {
        if (status==1) {
            ToastUtils.show("申请成功");
            setResult(7);
            finish();
        }
        TotalLoadingDialog.dissmissDialog();
    }
}

/*
 * Builds a purchase page for new users. The first goods item from the intent's list fills the top
 * card, and the remaining items fill a list that does not scroll on its own. Tapping the card or a
 * list row opens GoodsDecActivity with that item's goods id. The iv_dhfs button opens a dialog
 * whose image, on a long press, offers to save erCodeBmp to the gallery. Saving runs through
 * getStoragePermissions and, when access must be requested, through onRequestPermissionsResult, so
 * erCodeDialog and erCodeBmp are shared across these steps.
 */
package com.garmenex.project.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.RmbkRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.myview.RoundImageView;
import com.garmenex.project.myview.basedialog.BaseDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人专享vip购买页
 */
public class NewPeopleVipBuyActivity extends BaseActivity {
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.iv_good_img)
    RoundImageView ivGoodImg;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_reduce)
    TextView tvGoodReduce;
    @BindView(R.id.tv_goods_specifications)
    TextView tvGoodsSpecifications;
    @BindView(R.id.tv_activity_price)
    TextView tvActivityPrice;
    @BindView(R.id.tv_yl_price)
    TextView tvYlPrice;
    @BindView(R.id.rv_rmbk)
    RecyclerView rvRmbk;
    private List<AllGoodsInfoBean> mAllLists = new ArrayList<>();
    private List<AllGoodsInfoBean> mRmbkLists = new ArrayList<>();
    private RmbkRvAdapter rmbkRvAdapter;
    /**
     * Filled from item 0 in setGoodsInfo and sent when the top card is tapped.
     */
    private String mGoodsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_people_vip_buy);
        ButterKnife.bind(this);
        // Decoded once here, so every save path later in the class writes this same bitmap.
        erCodeBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_er_code_add_kf);

        // Precondition: the intent must carry "xytj_goods_lists" with at least one item. If it is
        // missing, get(0) in setGoodsInfo fails on null; if it is empty, it fails on an empty
        // list.
        mAllLists = (List<AllGoodsInfoBean>) getIntent().getSerializableExtra("xytj_goods_lists");
        // Reads the same extra as mAllLists. setGoodsInfo reads item 0 before setRmbkRvAdapter
        // removes item 0 from this list, and that order keeps the featured item's data intact
        // either way.
        mRmbkLists = (List<AllGoodsInfoBean>) getIntent().getSerializableExtra("xytj_goods_lists");
        setGoodsInfo();
    }

    private void setGoodsInfo() {
        // Item 0 is the featured goods shown on the top card.
        mGoodsId = mAllLists.get(0).getGoodsId();
        Glide.with(this).load(mAllLists.get(0).getGoodsPic())
                .into(ivGoodImg);
        tvGoodName.setText(mAllLists.get(0).getGoodsName());
        tvGoodReduce.setText(mAllLists.get(0).getGoodsIntroduce());
        tvGoodsSpecifications.setText(mAllLists.get(0).getGoodsSpecifications());
        // Both prices get a ￥ prefix by string concatenation, so a value of 12.5 shows as "￥12.5".
        tvActivityPrice.setText("￥" + mAllLists.get(0).getGoodsNowPrice());
        tvYlPrice.setText("￥" + mAllLists.get(0).getGoodsOriginalPrice());
        setRmbkRvAdapter();
    }

    private void setRmbkRvAdapter() {
        try {
            // Drops the featured item so the list shows only the rest: four items in the extra
            // give three rows. If the list is empty this throws, the catch below logs it, and
            // rvRmbk is left without an adapter.
            mRmbkLists.remove(0);
            // Vertical scrolling is turned off, so the rows are laid out but the RecyclerView
            // never scrolls them itself.
            LinearLayoutManager manager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvRmbk.setLayoutManager(manager);
            rmbkRvAdapter = new RmbkRvAdapter(R.layout.rv_item_xrzx_rmbk, mRmbkLists);
            rvRmbk.setAdapter(rmbkRvAdapter);

            rmbkRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(NewPeopleVipBuyActivity.this, GoodsDecActivity.class);
                    // The id is read from the adapter's current data at the tapped position, under
                    // the same extra key the top card uses.
                    intent.putExtra("oepn_goods_dec_id", rmbkRvAdapter.getData().get(position).getGoodsId());
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Kept as a field so the save and cancel buttons of the chooser dialog can dismiss it as well.
     */
    BaseDialog erCodeDialog;

    @OnClick({R.id.rl_first_goods, R.id.iv_dhfs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_first_goods://新人专享商品详情页
                Intent intent = new Intent(this, GoodsDecActivity.class);
                // The top card differs from list rows only by this flag, which marks the goods as
                // the new-user item.
                intent.putExtra("is_new_people_goods", true);
                intent.putExtra("oepn_goods_dec_id", mGoodsId);
                startActivity(intent);
                break;
            case R.id.iv_dhfs:
                showErCodeDialog();
                break;
        }

    }

    /**
     * 展示客服二维码
     */
    private void showErCodeDialog() {
        erCodeDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_new_people_yqm)
                .setWidth(300)
                .setHeight(180)
                .setCancelable(true)
                .show();
        // The close icon dismisses only this dialog.
        erCodeDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                erCodeDialog.dismiss();
            }
        });
        // The long-press target is looked up inside the dialog's own layout, after show() has
        // inflated it.
        ImageView imageView = erCodeDialog.findViewById(R.id.iv_er_code);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSelectAlert();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    private void showSelectAlert() {
        final BaseDialog dialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_sm_er_code).formBotton(true).fullWidth().setCancelable(true)
                .show();
        dialog.setOnClickListener(R.id.btn_save_photo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both dialogs are closed before saving starts, so any permission prompt shown
                // next is not behind them.
                dialog.dismiss();
                erCodeDialog.dismiss();
                getStoragePermissions();
            }
        });
        dialog.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                erCodeDialog.dismiss();
            }
        });
    }

    /**
     * Set once in onCreate and read by every save call in getStoragePermissions and
     * onRequestPermissionsResult.
     */
    private Bitmap erCodeBmp;

    /**
     * If write access is already held, erCodeBmp is saved to the gallery right away. Otherwise write
     * access is requested, and the save continues in onRequestPermissionsResult.
     */
    public void getStoragePermissions() {
        // Any exception from the permission check falls through to the catch, which saves directly
        // without asking.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                //判断权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.saveBmp2Gallery(this, erCodeBmp, "erCode");
                } else {
                    // The request code is the value onRequestPermissionsResult matches on to
                    // resume the save.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Constant.GET_USER_WRITE_EXTERNAL_STORAGE);
                }
            } else {
                // Below Android 6.0 write access is granted at install.
                CommonUtil.saveBmp2Gallery(this, erCodeBmp, "erCode");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtil.saveBmp2Gallery(this, erCodeBmp, "erCode");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Only the storage request made by getStoragePermissions is handled. Other request
            // codes fall through without action.
            if (requestCode == Constant.GET_USER_WRITE_EXTERNAL_STORAGE) {
                try {
                    // Only one permission was requested, so index 0 is its result. If grantResults
                    // is empty, the index throws and the inner catch saves anyway.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        CommonUtil.saveBmp2Gallery(this, erCodeBmp, "erCode");
                    } else {
                        // On denial, a toast asks the user to enable storage access, and the app's
                        // settings page is opened.
                        ToastUtils.show("缺少存储权限，无法使用此功能，请打开设置-应用管理-权限前去开启");
                        Intent intent = new Intent();
                        // NEW_TASK is added because the intent is built without a sending activity
                        // in mind; startActivity below still launches it from this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From API 9 (GINGERBREAD) the standard app-details action is used with a
                        // package: URI. At API 8 (FROYO) and below, the settings app's
                        // InstalledAppDetails screen is named directly, and the package is passed
                        // as an extra.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", BaseApplication.getInstance().getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", BaseApplication.getInstance().getPackageName());
                        }
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.saveBmp2Gallery(this, erCodeBmp, "erCode");
                }
            }
        } catch (Exception e) {
            // The outer catch saves the bitmap without logging, just as the inner one does after
            // logging.
            CommonUtil.saveBmp2Gallery(this, erCodeBmp, "erCode");
        }

    }
}

/*
 * Lets the user create or edit one delivery address. onCreate reads the mode from the intent and,
 * when editing, fills the form and picks the label and sex from the extras. The city and building
 * name come back from SelectCityActivity and LocationActivity through onActivityResult. Saving
 * validates the form and sends it through MAddressManager, while deleting sends only the id. The
 * model answers through addOrEditOrDeleteAddress, where isDeleting picks the wording.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.AddressLableRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.AddressManagerRvBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MAddressManager;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.SpUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VAddressManager;

import java.util.Arrays;
import java.util.List;

/**
 * 新增/编辑收货地址. Opened by AddressManagerActivity with Constant.ADDRESS_ADD_OR_EDIT 1 (add) or 2
 * (edit, with the address's fields as extras). Saving or deleting closes the screen; the list
 * reloads itself in onResume.
 */
public class AddressAddOrEditActivity extends BaseActivity implements VAddressManager {

    /** Request code for SelectCityActivity, which answers with result 11 and "once_city_name". */
    private static final int SELECT_CITY_REQUEST_CODE = 10;
    /** Request code for LocationActivity (position or search), answering 9 with Constant.USER_NOW_LOCATION set. */
    private static final int SELECT_LOCATION_REQUEST_CODE = 12;

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_buyer_name)
    EditText etBuyerName;
    @BindView(R.id.tv_sex_nv)
    TextView tvSexNv;
    @BindView(R.id.tv_sex_nan)
    TextView tvSexNan;
    @BindView(R.id.et_buyer_phone)
    EditText etBuyerPhone;
    @BindView(R.id.tv_buyer_city)
    TextView tvBuyerCity;
    @BindView(R.id.tv_map_address)
    TextView tvMapAddress;
    @BindView(R.id.et_buyer_address_dec)
    EditText etBuyerAddressDec;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.btn_save)
    Button btnSave;

    /** Label codes "1".."5" are these names in this order (see AddressManagerRvAdapter). */
    private List<String> mLabels = Arrays.asList("家", "公司", "医院", "学校", "其他");
    private AddressLableRvAdapter addressLableRvAdapter;
    private MAddressManager mAddressManager;
    /** 1 add, 2 edit */
    private int mAddOrEdit;
    /** "" while adding; the server then creates a new address. */
    private String mAddressId = "";
    /**
     * Province and district are not shown on the form. They come from the edit extras and are sent
     * back unchanged unless a different city is picked.
     */
    private String mProvince = "";
    private String mArea = "";
    /**
     * Starts as 男, and setSex keeps it to exactly 女 or 男.
     */
    private String mSex = "男";
    /**
     * Set before each request so the shared answer callback can tell a delete from a save.
     */
    private boolean isDeleting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add_or_edit);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        // The model reports back through this activity's VAddressManager methods.
        mAddressManager = new MAddressManager(this);
        // The adapter has to exist before the edit branch below calls setSelectPos on it.
        setLabelRvAdapter();

        Intent intent = getIntent();
        // A missing extra means add mode.
        mAddOrEdit = intent.getIntExtra(Constant.ADDRESS_ADD_OR_EDIT, 1);
        if (mAddOrEdit == 2) {
            tvCenter.setText("编辑收货地址");
            ivRight.setVisibility(View.VISIBLE);
            mAddressId = CommonUtil.judgeStringIfNull(intent.getStringExtra(Constant.ADDRESS_ID), "");
            mProvince = CommonUtil.judgeStringIfNull(intent.getStringExtra(Constant.ADDRESS_PROVINCE), "");
            mArea = CommonUtil.judgeStringIfNull(intent.getStringExtra(Constant.ADDRESS_AREA), "");
            etBuyerName.setText(CommonUtil.judgeStringIfNull(intent.getStringExtra(Constant.ADDRESS_NAME), ""));
            etBuyerPhone.setText(CommonUtil.judgeStringIfNull(intent.getStringExtra(Constant.ADDRESS_PHONE), ""));
            tvBuyerCity.setText(CommonUtil.judgeStringIfNull(intent.getStringExtra(Constant.ADDRESS_CITY), ""));
            tvMapAddress.setText(CommonUtil.judgeStringIfNull(intent.getStringExtra(Constant.ADDRESS_FLOOR), ""));
            etBuyerAddressDec.setText(CommonUtil.judgeStringIfNull(intent.getStringExtra(Constant.ADDRESS_DEC), ""));
            setSex(CommonUtil.judgeStringIfNull(intent.getStringExtra(Constant.ADDRESS_SEX), "男"));
            // Label "1" is the first name of mLabels; the rows are bound after onCreate.
            String label = intent.getStringExtra(Constant.ADDRESS_LABEL);
            // Example: label "3" matches at i = 2 and selects 医院. An unknown or missing label
            // selects nothing here.
            for (int i = 0; i < mLabels.size(); i++) {
                if (String.valueOf(i + 1).equals(label)) {
                    addressLableRvAdapter.setSelectPos(i);
                }
            }
        } else {
            tvCenter.setText("新增收货地址");
            ivRight.setVisibility(View.GONE);
            setSex("男");
        }
    }

    private void setLabelRvAdapter() {
        // One grid column per label, so all five labels sit in a single row.
        rvLabel.setLayoutManager(new GridLayoutManager(this, mLabels.size()));
        addressLableRvAdapter = new AddressLableRvAdapter(R.layout.rv_specifications_item, mLabels);
        rvLabel.setAdapter(addressLableRvAdapter);
        addressLableRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // notifyDataSetChanged rebinds every row, so the old choice is redrawn along with
                // the new one.
                addressLableRvAdapter.setSelectPos(position);
                addressLableRvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Marks 女 or 男 as chosen (selected); anything else counts as 男.
     */
    private void setSex(String sex) {
        // Example: "男", "" or any other value all give 男.
        mSex = sex.equals("女") ? "女" : "男";
        tvSexNv.setSelected(mSex.equals("女"));
        tvSexNan.setSelected(mSex.equals("男"));
    }

    @OnClick({R.id.iv_finish, R.id.iv_right, R.id.tv_sex_nv, R.id.tv_sex_nan, R.id.rl_select_city,
            R.id.rl_select_location, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_sex_nv:
                setSex("女");
                break;
            case R.id.tv_sex_nan:
                setSex("男");
                break;
            case R.id.rl_select_city:
                // The picked city comes back in onActivityResult under SELECT_CITY_REQUEST_CODE.
                startActivityForResult(new Intent(this, SelectCityActivity.class), SELECT_CITY_REQUEST_CODE);
                break;
            case R.id.rl_select_location:
                startActivityForResult(new Intent(this, LocationActivity.class), SELECT_LOCATION_REQUEST_CODE);
                break;
            case R.id.btn_save:
                saveAddress();
                break;
            default:
                // iv_right is handled by onViewClicked(), which its binding also calls.
                break;
        }
    }

    /**
     * 删除地址 (iv_right, shown only in edit mode).
     */
    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        // In add mode there is no id to delete, so the tap does nothing.
        if (mAddOrEdit != 2) {
            return;
        }
        // Flagged before the request so the answer shows delete wording.
        isDeleting = true;
        TotalLoadingDialog.showDialog(this, true);
        mAddressManager.deleteAddress(this, mAddressId);
    }

    /**
     * Checks the fields in order and reports only the first problem. Editing sends the address id,
     * so the server changes that address instead of adding one.
     */
    private void saveAddress() {
        String name = etBuyerName.getText().toString().trim();
        String phone = etBuyerPhone.getText().toString().trim();
        String city = tvBuyerCity.getText().toString();
        String floor = tvMapAddress.getText().toString();
        String dec = etBuyerAddressDec.getText().toString().trim();

        if (name.equals("")) {
            ToastUtils.show("请输入收货人姓名");
        } else if (!CommonUtil.isReallyPhone(phone)) {
            // When the phone check fails on an empty field, no message is shown and nothing is
            // sent.
            if (phone.length() != 0) {
                ToastUtils.show("请输入正确的手机号");
            }
        } else if (city.equals("")) {
            ToastUtils.show("请选择所在城市");
        } else if (floor.equals("")) {
            ToastUtils.show("请选择小区/大厦");
        } else if (dec.equals("")) {
            ToastUtils.show("请输入详细地址");
        } else {
            isDeleting = false;
            // Selected position 0 (家) is sent as label "1", matching how onCreate reads it back.
            String label = String.valueOf(addressLableRvAdapter.getSelectPos() + 1);
            // The account comes from the saved preferences, or "" if none is stored.
            String account = SpUtil.getInstance(this).getString(Constant.USER_ACCOUNT, "");
            TotalLoadingDialog.showDialog(this, true);
            // mAddressId is "" in add mode, which the class treats as a new address.
            mAddressManager.addUserAddress(this, account, name, phone, mProvince, city, mArea, dec, floor,
                    label, mAddressId, mSex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, or a null intent, leaves the city as it was.
        if (requestCode == SELECT_CITY_REQUEST_CODE && resultCode == 11 && data != null) {
            String city = data.getStringExtra("once_city_name");
            // Example: when editing an address in city A, picking A again keeps the province and
            // district, while picking city B clears both.
            if (!CommonUtil.judgeStringIfNull(city, "").equals(tvBuyerCity.getText().toString())) {
                // A different city: the province and district of the old address no longer apply.
                mProvince = "";
                mArea = "";
            }
            tvBuyerCity.setText(CommonUtil.judgeStringIfNull(city, ""));
        } else if (requestCode == SELECT_LOCATION_REQUEST_CODE && resultCode == 9) {
            // The text is read from the static Constant.USER_NOW_LOCATION rather than from the
            // result intent, so it must already hold the chosen place when result 9 arrives.
            tvMapAddress.setText(Constant.USER_NOW_LOCATION);
        }
    }

    /**
     * Required by VAddressManager, but this screen shows no list.
     */
    @Override
    public void setAddressList(int type, List<AddressManagerRvBean> countList) {

    }

    /**
     * 1 saved or deleted: close. 0 the server refused; -1/-2 the model has already said why.
     */
    @Override
    public void addOrEditOrDeleteAddress(int type) {
        // The loading dialog closes on every answer type, including those that show no message.
        TotalLoadingDialog.dissmissDialog();
        if (type == 1) {
            // isDeleting picks between delete and save wording for the same outcome.
            ToastUtils.show(isDeleting ? "删除成功" : "保存成功");
            finish();
        } else if (type == 0 || type == 2) {
            // Type 0 or 2 shows a failure toast and keeps the form open. Any other non-1 value
            // only closes the dialog.
            ToastUtils.show(isDeleting ? "删除失败" : "保存失败");
        }
    }
}

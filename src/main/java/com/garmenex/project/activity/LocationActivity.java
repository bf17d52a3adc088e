package com.garmenex.project.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;

/**
 * 选择收货地址: the current position (located with AMap through CommonUtil) or a place found with
 * LocationSearchActivity. The choice is left in Constant.USER_NOW_LOCATION and the caller gets
 * result code 9, as LocationSearchActivity gives.
 */
public class LocationActivity extends BaseActivity {

    private static final int SEARCH_LOCATION_REQUEST_CODE = 1;
    /** Result code the callers wait for (FirstPageFragment asks with request code 8). */
    private static final int LOCATION_CHOSEN_RESULT_CODE = 9;

    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_now_city)
    TextView tvNowCity;
    @BindView(R.id.tv_now_location)
    TextView tvNowLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        tvTitleMiddle.setText("选择收货地址");
        if (!Constant.USER_NOW_LOCATION.equals("")) {
            tvNowLocation.setText(Constant.USER_NOW_LOCATION);
            tvNowCity.setText(Constant.USER_NOW_CITY);
        } else {
            startLocation();
        }
    }

    /**
     * CommonUtil writes the result into the two text views and into Constant, or asks for the
     * location permission first (answered in onRequestPermissionsResult).
     */
    private void startLocation() {
        tvNowLocation.setText("正在定位…");
        CommonUtil.getLocationPermissions(this, "", tvNowLocation, tvNowCity);
    }

    @OnClick({R.id.iv_finish, R.id.ll_search_location, R.id.rl_now_location, R.id.tv_relocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_search_location:
                startActivityForResult(new Intent(this, LocationSearchActivity.class), SEARCH_LOCATION_REQUEST_CODE);
                break;
            case R.id.rl_now_location:
                // Until a position is known the row says "定位失败，点击重试", and a tap locates again.
                if (Constant.USER_NOW_LOCATION.equals("")) {
                    startLocation();
                } else {
                    setResult(LOCATION_CHOSEN_RESULT_CODE);
                    finish();
                }
                break;
            case R.id.tv_relocation:
                startLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.GET_USER_LOACTION_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CommonUtil.getLocation(this, "", tvNowLocation, tvNowCity);
            } else {
                tvNowLocation.setText("定位失败，点击重试");
                ToastUtils.show("缺少定位权限，请搜索地址或在设置中开启定位权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LocationSearchActivity has already put the chosen place into Constant.USER_NOW_LOCATION.
        if (requestCode == SEARCH_LOCATION_REQUEST_CODE && resultCode == LOCATION_CHOSEN_RESULT_CODE) {
            setResult(LOCATION_CHOSEN_RESULT_CODE);
            finish();
        }
    }
}

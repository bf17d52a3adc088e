/*
 * Shows the user's bean count and a list of bean records, and links to the exchange and help
 * screens. The two models are created the first time onResume runs and reused after that. Every
 * resume requests both the user info and the record list, so returning from another screen shows
 * current values. setUserInfo fills the count, and a successful setBearList replaces the list and
 * builds a new adapter for it.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.adapter.BearSzmxRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.BearRvBean;
import com.garmenex.project.model.MBeanList;
import com.garmenex.project.model.MPersonalInfo;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.view.VBeanList;
import com.garmenex.project.view.VPersonalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBearBeanActivity extends BaseActivity implements VPersonalInfo, VBeanList {
    private MPersonalInfo mPersonalInfo;
    private MBeanList mBeanList;
    /**
     * Holds the last count text received, with "" passed as the fallback when the map has no
     * value.
     */
    private String mXiongDouNum;

    @BindView(R.id.tv_xd_num)
    TextView tvXdNum;
    @BindView(R.id.rv_szmx)
    RecyclerView rvSzmx;
    @BindView(R.id.tv_szmx)  //熊豆明细标题
            TextView tvszmx;

    private List<BearRvBean> mLists = new ArrayList<>();
    private BearSzmxRvAdapter bearSzmxRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bear_bean);
        ButterKnife.bind(this);

        BaseApplication.getInstance().addActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取用户信息（熊豆数量）
        if (mPersonalInfo == null) {
            mPersonalInfo = new MPersonalInfo(MyBearBeanActivity.this);
        }
        if (mBeanList == null) {
            mBeanList = new MBeanList(MyBearBeanActivity.this);
        }
        mPersonalInfo.getUserBaseInfo(this);
        mBeanList.getBearList(this);
    }

    private void setAdapter() {
        // Vertical scrolling is turned off for this layout manager, so the list itself does not
        // scroll; its rows move only with whatever contains the RecyclerView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyBearBeanActivity.this) {
            @Override
            public boolean canScrollVertically() {
                //是否支持垂直方向滑动
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSzmx.setLayoutManager(mLayoutManager);
        bearSzmxRvAdapter = new BearSzmxRvAdapter(R.layout.rv_item_baer_szmx, mLists);
        //设置当 列表数据为空时 展示的视图
        View emptyView = LayoutInflater.from(MyBearBeanActivity.this).inflate(R.layout.empty_layout_my_bear_list, null);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_100)));
        bearSzmxRvAdapter.setEmptyView(emptyView);
        // The title background is grey when there are no records. The adapter shows emptyView in
        // place of rows in that case.
        if (mLists.size()==0){
            tvszmx.setBackground(getResources().getDrawable(R.mipmap.bg_szmx_grey));
        }else {
            tvszmx.setBackground(getResources().getDrawable(R.mipmap.bg_szmx));
        }
        // The adapter is set last, after its empty view and the title background are ready.
        rvSzmx.setAdapter(bearSzmxRvAdapter);
    }

    @OnClick({R.id.iv_finish, R.id.iv_change_bear, R.id.tv_use_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:  //关闭
                finish();
                break;
            case R.id.iv_change_bear://兑换熊豆
                startActivity(new Intent(MyBearBeanActivity.this, IntegralChangeBearActivity.class));
                break;
            case R.id.tv_use_help: //使用帮助
                startActivity(new Intent(MyBearBeanActivity.this, H5ChangeBearRuleActivity.class));
                break;
        }
    }

    /*获取用户信息*/
    @Override
    public void setUserInfo(int resultCode, HashMap mMap) {
        //基本信息
        mXiongDouNum = CommonUtil.judgeStringIfNull((String) mMap.get("xiongDou"), "");
        tvXdNum.setText(mXiongDouNum);
    }

    /*获取熊豆明细*/
    @Override
    public void setBearList(int resultCode, List<BearRvBean> mLists) {
        // Only result code 1 is handled. Any other code keeps the previous list and adapter on
        // screen.
        switch (resultCode) {
            case 1: //成功
                // The parameter shadows the field, so this is needed to store the new list.
                // setAdapter then builds a new adapter on it each time.
                this.mLists = mLists;
                setAdapter();
                break;
        }
    }

    /*设置用户信息*/
    @Override
    public void modifyUserInfo(int resultCode, String img, String name, String sex, String birthday) {

    }
}

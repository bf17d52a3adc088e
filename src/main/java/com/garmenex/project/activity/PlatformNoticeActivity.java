/*
 * Shows the platform announcements as a vertical list and opens a detail screen for the one
 * tapped. onCreate shows a loading dialog and asks MPlatformNotice for the list. The answer
 * arrives in setNoticeList, which builds the adapter on code 1, and the loading dialog is
 * dismissed on both the success and the failure path.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.PlatformNoticeRvAdaper;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.PlatformNoticeBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MPlatformNotice;
import com.garmenex.project.myview.TotalLoadingDialog;
import com.garmenex.project.view.VPlatformNotice;

import java.util.List;

/**
 * 平台公告页
 **/

public class PlatformNoticeActivity extends BaseActivity implements VPlatformNotice {
    @BindView(R.id.rv_notice_list)
    RecyclerView rvNoticeList;

    private MPlatformNotice mPlatformNotice;//公告数据源
    private PlatformNoticeRvAdaper platformNoticeRvAdaper;//公告适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_notice);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        mPlatformNotice = new MPlatformNotice(this);
        // Shown before the request, so that setNoticeList, or setNoticeRvAdapter on success, can
        // dismiss it.
        TotalLoadingDialog.showDialog(this,true);
        mPlatformNotice.getNoticeList(this);
    }

    @Override
    public void setNoticeList(int resultCode, List<PlatformNoticeBean> dataList) {
        // Any code other than 1 leaves the list empty and only closes the loading dialog.
        if (resultCode==1){//设置公告列表数据
            setNoticeRvAdapter( dataList);
        }else {
            TotalLoadingDialog.dissmissDialog();
        }
    }

    //设置回调适配器
    private void setNoticeRvAdapter(List<PlatformNoticeBean> dataList) {
        // The layout manager and adapter are created anew on each call, replacing any earlier
        // list.
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvNoticeList.setLayoutManager(layoutManager);
            platformNoticeRvAdaper = new PlatformNoticeRvAdaper(R.layout.rv_item_notice, dataList);
            rvNoticeList.setAdapter(platformNoticeRvAdaper);
            // 设置列表项点击事件
            platformNoticeRvAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent =new Intent(PlatformNoticeActivity.this,PlatformNoticeDecActivity.class);
                    // The tapped item's title, time and content are read from the adapter's
                    // current data by position and passed as extras to the detail screen.
                    intent.putExtra(Constant.NOTICE_TITLE,platformNoticeRvAdaper.getData().get(position).getmTitle());
                    intent.putExtra(Constant.NOTICE_TIME,platformNoticeRvAdaper.getData().get(position).getmTime());
                    intent.putExtra(Constant.NOTICE_CONTENT,platformNoticeRvAdaper.getData().get(position).getmContent());
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed outside the try so the loading dialog closes even when building the list throws.
        TotalLoadingDialog.dissmissDialog();
    }
}

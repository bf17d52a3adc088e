/*
 * Shows a three-column grid of city names and returns the tapped name to the caller. onCreate
 * hands this activity to MSelectCity as its view and asks it for the list. The list arrives later
 * through setCityList, which builds the grid. A tap puts the chosen name into the result intent
 * and closes the screen, so the caller reads it in its onActivityResult.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmenex.project.R;
import com.garmenex.project.adapter.CitySelectRvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.model.MSelectCity;
import com.garmenex.project.view.VSelectCity;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements VSelectCity {
    private CitySelectRvAdapter citySelectRvAdapter;
    private MSelectCity mSelectCity;
    /**
     * Starts empty so the field is not null before setCityList replaces it; the adapter and the
     * click handler both read this same list.
     */
    private List<String> mCityLists = new ArrayList<>();
    @BindView(R.id.rv_city_list)
    RecyclerView rvCityList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        mSelectCity = new MSelectCity(this);
        mSelectCity.getCityList(this);
    }

    /**
     * Runs each time setCityList receives a list, and builds a new layout manager and adapter
     * instead of updating the old ones. With three columns, seven cities fill rows of 3, 3 and 1.
     */
    private void setRvAdapter(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        rvCityList.setLayoutManager(gridLayoutManager);
        citySelectRvAdapter = new CitySelectRvAdapter(R.layout.rv_item_select_city,mCityLists);
        rvCityList.setAdapter(citySelectRvAdapter);
        citySelectRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes the same list the adapter was built from, so it picks the
                // tapped name.
                intent.putExtra("once_city_name",mCityLists.get(position));
                // The caller must check result code 11 and read the "once_city_name" key to get
                // the choice.
                setResult(11,intent);
                finish();
            }
        });
    }

    @Override
    public void setCityList(int type, List<String> cityLists) {
        mCityLists = cityLists;
        setRvAdapter();
    }
}

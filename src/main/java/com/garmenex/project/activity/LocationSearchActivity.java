/*
 * Lets the user type a place keyword, lists matching place names from AMap input tips, and hands
 * the chosen name back to the caller. Each text change with non-blank text starts an asynchronous
 * tips query. Its listener rebuilds the list adapter from the returned tip names and wires row
 * clicks. A click writes the chosen name into the shared Constant.USER_NOW_LOCATION field, then
 * closes the screen with result code 9.
 */
package com.garmenex.project.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.garmenex.project.R;
import com.garmenex.project.adapter.SearchLocationOneStringLvAdapter;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.config.Constant;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchActivity extends BaseActivity {

    @BindView(R.id.keyWord)
    AutoCompleteTextView searchText;
    @BindView(R.id.listview)
    ListView listview;

    private SearchLocationOneStringLvAdapter searchLocationOneStringLvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        initEtSearch();
    }

    //==================================================搜索输入关键词===========================================

    private void initEtSearch() {
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input trims to empty and sends no query, so the list keeps its
                // last results. For example, "  " sends nothing while " park" queries "park".
                String newText = s.toString().trim();
                if (newText.length() > 0) {
                    InputtipsQuery inputquery = new InputtipsQuery(newText, "");
                    // A new Inputtips object is built on every keystroke, so fast typing fires
                    // several requests and whichever callback arrives last decides the list shown.
                    Inputtips inputTips = new Inputtips(LocationSearchActivity.this, inputquery);
                    inputquery.setCityLimit(true);
                    inputTips.setInputtipsListener(inputtipsListener);
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //==========================================输入框提示内容监听==========================================

    Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener() {

        @Override
        public void onGetInputtips(List<Tip> tipList, int rCode) {
            if (rCode == 1000) {// 正确返回
                List<String> listString = new ArrayList<String>();
                for (int i = 0; i < tipList.size(); i++) {
                    listString.add(tipList.get(i).getName());
                }
                searchLocationOneStringLvAdapter = new SearchLocationOneStringLvAdapter(LocationSearchActivity.this);
                searchLocationOneStringLvAdapter.setData(listString);
                listview.setAdapter(searchLocationOneStringLvAdapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // The click reads from the listString captured for this response, so a row
                    // position maps to the name from the same response that built the adapter.
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        //listview 的内容，赋值给当前的位置
                        Constant.USER_NOW_LOCATION = listString.get(i);
                        finishUi();
                    }
                });

            } else {
                // Any code other than 1000 is shown in a toast, and the current list and its click
                // handler stay as they were.
                Toast.makeText(LocationSearchActivity.this, "erroCode " + rCode, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void finishUi() {
        // The caller gets result code 9 with no Intent data; the chosen name reaches it only
        // through Constant.USER_NOW_LOCATION, set just before this call.
        setResult(9);
        finish();
    }

}

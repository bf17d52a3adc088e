/*
 * Search entry screen that keeps the search box, a "search for" row and the hot and history label
 * areas in step with what the user types. A search starts from the keyboard search key, from the
 * "search for" row, or from a history or hot label. Each of these paths sets mSearchText and calls
 * startSearch, which opens SearchGoodsActivity and then records the term in history. onCreate asks
 * MSearchGoods once for hot terms, which come back through setHotSearchList. onResume resets the
 * box and reloads history each time the screen returns, so a term saved by the last search shows
 * up on return.
 */
package com.garmenex.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmenex.project.R;
import com.garmenex.project.base.BaseActivity;
import com.garmenex.project.base.BaseApplication;
import com.garmenex.project.bean.AllGoodsInfoBean;
import com.garmenex.project.config.Constant;
import com.garmenex.project.model.MSearchGoods;
import com.garmenex.project.myview.LineBreakLayout;
import com.garmenex.project.utils.CommonUtil;
import com.garmenex.project.utils.ToastUtils;
import com.garmenex.project.view.VSearchGoods;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements VSearchGoods {

    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.iv_delete_history_record)
    ImageView ivDeleteHistoryRecord;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.link_break_layout_history)
    LineBreakLayout linkBreakLayoutHistory;  //历史搜索记录
    @BindView(R.id.link_break_layout_hot)
    LineBreakLayout linkBreakLayoutHot;   //热门搜索
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search_content)
    TextView tvSearchContent;

    /**
     * Model that fetches hot search terms and calls back into this activity through VSearchGoods.
     */
    private MSearchGoods mSearchGoods;
    /**
     * Replaced as a whole by setHistoryLabel on each resume, and emptied when the user clears
     * history.
     */
    private List<String> mHistorySearchData = new ArrayList<>();  //历史搜索记录
    /**
     * Term handed to the results screen; every search path writes it just before calling
     * startSearch.
     */
    private String mSearchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);

        // The listeners are attached before any text is set, so the text reset in onResume also
        // passes through the watcher.
        setEditTextInputListener();
        mSearchGoods = new MSearchGoods(this);
        // Hot terms are requested only once per activity instance; the result arrives in
        // setHotSearchList.
        mSearchGoods.getHotSearchList(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Emptying the box brings back the label view after returning from the results screen.
        etGoodsName.setText("");
        tvSearchContent.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
        // History is reloaded here rather than in onCreate, so a term saved by startSearch appears
        // on return.
        setHistoryLabel();
    }

    //设置输入框的监听事件
    private void setEditTextInputListener() {
        etGoodsName.addTextChangedListener(new TextWatcher() {

            // Holds the sequence last handed to beforeTextChanged; afterTextChanged reads its
            // length to choose which row to show.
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
                // Non-empty text is copied into the tappable "search for" row, and llSearch is
                // hidden; empty text reverses this. For example, typing "shirt" shows the row
                // reading "shirt".
                if (temp.length() > 0) {
                    tvSearchContent.setText(etGoodsName.getText().toString());
                    tvSearchContent.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);

                } else {
                    tvSearchContent.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        etGoodsName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; other actions return false so
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!CommonUtil.judgeStringIfNull(etGoodsName.getText().toString(), "").equals("")) {
                        mSearchText = etGoodsName.getText().toString();
                        startSearch();
                    }
                    // Returns true even when the box is empty, which consumes the key, but no
                    // search starts.
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * One handler serves every clickable view; clicks reach it through the listeners set in
     * SearchActivity_ViewBinding.
     */
    @OnClick({R.id.tv_cancle, R.id.iv_delete, R.id.iv_back, R.id.et_goods_name, R.id.iv_delete_history_record, R.id.tv_search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_delete:
                // Same reset as in onResume: empty the box and show the label area again.
                etGoodsName.setText("");
                tvSearchContent.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_content:
                // Same guard as the keyboard search, so an empty box starts nothing.
                if (!CommonUtil.judgeStringIfNull(etGoodsName.getText().toString(), "").equals("")) {
                    mSearchText = etGoodsName.getText().toString();
                    startSearch();
                }
                break;
            case R.id.iv_delete_history_record:
                // Stored history is cleared first, then the in-memory list and both history views,
                // so the screen matches storage without a reload.
                CommonUtil.clearHistorySearchStr(this);
                ToastUtils.show("清空成功");
                mHistorySearchData.clear();
                rlHistory.setVisibility(View.GONE);
                linkBreakLayoutHistory.setVisibility(View.GONE);
                break;
        }
    }

    //开始搜索商品
    private void startSearch() {
        // The results screen opens before the term is saved; onResume later reloads history from
        // storage so the new entry shows.
        Intent intent = new Intent(this, SearchGoodsActivity.class);
        intent.putExtra(Constant.GOODS_NAME, mSearchText);
        startActivity(intent);
        CommonUtil.saveHistorySearchStr(this, mSearchText);
    }

    //历史搜索的标签
    private void setHistoryLabel() {
        try {
            // If reading history throws, the history area is hidden; the list keeps its earlier
            // contents and is still passed to the label layout below.
            mHistorySearchData = CommonUtil.getHistorySearchStr(this);
            if (mHistorySearchData.size() == 0) {
                rlHistory.setVisibility(View.GONE);
                linkBreakLayoutHistory.setVisibility(View.GONE);
            } else {
                rlHistory.setVisibility(View.VISIBLE);
                linkBreakLayoutHistory.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            rlHistory.setVisibility(View.GONE);
            linkBreakLayoutHistory.setVisibility(View.GONE);

        }
        //历史搜索
        linkBreakLayoutHistory.setLables(mHistorySearchData, false, false, new LineBreakLayout.OnItemClicklistener() {
            @Override
            public void itemClick(String labStr) {
                mSearchText = labStr;
                startSearch();
            }
        });
    }

    /**
     * This screen shows no result list, so this callback does nothing here.
     */
    @Override
    public void setSearchGoodsList(int status, List<AllGoodsInfoBean> listData) {

    }

    @Override
    public void setHotSearchList(int status, List<String> listData) {
        // Only status 1 fills the hot labels; any other status leaves the area unchanged.
        if (status == 1) {
            //热门搜索
            linkBreakLayoutHot.setLables(listData, false, false, new LineBreakLayout.OnItemClicklistener() {
                @Override
                public void itemClick(String labStr) {
                    mSearchText = labStr;
                    startSearch();
                }
            });
        }
    }
}

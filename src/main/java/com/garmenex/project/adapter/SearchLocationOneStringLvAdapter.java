/*
 * Feeds a ListView one line of text per string. setData swaps the list and refreshes the view.
 * getView reuses a recycled row when it is given one, so the styling set at creation stays and
 * only the text changes.
 */
package com.garmenex.project.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmenex.project.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView rows of one text each: the place names found for the typed keyword.
 */
public class SearchLocationOneStringLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mData = new ArrayList<>();

    public SearchLocationOneStringLvAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<String> data) {
        // Null becomes an empty list, so getCount returns 0; a non-null list is kept as passed,
        // not copied.
        this.mData = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every row this adapter hands out is a TextView.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(mContext);
            int padding = CommonUtil.dip2px(mContext, 15);
            row.setPadding(padding, padding, padding, padding);
            // The one-argument setTextSize takes sp units.
            row.setTextSize(15);
            row.setTextColor(Color.parseColor("#333333"));
        }
        row.setText(mData.get(position));
        return row;
    }
}

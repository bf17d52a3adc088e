/*
 * Draws a vertical timeline. Position 0 is the current step, with green text and a green circle;
 * later rows are grey. The connector above the first dot is made invisible and the connector below
 * the last dot is removed, so the line runs only between dots. Title and time show blank text when
 * their values are missing.
 */
package com.garmenex.project.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmenex.project.R;
import com.garmenex.project.bean.TimeAxisItem;

import java.util.List;

public class TimeAxisRvAdapter extends BaseQuickAdapter<TimeAxisItem, BaseViewHolder> {
    /**
     * Same list as the one given to the base adapter; it is used only for its size.
     */
    private List<TimeAxisItem> mDatas;
    public TimeAxisRvAdapter(int layoutResId, @Nullable List<TimeAxisItem> data) {
        super(layoutResId, data);
        mDatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeAxisItem item) {

        ImageView imageView = helper.getView(R.id.iv_circle);
        TextView tv_info_title = helper.getView(R.id.tv_info_title);
        TextView tv_info_time = helper.getView(R.id.tv_info_time);
        View view_top = helper.getView(R.id.view_top);
        View view_bottom = helper.getView(R.id.view_bottom);

        // Both branches set every colour, icon and visibility because rows are recycled.
        if(helper.getPosition()==0){
            tv_info_title.setTextColor(mContext.getResources().getColor(R.color.c009a4e));
            tv_info_time.setTextColor(mContext.getResources().getColor(R.color.c009a4e));
            imageView.setImageResource(R.mipmap.circle_green_ing);
            // INVISIBLE rather than GONE keeps the top connector's space, so the first dot stays
            // level with the dots below it.
            view_top.setVisibility(View.INVISIBLE);
        }
        else{
            tv_info_title.setTextColor(mContext.getResources().getColor(R.color.six_nine));
            tv_info_time.setTextColor(mContext.getResources().getColor(R.color.six_nine));
            imageView.setImageResource(R.mipmap.circle_grey);
            view_top.setVisibility(View.VISIBLE);
        }

        // Null, empty and the literal "null" leave the text blank.
        if(item.getTitle()!=null&&!item.getTitle().equals("")&&!item.getTitle().equals("null")){
            tv_info_title.setText(item.getTitle());
        }else{
            tv_info_title.setText("");
        }

        // The time follows the same rule as the title.
        if(item.getTime()!=null&&!item.getTime().equals("")&&!item.getTime().equals("null")){
            tv_info_time.setText(item.getTime());
        }else{
            tv_info_time.setText("");
        }


        // With 4 items, position 3 gives 3+1==4, so that row drops its bottom line.
        if(helper.getPosition()+1==mDatas.size()){
            view_bottom.setVisibility(View.GONE);
        }else{
            view_bottom.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Lays out the picked pictures at positions 0 to size-1. While fewer than mSelectMax are picked,
 * it adds an add cell at position size. Cells are built in code, 100dp tall with 4dp margins, and
 * held in bare ViewHolders. The owner sets the list and the maximum and reacts to onAddPicClick by
 * picking pictures. The owner must also refresh the adapter itself, because neither setter
 * notifies.
 */
package com.garmenex.project.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmenex.project.utils.CommonUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked pictures followed by an "add" cell while fewer than the maximum are picked;
 * tapping the add cell calls onAddPicClick.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PICTURE = 1;
    /**
     * TYPE_ADD is used for the position just past the last picture.
     */
    private static final int TYPE_ADD = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private Context mContext;
    private onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * Default maximum when setSelectMax is never called.
     */
    private int mSelectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Keeps the given list (not a copy).
     */
    public void setList(List<LocalMedia> list) {
        // A null list becomes an empty one, so getItemCount never sees null. Nothing is notified,
        // so call notifyDataSetChanged afterwards.
        this.mList = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setSelectMax(int selectMax) {
        this.mSelectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // Examples with max 9: 3 pictures give 4 items, the last being the add cell; 9 pictures
        // give 9 items and no add cell. A list of 11 with max 9 shows all 11.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position size exists only when getItemCount added the add cell, so a full list never
        // yields TYPE_ADD.
        return position == mList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = CommonUtil.dip2px(mContext, 100);
        int margin = CommonUtil.dip2px(mContext, 4);
        View cell;
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(mContext);
            add.setText("+\n添加图片");
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.parseColor("#999999"));
            add.setBackgroundColor(Color.parseColor("#EEEEEE"));
            add.setOnClickListener(new View.OnClickListener() {
                // The null check lets the adapter be built without a listener; the add cell then
                // does nothing.
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            cell = add;
        } else {
            ImageView picture = new ImageView(mContext);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell = picture;
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        // An anonymous holder suffices because binding reads itemView directly.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell has nothing to bind.
        if (getItemViewType(position) == TYPE_PICTURE) {
            LocalMedia media = mList.get(position);
            // Prefers the compressed file when one is set, else the original path.
            String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            Glide.with(mContext).load(path).into((ImageView) holder.itemView);
        }
    }
}

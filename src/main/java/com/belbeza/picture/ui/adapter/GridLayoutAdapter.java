/*
 * Shows a grid of fixed shortcut tiles, each a drawable and a name, inside a vlayout page. Tapping
 * a tile opens the category image list with the tile's name as the parent category. The tiles are
 * GridItem values passed to the constructor and kept by reference.
 */
package com.belbeza.picture.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.belbeza.picture.R;
import com.belbeza.picture.ui.activity.CateImageListActivity;

import java.util.List;

public class GridLayoutAdapter extends DelegateAdapter.Adapter<BaseViewHolder>{
    private List<GridItem> mData;
    private LayoutHelper mHelper;
    private Context mContext;

    public GridLayoutAdapter(Context context, List<GridItem> data, LayoutHelper helper) {
        this.mData=data;
        this.mHelper=helper;
        this.mContext=context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.home_grid_layout,parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // imgSrc is used as a resource id, so it must name a drawable in the app.
        holder.setImageResource(R.id.iv_grid,mData.get(position).imgSrc);
        holder.setText(R.id.tv_name,mData.get(position).itemName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the item at the position captured when this holder was bound,
                // not at click time.
                KLog.d("grid item "+ position);
                GridItem item=mData.get(position);
                Intent intent=new Intent(mContext,CateImageListActivity.class);
                intent.putExtra(CateImageListActivity.PARENT_CATE,item.itemName);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Plain holder that pairs a drawable resource id with the name shown under the tile and sent
     * as the parent category.
     */
    public static class GridItem{
        public int imgSrc;
        public String itemName;
        public GridItem(int imgSrc,String itemName){
            this.imgSrc=imgSrc;
            this.itemName=itemName;
        }
    }
}

/*
 * Inserts a one-item spacer of fixed height into a vlayout page, using the vl_item_divider layout.
 */
package com.belbeza.picture.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.picture.R;

public class DividerAdapter extends DelegateAdapter.Adapter<BaseViewHolder>{
    private Context mContext;
    /**
     * Height in pixels, written to the layout params as given with no dp conversion.
     */
    private int mHeight;
    private LayoutHelper mHelper;

    public DividerAdapter(Context context, SingleLayoutHelper helper, int height) {
        this.mContext=context;
        this.mHelper=helper;
        this.mHeight=height;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_divider,parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams=holder.itemView.getLayoutParams();
        // The params object from inflation is changed in place on each bind, giving the spacer its
        // height before the item is laid out.
        layoutParams.height=this.mHeight;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 6, distinct from BlockTitleAdapter's 4.
        return 6;
    }
}

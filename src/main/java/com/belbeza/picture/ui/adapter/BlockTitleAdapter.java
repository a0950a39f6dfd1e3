/*
 * Renders a one-item section header for a vlayout page, with a title and an optional "more" link.
 * When no click listener is given, the link is hidden; otherwise taps on it go to the listener
 * passed to the constructor.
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

/**
 * @Description:分类标题
 */
public class BlockTitleAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    private String mTitle;
    /**
     * May be null; null hides the more link instead of leaving it shown but inert.
     */
    private View.OnClickListener mOnClickListener;
    public BlockTitleAdapter(Context mContext, SingleLayoutHelper mHelper, String title, View.OnClickListener onClickListener) {
        this.mContext=mContext;
        this.mHelper=mHelper;
        mTitle=title;
        mOnClickListener=onClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.block_title_layout,parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_title, mTitle);
        if (mOnClickListener==null) {
            holder.getView(R.id.ll_more).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener!=null)
                    mOnClickListener.onClick(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every header reports view type 4, a fixed value distinct from DividerAdapter's 6, so
        // holders of the two layouts are told apart.
        return 4;
    }
}

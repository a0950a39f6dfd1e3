/*
 * Adapter whose rows are built by item providers. finishInitialize must run before any row is
 * shown: it creates the delegate, then calls registerItemProvider to fill it. Each row's view type
 * comes from getViewType on its item. That type picks the provider which gives the layout when a
 * holder is created and binds the row. Clicks are sent to the same provider with the row's current
 * position.
 */
package com.belbeza.picture.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.picture.ui.adapter.provider.base.BaseItemProvider;
import com.belbeza.picture.ui.adapter.provider.base.ItemProviderException;
import com.belbeza.picture.ui.adapter.provider.base.ProviderDelegate;

import java.util.List;

/**
 * Adapter whose rows come from item providers, one per view type. Subclasses register the
 * providers in registerItemProvider() and must call finishInitialize() from their constructor.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    /**
     * Null until finishInitialize runs. getProvider depends on it.
     */
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        // The delegate must exist before registerItemProvider adds providers to it.
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = getProvider(viewType);
        // Each holder creation hands the provider the adapter's current context and data list.
        provider.mContext = mContext;
        provider.mData = mData;
        return createBaseViewHolder(parent, provider.layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(final V helper, final T item) {
        // Providers are looked up by the holder's view type, the same key used when the holder was
        // created.
        final BaseItemProvider provider = getProvider(helper.getItemViewType());
        // During binding the layout position is the bound position.
        provider.convert(helper, item, helper.getLayoutPosition());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row moved after binding still reports
                // its current item. NO_POSITION is ignored.
                int position = helper.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                provider.onClick(helper, mData.get(position), position);
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = helper.getAdapterPosition();
                // Returns false so the long click isn't consumed when the row has no position.
                if (position == RecyclerView.NO_POSITION) return false;
                return provider.onLongClick(helper, mData.get(position), position);
            }
        });
    }

    private BaseItemProvider getProvider(int viewType) {
        // SparseArray returns null for a type that was never registered. That case is turned into
        // an exception naming the type.
        BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
        if (provider == null) {
            throw new ItemProviderException("no item provider registered for view type " + viewType);
        }
        return provider;
    }
}

/*
 * Generic RecyclerView adapter whose subclasses supply only bindData. It inflates either one fixed
 * layout, or with a MultipleType the layout id returned for each item, and wraps the view in a
 * ViewHolder. Each bound row gets a click handler that forwards the current item and position to
 * the registered OnItemClickListener. The data list is held by reference and can be swapped with
 * setMData. Item counts and clicks read whichever list is current at that moment.
 */
package com.zalronix.zybuilder.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalronix.zybuilder.base.recyclerview.MultipleType;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    @NotNull
    private Context context;
    @NotNull
    private ArrayList<T> mData;
    private int mLayoutId;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private MultipleType<? super T> mTypeSupport;
    private LayoutInflater mInflater;

    public CommonAdapter(@NotNull Context context, @NotNull ArrayList<T> mData, int mLayoutId) {
        this.context = context;
        this.mData = mData;
        this.mLayoutId = mLayoutId;
        // mContext holds the application context, while context keeps the context that was passed
        // in, and that one is used for inflation.
        this.mContext = this.context.getApplicationContext();
        mInflater = LayoutInflater.from(this.context);
    }

    public CommonAdapter(@NotNull Context context, @NotNull ArrayList<T> data, @NotNull MultipleType<? super T> typeSupport) {
        // This constructor passes -1 as the layout id. onCreateViewHolder replaces it with the
        // view type before inflating, so this path relies on mTypeSupport being set.
        this(context, data, -1);
        this.mTypeSupport = typeSupport;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    public final void setContext(@NotNull Context context) {
        this.context = context;
    }

    public final Context getMContext() {
        return mContext;
    }

    public final void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    @NotNull
    public final ArrayList<T> getMData() {
        return mData;
    }

    public final void setMData(@NotNull ArrayList<T> mData) {
        this.mData = mData;
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the element's hashCode, so equal elements share an id. RecyclerView
        // consults these ids only when stable ids are enabled.
        return mData.get(position).hashCode();
    }

    /**
     * With a MultipleType the row's layout id is its view type; with one layout every row shares
     * the default type, so rows are recycled.
     */
    @Override
    public int getItemViewType(int position) {
        if (mTypeSupport != null) {
            return mTypeSupport.getLayoutId(mData.get(position), position);
        }
        return super.getItemViewType(position);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // 多类型布局时，viewType 即为布局 id
        if (mTypeSupport != null) {
            // After this runs, mLayoutId holds the most recently created type rather than a fixed
            // default.
            mLayoutId = viewType;
        }
        // Inflating with the parent and attachToRoot set to false applies the parent's layout
        // params without adding the view. RecyclerView attaches the view itself.
        View view = mInflater.inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    protected abstract void bindData(@NotNull ViewHolder holder, T data, int position);

    @Override
    public void onBindViewHolder(@NotNull final ViewHolder holder, final int position) {
        // bindData runs first, and the click listener is replaced on each bind, so a recycled view
        // carries exactly one listener.
        bindData(holder, mData.get(position), position);
        // The item is read from the current mData at click time, using the holder's current
        // adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnItemClickListener listener = mItemClickListener;
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder was removed or the data changed and has not yet
                // been laid out, so the click is dropped.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(getMData().get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 给外部设置
     */
    public final void setOnItemClickListener(@NotNull OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public final void setOnItemLongClickListener(@NotNull OnItemLongClickListener itemLongClickListener) {
        this.mItemLongClickListener = itemLongClickListener;
    }

}

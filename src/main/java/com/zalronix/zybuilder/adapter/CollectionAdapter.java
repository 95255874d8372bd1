/*
 * RecyclerView adapter listing collected papers from a ZYCollectionDetails response: each row
 * shows the paper name, its collected-question count and a marker image when the paper is flagged,
 * and a tap is forwarded to an optional listener with the row's position and item. The list is
 * taken from the response once, in the constructor, so replacing the response's data list later is
 * not seen here.
 */
package com.zalronix.zybuilder.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.ZYCollectionDetails;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {

    private Context context;
    private List<ZYCollectionDetails.DataBean> data;

    public CollectionAdapter(Activity activity, ZYCollectionDetails bean) {
        this.context = activity;
        // A null list is allowed here; getItemCount then reports zero rows, so no bind is
        // attempted.
        data = bean.getData();
    }

    /**
     * May stay null; taps are then ignored.
     */
    private CollectionClickListener clickListener;

    public void setClickListener(CollectionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, final int position) {
        ZYCollectionDetails.DataBean bean = data.get(position);
        holder.titleView.setText(bean.getPaperName());
        // The count is placed between a fixed prefix and a fixed suffix in one string.
        holder.timeView.setText("收藏" + bean.getShouCangCount() + "道");
        // The completed icon is made visible on every bind, regardless of the item.
        holder.completeIcon.setVisibility(View.VISIBLE);
        // Only the string "true", in any letter case, shows the image; null, empty or any other
        // value hides it, and calling equalsIgnoreCase on the literal keeps a null flag from
        // throwing.
        if ("true".equalsIgnoreCase(bean.getIsRec())) {
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set after binding still receives taps; the position is the one captured at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onItemClick(position, data.get(position));
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return null == data ? 0 : data.size();
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        TextView completeIcon;
        ImageView image;
        TextView titleView;
        TextView timeView;
        TextView totalView;
        TextView rightView;
        TextView completeView;

        /**
         * All seven views are looked up once here so binding only has to set their content.
         */
        public CollectionViewHolder(View view) {
            super(view);
            completeIcon = view.findViewById(R.id.item_collection_test_complete_iv);
            image = view.findViewById(R.id.item_collection_test_iv);
            titleView = view.findViewById(R.id.item_collection_test_title);
            timeView = view.findViewById(R.id.item_collection_test_time);
            totalView = view.findViewById(R.id.item_collection_test_total);
            rightView = view.findViewById(R.id.item_collection_test_right);
            completeView = view.findViewById(R.id.item_collection_test_complete);
        }
    }

    public interface CollectionClickListener {
        /**
         * Item 点击事件
         *
         * @param position 选中位置
         * @param bean     对应bean
         */
        void onItemClick(int position, ZYCollectionDetails.DataBean bean);
    }
}

/*
 * Binds one group of collected or wrongly answered questions to a CommonAdapter row, showing its
 * question count with a fixed suffix and its subject name.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.CollectAndErrorBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class CollectAndErrorAdapter extends CommonAdapter<CollectAndErrorBean.ListBean> {


    public CollectAndErrorAdapter(@NotNull Context context, @NotNull ArrayList<CollectAndErrorBean.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindData(@NotNull ViewHolder commonViewHolder, CollectAndErrorBean.ListBean collectAndErrorBean, int i) {
        commonViewHolder.setText(R.id.tvSubjectCount, (CharSequence) (collectAndErrorBean.getCount() + "题"));
        // Appending an empty string turns a null subject name into the text "null" rather than
        // passing null to setText.
        commonViewHolder.setText(R.id.tvCollectTitle, (CharSequence) (collectAndErrorBean.getSubjectName() + ""));
    }
}

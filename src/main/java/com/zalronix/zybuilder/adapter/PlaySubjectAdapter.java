/*
 * Lists papers by name. bindData writes only the item's PaperName into tvTitle and sets up no
 * listeners, so a row carries no other field of the result item.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.PlaySubjectBean;

import java.util.ArrayList;

public class PlaySubjectAdapter extends CommonAdapter<PlaySubjectBean.ResultDataBean> {
    public PlaySubjectAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<PlaySubjectBean.ResultDataBean> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder, PlaySubjectBean.ResultDataBean resultDataBean, int position) {
        holder.setText(R.id.tvTitle, resultDataBean.getPaperName());
    }
}

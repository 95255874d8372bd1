package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.adapter.CommonViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.PlaySubjectBean;

import java.util.ArrayList;

/**
 * Each row shows only the paper name of the result item.
 */
public class PlaySubjectAdapter extends CommonAdapter<PlaySubjectBean.ResultDataBean> {
    public PlaySubjectAdapter(@org.b.a.d_2 Context context, @org.b.a.d_2 ArrayList<PlaySubjectBean.ResultDataBean> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void convert(@org.b.a.d_2 CommonViewHolder holder, PlaySubjectBean.ResultDataBean resultDataBean, int position) {
        holder.setText(R.id.tvTitle, resultDataBean.getPaperName());
    }
}

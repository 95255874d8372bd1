/*
 * Binds one category per row by writing the item's Name into tvPopTitle. No other field is shown
 * and no listeners are set here.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.ZYSubjectLanMuBean;

import java.util.ArrayList;

/**
 * 栏目适配器
 */
public class SubjectCategoryAdapter extends CommonAdapter<ZYSubjectLanMuBean.DataBean> {

    public SubjectCategoryAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<ZYSubjectLanMuBean.DataBean> list, int mLayoutId) {
        super(context, list, mLayoutId);
    }

    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder helper, ZYSubjectLanMuBean.DataBean dataBean, int position) {
        // helper is the same ViewHolder the other adapters call holder.
        helper.setText(R.id.tvPopTitle, dataBean.getName());
    }
}

package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.adapter.CommonViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.ZYSubjectLanMuBean;

import java.util.ArrayList;

/**
 * 栏目适配器
 */
public class SubjectCategoryAdapter extends CommonAdapter<ZYSubjectLanMuBean.DataBean> {

    public SubjectCategoryAdapter(@org.b.a.d_2 Context context, @org.b.a.d_2 ArrayList<ZYSubjectLanMuBean.DataBean> list, int mLayoutId) {
        super(context, list, mLayoutId);
    }

    /**
     * Each row shows just the column name in tvPopTitle; no other field of the bean is displayed.
     */
    @Override
    protected void convert(@org.b.a.d_2 CommonViewHolder helper, ZYSubjectLanMuBean.DataBean dataBean, int position) {
        helper.setText(R.id.tvPopTitle, dataBean.getName());
    }
}

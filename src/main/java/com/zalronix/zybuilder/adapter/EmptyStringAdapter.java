package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.common.adapter.CommonViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;

import java.util.ArrayList;

/**
 * Each row keeps the layout's static content; convert binds no data from the string item.
 */
public class EmptyStringAdapter extends CommonAdapter<String> {


    public EmptyStringAdapter(@org.b.a.d_2 Context context, @org.b.a.d_2 ArrayList<String> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void convert(@org.b.a.d_2 CommonViewHolder holder, String s, int position) {

    }
}

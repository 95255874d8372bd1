package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;

import java.util.ArrayList;

/**
 * Each row keeps the layout's static content; bindData binds no data from the string item.
 */
public class EmptyStringAdapter extends CommonAdapter<String> {


    public EmptyStringAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<String> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder, String s, int position) {

    }
}

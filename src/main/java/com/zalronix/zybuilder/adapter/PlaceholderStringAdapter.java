package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;

import java.util.ArrayList;

/**
 * Rows show only what the layout itself defines, because bindData writes nothing into the holder.
 */
public class PlaceholderStringAdapter extends CommonAdapter<String>{


    public PlaceholderStringAdapter(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<String> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder, String s, int position) {

    }
}

package com.zalronix.zybuilder.adapter;

import android.content.Context;

import com.zalronix.zybuilder.common.adapter.CommonViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;

import java.util.ArrayList;

/**
 * Rows show only what the layout itself defines, because convert writes nothing into the holder.
 */
public class PlaceholderStringAdapter extends CommonAdapter<String>{


    public PlaceholderStringAdapter(@org.b.a.d_2 Context context, @org.b.a.d_2 ArrayList<String> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void convert(@org.b.a.d_2 CommonViewHolder holder, String s, int position) {

    }
}

/*
 * Shows a course catalogue from a list handed in through the arguments. It talks to the player
 * through EventBus: a row click posts a VideoEvent carrying the row position. A VideoEvent2
 * received on the main thread redraws the list. The fragment registers with the bus in initView
 * and unregisters in onDestroy, so it can receive events only between those two calls.
 */
package com.zalronix.zybuilder.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.adapter.CatalogueAdapter;
import com.zalronix.zybuilder.contract.AddressDeleteContract;
import com.zalronix.zybuilder.httpbean.ZYPlayLuBoBean;
import com.zalronix.zybuilder.httpbean.event.VideoEvent;
import com.zalronix.zybuilder.httpbean.event.VideoEvent2;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayCourseCatalogueFragment extends LazyLoadFragment implements
        AddressDeleteContract.AddressDeleteCallback {

   private CatalogueAdapter adapter;

    @BindView(R.id.rvView)
    RecyclerView rvView;

    /**
     * The list is cast to Serializable, so the caller must pass a Serializable implementation such
     * as ArrayList; any other list throws ClassCastException here.
     */
    public static PlayCourseCatalogueFragment newInstance(List<ZYPlayLuBoBean.DataBean> bean) {

        Bundle args = new Bundle();
        PlayCourseCatalogueFragment fragment = new PlayCourseCatalogueFragment();
        args.putSerializable("bean", (Serializable) bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The assert is checked only when assertions are enabled. Without arguments the call fails
     * with a NullPointerException, and without a "bean" entry it returns null.
     */
    private List<ZYPlayLuBoBean.DataBean> getBeanList(){
        assert getArguments() != null;
        return (List<ZYPlayLuBoBean.DataBean>) getArguments().getSerializable("bean");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_catalogue;
    }

    private List<ZYPlayLuBoBean.DataBean> dataList;

    @SuppressWarnings("unchecked")
    @Override
    public void initView() {
        // Registration must happen before VideoEvent2 can reach itemClick. EventBus rejects a
        // second registration of the same object, so initView must not run twice without an
        // unregister in between.
        EventBus.getDefault().register(this);
        // The adapter gets the list as deserialized from the arguments; no copy is made here.
        adapter = new CatalogueAdapter(activity, getBeanList());
        rvView.setLayoutManager(new LinearLayoutManager(activity));
        rvView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CatalogueAdapter.CatalogueItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends only the clicked position with a constant first value; whatever subscribes
                // to VideoEvent decides what plays.
                EventBus.getDefault().post(new VideoEvent(1, position));
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which notifyDataSetChanged requires
     * however the poster was called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemClick(VideoEvent2 videoEvent){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean data) {

    }

    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }

    @Override
    public void onLessonsLoaded(ZYPlayLuBoBean data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}

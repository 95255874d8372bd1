/*
 * Lists practice papers related to the key passed at creation and opens the answering screen for
 * the tapped paper. The presenter is created in initView and is first used in loadData, so the
 * base class must call initView first. Results arrive through onDataLoaded, which appends them to
 * the list the adapter holds. Each tap builds an Intent from the tapped bean plus fixed extras.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYDatiActivity;
import com.zalronix.zybuilder.adapter.PlaySubjectAdapter;
import com.zalronix.zybuilder.listener.OnItemClickListener;
import com.zalronix.zybuilder.contract.SubjectContract;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.httpbean.PlaySubjectBean;
import com.zalronix.zybuilder.presenter.SubjectPresenter3;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class PlayRelatedDataFragment extends LazyLoadFragment implements SubjectContract.SubjectView {

    @BindView(R.id.rvSubject)
    RecyclerView rvSubject;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    private PlaySubjectAdapter adapter;
    private ArrayList<PlaySubjectBean.ResultDataBean> subjects;

    /**
     * Created in initView; loadData uses it and assumes initView has already run.
     */
    SubjectPresenter3 presenter;

    public static PlayRelatedDataFragment newInstance(String key) {

        Bundle args = new Bundle();
        PlayRelatedDataFragment fragment = new PlayRelatedDataFragment();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives "" without arguments and null when the arguments lack "key"; loadData treats only the
     * null case as having nothing to show.
     */
    private String getKey() {
        return getArguments() == null ? "" : getArguments().getString("key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_related_data;
    }

    @Override
    public void initView() {
        presenter = new SubjectPresenter3(this);
        subjects = new ArrayList<>();

        // The adapter shares the subjects list, so onDataLoaded only appends to it and notifies.
        adapter = new PlaySubjectAdapter(activity, subjects, R.layout.item_subject);
        rvSubject.setLayoutManager(new LinearLayoutManager(activity));
        rvSubject.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object object, int position) {
                // The adapter passes the row's bean as an Object; it must be a ResultDataBean or
                // the cast throws.
                PlaySubjectBean.ResultDataBean bean = (PlaySubjectBean.ResultDataBean) object;
                Intent intent = new Intent(activity, ZYDatiActivity.class);
                intent.putExtra("key_paper_id", bean.getPaperId());
                intent.putExtra("key_paper_name", bean.getPaperName());
                // Only the paper id, paper name and exam id vary per item; every other extra is
                // the same constant for every tap.
                intent.putExtra("key_paper_type", 2);
                intent.putExtra("key_mode", 2);
                intent.putExtra("key_lanmuid", bean.getEExamId());
                intent.putExtra("key_kaoshi_moshi", 3);
                intent.putExtra("key_redo", 1);
                intent.putExtra("key_clear", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts at 1 and is never changed in this class, so every load asks for page 1.
     */
    private int page = 1 ;

    @Override
    public void loadData() {
        super.loadData();
        // An empty-string key is not null, so it still reaches the presenter.
        if (getKey() == null){
            multipleStatusView.showEmpty();
        }else {
            presenter.loadSubjects(getKey(), page);
        }
    }


    @Override
    public void onDataLoaded(Object data) {
        // The cast expects the presenter to deliver a PlaySubjectBean; any other type throws
        // ClassCastException.
        PlaySubjectBean loadSubjects = ( PlaySubjectBean) data;
        // Results are appended rather than swapped in, so two loads of five papers leave ten rows;
        // when isNotEmpty is false nothing changes.
        if (UiUtils.isNotEmpty(loadSubjects.getResultData())) {
            subjects.addAll(loadSubjects.getResultData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataLoadedPair(Object tag, Object data) {

    }
}

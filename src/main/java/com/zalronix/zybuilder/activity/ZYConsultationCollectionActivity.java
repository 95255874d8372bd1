/*
 * Lists the items returned by the presenter's loadCollections in a RecyclerView with
 * pull-to-refresh. initData sets up a vertical list with dividers and creates a
 * ConsultationPresenter2 that shares the PageStateHelper. It then starts the first load and
 * installs a header and refresh handler on the PtrClassicFrameLayout. Lists reach
 * showConsultations, which installs a new adapter or shows an empty state, and each pull starts
 * another load through the same presenter.
 */
package com.zalronix.zybuilder.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.ConsultationAdapter;
import com.zalronix.zybuilder.contract.ConsultationRepository;
import com.zalronix.zybuilder.customview.PtrClassicListHeader;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYConsultation;
import com.zalronix.zybuilder.presenter.ConsultationPresenter2;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 资讯收藏
 */
public class ZYConsultationCollectionActivity extends BaseActivity implements ConsultationRepository.ConsultationListView {
    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.activity_consultation_rv)
    RecyclerView activityConsultationRv;
    @BindView(R.id.activity_consultation_ptr)
    PtrClassicFrameLayout activityConsultationPtr;
    /**
     * Wraps the RecyclerView and is also handed to the presenter, so this screen and the presenter
     * share one state view.
     */
    private PageStateHelper statusView;
    private ConsultationPresenter2 presenter;
    /**
     * A new adapter replaces this one on each non-empty result rather than updating it in place.
     */
    private ConsultationAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.acticity_consultation_collection;
    }

    @Override
    public void initData() {
        topTitleContentTv.setText("资讯收藏");
        ZYApplicationLike.getInstance().addActivity(this);
        statusView = new PageStateHelper(activityConsultationRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        activityConsultationRv.setLayoutManager(layoutManager);
        activityConsultationRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The presenter must exist before the first load and before any pull, since onRefreshBegin
        // calls it too.
        presenter = new ConsultationPresenter2(this, statusView);
        presenter.loadCollections();
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        activityConsultationPtr.setHeaderView(header);
        activityConsultationPtr.addPtrUIHandler(header);
        activityConsultationPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull when the list's first item is the first visible child and sits exactly at the top.
                // Otherwise the library's default check decides.
                boolean canScleUp = false;
                if (content.findViewById(R.id.activity_consultation_rv) instanceof RecyclerView) {
                    RecyclerView listView = content.findViewById(R.id.activity_consultation_rv);
                    // Example: after scrolling one row down, the first child is position 1, or it
                    // is position 0 with a negative top, so the library's default check runs on
                    // the list instead.
                    if (listView.getChildAt(0) != null && listView.getChildAdapterPosition(listView.getChildAt(0)) == 0
                            && listView.getChildAt(0).getTop() == 0) {
                        canScleUp = true;
                    } else {
                        canScleUp = PtrDefaultHandler.checkContentCanBePulledDown(frame, content.findViewById(R.id.activity_consultation_rv), header);
                    }
                } else {
                    // When no RecyclerView is found under the content, the whole content view is
                    // checked.
                    canScleUp = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
                return canScleUp;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is closed as soon as loadCollections returns; a list that arrives
                // later still goes to showConsultations as usual.
                presenter.loadCollections();
                activityConsultationPtr.refreshComplete();
            }
        });
    }

    @OnClick(R.id.top_title_back)
    public void onClick() {
        finish();
    }

    @Override
    public void showConsultations(List<ZYConsultation.DataBean> newList) {
        // newList must not be null, since its size is read directly; zero items shows the empty
        // message instead of a list.
        if (newList.size() > 0) {
            adapter = new ConsultationAdapter(this, newList);
            activityConsultationRv.setAdapter(adapter);
            statusView.showContent();
        }
        else{
            statusView.showEmpty("暂无数据");
        }
    }

}

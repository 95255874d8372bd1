/*
 * Shows a paged list of FoundBean entries with pull-to-refresh and load-more, and opens
 * ZYConsultationDetailsActivity when an entry is tapped. Requests go to FoundPresenter with a
 * fixed "3" and a page number. Responses come back through onRequestSuccess, which replaces or
 * appends to foundList depending on isLoadingMore. pageIndex, isLoadingMore and haveNextPage are
 * shared by the two listeners and the response handler, and onRequestFinish ends whichever
 * animation is running.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYConsultationDetailsActivity;
import com.zalronix.zybuilder.adapter.FoundAdapter;
import com.zalronix.zybuilder.listener.OnItemClickListener;
import com.zalronix.zybuilder.contract.FoundContract;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.httpbean.FoundBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.presenter.FoundPresenter;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class FoundFragment extends LazyLoadFragment implements FoundContract.FoundView {

    @BindView(R.id.rvFound)
    RecyclerView rvFound;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    private FoundPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar viewTop;
    private FoundAdapter foundAdapter;
    private ArrayList<FoundBean.DataBean.DateBean> foundList;
    /**
     * Number of the last page requested; the first page is 1.
     */
    private int pageIndex = 1;
    /**
     * Becomes true on a load-more gesture and stays true until the next refresh; it decides
     * between appending and replacing.
     */
    private boolean isLoadingMore = false;
    /**
     * 0 means there is no further page. It starts at 0, so a load-more before the first response
     * ends with no more data. It is updated only when the response carries data.
     */
    private int haveNextPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    public void initView() {
        presenter = new FoundPresenter(this);
        foundList = new ArrayList<>();
        UiUtils.initRefreshLayout(smartRefreshLayout);
        foundAdapter = new FoundAdapter(activity, foundList, R.layout.item_found);
        rvFound.setLayoutManager(new LinearLayoutManager(activity));
        rvFound.setAdapter(foundAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, resets paging, and clears the no-more-data
                // mark left by an earlier load-more so that pulling up works again.
                presenter.getFoundList("3", 1, false);
                pageIndex = 1;
                isLoadingMore = false;
                smartRefreshLayout.setNoMoreData(false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadingMore = true;
                // With haveNextPage at 0 no request is sent; the footer is marked as having no
                // more data and a toast is shown.
                if (haveNextPage == 0) {
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    CustomToast.showToast("没有更多数据");
                } else {
                    // Otherwise the next page is requested; for example, after page 1 with
                    // haveNextPage 1, pageIndex becomes 2.
                    pageIndex++;
                    presenter.getFoundList("3", pageIndex, true);
                }
            }
        });
        // The first page is requested here in initView, not in loadData.
        presenter.getFoundList("3", 1, false);
        foundAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object item, int position) {
                // A null item is ignored; otherwise the tapped entry's id, title and two links go
                // to the details screen as extras.
                FoundBean.DataBean.DateBean dataBean = (FoundBean.DataBean.DateBean) item;
                if (dataBean != null) {
                    Intent intent = new Intent(activity, ZYConsultationDetailsActivity.class);
                    intent.putExtra("RelationId", dataBean.getTableId());
                    intent.putExtra("Title", dataBean.getBiaoTi());
                    intent.putExtra("Url", dataBean.getXiangQingLianJie());
                    intent.putExtra("FenXiang", dataBean.getZhuanZaiLianJie());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean data) {
        // The response is cast to FoundBean, so any other ZYBaseHttpBean subtype throws
        // ClassCastException.
        FoundBean foundBean = (FoundBean) data;
        if (foundBean.getData() != null) {
            haveNextPage = foundBean.getData().getHaveNextPage();
            if (UiUtils.isNotEmpty(foundBean.getData().getDate())) {
                // A refresh replaces the list and a load-more appends, so 10 existing items plus a
                // 10-item page 2 give 20.
                if (!isLoadingMore){
                    foundList.clear();
                }
                foundList.addAll(foundBean.getData().getDate());
                foundAdapter.notifyDataSetChanged();
            } else {
                // An empty page during load-more keeps the list and marks the end; during a
                // refresh it empties the list.
                if (isLoadingMore) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    foundList.clear();
                    foundAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Missing data is handled like an empty page, and haveNextPage keeps its previous
            // value.
            if (isLoadingMore) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                foundList.clear();
                foundAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tagged results are ignored.
     */
    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }


    /**
     * Ends both the refresh and the load-more animations, since either gesture may have sent the
     * request.
     */
    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Both branches ask for dark status-bar text and use titleBar so the toolbar sits below the
     * status bar. Where dark font is not supported, the status bar is also colored black.
     */
    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .titleBar(viewTop)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.black)
                    .titleBar(viewTop)
                    .init();
        }
    }
}

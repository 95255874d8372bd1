/*
 * Shows a paged, pull-to-refresh list of courses for the directory level stored in LoginPrefs,
 * with two radio tabs that switch that level. initView creates the PageStateHelper, syncs the tabs
 * through updateTabState and builds the adapter and refresh layout. loadData asks
 * CurriculumPresenter for page 1 with a page size of 10, and the presenter answers through
 * showCurriculumList. directoryId, page and hasMore are shared by the tab, refresh, load-more and
 * response paths: tab changes and pull-down reset page to 1 before requesting, while pull-up
 * advances it.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYCourseDetailsActivity;
import com.zalronix.zybuilder.activity.ZYFuntalkActivity;
import com.zalronix.zybuilder.activity.ZYMyCurriculumActivity;
import com.zalronix.zybuilder.adapter.LiveCourseAdapter;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.CurriculumContract;
import com.zalronix.zybuilder.customview.PtrClassicListFooter;
import com.zalronix.zybuilder.customview.PtrClassicListHeader;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYCurriculumBean;
import com.zalronix.zybuilder.presenter.CurriculumPresenter;
import com.zalronix.zybuilder.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ZYCurriculumFrament extends BaseFragment implements RadioGroup.OnCheckedChangeListener, CurriculumContract.CurriculumView {

    @BindView(R.id.top_bar_layout)
    View topLayout;
    @BindView(R.id.fragment_consultation_ptr)
    PtrClassicRefreshLayout fragmentConsultationPtr;
    @BindView(R.id.consultation_listview)
    RecyclerView consultationListview;
    @BindView(R.id.my_kecheng)
    TextView myKecheng;
    @BindView(R.id.fragment_questions_service)
    ImageView fragmentQuestionsService;
    @BindView(R.id.no_class_linear)
    LinearLayout noClassLinear;
    @BindView(R.id.xiahua_two)
    ImageView xiahuaTwo;
    @BindView(R.id.xiahua_one)
    ImageView xiahuaOne;
    @BindView(R.id.home_directory_layout)
    RadioGroup homeDirectoryLayout;
    @BindView(R.id.home_top_two)
    RadioButton homeTopTwo;
    @BindView(R.id.home_top_one)
    RadioButton homeTopOne;

    private LiveCourseAdapter adapter;
    /**
     * This is the list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<ZYCurriculumBean.DataBean.APIKeChengAllListBean> curriculumList;
    /**
     * This is the one-based index of the last page requested; showCurriculumList uses page == 1 to
     * choose between replacing and appending.
     */
    private int page = 1;
    /**
     * A response with no next page clears this; load-more then only shows a toast until a refresh
     * or tab change sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * loadData creates this lazily, and onLoadMoreBegin uses it directly, so loadData must have
     * run first.
     */
    private CurriculumPresenter presenter;
    private PageStateHelper statusHelper;
    /**
     * This holds the directory level as a string; updateTabState compares it against LoginPrefs,
     * and it is passed to the presenter and to child screens. With the initial "4", a stored level
     * of 4 starts no load from updateTabState.
     */
    private String directoryId = "4";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consultation;
    }

    @Override
    public void initView() {

        // The same helper is passed to the presenter in loadData, so it must exist before the
        // first load.
        statusHelper = new PageStateHelper(consultationListview);

        homeDirectoryLayout.setOnCheckedChangeListener(this);

        updateTabState();

        initList();

    }

    // Reloads when the stored directory changed, then syncs the tab selection and indicators.
    private void updateTabState() {

        // Example: directoryId "4" and stored level 3 give directoryId "3", page 1 and hasMore
        // true, then page 1 of directory 3 is requested; an equal level only re-syncs the tabs
        // below.
        if (!directoryId.equals(Integer.toString(LoginPrefs.getDirectoryLevel()))) {
            directoryId = Integer.toString(LoginPrefs.getDirectoryLevel());
            page = 1;
            hasMore = true;
            loadData();
        } else {
            directoryId = Integer.toString(LoginPrefs.getDirectoryLevel());
        }

        // Level 3 checks the first tab and shows its indicator, and level 4 does the same for the
        // second; any other level changes neither indicator.
        String s = Integer.toString(LoginPrefs.getDirectoryLevel());
        if (s.equals("3")) {
            homeTopOne.setChecked(true);
            xiahuaOne.setVisibility(View.VISIBLE);
            xiahuaTwo.setVisibility(View.INVISIBLE);
        } else if (s.equals("4")) {
            homeTopTwo.setChecked(true);
            xiahuaOne.setVisibility(View.INVISIBLE);
            xiahuaTwo.setVisibility(View.VISIBLE);
        } else if (s.equals("") && TextUtils.isEmpty(s)) {
            homeTopTwo.setChecked(true);
        }

    }

    private void initList() {
        curriculumList = new ArrayList<>();
        adapter = new LiveCourseAdapter(getContext(), curriculumList);
        consultationListview.setLayoutManager(new LinearLayoutManager(getContext()));
        consultationListview.setAdapter(adapter);
        // The row is read from curriculumList at the clicked position, so positions must match the
        // adapter's rows; its fields go to the details screen under these string keys.
        adapter.setOnItemClickListener(new LiveCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, ZYCourseDetailsActivity.class);
                String packageTypeName = curriculumList.get(position).getPackageTypeName();
                int id = curriculumList.get(position).getPackageId();
                intent.putExtra("packageTypeName", packageTypeName);
                intent.putExtra("mIsGouMai", curriculumList.get(position).getIsGouMai());
                intent.putExtra("packageId", id);
                intent.putExtra("imageUrl", curriculumList.get(position).getPackageLaoShiimg());
                intent.putExtra("Price", curriculumList.get(position).getPackagePrice());
                intent.putExtra("key_directory_id", directoryId);
                startActivity(intent);
            }
        });

        // BOTH enables pull-down refresh and pull-up load-more; footer and header are also added
        // as UI handlers so they follow the pull state.
        fragmentConsultationPtr.setMode(PtrClassicRefreshLayout.Mode.BOTH);
        PtrClassicListFooter footer = new PtrClassicListFooter(activity);
        footer.setLastUpdateTimeRelateObject(this);
        fragmentConsultationPtr.setFooterView(footer);
        fragmentConsultationPtr.addPtrUIHandler(footer);

        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        fragmentConsultationPtr.setHeaderView(header);
        fragmentConsultationPtr.addPtrUIHandler(header);
        fragmentConsultationPtr.setPtrHandler(new PtrClassicRefreshLayout.PtrDefaultHandler2() {
            // Pull up: request the next page while more pages are available.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The indicator closes at once, before the request finishes, and results arrive
                // later through showCurriculumList. Example: page 1 with hasMore true gives page
                // 2, requested as "2" with size "10".
                fragmentConsultationPtr.refreshComplete();
                if (hasMore) {
                    page++;
                    presenter.loadCurriculumList(directoryId, page + "", "10");
                } else {
                    Toast.makeText(activity, R.string.strReachBottom, Toast.LENGTH_SHORT).show();
                }
            }

            // Pull down: reset paging and reload the first page.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                fragmentConsultationPtr.refreshComplete();
                page = 1;
                hasMore = true;
                // Rows are cleared and the adapter is notified before reloading, so the old page
                // disappears at once; loadData then requests page "1", matching the reset.
                curriculumList.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        if (presenter == null) {
            presenter = new CurriculumPresenter(this, statusHelper);
        }
        // This always requests page "1"; callers reset page to 1 first, so the response replaces
        // the list.
        presenter.loadCurriculumList(directoryId, "1", "10");
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tabs re-sync only when the fragment is resumed, visible and its view exists, so a
        // stored level that changed while hidden triggers a reload and page timing starts; any
        // other call ends the Umeng page timing.
        if (isResumed() && isVisibleToUser && isViewCreated) {
            updateTabState();
            MobclickAgent.onPageStart(ZYCurriculumFrament.class.getSimpleName());
        } else {
            MobclickAgent.onPageEnd(ZYCurriculumFrament.class.getSimpleName());
        }
    }

    @Override
    public void showCurriculumList(ZYCurriculumBean bean) {
        // A successful result with rows shows them; a successful result with an empty row list
        // shows the empty state; one with no data entry shows a toast with the error; a failure
        // shows both. Every case other than rows hides the refresh layout and shows the no-class
        // view.
        if (bean.getResult().equals("true")) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                if (bean.getData().get(0).getAPI_KeChengAllList() != null && bean.getData().get(0).getAPI_KeChengAllList().size() > 0) {
                    // A HaveNextPage of 0 stops paging, but the rows of this page are still added.
                    if (bean.getData().get(0).getHaveNextPage() == 0)
                        hasMore = false;
                    // A first-page response replaces the list contents; later pages are appended
                    // to the rows already shown.
                    if (page == 1)
                        curriculumList.clear();
                    // Example: a page 2 response of 10 rows after 10 rows already shown gives 20
                    // rows.
                    curriculumList.addAll(bean.getData().get(0).getAPI_KeChengAllList());
                    adapter.notifyDataSetChanged();
                    statusHelper.showContent();
                    noClassLinear.setVisibility(View.GONE);
                    fragmentConsultationPtr.setVisibility(View.VISIBLE);
                } else {
                    statusHelper.showEmpty("暂无数据");
                    noClassLinear.setVisibility(View.VISIBLE);
                    fragmentConsultationPtr.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getContext(), bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                noClassLinear.setVisibility(View.VISIBLE);
                fragmentConsultationPtr.setVisibility(View.GONE);
            }
        } else {
            statusHelper.showEmpty("暂无数据");
            Toast.makeText(getContext(), bean.getErrMsg(), Toast.LENGTH_SHORT).show();
            noClassLinear.setVisibility(View.VISIBLE);
            fragmentConsultationPtr.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.my_kecheng, R.id.fragment_questions_service})
    public void onClick(View view) {
        // Both views reach here through the @OnClick binding; the my-course screen receives the
        // current directoryId.
        switch (view.getId()) {
            case R.id.my_kecheng:
                Intent intent = new Intent(activity, ZYMyCurriculumActivity.class);
                intent.putExtra("key_directory_id", directoryId);
                startActivity(intent);
                break;
            case R.id.fragment_questions_service:
                startActivity(new Intent(activity, ZYFuntalkActivity.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This stores the tapped tab's label through LoginPrefs, then updateTabState compares the
        // level LoginPrefs reports with directoryId and reloads if it differs.
        switch (checkedId) {
            case R.id.home_top_two:
                LoginPrefs.setDirectory(homeTopTwo.getText().toString());
                updateTabState();
                break;
            case R.id.home_top_one:
                LoginPrefs.setDirectory(homeTopOne.getText().toString());
                updateTabState();
                break;
        }
    }
}

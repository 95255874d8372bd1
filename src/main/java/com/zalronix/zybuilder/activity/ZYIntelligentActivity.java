/*
 * Shows the subjects of one level and turns a tap on a subject into a generated paper. initData
 * fills an adapter from a shared list and asks a SubjectPresenter for the subjects; the reply
 * arrives in onResult and failures in onWarning. A tap lazily creates a KaoDianLoader, whose reply
 * comes back through onKaoDianPaperLoaded. There the paper data is copied into a PaperBean and
 * handed to the next screen with its extras.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.SubjectCategoryAdapter;
import com.zalronix.zybuilder.contract.PaperContract;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.PaperBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYKaoDianPaperBean;
import com.zalronix.zybuilder.httpbean.ZYSubjectLanMuBean;
import com.zalronix.zybuilder.listener.OnItemClickListener;
import com.zalronix.zybuilder.presenter.KaoDianLoader;
import com.zalronix.zybuilder.presenter.SubjectPresenter;
import com.zalronix.zybuilder.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 智能组卷: lists the subjects of a level ("columnID", 3 一级 / 4 二级); tapping one has the server
 * build a paper of that subject for the user (KaoDianLoader) and opens its summary
 * (ZYPaperDetailActivity, paper type 4), from where it is answered.
 */
public class ZYIntelligentActivity extends BaseActivity implements PaperContract.PaperView {
    @BindView(R.id.top_title_back)
    ImageView ivBack;
    @BindView(R.id.intelligent_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Level id, 3 when the intent has no columnID extra; it is used for the subject request, for
     * every paper request and as the next screen's key_lanmuid.
     */
    private int columnId;
    /**
     * This is the list given to the adapter; onResult edits it in place so the adapter keeps
     * seeing the same object.
     */
    private ArrayList<ZYSubjectLanMuBean.DataBean> subjects;
    private SubjectCategoryAdapter adapter;
    private PageStateHelper pageStateHelper;
    /**
     * Stays null until the first subject tap, then is reused for every later tap.
     */
    private KaoDianLoader paperLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        columnId = getIntent().getIntExtra("columnID", 3);
        pageStateHelper = new PageStateHelper(mRecyclerView);
        subjects = new ArrayList<>();
        adapter = new SubjectCategoryAdapter(this, subjects, R.layout.item_pop_history);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object object, int position) {
                // The adapter hands the tapped item over as Object, and it is cast back to the
                // subject type.
                ZYSubjectLanMuBean.DataBean subject = (ZYSubjectLanMuBean.DataBean) object;
                if (paperLoader == null) {
                    paperLoader = new KaoDianLoader(ZYIntelligentActivity.this);
                }
                // The subject id goes out as a string, e.g. 12 becomes "12".
                paperLoader.load(columnId, String.valueOf(subject.getSubjectID()));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // 4: every subject of the level can be built from.
        new SubjectPresenter(this).loadSubjects(columnId, 4);
    }

    @OnClick({R.id.top_title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onResult(ZYBaseHttpBean bean) {
        // Other bean types reaching onResult are ignored.
        if (bean instanceof ZYSubjectLanMuBean) {
            // Clearing first makes a repeated load replace the list instead of appending to it.
            subjects.clear();
            List<ZYSubjectLanMuBean.DataBean> data = ((ZYSubjectLanMuBean) bean).getData();
            if (data != null) {
                for (ZYSubjectLanMuBean.DataBean subject : data) {
                    // Subjects with a null or empty name are skipped, e.g. three subjects with one
                    // unnamed give two rows.
                    if (!TextUtils.isEmpty(subject.getName())) {
                        subjects.add(subject);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // Null data and a list emptied by the name filter both end in the empty state.
            if (subjects.isEmpty()) {
                pageStateHelper.showEmpty(getString(R.string.strNoData));
            } else {
                pageStateHelper.showContent();
            }
        }
    }

    @Override
    public void onWarning(String message) {
        super.onWarning(message);
        // The error state is shown only when no subjects are on screen, so an earlier successful
        // list stays visible.
        if (subjects.isEmpty()) {
            pageStateHelper.showError(getString(R.string.strNoData));
        }
    }

    @Override
    public void onKaoDianPaperLoaded(ZYKaoDianPaperBean bean) {
        // A paper opens only when result is exactly the string "true", data is present and paperId
        // is non-empty; every other reply toasts errMsg.
        if ("true".equals(bean.getResult()) && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getPaperId())) {
            ZYKaoDianPaperBean.DataBean data = bean.getData();
            PaperBean paperBean = new PaperBean();
            // paperId and zongTiShu arrive as strings and are parsed, e.g. "105" becomes 105.
            paperBean.setPaperId(Integer.parseInt(data.getPaperId()));
            paperBean.setPaperName(data.getLanMuName());
            paperBean.setAllCount(Integer.parseInt(data.getZongTiShu()));
            paperBean.setTime(data.getKaoShiTime());
            paperBean.setManFen(data.getManFen());
            paperBean.setHegeFen(data.getHeGeFen());
            paperBean.setPaperDec(data.getPaperDec());
            Intent intent = new Intent(this, ZYPaperDetailActivity.class);
            intent.putExtra("key_paper_type", 4);
            intent.putExtra("key_lanmuid", columnId);
            intent.putExtra("key_mode", 2);
            intent.putExtra("key_paper_id", paperBean.getPaperId());
            intent.putExtra("key_kaoshi_moshi", 2);
            // putExtra takes the whole PaperBean, which requires it to be Serializable or
            // Parcelable.
            intent.putExtra("key_paperbean", paperBean);
            startActivity(intent);
        } else {
            CustomToast.showToast(bean.getErrMsg());
        }
    }
}

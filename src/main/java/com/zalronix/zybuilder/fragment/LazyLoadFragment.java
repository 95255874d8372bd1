/*
 * Base fragment that delays its data load until the view exists and the page is shown, and sends
 * network callbacks to a shared loading dialog and to toasts. onCreateView inflates the subclass
 * layout, binds views and calls initView. onActivityCreated and setUserVisibleHint each record one
 * of two conditions and then call checkAndLoad, which calls loadData once both hold and nothing
 * has loaded since the view was created. Request callbacks show or hide the dialog or report
 * messages. saveQuestions writes a paper's questions to the local database on one background
 * thread, which onDestroy shuts down.
 */
package com.zalronix.zybuilder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.customview.LoadingDialog3;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.network.RequestLifecycleManager;
import com.zalronix.zybuilder.network.ResultCallback;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.CustomToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 添加了懒加载功能的Fragment基类。<br/>注意：实现类需要实现getLayoutId和initView。
 *
 * @param <T>API返回的Bean类型
 */
public abstract class LazyLoadFragment<T extends ZYBaseHttpBean> extends SimpleImmersionFragment implements ResultCallback<T> {

    protected Activity activity;

    protected View rootView;
    /**
     * Set in onActivityCreated and cleared in onDestroyView, so loadData cannot run before the
     * views are bound.
     */
    protected boolean isViewCreated;
    protected boolean isVisibleToUser;
    /**
     * True once loadData has run for the current view; it is cleared in onDestroyView, so a
     * recreated view loads again.
     */
    protected boolean isDataLoaded;
    /**
     * With one thread, saveQuestions tasks run one at a time in the order they were submitted;
     * after the shutdown in onDestroy, new tasks are rejected.
     */
    protected ExecutorService executor = Executors.newFixedThreadPool(1);
    private LoadingDialog3 loadingDialog;
    private Unbinder unbinder;
    public abstract int getLayoutId();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);
        activity = getActivity();
        loadingDialog = new LoadingDialog3(activity,
                getString(R.string.strLoading), true, null);
        // Views are bound before initView so that subclasses can use their bound fields there; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A visibility hint can arrive before the view exists; checking again here runs the load
        // that the earlier hint could not start.
        isViewCreated = true;
        checkAndLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and the dialog, then resets both flags, so the next
        // onCreateView and onActivityCreated pair starts a fresh lazy load.
        unbinder.unbind();
        loadingDialog.dismiss();
        isViewCreated = false;
        isDataLoaded = false;
    }

    /**
     * 加载数据，实现类请重写。<br/>
     * 加载后会设置检查标记，防止再次被调用。
     */
    public void loadData() {

    }

    /**
     * ViewPager切换界面时会调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        checkAndLoad();
    }

    /**
     * 非强制地按需加载数据
     *
     * @return 是否会有数据加载的动作
     */
    public boolean checkAndLoad() {
        return loadIfNeeded(false);
    }

    /**
     * 如果必要的话，执行数据加载动作
     *
     * @param force 是否强制加载
     * @return 是否会有数据加载的动作
     */
    public boolean loadIfNeeded(boolean force) {
        boolean hasLoadAction = false;
        // Example: visible, created and already loaded gives false when force is false, and
        // reloads when force is true.
        if (isVisibleToUser && isViewCreated && (!isDataLoaded || force)) {
            loadData();
            isDataLoaded = true;
            hasLoadAction = true;
        }
        return hasLoadAction;
    }

    @Override
    public void onRequestStart() {
        loadingDialog.show();
    }

    @Override
    public void onRequestFinish() {
        loadingDialog.hide();
    }

    @Override
    public void onRequestSuccess(T result) {
    }

    /**
     * The status bar is styled when the fragment becomes visible: subclasses do it in
     * onLoadComplete.
     */
    @Override
    public void initImmersionBar() {
        onLoadComplete();
    }

    public void onLoadComplete() {
    }

    @Override
    public void onResult(Object flag, T data) {
    }

    @Override
    public void onRequestError(String message) {
        CustomToast.showToast(message);
    }

    @Override
    public void onMessageRes(int msgResId) {
        CustomToast.showToast(msgResId + "");
    }

    @Override
    public void onWarning(String warning) {
        CustomToast.showToast(warning);
    }

    @Override
    public void onLoginExpired(String message) {
        // An expired login logs the user out and goes to the login screen with the given message.
        UserSettings.logoutToLogin(activity, message, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests registered for this fragment are cancelled; shutdown refuses new tasks
        // but lets queued question saves finish.
        RequestLifecycleManager.getInstance().cancelFor(this);
        executor.shutdown();
    }

    /**
     * Running count for the current saveQuestions batch; it is read and written only on the
     * executor thread.
     */
    int completedTasks;

    protected void saveQuestions(final ZYPaperQuestionListBean questionBean, final int paperType, final String pingceMoshi) {
        // Reset for each call, on the executor thread before this call's tasks. Tasks run on the
        // single executor thread, so increments are serialized: three questions give positions
        // 1, 2, 3 and counts 1, 2, 3.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                completedTasks = 0;
            }
        });
        for (int i = 0; i < questionBean.getQuestions().size(); i++) {
            final QuestionsBean question = questionBean.getQuestions().get(i);
            final int position = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A failed save is dropped and the remaining questions are still saved. For
                    // two calls in a row, the second call's reset runs after all of the first
                    // call's tasks, so each call's counts restart at 1.
                    try {
                        completedTasks++;
                        ExamDatabaseHelper.saveQuestion(activity, question, position + 1, completedTasks,
                                questionBean.getPaperId(), 0, paperType, questionBean.getBaoGaoFenXiangLianJie(), questionBean.getIsBaoCun(),
                                questionBean.getQuanZhanScore(), questionBean.getShengYuShiJian(), questionBean.getTimeLimit()
                                , questionBean.getYiZuoTiMuShu(), pingceMoshi, questionBean.getJiaoJuanTime(), questionBean.getDeFen());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}

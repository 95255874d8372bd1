/*
 * Base for the app's screens: it fixes the setup order, handles request callbacks and saves
 * question data in the background. onCreate sets the layout from getLayoutId, styles the status
 * bar, calls prepare(), binds views, creates the loading dialog and then calls initData. Bound
 * views and the dialog are therefore usable in initData but not in prepare. Request callbacks show
 * or hide the dialog and report messages as toasts. The submit methods queue database saves on a
 * single-thread executor, which onDestroy shuts down.
 */
package com.zalronix.zybuilder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.customview.LoadingDialog3;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.network.RequestLifecycleManager;
import com.zalronix.zybuilder.network.ResultCallback;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseActivity<T extends ZYBaseHttpBean> extends AppCompatActivity implements ResultCallback<T> {
    protected LoadingDialog3 loadingDialog;
    protected Activity activity;
    private Unbinder unbinder;
    /**
     * With one thread, queued tasks run one at a time in submission order, which completedCount
     * relies on.
     */
    protected ExecutorService executor = Executors.newFixedThreadPool(1);
    protected List<Integer> pendingIds = new ArrayList<>();
    protected Map<Integer,String> idToValue = new ConcurrentHashMap<>();
    /**
     * Read and written only inside executor tasks queued by submitPaperAnswers.
     */
    int completedCount;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        // Both branches request dark status-bar icons; where that is not supported, the bar is
        // also coloured black.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.black).fitsSystemWindows(true).init();
        }
        prepare();
        unbinder = ButterKnife.bind(this);
        // Created before initData, so onRequestStart can show it for requests that initData
        // starts.
        loadingDialog = new LoadingDialog3(this,getString(R.string.strLoading),true,null);
        initData();
    }



    /**
     * 初始化操作(在绑定控件前)
     */
    protected void prepare() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown() lets already-queued saves finish but rejects new tasks; the dialog is
        // dismissed here because onRequestFinish only hides it.
        unbinder.unbind();
        RequestLifecycleManager.getInstance().cancelFor(this);
        loadingDialog.dismiss();
        executor.shutdown();
        ZYApplicationLike.getInstance().removeActivity(this);
    }

    @Override
    public void onRequestError(String message) {
        CustomToast.showToast(message);
    }

    @Override
    public void onMessageRes(int msgId) {
        CustomToast.showToast(getResources().getString(msgId));
    }

    @Override
    public void onWarning(String message) {
        CustomToast.showToast(message);
    }

    @Override
    public void onRequestStart() {
        loadingDialog.show();
    }
    @Override
    public void onRequestFinish() {
        // The dialog is only hidden here so it can be shown again for the next request; it is
        // dismissed in onDestroy.
        loadingDialog.hide();
    }

    @Override
    public void onLoginExpired(String message) {
        UserSettings.logoutToLogin(this, message, 1);
    }

    /**
     * The success callback of ResultCallback, handed to onResult, which the screens override.
     */
    @Override
    public void onRequestSuccess(T data) {
        onResult(data);
    }

    public void onResult(T data) {

    }

    @Override
    public void onResult(Object callbackData, T data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics pairs this call with MobclickAgent.onPause to time the page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    int currentPage = 0;

    protected void submitPaperAnswers(ZYPaperQuestionListBean bean, final int tikuKindId, final String kmId) {
         // Reset on the executor thread before this call's tasks. Each task increments it there
         // too, so the saves see 1, 2, 3… in submission order.
         executor.execute(new Runnable() {
             @Override
             public void run() {
                 completedCount = 0;
             }
         });
        // Each question keeps its 0-based index, and the stored position is index + 1. For
        // example, three questions are saved at positions 1, 2 and 3.
        for (int i = 0; i < bean.getQuestions().size(); i++) {
            if (i >= bean.getQuestions().size()) {
                break;
            }
            final QuestionsBean question = bean.getQuestions().get(i);
            final int position = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    completedCount++;
                    // bean is read when the task runs, not when it is queued, so its getters give
                    // the values current at that time.
                    ExamDatabaseHelper.saveQuestion(activity, question, position + 1, completedCount,
                            bean.getPaperId(), 0, tikuKindId, bean.getBaoGaoFenXiangLianJie(), bean.getIsBaoCun(),
                            bean.getQuanZhanScore(), bean.getShengYuShiJian(), bean.getTimeLimit(), bean.getYiZuoTiMuShu(),
                            kmId, bean.getJiaoJuanTime(), bean.getDeFen());
                }
            });
        }
    }

    /**
     * 在线程池中逐题保存答题记录；lastNum 为空时使用题号
     */
    protected void submitQuestions(final List<QuestionsBean> list, final int tiKuId, final String tiKuType, final String lastNum, final String currentPage) {
        // Each question becomes its own executor task. The currentPage parameter, a String, hides
        // the int field of the same name here. TextUtils.isEmpty treats null and "" alike, so
        // either sends the question number; for example, TiHao 7 becomes "7".
        for (int i = 0; i < list.size(); i++) {
            if (i >= list.size()) {
                break;
            }
            final QuestionsBean question = list.get(i);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(lastNum)) {
                        ExamDatabaseHelper.updateQuestionAnswer(activity, question.getSbjId(), tiKuId, tiKuType
                                , currentPage, "" + question.getTiHao(), question.getLastAnswer(), question.getYongShiTime(), question.getShouCangId());
                    } else {
                        ExamDatabaseHelper.updateQuestionAnswer(activity, question.getSbjId(), tiKuId, tiKuType
                                , currentPage, lastNum, question.getLastAnswer(), question.getYongShiTime(), question.getShouCangId());
                    }
                }
            });
        }
    }


    /**
     * Called in onCreate before views are bound, so it must only return a layout id.
     */
    public abstract int getLayoutId();
    /**
     * 获取intent以及初始化其它数据
     */
    public abstract void initData();



}

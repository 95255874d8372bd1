/*
 * Shows unread counts for three message categories as badges and opens the message list for a
 * tapped category. initData and onRestart each ask MsgPresenter for the counts, and onResult sets
 * each badge from the entry with the matching type. The type numbers 1, 2 and 3 are the same
 * numbers onClick passes as "msgType", so a badge and its row refer to the same category.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.MsgCountBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.presenter.MsgPresenter;
import com.zalronix.zybuilder.utils.UiUtils;

public class MyMsgCenterActivity extends BaseActivity {

    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvNotice2)
    TextView tvNotice2;
    private MsgPresenter msgPresenter;
    @BindView(R.id.tvNotice3)
    TextView tvNotice3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg_center;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        msgPresenter = new MsgPresenter(this);
        msgPresenter.loadMsgCount();
    }

    @Override
    public void onResult(ZYBaseHttpBean o) {
        if (o == null) {
            return;
        }
        MsgCountBean response = (MsgCountBean) o;
        if (UiUtils.isNotEmpty(response.getResultDataX())) {
            for (int i = 0; i < response.getResultDataX().size(); i++) {
                if (UiUtils.isStringNotEmpty(response.getResultDataX().get(i).getXiaoXiTypeId() + "")) {
                    switch (response.getResultDataX().get(i).getXiaoXiTypeId()) {
                        case 1:
                            if (UiUtils.isStringNotEmpty(response.getResultDataX().get(i).getMessageNum() + "") && response.getResultDataX().get(i).getMessageNum() != 0) {
                                tvNotice.setText(response.getResultDataX().get(i).getMessageNum() + "");
                                tvNotice.setVisibility(View.VISIBLE);
                            } else {
                                tvNotice.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (UiUtils.isStringNotEmpty(response.getResultDataX().get(i).getMessageNum() + "") && response.getResultDataX().get(i).getMessageNum() != 0) {
                                tvNotice2.setText(response.getResultDataX().get(i).getMessageNum() + "");
                                tvNotice2.setVisibility(View.VISIBLE);
                            } else {
                                tvNotice2.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (UiUtils.isStringNotEmpty(response.getResultDataX().get(i).getMessageNum() + "") && response.getResultDataX().get(i).getMessageNum() != 0) {
                                tvNotice3.setText(response.getResultDataX().get(i).getMessageNum() + "");
                                tvNotice3.setVisibility(View.VISIBLE);
                            } else {
                                tvNotice3.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }

    @OnClick({R.id.rlMsgNotice, R.id.rlMsgArticle, R.id.rlHuoDong, R.id.top_title_back})
    public void onClick(View view) {
        if (view.getId() == R.id.top_title_back) {
            finish();
            return;
        }
        // The intent carries no "msgType" if the id matches none of the cases.
        Intent intent = new Intent(activity, ZYMessageCenterActivity.class);
        switch (view.getId()) {
            case R.id.rlMsgNotice:
                intent.putExtra("msgType", 1);
                break;
            case R.id.rlMsgArticle:
                intent.putExtra("msgType", 2);
                break;
            case R.id.rlHuoDong:
                intent.putExtra("msgType", 3);
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        msgPresenter.loadMsgCount();
    }
}

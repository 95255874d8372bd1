/*
 * Shows one type of message as a list. initData reads msgType, titles the screen, sets up the
 * RecyclerView with a CommonAdapter over the messages field, and asks MsgPresenter for that type.
 * The answer arrives in onResult, which refills messages and switches PageStateHelper between the
 * list and an empty notice. Tapping a row starts the details screen for a result. onActivityResult
 * then asks the presenter for the same type again, so a message read there shows its new state
 * here.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYMessageList;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.listener.OnItemClickListener;
import com.zalronix.zybuilder.presenter.MsgPresenter;
import com.zalronix.zybuilder.utils.UiUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * 消息列表: the messages of one type (extra "msgType": 1 系统通知, 2 资讯消息, 3 活动消息), opened from
 * MyMsgCenterActivity. A row opens ZYMessageDetailsActivity, which marks the message read and
 * answers 1008; the list is then loaded again.
 */
public class ZYMessageCenterActivity extends BaseActivity<ZYMessageList> {
    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.message_center_rv)
    RecyclerView messageCenterRv;
    /**
     * Kept after initData so a reload from onActivityResult asks for the same type. It is 1 when
     * the launching intent has no "msgType" extra.
     */
    private int msgType;
    private MsgPresenter presenter;
    private PageStateHelper statusView;
    /**
     * The adapter is constructed with this list object. onResult clears and refills it in place
     * and never assigns a new list to the field.
     */
    private ArrayList<ZYMessageList.DataBean> messages = new ArrayList<>();
    private CommonAdapter<ZYMessageList.DataBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        msgType = getIntent().getIntExtra("msgType", 1);
        // Any msgType other than 2 or 3 gets the 系统通知 title. For example, a value of 5 shows 系统通知
        // but is still sent to loadMessageList as 5.
        if (msgType == 2) {
            topTitleContentTv.setText("资讯消息");
        } else if (msgType == 3) {
            topTitleContentTv.setText("活动消息");
        } else {
            topTitleContentTv.setText("系统通知");
        }
        // The state helper is built around the list view, so onResult can swap the list for an
        // empty notice and back.
        statusView = new PageStateHelper(messageCenterRv);
        messageCenterRv.setLayoutManager(new LinearLayoutManager(this));
        messageCenterRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Each row shows the message's title, time and content from item_message_center.
        adapter = new CommonAdapter<ZYMessageList.DataBean>(this, messages, R.layout.item_message_center) {
            @Override
            protected void bindData(@NotNull ViewHolder holder, ZYMessageList.DataBean data, int position) {
                holder.setText(R.id.item_message_title, data.getTitle());
                holder.setText(R.id.item_message_time, data.getTime());
                holder.setText(R.id.item_message_content, data.getContent());
            }
        };
        // The tapped item's title, time, content and TableId travel as extras, so the details
        // screen can show them without loading them again. 1008 is passed as the request code.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object obj, int position) {
                ZYMessageList.DataBean message = (ZYMessageList.DataBean) obj;
                Intent intent = new Intent(activity, ZYMessageDetailsActivity.class);
                intent.putExtra("TableId", message.getTableId());
                intent.putExtra("Time", message.getTime());
                intent.putExtra("Content", message.getContent());
                intent.putExtra("Title", message.getTitle());
                startActivityForResult(intent, 1008);
            }
        });
        messageCenterRv.setAdapter(adapter);
        presenter = new MsgPresenter(this);
        // First load. The reply reaches onResult, which is also the target of every later reload.
        presenter.loadMessageList(msgType);
    }

    @Override
    public void onResult(ZYMessageList data) {
        // Clearing before the check means an empty reply also drops the rows of an earlier load,
        // so no stale message stays under the empty notice.
        messages.clear();
        if (UiUtils.isNotEmpty(data.getData())) {
            messages.addAll(data.getData());
            statusView.showContent();
        } else {
            statusView.showEmpty("暂无消息");
        }
        // Runs on both branches, so the adapter redraws whether the list was refilled or emptied.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, not the request code: any child that finishes with 1008
        // reloads the same msgType. A back press, which leaves the default result, keeps the list
        // as it is.
        if (resultCode == 1008) {
            presenter.loadMessageList(msgType);
        }
    }

    @OnClick(R.id.top_title_back)
    public void onClick() {
        finish();
    }
}

/*
 * Lists finished video downloads and plays them from local storage. reloadTasks rebuilds the rows
 * from ExamDatabaseHelper class by class. A registered broadcast receiver repeats that rebuild
 * whenever the download action arrives. Tapping a row sets a flag keyed by its tstopUrl, checks
 * its URLs and opens ZYPlayerActivity on the local .m3u8 file. In edit mode, select-all and delete
 * act on server ids. Deleting removes the files, resets the database rows and turns edit mode off
 * through the host activity.
 */
package com.zalronix.zybuilder.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYCacheActivity;
import com.zalronix.zybuilder.activity.ZYPlayerActivity;
import com.zalronix.zybuilder.adapter.DownloadAdapter;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.FileUtils;
import com.zalronix.zybuilder.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

public class ZYCompletedFragment extends LazyLoadFragment {


    @BindView(R.id.my_listview)
    ListView myListview;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.btn_delete)
    RelativeLayout btnDelete;
    @BindView(R.id.xiazailayhout)
    LinearLayout xiazailayhout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Registered in initView and unregistered in onDestroyView; it is set to null there so a
     * second teardown skips it.
     */
    private DownloadReceiver receiver;
    /**
     * Rows in the order the adapter shows them, so a list click position indexes straight into
     * this list.
     */
    private ArrayList<CourseDownload> tasks;
    /**
     * Server id of every row, in the same order as tasks; select-all passes it to the adapter.
     */
    private ArrayList<Integer> allIds;
    private DownloadAdapter adapter;
    private ArrayList<Integer> selectedIds;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloads;
    }

    @Override
    public void initView() {
        IntentFilter filter = new IntentFilter();
        // Must match the action string DownloadReceiver checks, or broadcasts would arrive and be
        // ignored.
        filter.addAction("com.zhongyewx.service.downloading");
        receiver = new DownloadReceiver();

        getActivity().registerReceiver(receiver, filter);
        tasks = new ArrayList<>();
        allIds = new ArrayList<>();

        // Starts with no data; reloadTasks at the end of initView supplies the rows.
        adapter = new DownloadAdapter(null, getContext());
        myListview.setAdapter(adapter);
        // 点击进行播放
        myListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseDownload task = tasks.get(position);
                int serverId = task.serverId;
                String tstopUrl = task.tstopUrl;
                // Stores true under the task's tstopUrl before playing, then redraws the list.
                SpUtils.put(getContext(), tstopUrl, true);
                adapter.notifyDataSetChanged();
                checkAndPlay(task, serverId);
            }
        });
        // Runs after the list, adapter and collections exist, because reloadTasks uses all of
        // them.
        reloadTasks();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            // Android throws IllegalArgumentException when a receiver is unregistered twice, which
            // the null check and reset prevent.
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    @OnClick({R.id.select_all, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                // The button's own label holds the toggle state: while it reads select-all, a tap
                // selects all ids and the label changes to cancel.
                if (selectAll.getText().equals("全选")) {
                    selectAll.setText("取消全选");
                    adapter.setAllSelected(allIds, true);
                } else {
                    selectAll.setText("全选");
                    adapter.setAllSelected(allIds, false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                deleteSelected();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Each selected id is read back from the database and removed, and every removal rebuilds the
     * list. The host activity must be a ZYCacheActivity, since the cast fails otherwise; edit mode
     * is then switched off there and here.
     */
    public void deleteSelected() {

        selectedIds = adapter.getSelectedIds();
        for (int i = 0; i < selectedIds.size(); i++) {
            CourseDownload task = ExamDatabaseHelper.getVideoRecord(getContext(), selectedIds.get(i));
            removeTask(task);
        }
        ((ZYCacheActivity)getActivity()).toggleEditMode();
        xiazailayhout.setVisibility(View.GONE);
        adapter.setEditMode(false);
    }


    /**
     * Files go first, then the database row is reset. For a path ending in .m3u8 the whole parent
     * folder is deleted, so /d/42/output.m3u8 removes /d/42; other paths delete just the file, and
     * an empty path deletes nothing.
     */
    private void removeTask(CourseDownload task) {
        if (task.localPath.length() > 0) {
            if (task.localPath.endsWith(".m3u8")) {
                FileUtils.deleteFile(new File(task.localPath).getParentFile());
            } else {
                FileUtils.deleteFile(new File(task.localPath));
            }
        }
        ExamDatabaseHelper.resetVideoDownload(getContext(), task.serverId, task.localPath);
        // Rebuilds after every removal so tasks and allIds no longer contain the deleted video.
        reloadTasks();
    }

    /**
     * Clears both lists first, so a null set from the database leaves no stale rows. A non-null
     * empty set still shows content, with zero rows. Rows follow the set's iteration order of
     * class ids, and each class's videos keep the order the helper returns.
     */
    private void reloadTasks() {
        tasks.clear();
        allIds.clear();
        Set<Integer> finishedClasses = ExamDatabaseHelper.getFinishedClassIds(getContext());
        if (finishedClasses == null){
            multipleStatusView.showEmpty();
        }else {
            for (int classId : finishedClasses) {
                ArrayList<CourseDownload> videos = ExamDatabaseHelper.getFinishedVideosByClass(getContext(), classId);
                tasks.addAll(videos);
                for (CourseDownload video : videos) {
                    allIds.add(video.serverId);
                }
            }

            adapter.setData(tasks);
            adapter.notifyDataSetChanged();

            multipleStatusView.showContent();
        }
    }

    /**
     * Plays only when tstopUrl is non-empty, or when tstopUrl is empty and playUrl is non-empty
     * and contains the fixed prefix. With tstopUrl empty, the first clause already requires a
     * non-empty playUrl, so contains is never called on null.
     */
    private void checkAndPlay(CourseDownload task, int serverId) {
        if (task != null) {
            String playUrl = task.playUrl;
            String tstopUrl = task.tstopUrl;
            // 两个地址不能都为空；没有 tstopUrl 时 playUrl 需包含指定前缀
            if ((!TextUtils.isEmpty(playUrl) || !TextUtils.isEmpty(tstopUrl))
                    && (!TextUtils.isEmpty(tstopUrl) || playUrl.contains("67AE89F2DA8AA679_"))) {
                playLocal(task, serverId);
            }
        }
    }

    private void playLocal(CourseDownload task, int serverId) {
        String localPath = task.localPath;
        // An empty stored path is rebuilt as output.m3u8 inside the video folder for this server
        // id and saved back, so the next tap uses it directly.
        if (localPath.equals("")) {
            File file = FileUtils.getVideoDir(getContext(), task.localPath, String.valueOf(task.serverId));
            ExamDatabaseHelper.updateLocalPath(getContext(), task.serverId, file.getAbsolutePath() + "/output.m3u8");
            localPath = file.getAbsolutePath() + "/output.m3u8";
        }

        // A path the database knows but whose file is gone shows a toast and stops there.
        if (!FileUtils.fileExists(localPath)) {
            Toast.makeText(getContext(), "缓存不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only .m3u8 playlists open the player; any other existing file does nothing. The play
        // time is cast to int for the extra.
        if (localPath.endsWith(".m3u8")) {
            Intent intent = new Intent(getContext(), ZYPlayerActivity.class);
            intent.putExtra("isLive", false);
            intent.putExtra("path", localPath);
            intent.putExtra("title", task.name);
            intent.putExtra("currPosition", (int) task.playTime);
            intent.putExtra("lessonId", task.serverId);
            intent.putExtra("isLocal", 1);
            intent.putExtra("serverId", serverId);
            startActivity(intent);
        }
    }

    /**
     * Does nothing before initView has created the adapter. Entering edit mode always resets the
     * label to select-all.
     */
    public void setEditMode(boolean edit) {
        if (adapter != null) {
            adapter.setEditMode(edit);

            if (edit) {
                // 进入编辑模式
                xiazailayhout.setVisibility(View.VISIBLE);
                selectAll.setText("全选");
            } else {
                // 退出编辑模式
                xiazailayhout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inner class, so it can call reloadTasks on this fragment. A receiver registered on a context
     * runs onReceive on the main thread, which the list updates need.
     */
    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            String action = intent.getAction();
            if ("com.zhongyewx.service.downloading".equals(action)) {
                reloadTasks();
                return;
            }
        }
    }

}

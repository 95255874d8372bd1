/*
 * Lists the video downloads that are not finished, read as a Cursor from ExamDatabaseHelper and
 * shown through CacheAdapter, and lets the user pause, start or delete them. Tapping a row posts
 * MSG_SERVER_ID to the handler, which calls handleServerId to pause or start the task through the
 * ZYDownloadService binder and to correct the stored status. The binder arrives asynchronously
 * after bindDownloadService, so serviceBinder stays null until onServiceConnected runs. A
 * broadcast receiver registered in onResume and removed in onStop re-queries the list on data
 * changes, and onNetworkChanged resumes one downloading or waiting task when the network allows
 * it. setEditMode and deleteSelected show and hide the select-all and delete bar.
 */
package com.zalronix.zybuilder.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYCacheActivity;
import com.zalronix.zybuilder.adapter.CacheAdapter;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.service.NetBroadcastReceiver;
import com.zalronix.zybuilder.service.ZYDownloadService;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.FileUtils;
import com.zalronix.zybuilder.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZYDownloadsFragment extends LazyLoadFragment implements NetBroadcastReceiver.NetworkListener {
    /**
     * Static handle to this fragment as a network listener; set in initView and cleared in
     * onDestroy only while it still points at this instance.
     */
    public static NetBroadcastReceiver.NetworkListener instance;//网络监听
    @BindView(R.id.my_listview)
    ListView myListview;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.btn_delete)
    RelativeLayout btnDelete;
    private ZYDownloadService.DownloadBinder serviceBinder;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private CacheAdapter adapter;  //缓存视图数据映射器
    private ServiceConnection serviceConnection;
    private ExecutorService executor5 = Executors.newFixedThreadPool(1);//任务线程池

    public final static int MSG_SERVER_ID = 1;
    public final static int MSG_REFRESH = 2;
    public final static int MSG_STATUS = 3;
    public final static int MSG_DELETE = 4;
    private RelativeLayout selectBar;
    private DownloadReceiver receiver;
    private List<CourseDownload> items;
    @BindView(R.id.xiazailayhout)
    LinearLayout xiazailayhout;

    /**
     * server_id of every unfinished row, handed to the adapter when all rows are selected or
     * deselected at once.
     */
    private ArrayList<Integer> allIds;
    private ArrayList<Integer> selectedIds;
    /**
     * Acts only on MSG_SERVER_ID, reading server_id from the message bundle; other codes such as
     * MSG_STATUS reach the switch and do nothing. A message without a bundle is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_SERVER_ID:
                    Bundle bundle = msg.getData();
                    if (null != bundle) {
                        int id = bundle.getInt("server_id");
                        handleServerId(id);
                    }
                    break;

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloads;
    }




    @Override
    public void initView() {
        activity = getActivity();
        instance = this;
        allIds = new ArrayList<>();


        //获取Cursor，刷新适配器，设置适配器
        Cursor cursor = ExamDatabaseHelper.queryUnfinishedVideos(activity);
        // moveToFirst is false for an empty cursor, which shows the empty state. allIds collects
        // the server_id of every row for select-all; it is built here and rebuilt whenever the
        // select-all button is pressed.
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int id = cursor.getInt(cursor.getColumnIndex("server_id"));
                    allIds.add(id);
            }
        }else {
            multipleStatusView.showEmpty();
        }

        adapter = new CacheAdapter(activity, cursor);
        adapter.setHandler(handler);
        myListview.setAdapter(adapter);

        //文件列表点击事件监听
        myListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //进行不同的操作
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A download is started or paused only with a network, and on mobile data only
                // while the wifi-only setting is off. Example: wifi-only on and connected over
                // mobile data, both checks of the else-if fail, so the wifi-only toast is shown
                // instead.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    CustomToast.showToast("当前无网络");
                } else if (FileUtils.isWifiConnected(activity) || !UserSettings.getDownloadWifi()) {
                    CourseDownload download = (CourseDownload) adapter.getItem(position);

                    //发送下载开始、停止的信息
                    android.os.Message message = handler.obtainMessage();
                    message.what = MSG_SERVER_ID;
                    Bundle bundle = new Bundle();
                    bundle.putInt("server_id", download.serverId);
                    message.setData(bundle);
                    handler.sendMessage(message);

                } else {
                    CustomToast.showToast("当前设置只在wifi下缓存视频");
                }

            }
        });

        //绑定下载服务
        bindDownloadService();

    }


    @OnClick({R.id.select_all, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all:    //切换全选状态并刷新
                // allIds is rebuilt from a fresh query so rows added since initView are included;
                // that cursor is closed here because it is never handed to the adapter.
                allIds.clear();
                Cursor idCursor = ExamDatabaseHelper.queryUnfinishedVideos(activity);
                if (idCursor != null) {
                    while (idCursor.moveToNext()) {
                        allIds.add(idCursor.getInt(idCursor.getColumnIndex("server_id")));
                    }
                    idCursor.close();
                }
                // The label doubles as the state: while it reads "全选" the press selects every id
                // and switches the label, otherwise it deselects them and switches back.
                if (selectAll.getText().equals("全选")) {
                    selectAll.setText("取消全选");
                    adapter.setSelectedIds(allIds, true);
                } else {
                    selectAll.setText("全选");
                    adapter.setSelectedIds(allIds, false);
                }
                //刷新
                adapter.notifyDataSetChanged();
                break;

            case R.id.btn_delete: //删除文件，
                deleteSelected();
                //刷新
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    /**
     * 删除选中的下载记录及本地文件
     * 修改为退出编辑状态
     */
    public void deleteSelected() {
        // For each selected server_id the record is reloaded, cancelDownload is called before
        // removeDownload, so the service is told to stop the task before its files are deleted and
        // its row reset. Afterwards the host activity toggles edit mode and selection mode is
        // turned off.
        selectedIds = adapter.getSelectedIds();
        CourseDownload download;
        for (int i = 0; i < selectedIds.size(); i++) {
            download = ExamDatabaseHelper.getVideoRecord(getContext(), selectedIds.get(i));
            serviceBinder.cancelDownload(download.serverId);
            removeDownload(download);
        }

        ((ZYCacheActivity) getActivity()).toggleEditMode();
        xiazailayhout.setVisibility(View.GONE);
        adapter.setSelectionMode(false);

    }


    private void removeDownload(CourseDownload download) {
        //根据是m3u8还是普通视频，进行删除操作
        if (download.localPath.length() > 0) {
            if (download.localPath.endsWith(".m3u8")) {
                FileUtils.deleteFile(new File(download.localPath).getParentFile());
            } else {
                FileUtils.deleteFile(new File(download.localPath));
            }
        }

        //更新数据库记录
        ExamDatabaseHelper.resetVideoDownload(getContext(), download.serverId, download.localPath);
    }

    /* 更新Cursor，并通知刷新*/
    private void refreshCursor() {
        // A fresh query replaces the adapter's cursor; moveToFirst here only decides between the
        // content and the empty view.
        Cursor cursor = ExamDatabaseHelper.queryUnfinishedVideos(activity);
        if (cursor != null && cursor.moveToFirst()) {
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
        adapter.changeCursor(cursor);
        adapter.notifyDataSetChanged();
    }

    private void handleServerId(int serverId) {
       // The record is read once, before any change, so both status tests below use the stored
       // status. Example: a waiting record is not downloading, so startDownload is asked for; if
       // the service then holds no task under its tstopUrl, the row is marked downloading and the
       // list refreshed. With no binder yet, no service call is made but that correction still
       // applies.
       CourseDownload download =  ExamDatabaseHelper.getVideoRecord(activity, serverId);
        String tstopUrl = download.tstopUrl;

        if (serviceBinder != null) {
            if (download.downloadStatus == CourseDownload.stateDownloading) {
                serviceBinder.pauseDownload(serverId);
                ExamDatabaseHelper.updateDownloadStatus(activity, serverId, CourseDownload.statePaused);
            } else {
                serviceBinder.startDownload(serverId);
            }
        }

        //下载服务中没有该任务时，校正其状态
        if (!ZYDownloadService.downloadTasks.containsKey(tstopUrl) && download.downloadStatus == CourseDownload.stateWaiting) {
            ExamDatabaseHelper.updateDownloadStatus(activity, serverId, CourseDownload.stateDownloading);
            refreshCursor();
        }
    }

    /*绑定Service*/
    private void bindDownloadService() {
        // The binding is made on the application context, so onDestroy must unbind through that
        // same context.
        Intent boundIntent = new Intent(activity, ZYDownloadService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                serviceBinder = (ZYDownloadService.DownloadBinder) service;
            }
        };
        activity.getApplicationContext().bindService(boundIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Four actions are listened for, but DownloadReceiver acts only on datachange and
     * downloadstatus. Must be paired with unregisterReceiver, which onStop calls.
     */
    private void registerReceiver() {
        receiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zhongyewx.datachange");
        intentFilter.addAction("com.zhongyewx.service.downloading");
        intentFilter.addAction("com.zhongyewx.service.downloadstatus");
        intentFilter.addAction("com.zalronix.edit");
        activity.registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceiver() {
        // receiver is nulled after unregistering so a repeated call does nothing.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onNetworkChanged(int status) {
        // Resumes work when status is 1, or status 0 while the wifi-only setting is off; in every
        // case the list is re-queried afterwards. Every cursor opened here is closed here because
        // none is given to the adapter.
        if (status == 1 || (status == 0 && !UserSettings.getDownloadWifi())) {
            //网络可用时继续等待中或暂停的任务
            Cursor cursor = ExamDatabaseHelper.queryDownloadingVideos(activity);
            // Downloading tasks (status 1) take priority over waiting ones (status 3), and only the
            // first row's task is resumed.
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                cursor = ExamDatabaseHelper.queryWaitingVideos(activity);
            }
            if (cursor != null && cursor.moveToFirst()) {
                int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                handleServerId(serverId);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        refreshCursor();

    }

    /**
     * Does nothing before initView has created the adapter. Entering edit mode resets the label so
     * the next press selects every row.
     */
    public void setEditMode(boolean flag) {
        if (adapter != null) {
            adapter.setSelectionMode(flag);
            if (flag) {
                xiazailayhout.setVisibility(View.VISIBLE);
                selectAll.setText("全选");
            } else {
                xiazailayhout.setVisibility(View.GONE);
            }
        }

    }


    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;

            // datachange re-queries the list; downloadstatus posts MSG_STATUS to the handler; the
            // downloading and edit actions fall through both tests and are ignored.
            if ("com.zhongyewx.datachange".equals(intent.getAction())) {
                intent.getIntExtra("type", 0);
                refreshCursor();
            } else if (!"com.zhongyewx.service.downloading".equals(intent.getAction())
                    && "com.zhongyewx.service.downloadstatus".equals(intent.getAction())) {
                handler.sendEmptyMessage(MSG_STATUS);
            }
        }
    }

    @Override
    public void onStop() {
        // The adapter's cursor closed here is replaced by a new query in onResume, so these two
        // callbacks must stay paired, as must the receiver registration.
        adapter.getCursor().close();
        unregisterReceiver();
        super.onStop();
    }

    @Override
    public void onResume() {
        Cursor cursor = ExamDatabaseHelper.queryUnfinishedVideos(activity);
        adapter.changeCursor(cursor);
        registerReceiver();
        super.onResume();
        // Page name reported to the analytics agent.
        MobclickAgent.onPageStart("ZYDownloadingFragment"); //统计页面
    }

    @Override
    public void onDestroy() {
        // The static listener is cleared only if it still refers to this fragment, so a newer
        // instance that set itself in initView keeps its registration.
        activity.getApplicationContext().unbindService(serviceConnection);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

/*
 * Downloads an HLS video into videoDir so it can be played locally. start() does its preparation
 * on a single worker thread. If hash.video exists, it resumes from that file, which holds a
 * segment count followed by the remote,local pairs still pending. Otherwise it fetches
 * output1.m3u8, stores its key file, rewrites the key and segment references to local paths in
 * output.m3u8, and records the pending pairs. Each pending segment then goes to a DownloadExecutor
 * task running downloadFile. That call removes the segment's pair from hash.video, reports
 * progress, and moves to STATE_FINISHED when the count is reached. pause, cancel and reset change
 * the shared state field, and running copy loops check it on every buffer.
 */
package com.zalronix.zybuilder.service;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.edge.pcdn.PcdnManager;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.utils.FileUtils;
import com.zalronix.zybuilder.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ts分片文件下载
 */

public class TsDownloader {
    private static String TAG = "ZYTsDownloader";
    private int segmentCount;//视频总片段数
    /**
     * Maps a segment reference to its random local .ts name. With pcdn the reference is an
     * absolute URL; otherwise it is a relative uuid/outputN.ts path. The map is filled either from
     * hash.video or from the playlist.
     */
    private ConcurrentHashMap<String, String> urlToFileName;
    private UUID currentUuid;
    /**
     * Holds one of the STATE_ constants. It is written by the caller's thread and read by the
     * worker and executor threads.
     */
    private int state;//记录下载器当前状态  下载-暂停-已下载-下载中
    /**
     * Runs only the preparation in start(); its one core thread may exit after a minute idle.
     */
    private ExecutorService singleThreadPool;//全线程池
    private ExecutorService cachedThreadPool;
    private DownloadListener listener;
    /**
     * On resume this starts at segmentCount minus the pending pairs. Each completed segment then
     * raises it under the lock in downloadFile.
     */
    private int downloadedCount;//下载视频数量
    private String videoPath;//视频路径 (tstopurl)
    /**
     * A new executor is created on every start(), because a pause shuts down the old one.
     */
    private DownloadExecutor executor;
    public static final int STATE_INIT = 100;//初始化状态
    public static final int STATE_RUNNING = 200;//启动状态
    public static final int STATE_PAUSED = 300;//暂停状态
    public static final int STATE_FINISHED = 400;//全部分片下载完成
    public static final int STATE_CANCELLED = 500;//取消下载

    /**
     * A single flag shared by all downloads. The playlist and key fetches return its value to
     * decide whether to continue.
     */
    private boolean finished;//是否下载完成 下载完成前一直回调
    /**
     * No executor exists until start(), so the downloader stays at STATE_INIT and nothing runs.
     */
    public TsDownloader(Context context, File videoDir,String videoPath) {
        this.context = context;
        this.videoDir = videoDir;
        this.state = STATE_INIT;//初始化状态
        this.urlToFileName = new ConcurrentHashMap<>();
        currentUuid = UUID.randomUUID();
        singleThreadPool = Executors.newFixedThreadPool(1);//处理key+下载到列表ts
        ((ThreadPoolExecutor) singleThreadPool).setKeepAliveTime(1, TimeUnit.MINUTES);
        ((ThreadPoolExecutor) singleThreadPool).allowCoreThreadTimeOut(true);
        cachedThreadPool = Executors.newCachedThreadPool();
        listener = null;
        this.videoPath=videoPath;
        finished = false;
    }

    /**
     * 暂停下载
     */
    public void pause() {
        // Only sets the state and notifies. Running copies see it on their next buffer, shut the
        // executor down and return false; the preparation loop stops submitting segments.
        state = STATE_PAUSED;
        if(null!=listener){
            listener.onStateChanged(videoPath,state);
        }
    }


    /**
     * Behaves like pause, but with STATE_CANCELLED; no files or hash entries are removed here.
     */
    public void cancel() {
        state = STATE_CANCELLED;
        if(null!=listener){
            listener.onStateChanged(videoPath,state);
        }
    }

    public int getState() {
        return this.state;
    }

    /**
     * Besides receiving callbacks, a non-null listener is what lets the network check in
     * downloadFile turn a download into a pause.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    private Context context;
    private File videoDir;//文件夹路径

    /**
     * 启动下载
     */
    public void start() {
        // Three core threads, five maximum, on an unbounded queue. A ThreadPoolExecutor only adds
        // threads beyond the core size when its queue rejects work, so at most three segments
        // download at once.
        executor = new DownloadExecutor(3, 5, 1, TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        state = STATE_RUNNING;
        if(null!=listener){
            listener.onStateChanged(videoPath,state);
        }
        // The preparation runs on the worker thread, so start() returns straight away.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String dirPath=videoDir.getAbsolutePath();
                // Reset to ";" so that a length above 1 means hash.video held a real list.
                hashContent = ";";
                segmentCount=0;
                File hashFile=new File(dirPath+"/hash.video");
                if(hashFile.exists()){
                    hashContent= FileUtils.readText(dirPath+"/hash.video");
                }
                downloadedCount=0;
                // Example: hash.video "3;b/output2.ts,y.ts;c/output3.ts,z.ts;" gives segmentCount
                // 3 and two pending pairs, so downloadedCount becomes 1.
                if(hashContent.length()>1){//有已下载的文件队列
                    urlToFileName.clear();
                    String []url=hashContent.split(";");
                    for(int i=0;i<url.length;i++){
                        if(url[i].equals("\n")){
                            continue;
                        }
                        if(i==0){
                            try{
                                // A first entry that is not a number means the file is corrupt. It
                                // is deleted and start() queued again, so the next run takes the
                                // playlist route.
                                segmentCount=Integer.valueOf(url[0]);
                            }catch (Exception e){
                                File file=new File(dirPath+"/hash.video");
                                file.delete();
                                TsDownloader.this.start();
                                return;
                            }
                        }else{
                            if(url[i].length()>0){
                                String [] keyTmp=url[i].trim().split(",");
                                // Entries without exactly one comma are ignored. The first
                                // occurrence of a reference wins.
                                if(keyTmp.length==2){
                                    if(!urlToFileName.containsKey(keyTmp[0].trim())){
                                        urlToFileName.put(keyTmp[0].trim(),keyTmp[1].trim());
                                    }
                                }
                            }
                        }
                    }
                    downloadedCount=segmentCount-urlToFileName.size();
                }else{//没有下载列表
                    // output1.m3u8 keeps the playlist as downloaded, with remote references;
                    // output.m3u8 is the rewritten copy with local paths.
                    File sourcePlaylist = new File(dirPath+"/output1.m3u8");//试卷路径
                    if(!sourcePlaylist.exists()||sourcePlaylist.length()==0){//没有原本的m3u8文件
                        // The folder is emptied before fetching, so segments from an earlier
                        // playlist do not remain beside the new one.
                        FileUtils.clearDirectory(new File(dirPath));//清空所有文件夹内容
                        String m3u8Url = UserSettings.getDownProtocol()+"://" + UserSettings.getSiteDownType() + "/" + videoPath + "/low.m3u8";
                        if (UserSettings.getDownPcdn().equals("1")) {//pcdn
                            m3u8Url = PcdnManager.PCDNAddress("down",m3u8Url);
                        }
                        finished = false;
                        // No playlist (fetch failed or not allowed now): stop, the user starts it again.
                        if (!downloadFile(dirPath, m3u8Url, "output1.m3u8","")) {
                            pause();
                            return;
                        }
                        hashContent=";";
                    }
                    String playlist= FileUtils.readText(dirPath + "/output1.m3u8");//过程文件  保存原始链接
                    // An empty playlist file queues another start() and ends this run.
                    if(playlist.length()==0){
                        TsDownloader.this.start();
                        return;
                    }else{//有原始链接

                        // Without EXT-X-ENDLIST the playlist counts as incomplete; it is removed
                        // and the download paused, so the next start() fetches it again.
                        if(!playlist.contains("EXT-X-ENDLIST")){
                            sourcePlaylist.delete();
                            pause();
                            return;
                        }else {
                            if(playlist.length()>0){
                                // Matches text inside double quotes that ends in any character
                                // followed by "key". In a playlist this is the URI value of the
                                // key line.
                                Pattern keyPattern = Pattern.compile("(?<=\").*?.key(?=\")");
                                Matcher keyMatcher = keyPattern.matcher(playlist);
                                if(keyMatcher.find()){//匹配key
                                    String keyDir=UserSettings.getInnerStorage();//key文件存储地址
                                    // One key file per video, named after its folder.
                                    String keyName=videoDir.getName()+".key";
                                    File keyFile=new File(keyDir+"/"+keyName);
                                    if(!keyFile.exists()){//不存在
                                            String keyUrl=keyMatcher.group();
                                            // Three forms are handled: a full address is used as
                                            // is, one beginning with the fixed path gets the
                                            // protocol and ":/" prefixed, and any other is joined
                                            // to the site.
                                            if(keyMatcher.group().startsWith(UserSettings.getDownProtocol()+"://")){
                                                //完整地址，直接使用
                                            }else if(keyMatcher.group().startsWith("/download.example")){//直接解析域名
                                                keyUrl=UserSettings.getDownProtocol()+":/"+keyMatcher.group();
                                            }else{//部分解析域名
                                                keyUrl=UserSettings.getDownProtocol()+"://"+UserSettings.getSiteDownType()+keyMatcher.group();
                                            }
                                        splitUrl(keyUrl);//去出路径
                                        finished = false;
                                        // The key is fetched with an empty key argument, so
                                        // downloadFile does no hash bookkeeping or progress for
                                        // it.
                                        if (!downloadFile(keyDir,keyUrl,keyName,"")) {
                                            keyFile.delete();
                                            pause();
                                            return;
                                        }
                                    }
                                    // Every occurrence of the quoted key reference becomes the
                                    // absolute local key path, so a local player reads the stored
                                    // key.
                                    playlist=playlist.replace(keyMatcher.group(),keyDir+"/"+keyName);
                                }
                                if(UserSettings.getDownPcdn().equals("1")) {//pcdn
                                    // With pcdn the segment references are absolute URLs, so every
                                    // URL in the playlist counts as one segment.
                                    Pattern segmentPattern = Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");
                                    Matcher segmentMatcher = segmentPattern.matcher(playlist);
                                    while (segmentMatcher.find()) {
                                        segmentCount++;
                                        currentUuid = UUID.randomUUID();
                                        String localName = currentUuid.toString() + ".ts";
                                        urlToFileName.put(segmentMatcher.group(), localName);
                                        // The matcher keeps scanning the string it was created on;
                                        // replacing inside playlist does not disturb it.
                                        // String.replace rewrites every occurrence of the matched
                                        // reference.
                                        playlist = playlist.replace(segmentMatcher.group(), localName);
                                        hashContent += segmentMatcher.group() + "," + localName + ";";
                                    }
                                }else{
                                    // Otherwise segments are relative "<uuid>/outputN.ts" paths,
                                    // later joined to the site and videoPath.
                                    Pattern segmentPattern=Pattern.compile("[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}/output\\d+.ts");
                                    Matcher segmentMatcher=segmentPattern.matcher(playlist);
                                    while (segmentMatcher.find()) {
                                        segmentCount++;
                                        currentUuid = UUID.randomUUID();
                                        String localName = currentUuid.toString() + ".ts";
                                        urlToFileName.put(segmentMatcher.group(),localName);
                                        playlist=playlist.replace(segmentMatcher.group(),localName);
                                        hashContent+=segmentMatcher.group()+","+localName+";";
                                    }
                                }
                                // Putting the count first gives the N;ref,local;... layout that
                                // the resume branch parses.
                                hashContent=segmentCount+hashContent;
                                File oldPlaylist=new File(dirPath + "/output.m3u8");
                                if(oldPlaylist.exists()){
                                    oldPlaylist.delete();
                                }
                                // The rewritten playlist is written before hash.video. If
                                // output.m3u8 was not created, start() is queued again before any
                                // pending list is saved.
                                FileUtils.writeText(playlist,dirPath + "/output.m3u8");//最后文件
                                File file=new File(dirPath+"/output.m3u8");
                                if(!file.exists()){
                                    TsDownloader.this.start();
                                    return;
                                }
                                FileUtils.writeText(hashContent,dirPath + "/hash.video");
                                file=new File(dirPath+"/output1.m3u8");
                                if(listener!=null){//传入过程监听
                                    // The first progress uses a nominal 600 KiB per segment and
                                    // reports one segment done. For 10 segments the total is
                                    // 6144000.
                                    listener.onProgress((long) 600*1024,600*segmentCount*1024,videoPath);
                                }
                            }
                        }
                    }
                }
        //----------------开始下载ts文件------------------
                Iterator<String> iterator = ((AbstractMap<String, String>) urlToFileName).keySet().iterator();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Records the current time in milliseconds under the setting "curRime".
                UserSettings.setLong("curRime",new Date(System.currentTimeMillis()).getTime());
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    final String value = urlToFileName.get(key);
                    // Only INIT, PAUSED and CANCELLED stop further submissions; tasks already
                    // queued keep running.
                    if(state==STATE_INIT||state==STATE_PAUSED||state==STATE_CANCELLED){
                        break;
                    }
                    finished=false;
                    String url;
                    if(UserSettings.getDownPcdn().equals("1")){
                       url = String.valueOf(key);
                    }else
                    {
                       url =UserSettings.getDownProtocol()+"://"+UserSettings.getSiteDownType()
                               + File.separator+videoPath+File.separator+key;
                    }
                    executor.execute(new Runnable() {//下载子文件用多线程
                        @Override
                        public void run() {
                            downloadFile(dirPath, url, value,key);
                        }
                    });
                }
            }
        });
    }


    /**
     * Downloads url into dirPath/fileName. A non-empty key marks a segment, whose completion
     * updates hash.video and progress. Returns the shared finished flag.
     */
    private boolean downloadFile(String dirPath, String url, String fileName, String key) {
        // && binds tighter than ||. Downloading is refused when online play is on and
        // playTopDownload is off, or when on mobile data with wifi-only set. Without a listener,
        // the download goes ahead anyway.
        if (UserSettings.getIsPlayOnline().equals("1") && ! UserSettings.getPlayTopDownload() || (FileUtils.isMobileConnected(context) &&  UserSettings.getDownloadWifi())) {
            if (listener != null) {//当前不允许下载，转为暂停
                state = STATE_PAUSED;
                return false;
            }
        }
        InputStream inputStream=null;
        OutputStream outputStream=null;
        File file=null;
        try {
            HttpURLConnection conn;
            URL httpUrl;
            // Key URLs are requested unchanged.
            if (url.endsWith(".key")) {
                httpUrl = new URL(url);
            } else {
                // Playlists and segments get a query with the current millis appended directly
                // after the user table id. Key URLs are requested unchanged.
                httpUrl = new URL(MessageFormat.format("{0}?app=android&ukey={1}{2}", url,
                        UserSettings.getUserTableId(), String.valueOf(System.currentTimeMillis())));
            }
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-type", "text/html");
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("contentType", "utf-8");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any older copy is deleted before connecting. If the connection then fails, the file
            // does not exist, so the IOException branch pauses instead of retrying.
            file = new File(dirPath + "/" + fileName);
            if (file.exists()) {
                file.delete();
            }
            inputStream= conn.getInputStream();
            file.createNewFile();
            outputStream = new FileOutputStream(file);

            byte[] buffer = new byte[4096];
            int len = inputStream.read(buffer);
            while (len != -1) {
                // A pause, cancel or reset during a copy shuts down the whole executor and drops
                // the queued segments. The partial file and its hash entry stay, so the next
                // start() downloads it again.
                if(state==STATE_INIT||state==STATE_PAUSED||state==STATE_CANCELLED){
                    executor.shutdown();
                    executor.shutdownNow();
                    return false;
                }
                outputStream.write(buffer, 0, len);
                len = inputStream.read(buffer);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            // finished is one shared flag, set by whichever file completes; the playlist fetch
            // above reads it.
            finished=true;
            //下载完一个文件
            if (!TextUtils.isEmpty(key)) {//如果是加密的系列文件就保存
                // Several executor threads finish segments at once, so the hash text, the file
                // write, the counter and the completion check are guarded by this object's lock.
                synchronized (this) {
                    // Removes exactly this segment's "key,fileName;" entry; hash.video then lists
                    // only what is still pending.
                    hashContent = hashContent.replace(key+","+fileName+";", "");
                    FileUtils.writeText(hashContent,dirPath+"/hash.video");
                    downloadedCount++;
                    //手动刷新progressBar
                    Log.e("xiazai-=",downloadedCount+"**");
                    if(listener!=null){
                        // Progress uses a nominal 500 KiB per segment in int arithmetic; 4 of 10
                        // reports 2048000 of 5120000. Above 4194 segments the total exceeds the
                        // int range.
                        listener.onProgress(downloadedCount*500*1024,segmentCount*500*1024,videoPath);
                    }
                    if (state != STATE_INIT) {
                        // Completion is reached when the counter hits the count from the playlist
                        // or hash file. The setting stored under videoPath is then removed.
                        if ((downloadedCount>=segmentCount)) {
                            state = STATE_FINISHED;//缓存完成
                            if (null != listener) {
                                listener.onStateChanged(videoPath,STATE_FINISHED);
                            }
                            UserSettings.remove(videoPath);
                        }
                    }
                }

            }
        } catch (MalformedURLException e) {
            //地址错误，不再重试
            if (!TextUtils.isEmpty(key) && state == STATE_RUNNING) {
                // A malformed address pauses only for segment downloads while running; playlist
                // and key fetches just return the flag.
                pause();
            }
        } catch (IOException e) {
            // A retry is queued only after a failure mid-copy, and only while fewer than 2000
            // tasks have ever been submitted to this executor. Each retry counts toward that
            // limit. Otherwise a failed segment pauses the download.
            if ((file != null && file.exists())&&(executor.getTaskCount()<2000)) {//文件错误
                      //-----重新加入下载队列------
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            downloadFile(dirPath, url, fileName,key);
                        }
                    });
                } else if (!TextUtils.isEmpty(key) && state == STATE_RUNNING) {
                    pause();
                }
        }finally {
                // The streams are closed again here for the paths that leave early or throw;
                // errors on close are ignored.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException exp) {
                }
                if (state == STATE_INIT) {
                }
        }
        // Because finished is shared, this can report a success set by another file's download on
        // a different thread.
        return  finished;
    }

    protected List<String> splitUrl(String url){
        List<String> list = new ArrayList<>();
        String domain = url;
        String path = "";
        String prefix = "";
        int f = url.indexOf("://");
        if (f != -1) {
            prefix = url.substring(0, f + 3);
            domain = url.substring(prefix.length());
        }
        f = domain.indexOf("/");
        if (f != -1) {
            path = domain.substring(f + 1);
            domain = domain.substring(0, f + 1);
            domain = prefix + domain;
            list.add(domain);
            list.add(path);
        }
        return list;
    }


    //保存下载过的
    private String hashContent=";";

    /**
     * Thread pool for segment downloads. It reads the outer executor and counters in afterExecute.
     */
    private class DownloadExecutor extends ThreadPoolExecutor {
        private DownloadExecutor(int corePoolSize,int maximumPoolSize,long keepAliveTime,TimeUnit unit,BlockingQueue<Runnable> workQueue){
            super(corePoolSize,maximumPoolSize,keepAliveTime,unit,workQueue);

        }
        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            if((executor.getCompletedTaskCount()==executor.getTaskCount()-1)&&downloadedCount<segmentCount){
                if(FileUtils.isMobileConnected(context)){//移动网络
                    if( UserSettings.getDownloadWifi()){//开启了只wifi
                        return;
                    }
                }
                if(NetworkUtils.isNetworkAvailable(context)){
                }
            }
        }
        @Override
        protected void terminated() {
            super.terminated();
        }

        @Override
        @NonNull
            public List<Runnable> shutdownNow() {
            return super.shutdownNow();
        }
    }

    /**
     * Only sets the state and notifies. Queuing the pending segments again needs start(), since a
     * pause shuts down the executor.
     */
    public void resume() {
        state = STATE_RUNNING;
        if(null!=listener){
            listener.onStateChanged(videoPath,state);
        }
    }

    /**
     * Drops the listener without notifying it. The running loops stop at their next check because
     * INIT is one of the stop states.
     */
    public void reset() {
        this.listener = null;
        state = STATE_INIT;
    }
}

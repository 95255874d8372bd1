/*
 * Downloads images and shows them either in a GridView or in a single ImageView, and opens a
 * clicked image full screen. Relative paths go through a Retrofit ZYApiService built on
 * IMAGE_HOST, whose OkHttp client wraps each response body in ProgressResponseBody; absolute
 * http(s) URLs in loadImage go through Picasso instead. Both single-image paths size the ImageView
 * by comparing the bitmap width with the screen width, then attach a click listener that calls
 * showFullScreen. The Context from the constructor is shared by every load and by the dialog, and
 * the grid adapter is kept in a field once built.
 */
package com.zalronix.zybuilder.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.ZYApiService;
import com.zalronix.zybuilder.customview.photoview.BitmapLoadTask;
import com.zalronix.zybuilder.customview.photoview.PhotoView;
import com.zalronix.zybuilder.customview.photoview.PhotoViewController;
import com.zalronix.zybuilder.network.ProgressListener;
import com.zalronix.zybuilder.network.ProgressResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class PhotoLoader {
    /** Host of relative image paths (a setting: the tests point it at the backend stand-in). */
    private static final String IMAGE_HOST = System.getProperty("zybuilder.image.url", "http://www.edu-app.example");

    /**
     * Used for Picasso, the SimpleAdapter, the screen width and the full-screen Dialog; a Dialog
     * needs a window, so this is expected to be an Activity context.
     */
    private Context context;
    /**
     * Built only when the last expected grid image arrives.
     */
    private SimpleAdapter gridAdapter;

    public PhotoLoader(Context context) {
        this.context = context;
    }

    /**
     * Starts one asynchronous download of img_url and, on success, appends its bitmap under key
     * "pic" to both gridDatalist and pic_list. Callers invoke this once per image with the same
     * lists and num; the adapter is set on gv_gridview only when gridDatalist holds exactly num
     * entries. For num 3, whichever response arrives third builds the adapter, so grid order
     * follows arrival order. An empty or null img_url does nothing.
     */
    public void loadGridImages(final List<Map<String,Object>> pic_list,
                               final List<Map<String,Object>> gridDatalist,
                               final int num, final GridView gv_gridview,String img_url){

        if(!TextUtils.isEmpty(img_url)){
            // "http" also matches "https". Absolute URLs are passed whole to downloadFile and
            // replace the base. Other paths are resolved against the image host.
            String baseUrl=IMAGE_HOST;
            // A new Retrofit client is built per call; its network interceptor rewraps each
            // response body in ProgressResponseBody, and the listener given here ignores progress.
            ZYApiService apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder()
                            .addNetworkInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Interceptor.Chain chain) throws IOException {
                                    Response originalResponse = chain.proceed(chain.request());
                                    return originalResponse.newBuilder()
                                            .body(new ProgressResponseBody(originalResponse.body(), new ProgressListener()
                        {
                            @Override
                            public void onProgress(long bytesRead, long contentLength, boolean done) {
                            }
                        }))
                        .build();
                }
            }).build())
            .build()
            .create(ZYApiService.class);

            apiService.downloadFile(img_url).enqueue(new Callback<ResponseBody>() {
                // Retrofit on Android delivers this callback on the main thread, which is what
                // allows the lists, adapter and grid view to be changed here.
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    if(response.body()!=null){
                        InputStream input = null;
                        input = response.body().byteStream();
                        // A null grid view skips decoding, so neither list grows for this image.
                        if(gv_gridview!=null){
                            Bitmap bitmap = BitmapFactory.decodeStream(input);

                            // Each list gets its own map, while both maps hold the same Bitmap
                            // object.
                            Map<String,Object> map=new HashMap<>();
                            map.put("pic",bitmap);
                            gridDatalist.add(map);
                            Map<String,Object> picMap=new HashMap<>();
                            picMap.put("pic",bitmap);
                            pic_list.add(picMap);
                            // Compared with == so the adapter is built at the moment the list
                            // reaches num entries.
                            if(gridDatalist.size()==num){
                                // 生成适配器的Item和动态数组对应的元素
                                gridAdapter = new SimpleAdapter(context,gridDatalist,// 数据源
                                        R.layout.activity_jiexi_phoneview,//显示布局
                                        new String[] { "pic" }, // 动态数组中的数据源的键对应到定义布局的View中
                                        new int[] { R.id.jiexi_imageView });

                                // SimpleAdapter's default binding does not handle a Bitmap value,
                                // so this binder sets it on the ImageView; returning false leaves
                                // any other view and value pair to the default binding.
                                gridAdapter.setViewBinder(new SimpleAdapter.ViewBinder(){

                                    @Override
                                    public boolean setViewValue(View view, Object data, String text) {
                                        //判断是否为我们要处理的对象
                                        if((view instanceof ImageView) && (data instanceof Bitmap)){

                                            ((ImageView) view).setImageBitmap((Bitmap)data);
                                            return true;

                                        }else{
                                            return false;
                                        }
                                    }
                                });
                                gv_gridview.setAdapter(gridAdapter);
                            }
                        }
                    }
                }
                // A failed download only logs the error and adds nothing to either list.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Shows url in imageView: http(s) URLs load through Picasso, anything else is downloaded
     * relative to IMAGE_HOST. Both paths widen narrow images and make the view open the bitmap
     * full screen on click. An empty or null url leaves the view untouched.
     */
    public void loadImage(final ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            if(url.startsWith("http")||url.startsWith("https")){
                Target target = new Target() {

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Width rule: on a 1080-px screen, a 200-px bitmap sets the view width to
                        // 360, a 500-px one to 720, and one of 720 or more leaves the layout width
                        // as it was.
                        int width_screen= ScreenUtils.getScreenWidth(context);
                        int width_bitmap=bitmap.getWidth();
                        ViewGroup.LayoutParams lp=imageView.getLayoutParams();
                        if(width_bitmap<width_screen/3){
                            lp.width=width_screen/3;
                        }else if(width_bitmap<width_screen*2/3){
                            lp.width=width_screen*2/3;
                        }
                        imageView.setLayoutParams(lp);
                        imageView.setImageBitmap(bitmap);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showFullScreen(bitmap);
                            }
                        });
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }
                };
                // Picasso holds a Target only weakly, so tagging it on the view keeps it reachable
                // until the load finishes.
                imageView.setTag(R.id.jiexi_imageView, target);
                Picasso.with(context).load(url).into(target);
            }else{
                // Non-absolute paths are always resolved against the image host.
                ZYApiService apiService = new Retrofit.Builder()
                        .baseUrl(IMAGE_HOST)
                        .client(new OkHttpClient.Builder()
                                .addNetworkInterceptor(new Interceptor() {
                                    @Override
                                    public Response intercept(Interceptor.Chain chain) throws IOException {
                                        Response originalResponse = chain.proceed(chain.request());
                                        return originalResponse.newBuilder()
                                                .body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                                                    @Override
                                                    public void onProgress(long bytesRead, long contentLength, boolean done) {

                                                    }
                                                }))
                                                .build();
                                    }
                                }).build())
                        .build()
                        .create(ZYApiService.class);

                apiService.downloadFile(url).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        if(response.body()!=null){
                            InputStream input = null;
                            input = response.body().byteStream();
                            // With a null view the body is not decoded and nothing is shown.
                            if(imageView!=null){
                                final Bitmap bitmap = BitmapFactory.decodeStream(input);
                                int width_screen= ScreenUtils.getScreenWidth(context);
                                // decodeStream returns null for data it cannot decode, in which
                                // case the view is left unchanged.
                                if(bitmap!=null) {
                                    int width_bitmap = bitmap.getWidth();
                                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                    // Same width rule as the Picasso path above.
                                    if(width_bitmap<width_screen/3){
                                        lp.width=width_screen/3;
                                    }else if(width_bitmap<width_screen*2/3){
                                        lp.width=width_screen*2/3;
                                    }
                                    imageView.setLayoutParams(lp);
                                    imageView.setImageBitmap(bitmap);
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showFullScreen(bitmap);
                                        }
                                    });
                                }

                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }

        }
    }

    /**
     * Shows the bitmap in a PhotoView that fills a full-screen, no-title Dialog; tapping the photo
     * dismisses the dialog. The bitmap reaches the view through BitmapLoadTask rather than being
     * set on it directly.
     */
    private void showFullScreen(Bitmap bitmap){
        final Dialog mDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        new BitmapLoadTask(photoView).execute(bitmap);

        mDialog.setContentView(photoView);
        mDialog.show();
        // mDialog is final so this anonymous listener can dismiss the same dialog it was shown in.
        photoView.setOnPhotoTapListener(new PhotoViewController.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Scales proportionally so the width becomes newWidth. For example, 400x300 with newWidth
     * 800 gives scale 2.0 and a result of 800x600.
     */
    public static Bitmap scaleBitmap(Bitmap source,int newWidth){
        Bitmap scaled;
        int width = source.getWidth();
        int height = source.getHeight();
        // The cast makes the division floating point: 300/400 in int arithmetic would give 0, here
        // it gives 0.75, and the same factor on both axes keeps the aspect ratio.
        float scale = ((float) newWidth)/width;
        // 创建操作图片用的矩阵对象
        Matrix matrix = new Matrix();
        //修改矩阵信息
        matrix.postScale(scale, scale);
        // 生成新的图片
        scaled = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        // When newWidth equals the old width, createBitmap may return source itself. Do not
        // recycle the old bitmap without checking.
        return scaled;
    }
}

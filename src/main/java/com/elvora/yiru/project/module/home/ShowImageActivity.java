/*
 * Shows a list of image URLs full screen in a swipeable pager that opens at a given position, with
 * a counter such as "2/5". A tap closes the screen. A long press opens a popup whose button
 * downloads that image on a new thread, decodes it to a bitmap and writes it as a JPEG into the
 * public pictures directory. It then asks the media scanner to index the file and toasts the
 * outcome on the UI thread.
 */
package com.elvora.yiru.project.module.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.elvora.yiru.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.qiyou.libbase.base.BaseActivity;
import com.qiyou.libbase.config.ActivityConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class ShowImageActivity extends BaseActivity {
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Index of the page on screen; it starts from the "position" extra and follows swipes.
     */
    private int currentPosition;
    private List<String> mUrlsList;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setToolbar(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_image;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //设置状态栏为透明色
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tranparent));
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("position", 0);

        mUrlsList = intent.getStringArrayListExtra("picUrls");
        // With no URLs the pager gets no adapter and the counter is never set.
        if (mUrlsList == null || mUrlsList.size() == 0) {
            return;
        }

        try {
            mViewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return mUrlsList != null ? mUrlsList.size() : 0;
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    // instantiateItem returns the page view itself as its key, so an identity
                    // check is enough.
                    return view == o;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Each page is a new zoomable PhotoView that Glide loads the URL into;
                    // destroyItem removes it when the pager drops the page.
                    PhotoView iv = new PhotoView(ShowImageActivity.this);
                    String url = mUrlsList.get(position);
                    Glide.with(ShowImageActivity.this).load(url).into(iv);
                    container.addView(iv);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                    iv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            popDownload(url);
                            // Returning true consumes the long press, so the tap handler does not
                            // also close the screen.
                            return true;
                        }
                    });

                    return iv;
                }

                @Override
                public int getItemPosition(Object object) {
                    // Makes the pager rebuild every page whenever the adapter reports a change.
                    return POSITION_NONE;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            // false jumps straight to the start page without a scroll animation. For position 2 of
            // five URLs the counter reads "3/5".
            mViewPager.setCurrentItem(currentPosition,false);
            tvCount.setText((currentPosition + 1) + "/" + mUrlsList.size());
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    currentPosition = position;
                    tvCount.setText((currentPosition + 1) + "/" + mUrlsList.size());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the download menu centred over the pager; the popup is focusable, so it takes input
     * until dismissed.
     */
    void popDownload(String url) {
        View inflate = getLayoutInflater().inflate(R.layout.menu_download, null, true);

        //设置可以获取焦点
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //显示弹出窗口
        popupWindow.showAtLocation(mViewPager, Gravity.CENTER, 0, 0);

        inflate.findViewById(R.id.btn_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The download runs off the main thread, because Android does not allow network
                // calls on it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        url2bitmap(url);
                    }
                }).start();
            }
        });

        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that the popup's children do not handle closes it; returning false
                // leaves the event unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Runs on the worker thread. Any failure, from a bad URL to a non-HTTP connection that fails
     * the cast, shows a failure toast on the UI thread; a stream that does not decode saves
     * nothing and shows no message.
     */
    public void url2bitmap(String path) {
        try {
            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            //获取图片数据大小
            int dataLength = ((HttpURLConnection) conn).getContentLength();
            // getContentLength above already opened the connection, so this call has no effect.
            conn.connect();
            InputStream is = conn.getInputStream();
            // Buffers the whole image when its length is known, else 8192 bytes at a time.
            BufferedInputStream bis = new BufferedInputStream(is, dataLength > 0 ? dataLength : 8192);
            //直接使用Bitmap自带的转换方法
            Bitmap mBitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (mBitmap != null) {
                save2Album(mBitmap);
            }
        } catch (Exception e) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ShowImageActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }

    }

    /**
     * Picks the app's external files directory when shared storage is mounted or built in, and
     * internal file storage otherwise.
     */
    String getFilesPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            return getExternalFilesDir(null).getPath();
        } else {
            return getFilesDir().getPath();
        }
    }

    /**
     * The file is named by the current time in milliseconds, so two saves collide only within the
     * same millisecond. JPEG quality 100 keeps the most detail the format allows. An IOException
     * shows a failure toast here; any other exception goes back to the catch in url2bitmap.
     */
    private void save2Album(Bitmap bitmap) throws IOException {
        //存储目录
        File dir = Environment.getExternalStoragePublicDirectory("pictures");
        //创建文件
        File file = new File(dir, System.currentTimeMillis() + ".jpg");

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // 对其压缩处理
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // 刷新以及关闭
            fos.flush();
            fos.close();
            onSaveSuccess(file);
        } catch (IOException e) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ShowImageActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    private void onSaveSuccess(File file) {
        //发送广播扫描
        Activity activity = ActivityUtils.getTopActivity();
        // The scan request makes the new file show up in gallery apps; it is sent through the top
        // activity rather than this one.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ShowImageActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick({R.id.iv_back})
    public void onClickViewed(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}

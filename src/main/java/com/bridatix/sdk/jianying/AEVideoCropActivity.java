/*
 * Lets the user pick where a crop window starts inside the video of the application-wide aexImage,
 * then writes that start back into the image. initView sets up the marker animator and listeners,
 * and the video only starts once the texture surface exists: play prepares a looping MediaPlayer,
 * reads the duration, sizes the thumbnail strip and starts the marker. Scrolling the strip maps
 * its offset to startDur in milliseconds, and a self-reposting handler message seeks back to
 * startDur once playback passes the end of the window. Pressing OK turns startDur into
 * microseconds and passes it to updatePath.
 */
package com.bridatix.sdk.jianying;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvarex.pr.MyApplication;
import com.bridatix.sdk.R;
import com.bridatix.sdk.ae.DemoUtil;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.jianying.adapter.AECropVideoAdapter;
import com.bridatix.sdk.util.MeasureUtil;
import com.lansosdk.aex.LSOAexImage;
import com.lansosdk.aex.LSOAexOption;
import com.lansosdk.box.OnBridaTixSDKThumbnailBitmapListener;
import com.lansosdk.videoeditor.oldVersion.TextureRenderView2;

import java.io.IOException;
import java.util.ArrayList;

public class AEVideoCropActivity extends BaseActivity {


    @BindView(R.id.video_render_view)
    TextureRenderView2 vrVideoRenderView;

    private LSOAexImage aexImage = null;

    @BindView(R.id.v_trans)
    View vTrans;

    @BindView(R.id.tv_crop_dur)
    TextView tvCropDur;
    @BindView(R.id.rv_video_pic)
    RecyclerView rvVideoPic;

    private ObjectAnimator objectAnimator;

    @BindView(R.id.scroll_ae)
    HorizontalScrollView scrollAE;

    /**
     * Stays 0 until play has prepared the player, so the scroll mapping yields 0 before then.
     */
    private int videoCountDur; //单位毫秒

    private MediaPlayer mediaPlayer = null;
    /**
     * This is a float in milliseconds taken from the scroll offset; it is cast to int for every
     * seek.
     */
    private float startDur; //起始时间,单位毫秒
    /**
     * The number of thumbnails requested from aexImage, which also sets the scrolling width used
     * to map offsets to time.
     */
    private int imageCount;

    /**
     * Set when the scroll offset differs from the previous callback's; currentX holds that
     * previous offset, and touching is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean isScrolling;
    private boolean touching;
    private int currentX;

    AECropVideoAdapter aeCropVideoAdapter;

    public AEVideoCropActivity() {
        super(R.layout.activity_ae_video_crop);
    }

    @Override
    protected void initHandler(Message msg) {
        int what = msg.what;
        if (what == MSG_UPDATE_PLAY_TIME) {
            if (mediaPlayer == null) {
                return;
            }
            int currentPosition = mediaPlayer.getCurrentPosition();
            Log.e("startDur", "" + startDur);
            Log.e("endDur", "" + (startDur + aexImage.durationS * 1000.0f));
            // The window ends at startDur plus the crop length, for example 2000 + 3 × 1000 = 5000
            // ms. A paused player is left where it is.
            if (currentPosition >= startDur + aexImage.durationS * 1000.0f) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo((int) startDur, MediaPlayer.SEEK_CLOSEST);
                    mediaPlayer.start();//重头播放
                }
            }
            // Reposts itself while the player exists, so every extra sendEmptyMessage elsewhere adds
            // another polling loop.
            mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
        }
    }
    private final int MSG_UPDATE_PLAY_TIME = 1;

    @Override
    public void initView() {

        // The image is shared through the application object, but onDestroy here releases it and
        // drops this reference.
        aexImage = MyApplication.getsInstance().aexImage;
        tvCropDur.setText(aexImage.durationS + "s");
        // The marker crosses its 240dp track in exactly the crop length, for example 3000 ms when
        // durationS is 3, so it stays in step with one pass of the loop.
        this.initTrans((long) (aexImage.durationS * 1000.0f));
        vrVideoRenderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // play needs a Surface, so playback cannot start before the texture exists.
                play(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false means the view does not release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        scrollAE.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Example: at a density of 2, 60dp is 120 px; with imageCount 8 the span is 10 ×
                // 120 = 1200 px, so scrollX 300 gives 0.25 of a 20000 ms video, or 5000 ms.
                startDur = (scrollX * 1.0f) / ((imageCount + 2) * MeasureUtil.dip2px(AEVideoCropActivity.this, 60))
                        * videoCountDur;
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.seekTo((int) startDur);
                // A callback that repeats the last offset is taken to mean scrolling has stopped.
                if (currentX == scrollX) {
                    isScrolling = false;
                } else {
                    currentX = scrollX;
                    isScrolling = true;
                }

                mediaPlayer.seekTo((int) startDur, MediaPlayer.SEEK_CLOSEST);
                // A fling goes on after the finger lifts and ACTION_UP restarted playback, so
                // only a scroll under the finger pauses.
                if (isScrolling && touching) {
                    mediaPlayer.pause();
                    objectAnimator.pause();
                } else if (!isScrolling) {
                    // Playback resumes from the new startDur once scrolling settles, with the
                    // end-of-window check restarted.
                    mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
                    mediaPlayer.start();
                    objectAnimator.start();
                }
            }
        });

        scrollAE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Before a player exists, touches are ignored. Returning false on every path lets
                // the scroll view still handle the gesture.
                if (mediaPlayer == null) {
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // During a drag the video is paused and shows the frame at the current
                        // startDur.
                        objectAnimator.pause();
                        mediaPlayer.pause();
                        mediaPlayer.seekTo((int) startDur, MediaPlayer.SEEK_CLOSEST);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        touching = false;
                        mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
                        mediaPlayer.seekTo((int) startDur, MediaPlayer.SEEK_CLOSEST);
                        mediaPlayer.start();
                        objectAnimator.start();
                        break;
                }
                return false;
            }
        });
    }

    private void initVideoImage(int count) {

        Log.e("imageCount", "" + count);

        ArrayList<Bitmap> bitmapList = new ArrayList<>();

        aeCropVideoAdapter = new AECropVideoAdapter(R.layout.item_ae_crop_video_pic, bitmapList);
        rvVideoPic.setAdapter(aeCropVideoAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvVideoPic.setLayoutManager(linearLayoutManager);

        // Thumbnails arrive one at a time in the listener and are appended to the strip; recycled
        // bitmaps are skipped.
        aexImage.getVideoThumbnailAsync(count, new OnBridaTixSDKThumbnailBitmapListener() {
            @Override
            public void onThumbnailBitmap(Bitmap bmp) {
                if (aeCropVideoAdapter != null) {
                    if (!bmp.isRecycled()) {
                        aeCropVideoAdapter.addData(bmp);
                    }
                }
            }

            @Override
            public void onCompleted(boolean result) {

            }
        });
    }

    public void play(Surface surface) {
        // Without a path the player stays null, and every scroll, touch and handler path above
        // then returns early.
        if (aexImage == null || aexImage.getUpdatePath() == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();// 重置多媒体
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置音频流的类型

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //播放完成
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        try {
            mediaPlayer.setDataSource(aexImage.getUpdatePath());//设置数据源
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepare();//准备播放
            mediaPlayer.setLooping(true);

            vrVideoRenderView.setVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            vrVideoRenderView.setDisplayRatio(0);
            vrVideoRenderView.setVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            vrVideoRenderView.requestLayout();

            // Starting the poll here begins the loop that keeps playback inside the window.
            mediaPlayer.start();
            mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);

            this.videoCountDur = mediaPlayer.getDuration();
            // This works out to 4 × (video seconds ÷ crop seconds), for example 4 × (20 ÷ 5) = 16
            // thumbnails. The 240dp window then holds one crop length, and each 60dp thumbnail
            // spans a quarter of it.
            imageCount = Math.round(MeasureUtil.dip2px(this, 240) * videoCountDur / 1000f
                    / aexImage.durationS / MeasureUtil.dip2px(this, 60));
            this.initVideoImage(imageCount);
            // objectAnimator comes from initTrans in initView, so initView must run before the
            // surface becomes available.
            objectAnimator.start();
        } catch (IOException e) {
            e.printStackTrace();
            DemoUtil.showDialog(this, this.getResources().getString(R.string.jianying_VideoPlayerActivity_info_playError));
        }
    }

    private void initTrans(long dur) {
        objectAnimator = ObjectAnimator
                .ofFloat(vTrans, "translationX", 0, MeasureUtil.dip2px(this, 240));
        objectAnimator.setDuration(dur);
        // The marker restarts from 0 on each cycle, matching the jump back to startDur.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator());

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Once mediaPlayer is null, the next poll message returns without reposting, which ends
        // the loop. A new player is only created when the surface becomes available again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aexImage != null) {
            aexImage.release();
            aexImage = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_ok) {
            LSOAexOption  exOption = new LSOAexOption();
            // Milliseconds become microseconds, for example 2500 ms gives 2,500,000 µs. The same
            // path is passed back with only the new start time.
            exOption.startTimeUs = (long)(startDur * 1000.0f);
            aexImage.updatePath(aexImage.getUpdatePath(),exOption);
            finish();
        }
    }
}

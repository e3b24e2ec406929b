/*
 * Previews a just-recorded video and lets the user save it to the album or leave. initView reads
 * the "videoPath" extra, checks it with MediaInfo, and connects playback to the texture view's
 * surface callback. Saving runs on a worker thread and reports back through mHandler with the
 * codes 1103 (saved) and 1104 (file missing). initHandler turns these into a toast, then sets the
 * result and finishes after a delay. A single MediaPlayer is shared across calls: it is created
 * when the surface becomes available, paused and resumed with the activity, and released on
 * destroy.
 */
package com.bridatix.sdk.shoot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.jianying.manager.Constant;
import com.bridatix.sdk.util.FileUtil;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.oldVersion.TextureRenderView2;

import java.io.IOException;

/**
 * 预览界面
 */
public class PreviewShootVideoActivity extends BaseActivity {

    public PreviewShootVideoActivity(){
        super(R.layout.activity_preview_shoot_video);

    }
    /**
     * Set by findViewById in initView rather than by annotation binding, so these fields are valid
     * only after initView has run.
     */
    private Button  next;
    private ImageView close;
    private TextureRenderView2 textureView;
    /**
     * Holds the one live player. startVPlayer replaces it, and onDestroy releases it and resets it
     * to null.
     */
    private MediaPlayer   mediaPlayer=null;
    private String path;
    private MediaInfo mediaInfo;
    /**
     * Chosen in initView from MediaInfo.prepare(); the surface callback starts playback only when
     * this is true.
     */
    private boolean isSupport;
    private TextView title;
    private int mAEType;

    @Override
    public void initView() {
        super.initView();
        // The same path is used for the support check, for playback and for the save on the worker
        // thread.
        path=getIntent().getStringExtra("videoPath");

        close=(ImageView)findViewById(R.id.preview_image_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Constant.VIDEO_RESULT_CODE);
                finish();
            }
        });

        next=(Button)findViewById(R.id.next_btn);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The file work happens off the main thread. Results come back only as
                    // messages to mHandler, so toasts and finish run on the handler's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // A false result here is reported as 1104, meaning the recorded file
                            // is absent, and nothing is copied.
                            boolean isDirExist= FileUtil.dirIfNotExist(path);
                            if (!isDirExist) {
                                Message message=mHandler.obtainMessage();
                                message.what=1104;
                                mHandler.sendMessage(message);
                                return;
                            }
                            // Once this call returns, 1103 is sent; its outcome is not checked
                            // here.
                            FileUtil.saveFileToAlbum2(PreviewShootVideoActivity.this,path);
                            Message message=mHandler.obtainMessage();
                            message.what=1103;
                            mHandler.sendMessage(message);
                        }
                    }).start();

            }
        });


        textureView=(TextureRenderView2)findViewById(R.id.surface_preview);
        // prepare() runs before the surface listener is registered, so isSupport is already set
        // when the surface callback fires.
        mediaInfo=new MediaInfo(path);

        if(mediaInfo.prepare()){
            isSupport=true;

        }else{
            // Unsupported files show a dialog and never start playback, but the save button still
            // works.
            showHintDialog();
            isSupport=false;
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
                if(isSupport){
                // MediaPlayer draws to a Surface, so the texture from the view is wrapped in one
                // here.
                final Surface surface1=new Surface(surface);
                 startVPlayer(surface1);
                }
            }
            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false tells TextureView that it must not release the SurfaceTexture
                // itself.
                return false;
            }
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    protected void initHandler(Message message) {
        // Both outcomes show a toast, then wait 1000 ms before setting VIDEO_RESULT_CODE and
        // finishing, so the toast can be seen before the screen closes.
        super.initHandler(message);
        if (message.what==1103) {
            Toast.makeText(PreviewShootVideoActivity.this, "  保存成功！", Toast.LENGTH_SHORT).show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(Constant.VIDEO_RESULT_CODE);
                    finish();
                }
            }, 1000);
        }else if(message.what==1104){
            Toast.makeText(PreviewShootVideoActivity.this, " 拍摄文件不存在,保存失败！", Toast.LENGTH_SHORT).show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(Constant.VIDEO_RESULT_CODE);
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * 播放视频
     */
    private void startVPlayer(final Surface surface) {

        // If the surface becomes available again, the old player is released first, so at most one
        // player exists at a time.
        if (mediaPlayer!=null) {
            mediaPlayer.release();
        }
        mediaPlayer =new MediaPlayer();
        try {
            // An IOException is only printed, and the method goes on to register listeners and
            // prepare.
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Output is attached only once the player is prepared. The view is then sized from
                // the MediaInfo dimensions and re-laid out before playback starts.
                mediaPlayer.setSurface(surface);
                textureView.setVideoSize(mediaInfo.getWidth(), mediaInfo.getHeight());
                textureView.setDisplayRatio(0);
                textureView.requestLayout();
                mediaPlayer.start();
                // With looping on, playback restarts at the end instead of stopping.
                mediaPlayer.setLooping(true);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(PreviewShootVideoActivity.this, "视频播放完毕 ",Toast.LENGTH_SHORT).show();
            }
        });

        // Preparation is asynchronous, so playback begins later in onPrepared, not when this
        // method returns.
        mediaPlayer.prepareAsync();

    }


    /**
     * 弹出不支持当前视频格式对话框
     */
    private void showHintDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("抱歉,暂时不支持当前视频格式")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null check is needed because the player exists only after the surface has become
        // available with a supported file.
        if (mediaPlayer!=null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer!=null) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop, then release, then null the field, so that a later onResume or startVPlayer never
        // touches a released player.
        if (mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }
    
}

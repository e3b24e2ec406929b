/*
 * Plays a looping preview of the AE template picked by the caller and offers a button that opens
 * AEVideoActivity for the same template. getIntentData reads the ae_type extra and builds a
 * DemoAexAsset, whose previewPath and aeName initView then uses, so getIntentData has to run
 * first. initView probes the file with MediaInfo, and a MediaPlayer is started only when the probe
 * succeeded and a TextureView surface becomes available. That player prepares asynchronously, and
 * the lifecycle methods pause, resume and release it.
 */
package com.bridatix.sdk.jianying;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridatix.sdk.R;
import com.bridatix.sdk.ae.DemoAexAsset;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.util.NotchAdapter;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.oldVersion.TextureRenderView2;

import java.io.IOException;

public class PreviewVideoActivity extends BaseActivity {
    private LinearLayout close_ll;
    private ImageView close;
    private TextureRenderView2 textureView;
    private MediaPlayer mediaPlayer = null;
    private TextView title;
    private Button next;
    private DemoAexAsset demoAexAsset;
    private int mAEType;
    private String videoPath;
    private MediaInfo mediaInfo;
    private boolean isSupport;

    public PreviewVideoActivity() {
        super(R.layout.activity_preview_video);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // A missing extra gives type 0, which is passed to DemoAexAsset unchanged.
        mAEType=getIntent().getIntExtra("ae_type",0);
        demoAexAsset=new DemoAexAsset(this,mAEType);
        videoPath=demoAexAsset.previewPath;
    }

    @Override
    public void initView() {
        close_ll = findViewById(R.id.preview_close_ll);
        NotchAdapter.getHasNotch();

        close = findViewById(R.id.preview_image_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewVideoActivity.this.finish();
            }
        });

        title = findViewById(R.id.preview_title_tv);
        title.setText(demoAexAsset.aeName);

        next = findViewById(R.id.next_btn);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(mAEType);
            }
        });

        textureView = findViewById(R.id.surface_preview);

        mediaInfo=new MediaInfo(videoPath);
        // If the file cannot be probed, a dialog tells the user and isSupport stays false, so
        // startVPlayer is never reached. The next button still works in that case.
        if(!mediaInfo.prepare()){
            showHintDialog();
            isSupport=false;
        }else{
            isSupport=true;
        }

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // isSupport is set before this listener is registered, so its value is settled by
                // the time a surface arrives.
                if(isSupport){
                    final Surface sur = new Surface(surface);
                    startVPlayer(sur);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    private void startVPlayer(final Surface surface) {
        // A second available surface replaces the earlier player instead of running two at once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Attaching the surface, sizing the view from the probed width and height, and starting
        // all wait for prepareAsync to finish, so opening the file does not block the UI thread.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.setSurface(surface);
                textureView.setVideoSize(mediaInfo.getWidth(), mediaInfo.getHeight());
                textureView.setDisplayRatio(0);
                textureView.requestLayout();
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
        // Once setLooping(true) is in effect, MediaPlayer does not report completion, so this
        // toast only shows if playback ends without looping.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(PreviewVideoActivity.this,
                        getResources().getString(R.string.jianying_VideoPlayerActivity_info_over),
                        Toast.LENGTH_SHORT).show();
            }
        });
        mediaPlayer.prepareAsync();
    }

    private void showHintDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.jianying_VideoPlayerActivity_info_tip))
                .setMessage(getResources().getString(R.string.jianying_VideoPlayerActivity_info_nonsupport))
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    // The button only dismisses the dialog; the activity stays open with nothing
                    // playing.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    private void showActivity(int mAEType) {
        // Passes the same ae_type value on, so the next screen receives the template this preview
        // showed.
        Intent intent = new Intent(PreviewVideoActivity.this, AEVideoActivity.class);
        intent.putExtra("ae_type", mAEType);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause before any surface arrived or when the file was
        // unsupported.
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a player created by startVPlayer is restarted. Before the first surface arrives,
        // resuming does nothing.
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player, then clears the field so that later lifecycle calls skip
        // it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

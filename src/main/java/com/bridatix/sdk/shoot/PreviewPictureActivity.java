/*
 * Shows a single picture whose URI string arrives in the "path" intent extra and offers two exits
 * that both end the screen the same way. The layout resource is handed to the base class through
 * the constructor. The annotated view fields are filled by ButterKnife from that layout, and
 * onCreate uses them right after super.onCreate. Both the next button and the close image set
 * Constant.PICTURE_RESULT_CODE and finish.
 */
package com.bridatix.sdk.shoot;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.R2;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.jianying.manager.Constant;

public class PreviewPictureActivity extends BaseActivity {

    private String path;

    @BindView(R2.id.preview_picture_image_view)
    ImageView photoView;
    @BindView(R2.id.preview_picture_next_btn)
    Button next;
    @BindView(R2.id.preview_picture_close)
    ImageView close;

    public PreviewPictureActivity(){
        super(R.layout.activity_preview_picture);

    }

    /**
     * Adds nothing beyond the base class setup; all wiring for this screen happens in onCreate.
     */
    @Override
    public void initView() {
        super.initView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);

        path = getIntent().getStringExtra("path");
        // An empty path skips loading, which leaves the image view showing whatever the layout
        // defines.
        if (!path.isEmpty()) {
            Uri uri = Uri.parse(path);
            photoView.setImageURI(uri);
        }

        // Next and close report the identical result code, so the calling screen cannot tell which
        // one was pressed.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Constant.PICTURE_RESULT_CODE);
                finish();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setResult(Constant.PICTURE_RESULT_CODE);
                finish();
            }
        });

    }
}

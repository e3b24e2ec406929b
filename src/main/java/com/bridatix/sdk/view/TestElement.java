/*
 * Sticker element whose view is an image view showing the app's launcher icon, created in the
 * DecorationElement initView hook with the container's context.
 */
package com.bridatix.sdk.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bridatix.sdk.R;
import com.whensunset.sticker.DecorationElement;

public class TestElement extends DecorationElement {
    private ImageView mTestImageView;

    public TestElement(float videoWidth, float videoHeight) {
        // The video size is passed straight to the superclass.
        super(videoWidth, videoHeight);
    }

    @Override
    protected View initView() {
        mTestImageView = new AppCompatImageView(mElementContainerView.getContext());
        mTestImageView.setImageResource(R.mipmap.ic_launcher);
        return mTestImageView;
    }
}

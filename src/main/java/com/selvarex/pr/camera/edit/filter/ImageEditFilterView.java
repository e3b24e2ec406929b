/*
 * A filter page for image editing that only inflates fragment_image_edit_filter; it ignores hide
 * and show changes and reports isChanged as false, so it never records an edit.
 */
package com.selvarex.pr.camera.edit.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvarex.pr.R;
import com.selvarex.pr.camera.edit.ImageEditFragment;

public class ImageEditFilterView extends ImageEditFragment {
    public ImageEditFilterView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_image_edit_filter, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    protected boolean isChanged() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

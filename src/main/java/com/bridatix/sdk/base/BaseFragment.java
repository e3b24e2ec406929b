package com.bridatix.sdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the module's fragments: inflates the layout given to the constructor and hands it to
 * initView.
 */
public abstract class BaseFragment extends Fragment {

    private final int layoutId;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the view itself.
        View view = inflater.inflate(layoutId, container, false);
        // initView runs before the view is attached and before onViewCreated.
        initView(view);
        return view;
    }

    public abstract void initView(View view);
}

/*
 * Base fragment that inflates the subclass layout, binds it with ButterKnife, creates its LibApi
 * once, and then either loads data at once or defers to lazy loading. In onAttach the host
 * activity is cast to each of three listener interfaces it implements. The lazy-load listener
 * decides whether loading waits until setUserVisibleHint reports the fragment visible. The title
 * view grows by the status-bar height after layout. onDestroyView unbinds views and cancels OkGo
 * requests tagged with the host context.
 */
package com.selvarex.lib_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvarex.lib_base.funinterfaces.FragmentLazyLoadListener;
import com.selvarex.lib_base.funinterfaces.FragmentListener;
import com.selvarex.lib_base.funinterfaces.FragmentLogoutListener;
import com.selvarex.lib_base.net.LibApi;
import com.selvarex.lib_base.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;

/**
 * The type Base fragment.
 */
public abstract class LibBaseFragment extends Fragment {

    /**
     * The M context.
     */
    public Context mContext;
    /**
     * The Api.
     */
    public LibApi api;
    /**
     * These stay null unless the host activity implements the matching interface.
     */
    public FragmentLazyLoadListener fragmentLazyLoadListener;
    public FragmentListener fragmentListener;
    public FragmentLogoutListener fragmentLogout;
    private View view;
    private Unbinder unbinder;
    private String title;
    private ImageView back;
    /**
     * 是否初始化完成
     */
    private boolean isViewCreated;
    /**
     * 界面是否可见
     */
    private boolean isUIVisible;
    private TextView titleTv;

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    @Override
    public void onAttach(Activity activity) {
        // A host that does not implement the interface throws ClassCastException; the exception is
        // swallowed and the listener stays null.
        try {
            fragmentListener = (FragmentListener) activity;
        } catch (Exception ignored) {
        }
        try {
            fragmentLazyLoadListener = (FragmentLazyLoadListener) activity;
        } catch (Exception ignored) {
        }try {
            fragmentLogout = (FragmentLogoutListener) activity;
        } catch (Exception ignored) {
        }

        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A layout id of 0 returns no view and skips binding, API creation, created, title setup
        // and all loading.
        if (layoutId == 0) return null;
        view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (null == api) api = onLibApiCreate();
        created(view);
        initTitleLayout();
        // Set before loading, because lazyLoad returns early while this flag is false.
        isViewCreated = true;
        // Without a lazy-load listener, or when the listener declines lazy loading, loadData runs
        // right after created.
        if (fragmentLazyLoadListener != null && fragmentLazyLoadListener.isUseLazyLoad()) {
            lazyLoad();
        } else {
            loadData();
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any progress display the API is showing when the fragment leaves the foreground.
        if (null != api) api.disProgress();
    }

    public abstract void created(View view);

    /**
     * 其他的监听（广播需要子类自己实现）
     *
     * @param action the action
     * @param intent the intent
     */
    public void onReceive(String action, Intent intent) {
    }

    /**
     * 重写使用懒加载后 防止相关的参数为null
     */
    public abstract void loadData();

    /**
     * 标题栏view，用于适配状态栏高度
     *
     * @return the title view
     */
    public abstract View getTitleView();

    /**
     * Loads only when lazy loading is on, the view exists and the fragment is visible, so the
     * later of onCreateView and setUserVisibleHint(true) triggers it. Both flags are then cleared,
     * so showing the fragment again does not reload until a new view is created. Example: a
     * visible hint before the view exists only sets isUIVisible, and onCreateView then loads.
     */
    public void lazyLoad() {
        if (null == fragmentLazyLoadListener || !fragmentLazyLoadListener.isUseLazyLoad() || !isViewCreated || !isUIVisible) {
            return;
        }
        loadData();
        isViewCreated = false;
        isUIVisible = false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Same status-bar stretch as the activity version, using the host context to read the bar
     * height; it is posted so the measured height is known.
     */
    public void initTitleLayout() {
        final View titleView = getTitleView();
        if (null != titleView) {
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams linearLayoutParams = titleView.getLayoutParams();
                    int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
                    linearLayoutParams.height = titleView.getMeasuredHeight() + statusBarHeight;
                    titleView.setLayoutParams(linearLayoutParams);
                    titleView.setPadding(0, statusBarHeight, 0, 0);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (api != null) {
            // Cancels requests tagged with the host context, and only when an API was created.
            OkGo.getInstance().cancelTag(mContext);
        }
        super.onDestroyView();
    }

    /**
     * Listeners are set only in onAttach, so they are dropped here and not when the view goes.
     */
    @Override
    public void onDetach() {
        if (null != fragmentListener) {
            fragmentListener = null;
        }
        if (null != fragmentLazyLoadListener) {
            fragmentLazyLoadListener = null;
        }
        if (null != fragmentLogout) {
            fragmentLogout = null;
        }
        super.onDetach();
    }

    /**
     * 设置标题
     * @param title
     */
    protected void setTitle(String title) {
        // Searches the inflated fragment view, so it works only after onCreateView returned a
        // layout containing tv_nav_title.
        titleTv = (TextView) view.findViewById(R.id.tv_nav_title);
        titleTv.setText(title);
        if (titleTv != null) {

            titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.blackText));
        }
    }

    protected void setBackTitle(String title) {
        setTitle(title);
        back = (ImageView) view.findViewById(R.id.iv_nav_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    public abstract LibApi onLibApiCreate();

    public abstract int getLayoutId();

    /**
     * Empty hooks; nothing in this class calls them.
     */
    public void permissionSuccess(int REQUEST_CODE_PERMISSION) {

    }

    public void permissionFail(int REQUEST_CODE_PERMISSION) {

    }

    public void permissonNecessity(int REQUEST_CODE_PERMISSION) {

    }


}

/*
 * Shows the demo templates as a two-column grid of preview images and opens PreviewVideoActivity
 * for the one that is tapped. Three parallel arrays are linked by index: preview drawables, type
 * codes and ae_template titles, so grid position i maps to preview[i], titles[i] and type[i].
 * initView wires up the close button and the adapter. It then calls init, which builds one
 * FilterBean per preview into the list given to the adapter, and setImageScale then records each
 * image's aspect ratio asynchronously.
 */
package com.bridatix.sdk.ae;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.bean.FilterBean;
import com.bridatix.sdk.jianying.PreviewVideoActivity;
import com.bridatix.sdk.jianying.adapter.AEPreviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListAexActivity extends BaseActivity {
    RecyclerView previewlistview;
    RelativeLayout title;
    ImageView close;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Must keep the same length and order as type. init loops over this array's length, so titles
     * needs at least as many entries.
     */
    private int[] preview={R.drawable.ae_preview_adorable,R.drawable.ae_preview_august_ls,
            R.drawable.ae_preview_cutey, R.drawable.ae_preview_cate
            , R.drawable.ae_preview_love,R.drawable.ae_preview_aunt,R.drawable.ae_preview_aunt2};

    private int[] type={DemoAexAsset.AE_DEMO_Adorable,DemoAexAsset.Ae_DEMO_August_Landscape,
            DemoAexAsset.AE_DEMO_Cutey, DemoAexAsset.AE_DEMO_Cate
            , DemoAexAsset.AE_DEMO_Love,DemoAexAsset.AE_DEMO_Aunt1,DemoAexAsset.AE_DEMO_Aunt2};
    private String[] titles;
    private List<FilterBean> beanList = new ArrayList<>();

    public ListAexActivity() {
        super(R.layout.list_aex_layout);
    }

    @Override
    public void initView() {
        titles = getResources().getStringArray(R.array.ae_template);
        title = findViewById(R.id.list_aex_title_rl);
        close = findViewById(R.id.list_aex_img_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AEPreviewAdapter adapter = new AEPreviewAdapter(beanList,this);
        previewlistview = findViewById(R.id.ae_preview_img_list);
        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items
        // between columns to close gaps.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        previewlistview.setLayoutManager(layoutManager);
        previewlistview.setAdapter(adapter);
        adapter.setOnPreviewClickListener(new AEPreviewAdapter.OnPreviewClickListener() {
            @Override
            public void onClickPreview(int position) {
                // Example: tapping position 1 opens the template with code 207
                // (Ae_DEMO_August_Landscape).
                showActivity(type[position]);
            }
        });

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        beanList.clear();
        for (int i=0;i<preview.length;i++){
            FilterBean bean = new FilterBean(titles[i],preview[i]);
            beanList.add(bean);
        }
        setImageScale();
    }

    // Loads each preview once to record its width/height ratio
    private void setImageScale(){
        for (FilterBean filterBean:beanList) {
            // A scale of 0 means the image has not been measured yet; once set, the bean is
            // skipped on later calls.
            if(filterBean.scale == 0){
                Glide.with(this).load(filterBean.getResId()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The 1.0f forces float division. A 720x1280 image gives 0.5625, whereas
                        // integer division would give 0, which reads as unmeasured.
                        float scale = resource.getIntrinsicWidth()*1.0f/resource.getIntrinsicHeight();
                        filterBean.scale = scale;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
    }

    private void showActivity( int type){
        Intent intent = new Intent(this,PreviewVideoActivity.class);
        // This key and the type code are all the Intent carries about the chosen template.
        intent.putExtra("ae_type",type);
        startActivity(intent);
    }

}

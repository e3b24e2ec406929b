/*
 * Builds and caches the selectable asset lists for an editor: static and video backgrounds, static
 * and video foregrounds, theme groups, music and colour filters. Each getter fills its list on the
 * first call. It copies the named assets through CopyFileFromAssets and wraps the returned paths
 * in SpecailBean or FilterBean objects. Later calls return the same list instance, so selected
 * flags that callers set on those beans persist here. The cancel and find methods read those flags
 * back; release empties and nulls the lists, after which the getters rebuild fresh ones.
 */
package com.bridatix.sdk.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bridatix.sdk.R;
import com.bridatix.sdk.ae.CopyFileFromAssets;
import com.lansosdk.LanSongFilter.LanSongFilter;
import com.lansosdk.LanSongFilter.LanSongIF1977Filter;
import com.lansosdk.LanSongFilter.LanSongIFAmaroFilter;
import com.lansosdk.LanSongFilter.LanSongIFBrannanFilter;
import com.lansosdk.LanSongFilter.LanSongIFEarlybirdFilter;
import com.lansosdk.LanSongFilter.LanSongIFHefeFilter;
import com.lansosdk.LanSongFilter.LanSongIFHudsonFilter;
import com.lansosdk.LanSongFilter.LanSongIFInkwellFilter;
import com.lansosdk.LanSongFilter.LanSongIFLomofiFilter;
import com.lansosdk.LanSongFilter.LanSongIFLordKelvinFilter;
import com.lansosdk.LanSongFilter.LanSongIFNashvilleFilter;
import com.lansosdk.LanSongFilter.LanSongIFRiseFilter;
import com.lansosdk.LanSongFilter.LanSongIFSierraFilter;
import com.lansosdk.LanSongFilter.LanSongIFSutroFilter;
import com.lansosdk.LanSongFilter.LanSongIFToasterFilter;
import com.lansosdk.LanSongFilter.LanSongIFValenciaFilter;
import com.lansosdk.LanSongFilter.LanSongIFWaldenFilter;
import com.lansosdk.LanSongFilter.LanSongIFXproIIFilter;

import java.util.ArrayList;
import java.util.List;

public class ResourceBean {
    /**
     * Used by every getter to copy assets; getFilters also uses it to read string resources and to
     * build filters. release does not clear it.
     */
    private Context context;
    /**
     * Holds the decoded bg_default.png; it stays null until getDefaultBitmap first runs.
     */
    private Bitmap defaultBitmap;
    /**
     * 动态背景的路径
     */
    private String[] bg_mv= {"bg_mv_figure.mp4", "bg_mv_lamplight.mp4", "bg_mv_sky.mp4", "bg_mv_stage.mp4", "bg_mv_street.mp4"};
    /**
     * 动态背景的标题
     */
    private String[] bg_mv_title={"七彩花纹","灯光隧道","蓝天白云","华丽舞台","城市街道"};
    /**
     * 动态背景的预览图
     */
    private String[] bg_mv_preview={"bg_mv_preview_figure.png","bg_mv_preview_lamplight.png",
            "bg_mv_preview_sky.png","bg_mv_preview_stage.png","bg_mv_preview_street.png"};
    /**
     * 静态背景的路径
     */
    private String[] bg = {"bg_1.png", "bg_2.png", "bg_3.png", "bg_4.png", "bg_5.png", "bg_6.png", "bg_7.png"};

    /**
     * 静态前景
     */
    private String[] fg = {"fg_1.png", "fg_2.png", "fg_3.png", "fg_4.png", "fg_5.png", "fg_6.png", "fg_7.png"};

    /**
     * 前景动态滤镜预览图
     */
    private String[] fg_mv_preview={"bg_preview_peach.png","bg_preview_stage.png","bg_preview_ flower.png","bg_preview_yelang.png"
    };

    /**
     * 前景动态滤镜彩色路径
     */
    private String[] fg_mv_colors = {"bg_peach_color.mp4", "bg_stage_color.mp4", "bg_flower_color.mp4", "bg_yelang_color.mp4"};
    /**
     * 前景动态滤镜黑白路径
     */
    private String[] fg_mv_mask = {"bg_peach_mask.mp4", "bg_stage_mask.mp4", "bg_flower_mask.mp4", "bg_yelang_mask.mp4"};

    /**
     * 前景动态滤镜标题
     */
    private String[] fg_title={"桃花朵朵","舞台","鲜花边框","野狼"};

    /**
     * 模版预览图
     */
    private String[] group_preview={"group_preview_ramble.png","group_preview_exercises.png","group_preview_mist.png"};
    /**
     * 模版动态滤镜
     */
    private String[] group_mv={"group_ramble_bg_mv.mp4","group_exercises_bg_mv.mp4","group_mist_bg_mv.mp4"};
    /**
     * 模版前景彩色
     */
    private String[] group_color={"group_ramble_color.mp4","group_exercises_color.mp4","group_mist_color.mp4"};
    /**
     * 模版前景黑白
     */
    private String[] group_mask={"group_ramble_mask.mp4","group_exercises_msk.mp4","group_mist_mask.mp4"};

    /**
     * 模版标题
     */
    private String[] group_title={"花丛漫步","\u7011\u5e03\u4fee\u7ec3","\u4e91\u96fe\u7f2d\u7ed5"};
    /**
     * 音乐标题
     */

    private String[] music_title={"醉酒的蝴蝶","你若三冬","情深几许","忘情牛肉面","野狼Disco","最美的伤口"};
    /**
     * 音乐列表
     */
    private String[] music={"music_butterfly.mp3","music_winter.mp3","music_deep_love.mp3","music_beef_noodles.mp3","music_yelang_disco.mp3","music_wound.mp3"};

    /**
     * 滤镜标题
     */
    private String[] filterTitles;

    /**
     * 滤镜icon
     */
    private int[] filterDrawable=new int[]{
            R.drawable.filter_0,R.drawable.filter_1,R.drawable.filter_2,R.drawable.filter_3,
            R.drawable.filter_4,R.drawable.filter_5,R.drawable.filter_6,R.drawable.filter_7,
            R.drawable.filter_8,R.drawable.filter_9,R.drawable.filter_10,R.drawable.filter_11,
            R.drawable.filter_12,R.drawable.filter_13,R.drawable.filter_14,R.drawable.filter_15,
            R.drawable.filter_16,R.drawable.filter_17};

    /**
     * Each list starts empty and is filled on its getter's first call. release sets it to null.
     */
    private List<SpecailBean> bgs=new ArrayList<>();
    private List<SpecailBean> fgs=new ArrayList<>();
    private List<SpecailBean> bg_mvs=new ArrayList<>();
    private List<SpecailBean> fg_mvs=new ArrayList<>();
    private List<SpecailBean> groups=new ArrayList<>();
    private List<SpecailBean> musics=new ArrayList<>();
    /**
     * Filled by getFilters with 18 entries. The index of each entry matches filterDrawable and the
     * title string array.
     */
    private List<FilterBean> filters=new ArrayList<>();

    /**
     * Stores the context only; no asset is copied until a getter is called.
     */
    public ResourceBean(Context context){
        this.context=context;
    }

    /**
     * Returns 8 entries. Index 0 is a placeholder whose path comes from copying
     * icon_none_selector.png, followed by one entry per bg file. For example, bg_3.png at i=2
     * lands at list index 3, and its title ends in 3.
     */
    public List<SpecailBean> getBgs() {
        // A non-empty list means the list is already built. Returning it skips copying the assets
        // again and keeps the selected flags that callers have set.
        if(bgs!=null&&bgs.size()!=0){
            return bgs;
        }
        // After release the field is null, so a new list is made and filled again.
        if(bgs==null){
            bgs=new ArrayList<>();
        }
        // The static placeholder sets path, whereas the video-list placeholders set previewPath.
        SpecailBean bean=new SpecailBean();
        bean.path=CopyFileFromAssets.copyAssets(context,"icon_none_selector.png");
        bean.title="原图";
        bean.type=SpecailBean.BACKGROUND_TYPE;
        bgs.add(bean);

        for(int i=0;i<bg.length;i++){
            SpecailBean bgsp=new SpecailBean();
            bgsp.path=CopyFileFromAssets.copyAssets(context,bg[i]);
            bgsp.title="背景"+(i+1);
            bgsp.type=SpecailBean.BACKGROUND_TYPE;
            bgs.add(bgsp);
        }
        return bgs;
    }

    /**
     * Reads bg_mv, bg_mv_preview and bg_mv_title at the same index, so those arrays must stay
     * aligned. The loop runs to bg_mv.length, and a shorter partner array would throw. The result
     * has 6 entries.
     */
    public List<SpecailBean> getBg_mvs() {
        if(bg_mvs!=null&&bg_mvs.size()!=0){
            return bg_mvs;
        }
        if(bg_mvs==null){
            bg_mvs=new ArrayList<>();
        }

        // This placeholder sets only previewPath; its mvPath stays null, unlike the five video
        // entries.
        SpecailBean bean=new SpecailBean();
        bean.previewPath=CopyFileFromAssets.copyAssets(context,"icon_none_selector.png");
        bean.title="原图";
        bean.type=SpecailBean.BACKGROUND_MV_TYPE;
        bg_mvs.add(bean);

        for(int i=0;i<bg_mv.length;i++){
            SpecailBean bgmvs=new SpecailBean();
            bgmvs.mvPath=CopyFileFromAssets.copyAssets(context,bg_mv[i]);
            bgmvs.previewPath=CopyFileFromAssets.copyAssets(context,bg_mv_preview[i]);
            bgmvs.title=bg_mv_title[i];
            bgmvs.type=SpecailBean.BACKGROUND_MV_TYPE;
            bg_mvs.add(bgmvs);
        }
        return bg_mvs;
    }

    /**
     * Builds the list the same way getBgs does, tagged FOREGROUND_TYPE: a placeholder plus one
     * entry per fg file, 8 entries in all.
     */
    public List<SpecailBean> getFgs() {
        if(fgs!=null&&fgs.size()!=0){
            return fgs;
        }
        if(fgs==null){
            fgs=new ArrayList<>();
        }
        SpecailBean bean=new SpecailBean();
        bean.path=CopyFileFromAssets.copyAssets(context,"icon_none_selector.png");
        bean.title="原图";
        bean.type=SpecailBean.FOREGROUND_TYPE;
        fgs.add(bean);

        for(int i=0;i<fg.length;i++){
            SpecailBean fgsp=new SpecailBean();
            fgsp.path=CopyFileFromAssets.copyAssets(context,fg[i]);
            fgsp.title="前景"+(i+1);
            fgsp.type=SpecailBean.FOREGROUND_TYPE;
            fgs.add(fgsp);
        }
        return fgs;
    }

    /**
     * Each entry pairs a colour video and a mask video with a preview image. fg_mv_mask,
     * fg_mv_preview and fg_title are read at the loop index, which is bounded by
     * fg_mv_colors.length. The result has 5 entries.
     */
    public List<SpecailBean> getFg_mvs() {
        if(fg_mvs!=null&&fg_mvs.size()!=0){
            return fg_mvs;
        }
        if(fg_mvs==null){
            fg_mvs=new ArrayList<>();
        }
        SpecailBean bean=new SpecailBean();
        bean.previewPath=CopyFileFromAssets.copyAssets(context,"icon_none_selector.png");
        bean.title="原图";
        bean.type=SpecailBean.FOREGROUND_MV_TYPE;
        fg_mvs.add(bean);

        for(int i=0;i<fg_mv_colors.length;i++){
            SpecailBean fgsmvs=new SpecailBean();
            fgsmvs.colorMvPath=CopyFileFromAssets.copyAssets(context,fg_mv_colors[i]);
            fgsmvs.maskMvPath=CopyFileFromAssets.copyAssets(context,fg_mv_mask[i]);
            fgsmvs.previewPath=CopyFileFromAssets.copyAssets(context,fg_mv_preview[i]);
            fgsmvs.title=fg_title[i];
            fgsmvs.type=SpecailBean.FOREGROUND_MV_TYPE;
            fg_mvs.add(fgsmvs);
        }
        return fg_mvs;
    }

    /**
     * Each theme sets all four of mvPath, colorMvPath, maskMvPath and previewPath. The loop is
     * bounded by group_title.length, so the four path arrays must be at least that long. The
     * placeholder sits at 0, so group_title[i] ends up at list index i+1, 4 entries in all.
     */
    public List<SpecailBean> getGroups() {
        if(groups!=null&&groups.size()!=0){
            return groups;
        }
        if(groups==null){
            groups=new ArrayList<>();
        }
        SpecailBean bean=new SpecailBean();
        bean.previewPath=CopyFileFromAssets.copyAssets(context,"icon_none_selector.png");
        bean.title="原图";
        bean.type=SpecailBean.GROUP_TYPE;
        groups.add(bean);

        for(int i=0;i<group_title.length;i++){
            SpecailBean groupSpe=new SpecailBean();
            groupSpe.title=group_title[i];
            groupSpe.mvPath=CopyFileFromAssets.copyAssets(context,group_mv[i]);
            groupSpe.colorMvPath=CopyFileFromAssets.copyAssets(context,group_color[i]);
            groupSpe.maskMvPath=CopyFileFromAssets.copyAssets(context,group_mask[i]);
            groupSpe.previewPath=CopyFileFromAssets.copyAssets(context,group_preview[i]);
            groupSpe.type=SpecailBean.GROUP_TYPE;
            groups.add(groupSpe);
        }
        return groups;
    }

    /**
     * Unlike the other lists this one has no placeholder, so list index i maps straight to
     * music[i] and music_title[i]; the result has 6 entries.
     */
    public List<SpecailBean> getMusics() {
        if(musics!=null&&musics.size()!=0){
            return musics;
        }
        if(musics==null){
            musics=new ArrayList<>();
        }
        for(int i=0;i<music_title.length;i++){
            SpecailBean musicbean=new SpecailBean();
            musicbean.path=CopyFileFromAssets.copyAssets(context,music[i]);
            musicbean.title=music_title[i];
            musicbean.type=SpecailBean.MUSIC_TYPE;
            musics.add(musicbean);
        }
        return musics;
    }

    /**
     * Builds 18 FilterBean entries. Each one pairs the i-th title from the string array resource
     * with the i-th drawable in filterDrawable and the i-th LanSongFilter.
     */
    public List<FilterBean> getFilters() {
        if(filters!=null&&filters.size()!=0){
            return filters;
        }
        if(filters==null){
            filters=new ArrayList<>();
        }

        // Read again each time the list is built. The array must hold at least 18 strings, or
        // filterTitles[i] throws ArrayIndexOutOfBoundsException in the loop below.
        filterTitles = context.getResources().getStringArray(R.array.jianying_dialog_FilterDialog_titles);

        List<LanSongFilter> fids=new ArrayList<>();
        // Index 0 is a plain LanSongFilter, matching filter_0 and the first title. Each name below
        // joins a number and a word; for example, 1+"AMARO" yields "1AMARO".
        fids.add(new LanSongFilter("原图"));
        fids.add(new LanSongIFAmaroFilter(context,1+"AMARO"));
        fids.add(new LanSongIFRiseFilter(context,2+"RISE"));
        fids.add(new LanSongIFHudsonFilter(context, 3+"HUDSON"));
        fids.add(new LanSongIFXproIIFilter(context, 4+"XPROII"));
        fids.add(new LanSongIFSierraFilter(context, 5+"SIERRA"));
        fids.add(new LanSongIFLomofiFilter(context, 6+"LOMOFI"));
        fids.add(new LanSongIFEarlybirdFilter(context, 7+"EARLYBIRD"));
        fids.add(new LanSongIFSutroFilter(context,8+"SUTRO"));
        fids.add(new LanSongIFToasterFilter(context,9+"TOASTER"));
        fids.add(new LanSongIFBrannanFilter(context,10+"BRANNAN"));
        fids.add(new LanSongIFInkwellFilter(context,11+"INKWELL"));
        fids.add(new LanSongIFWaldenFilter(context,12+"WALDEN"));
        fids.add(new LanSongIFHefeFilter(context,13+"HEFE"));
        fids.add(new LanSongIFValenciaFilter(context,14+"VALENCIA"));
        fids.add(new LanSongIFNashvilleFilter(context,15+"NASHVILLE"));
        fids.add(new LanSongIFLordKelvinFilter(context,16+"LORDKELVIN"));
        fids.add(new LanSongIF1977Filter(context,17+"if1977"));

        // The bound is fids.size(), which is 18 and equal to filterDrawable.length. Adding a
        // filter above without a matching drawable and title makes this loop throw.
        for(int i=0;i<fids.size();i++){
            FilterBean filterBean=new FilterBean(filterTitles[i],filterDrawable[i],fids.get(i));
            filters.add(filterBean);
        }

        return filters;
    }

    //取消背景选中状态
    public void cancelBgSelected(){
        // Returns when either list is null, as after release, even if the other list still holds
        // entries. Otherwise no static or video background is left selected.
        if(bgs==null||bg_mvs==null){
            return;
        }
        // Both lists are empty when no getter has built them yet, so there is nothing to clear.
        if(bgs.size()==0&&bg_mvs.size()==0){
            return;
        }
        for(SpecailBean bean:bgs){
            if(bean.selected){
                bean.selected=false;
            }
        }
        for(SpecailBean bean:bg_mvs){
            if(bean.selected){
                bean.selected=false;
            }
        }
    }

    //取消前景选中状态
    public void cancelFgSelected(){
        // Same rule as for backgrounds: it returns if either foreground list is null, and
        // otherwise clears every static and video foreground flag.
        if(fgs==null||fg_mvs==null){
            return;
        }
        if(fgs.size()==0&&fg_mvs.size()==0){
            return;
        }
        for(SpecailBean bean:fgs){
            if(bean.selected){
                bean.selected=false;
            }
        }
        for(SpecailBean bean:fg_mvs){
            if(bean.selected){
                bean.selected=false;
            }
        }
    }

    //取消模版选中状态
    public void cancelGroupSelected(){
        // Null after release and empty before getGroups runs; in both cases there is nothing to
        // clear.
        if(groups==null){
            return;
        }
        if(groups.size()==0){
            return;
        }
        for(SpecailBean specailBean:groups){
            if(specailBean.selected){
                specailBean.selected=false;
            }
        }
    }

    //查找选中的模版
    public int findGroupSelected(){
        // Returns the list index of the first selected group, where 0 is the placeholder and i+1
        // is group_title[i]. For example, if only the second theme is selected, it returns 2. It
        // returns -1 when the list is released, not yet built, or has nothing selected.
        if(groups==null){
            return -1;
        }
        if(groups.size()==0){
            return -1;
        }
        for(int i=0;i<groups.size();i++){
            SpecailBean specailBean=groups.get(i);
            if(specailBean.selected){
                return i;
            }
        }
        return -1;
    }

    //取消滤镜选中状态
    public void cancelFilterSelected(){
        // Null after release and empty before getFilters runs; otherwise every filter's selected
        // flag ends false.
        if(filters==null){
            return;
        }
        if(filters.size()==0){
            return;
        }
        for(FilterBean bean:filters){
            if(bean.selected){
                bean.selected=false;
            }
        }
    }
    /**
     * Clears and then nulls all seven lists. Until the getters rebuild them, the cancel methods
     * and findGroupSelected return early. context and defaultBitmap are left as they are.
     */
    public void release(){
        if(fgs!=null){
            fgs.clear();
            fgs=null;
        }
        if(fg_mvs!=null){
            fg_mvs.clear();
            fg_mvs=null;
        }
        if(bgs!=null){
            bgs.clear();
            bgs=null;
        }
        if(bg_mvs!=null){
            bg_mvs.clear();
            bg_mvs=null;
        }
        if(groups!=null){
            groups.clear();
            groups=null;
        }
        if(musics!=null){
            musics.clear();
            musics=null;
        }
        if(filters!=null){
            filters.clear();
            filters=null;
        }
    }

    /**
     * Decodes once and reuses the bitmap. A recycled bitmap, or a null left by a failed decode,
     * triggers a fresh copy and decode on the next call.
     */
    public Bitmap getDefaultBitmap(){
        if(defaultBitmap==null||defaultBitmap.isRecycled()){
            defaultBitmap=BitmapFactory.decodeFile(CopyFileFromAssets.copyAssets(context,"bg_default.png"));
        }
        return defaultBitmap;
    }


    /**
     * Calls copyAssets each time and returns its result uncached, unlike getDefaultBitmap.
     */
    public String getDefaultBitmapPath(){
        return CopyFileFromAssets.copyAssets(context,"bg_default.png");
    }
}

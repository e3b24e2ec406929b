/*
 * Reads videos, images and audio from the device MediaStore on a background serial executor and
 * caches them as MediaEntityBean lists, which also carry per-item selection flags. getInstance
 * returns one shared loader. Videos and pictures are static lists, while musics and selects belong
 * to the loader object. Each load method wraps its listener so callbacks are posted to the main
 * thread, and it answers onComplete at once when its list is already filled. release clears the
 * caches and drops the singleton; the next getInstance builds a loader whose constructor recreates
 * the static lists.
 */
package com.bridatix.sdk.util;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bridatix.sdk.bean.MediaEntityBean;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaLoader {


    /**
     * Context used for ContentResolver queries; only the context given to the first getInstance
     * call is kept.
     */
    private Context mContext;
    private static LocalMediaLoader instance;
    private static Object mLock = new Object();

    /**
     * Double-checked creation under mLock; while an instance exists, the context argument of any
     * later call is ignored.
     */
    public static LocalMediaLoader getInstance( Context context) {
        if (instance == null) {
            synchronized (mLock) {
                if (instance == null) {
                    instance = new LocalMediaLoader( context);
                }
            }
        }
        return instance;
    }

    /**
     * These null checks matter after release, which sets both static lists to null.
     */
    private LocalMediaLoader(Context context) {
        this.mContext = context;
        if (videos == null) {
            videos = new ArrayList<>();
        }
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
    }

    private static final String VIDEO_TYPE = "video";
    private static final String IMAGE_TYPE = "image";
    private static final String GIF_TYPE   = "gif";
    private static final String AUDIO_TYPE = "audio";

    /**
     * Newest rows first by ID. Only the video query uses it; images sort by bucket display name
     * and audio by the IS_MUSIC column.
     */
    private static final String ORDER_BY = MediaStore.MediaColumns._ID + " DESC";

    /**
     * Column names read by all three loaders. The image and audio queries pass a null projection,
     * meaning all columns, but still look these names up by array position 0 to 4.
     */
    private static final String[] PROJECTION = {MediaStore.MediaColumns._ID,          // 0
            MediaStore.MediaColumns.DATA,          // 1
            MediaStore.MediaColumns.MIME_TYPE,     // 2
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DISPLAY_NAME,
    };

    private static List<MediaEntityBean> videos = new ArrayList<>();
    private static List<MediaEntityBean> pictures = new ArrayList<>();
    /**
     * Per-instance, unlike the static caches, so a loader built after release starts with an empty
     * music list.
     */
    List<MediaEntityBean> musics = new ArrayList<>();
    List<MediaEntityBean> selects = new ArrayList<>();

    public List<MediaEntityBean> getVideos() {
        return videos;
    }

    public List<MediaEntityBean> getPictures() {
        return pictures;
    }

    public List<MediaEntityBean> getMusics() {
        return musics;
    }

    public List<MediaEntityBean> getSelects() {
        return selects;
    }

    /**
     *加载视频
     */
    public void loadVideo(OnLoadMediaListener listener){
        // start is captured here and read by the task to log the query time.
        final OnLoadMediaListener loadMediaListener = onMainThread(listener);
        long start = System.currentTimeMillis();
        // On a cache hit no query runs. A device with no videos leaves the list empty, so every
        // call queries again.
        if(videos.size()!=0){
            loadMediaListener.onComplete();
            return;
        }
        // SERIAL_EXECUTOR runs queued tasks one at a time. When two loads are queued before the
        // first finishes, the second one's re-check below finds the list filled and skips a
        // duplicate query.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (videos.size() != 0) {
                    loadMediaListener.onComplete();
                    return;
                }

                Cursor videoCursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION,
                        null,
                        null,
                        ORDER_BY);

                // A null cursor ends the task without calling either listener method.
                if (videoCursor != null) {
                    try {
                        // A query with no rows reports onError and leaves the cache empty.
                        if (videoCursor.getCount() > 0) {

                            videoCursor.moveToFirst();
                            do {
                                MediaEntityBean entity = new MediaEntityBean();
                                entity.id = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(PROJECTION[0]));
                                entity.path = videoCursor.getString(videoCursor.getColumnIndexOrThrow(PROJECTION[1]));
                                entity.type = videoCursor.getString(videoCursor.getColumnIndexOrThrow(PROJECTION[2]));
                                entity.duration = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(PROJECTION[3]));
                                entity.name = videoCursor.getString(videoCursor.getColumnIndexOrThrow(PROJECTION[4]));


                                // The MIME type prefix filters rows, so video/mp4 is kept. A row
                                // whose type is null throws here, and the catch reports onError.
                                if (entity.type.startsWith(VIDEO_TYPE)) {
                                    videos.add(entity);
                                }
                            } while (videoCursor.moveToNext());

                            LIIILog.loge(" load  video  consume time ---->  ",(System.currentTimeMillis() - start) ,"   video size  ",videos.size());
                            loadMediaListener.onComplete();

                        }else{
                            loadMediaListener.onError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadMediaListener.onError();
                    }
                }




            }
        });

    }

    /**
     * 加载图片
     */
    public void loadPicture(OnLoadMediaListener listener){
        final OnLoadMediaListener loadMediaListener = onMainThread(listener);
        long start = System.currentTimeMillis();

        if(pictures.size()!=0){
            loadMediaListener.onComplete();
            return;
        }

        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (pictures.size() != 0) {
                    loadMediaListener.onComplete();
                    return;
                }

                // Reads all columns of external images, ordered by bucket display name; DURATION
                // is not read for pictures.
                Cursor picsCursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        null,
                        null,
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);

                if (picsCursor != null) {

                    try {
                        if (picsCursor.getCount() > 0) {
                            picsCursor.moveToFirst();
                            do {

                                MediaEntityBean entity = new MediaEntityBean();
                                entity.id = picsCursor.getLong(picsCursor.getColumnIndexOrThrow(PROJECTION[0]));
                                entity.path = picsCursor.getString(picsCursor.getColumnIndexOrThrow(PROJECTION[1]));
                                entity.type = picsCursor.getString(picsCursor.getColumnIndexOrThrow(PROJECTION[2]));
                                entity.name = picsCursor.getString(picsCursor.getColumnIndexOrThrow(PROJECTION[4]));

                                // Keeps image MIME types except those ending in gif: image/jpeg is
                                // kept and image/gif is dropped.
                                if (entity.type.startsWith(IMAGE_TYPE)) {
                                    if (!entity.type.endsWith(GIF_TYPE)) {
                                        pictures.add(entity);
                                    }
                                }
                            } while (picsCursor.moveToNext());

                            LIIILog.loge(" load  picture  consume time   ----> ",(System.currentTimeMillis() - start) , "   picture  size ", pictures.size() );
                            loadMediaListener.onComplete();

                        }else{
                            loadMediaListener.onError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadMediaListener.onError();
                    }
                }


            }
        });


    }


    /**
     * 加载音乐
     */
    public void loadMusic(OnLoadMediaListener listener){
        final OnLoadMediaListener loadMediaListener = onMainThread(listener);
        long start =  System.currentTimeMillis();
        if(musics.size()!=0){
            loadMediaListener.onComplete();
            return;
        }
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (musics.size() != 0) {
                    loadMediaListener.onComplete();
                    return;
                }
                // Rows are sorted by the IS_MUSIC column, not filtered by it, so non-music audio
                // rows are still read and only the audio prefix filters them.
                Cursor musicCursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null,
                        null,
                        null,
                        MediaStore.Audio.Media.IS_MUSIC);

                if (musicCursor != null) {

                    try {
                        if (musicCursor.getCount() > 0) {
                            musicCursor.moveToFirst();
                            do {
                                MediaEntityBean entity = new MediaEntityBean();
                                entity.id = musicCursor.getLong(musicCursor.getColumnIndexOrThrow(PROJECTION[0]));
                                entity.path = musicCursor.getString(musicCursor.getColumnIndexOrThrow(PROJECTION[1]));
                                entity.type = musicCursor.getString(musicCursor.getColumnIndexOrThrow(PROJECTION[2]));
                                entity.duration = musicCursor.getLong(musicCursor.getColumnIndexOrThrow(PROJECTION[3]));
                                entity.name = musicCursor.getString(musicCursor.getColumnIndexOrThrow(PROJECTION[4]));

                                if (entity.type.startsWith(AUDIO_TYPE)) {
                                    musics.add(entity);
                                }
                            } while (musicCursor.moveToNext());
                            LIIILog.loge(" load  music  consume time   ----->   ", (System.currentTimeMillis() - start), "  music size  ",musics.size());

                            loadMediaListener.onComplete();

                        }else{
                            loadMediaListener.onError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadMediaListener.onError();
                    }
                }
            }
        });
    }

    /**
     * 设置已经选择的mediaEntity 对象
     * */
    public void setSelects(List<MediaEntityBean> selects) {
        // The old list is cleared before the reference is replaced, so passing the list returned
        // by getSelects() leaves it empty. In any other case the caller's list is kept and shared,
        // not copied.
        if( this.selects.size()>0){
            this.selects.clear();
        }
        this.selects = selects;

    }

    /**
     * 查看mediaEntity的位置
     */
    public int findResIndex(MediaEntityBean entity) {
        // Picks the cache by MIME prefix and searches it with indexOf, so matching follows
        // MediaEntityBean.equals; any other type gives -1.
        int value = -1;

        if (entity.type.startsWith(VIDEO_TYPE)) {
           value = videos.indexOf(entity);
        } else if(entity.type.startsWith(IMAGE_TYPE)){
            value = pictures.indexOf(entity);
        }else if(entity.type.startsWith(AUDIO_TYPE)){
            value = musics.indexOf(entity);
        }

        return value;
    }
    /**
     * Entries in the caches are deselected here only when selects holds those same objects.
     */
    public void cancelSelected(){
        for(int i = 0; i<selects.size();i++){
            selects.get(i).selected = false;
        }
        selects.clear();
    }
    /**
     * Returns -1 whenever either the video or the picture cache is empty, even for a type whose
     * own cache is filled. Audio entities also return -1, since neither branch matches them.
     */
    public int cancelSelected(MediaEntityBean entity) {
        int value = -1;

        if(videos.size() == 0 || pictures.size()== 0){
            return value;
        }

        if (entity.type.startsWith(VIDEO_TYPE)) {

            value = videos.indexOf(entity);
            if(value == -1 || value>=videos.size()){
                return -1;
            }

            videos.get(value).selected =  false;


        } else

        if (entity.type.startsWith(IMAGE_TYPE))
        {

            value = pictures.indexOf(entity);
            if(value == -1 || value>=pictures.size()){
                return -1;
            }

            pictures.get(value).selected = false;

        }
        return value;
    }

    /**
     * Uses the same empty-cache guard as above. FileManager.isImage sends the path to the picture
     * list and anything else to the video list, and only the first case-insensitive path match is
     * deselected.
     */
    public boolean cancelSelected(String path){
        if(pictures.size() == 0 || videos.size() == 0){
            return false;
        }
        if(FileManager.isImage(path)){
            for (int i = 0;i<(pictures.size());i++){
                if(pictures.get(i).path.equalsIgnoreCase(path)){
                    pictures.get(i).selected = false;
                    return true;
                }
            }
        }else {
            for (int i = 0;i<videos.size();i++){
                if(videos.get(i).path.equalsIgnoreCase(path)){
                    videos.get(i).selected = false;
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Resets flags on cached pictures and videos only; entries in musics keep theirs.
     */
    public void cancelAllSelected() {
        for(int i = 0;i<pictures.size();i++){
            if(pictures.get(i).selected){
                pictures.get(i).selected = false;
            }
        }
        for(int i = 0;i<videos.size();i++){
            if(videos.get(i).selected){
                videos.get(i).selected = false;
            }
        }
        selects.clear();
    }

    /**
     * Afterwards getVideos and getPictures return null on this and any other loader until a new
     * loader's constructor runs, and this object holds no context.
     */
    public void release() {
        if (pictures != null){
            pictures.clear();
            pictures = null;
        }
        if(videos != null){
            videos.clear();
            videos = null;
        }
        if( selects != null ) {
            selects.clear();
        }
        if(instance != null) {
            instance = null;
        }
        if(mContext != null) {
            mContext = null;
        }
    }

    /**
     * The listeners update views, so their calls are handed to the main thread, also from the
     * loader's background thread.
     */
    private static OnLoadMediaListener onMainThread(final OnLoadMediaListener listener) {
        // Callbacks are always posted, never run inline, so even a cache hit delivers onComplete
        // after the load method has returned.
        final Handler main = new Handler(Looper.getMainLooper());
        return new OnLoadMediaListener() {
            @Override
            public void onComplete() {
                main.post(listener::onComplete);
            }

            @Override
            public void onError() {
                main.post(listener::onError);
            }
        };
    }

    /**
     * Outcome callbacks for a load. The loaded items are not passed in; they are read afterwards
     * from the matching getter.
     */
    public interface OnLoadMediaListener {
        void onComplete();
        void onError();
    }
}

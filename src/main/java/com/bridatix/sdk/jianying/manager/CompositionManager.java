/*
 * Keeps the editing state of a concatenated video timeline on top of an LSOEditPlayer. Clips are
 * held as an ordered list of ConnectLayer objects with a parallel list of their source paths, and
 * overlays such as bitmaps, text, picture-in-picture, audio and effects are held as a flat list of
 * TotalLayer entries. Clip adds and replacements are handed to the player asynchronously, and the
 * lists change only in the completion callbacks; each such change ends with updateInfo recomputing
 * the total duration and thumbnail width. currentPosition marks the selected clip that cuts,
 * speed, backgrounds, effects and keyframes act on, and several lookups derive it from the player
 * time by subtracting clip durations in order. Registered listeners hear of selection changes,
 * overlay adds and deletes, and clip adds, deletions and replacements; clean releases the lists
 * and cancels the player.
 */
package com.bridatix.sdk.jianying.manager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.bean.TextInfo;
import com.bridatix.sdk.util.LIIILog;
import com.bridatix.sdk.util.LocalMediaLoader;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOEffect;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSORatioType;
import com.lansosdk.box.OnAddAssetProgressListener;
import com.lansosdk.box.OnCreateListener;
import com.lansosdk.box.OnVideoReverseListener;
import com.lansosdk.videoeditor.LSOEditPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑的核心通用类
 * 可进行以下操作：
 * <p>
 * 1 删除
 * 2 移动时间位置
 * <p>
 * 如果影响到了内部的图层链：
 * 则改变内部的链表
 */
public class CompositionManager {

    /**
     * True on Android 10 (API level 29) and later; it is fixed once in the constructor from
     * Build.VERSION.SDK_INT.
     */
    public boolean isQ;
    /**
     * The player that owns the composition; the layers kept in the lists below are created through
     * it, and clean cancels it and sets it to null.
     */
    private LSOEditPlayer editPlayer;

    /**
     * 当前位置
     */
    private int currentPosition = 0;

    /**
     * 视频的路径
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Keyed by clip path; deleteCurrentLayer removes the entry of the clip it deletes, reading the
     * key from paths before that path is removed.
     */
    private Map<String, String> mWavPaths = new HashMap<>();

    /**
     * 已经加入的视频的图层
     * 视频链路信息
     */
    private List<ConnectLayer> connectLayers = new ArrayList<>();

    /**
     * 所有已经加入到的编辑区域的对象，都放到这里,除去VideoLayer 这个类型
     */
    private List<TotalLayer> addedLayers = new ArrayList<>();

    /**
     * 记录总的时长
     */
    private long mTotalDurationUs = 0;
    /**
     * 当前视频区域的缩略图个数
     */
    private int mVideoThumbnailsCount;
    /**
     * 视频总的缩略图宽度
     */
    private int mVideoThumbnailsWidth;

    /***
     * 记录视频的裁剪状态
     */
    private boolean isCutoffVideo = false;

    /**
     * Last ratio passed to setVideoSizeRatio; it starts as RATIO_NONE.
     */
    private LSORatioType lsoRatioType = LSORatioType.RATIO_NONE;

    /**
     * Only stores the player; both lists start empty, so clips must be added with connectLayer
     * before any method that reads the current clip.
     */
    public CompositionManager(LSOEditPlayer editPlayer) {
        this.editPlayer = editPlayer;
        if (Build.VERSION.SDK_INT >= 29) {
            isQ = true;
        } else {
            isQ = false;
        }
    }

    /**
     * Returns the live list, not a copy; its order matches connectLayers index by index, so a
     * caller that changes it breaks that pairing.
     */
    public List<String> getPaths() {
        return paths;
    }

    public void setCutoffVideo(boolean cutoffVideo) {
        isCutoffVideo = cutoffVideo;
    }

    public boolean isCutoffVideo() {
        return isCutoffVideo;
    }

    /**
     * Live list of clips in timeline order; after every add, replace or delete done here, each
     * ConnectLayer's stored position equals its index.
     */
    public List<ConnectLayer> getConnectLayers() {
        return connectLayers;
    }

    public List<TotalLayer> getAddedLayers() {
        return addedLayers;
    }

    /**
     * 获取当前选中的
     */
    public LSOLayer getCurrentLayer() {
        // Throws IndexOutOfBoundsException while no clip is present or currentPosition lies
        // outside the list.
        return connectLayers.get(currentPosition).getLsoConcatVideoLayer();
    }

    public LSOLayer getLayerByIndex(int index) {
        return connectLayers.get(index).getLsoConcatVideoLayer();
    }

    public ConnectLayer getConnectLayer(int index) {
        return connectLayers.get(index);
    }

    public ConnectLayer getCurrentConnectLayer() {
        return connectLayers.get(currentPosition);
    }

    @Deprecated
    public ConnectLayer getCurrentConnectLayerByTime() {
        // Walks the clips in order, subtracting each display duration from the player time until
        // it reaches zero or below; at an exact boundary the earlier clip wins, e.g. at 4 s with a
        // first clip of 4 s, index 0 is chosen. A time past the end leaves the selection
        // unchanged.
        long tempTime = editPlayer.getCurrentTimeUs();
        for (int i = 0; i < connectLayers.size(); i++) {
            tempTime -= getLayerByIndex(i).getDisplayDurationUs();
            if (tempTime <= 0) {
                if (i != currentPosition) {
                    // Goes through checkLayer, so the listener sees isManual = true and the
                    // selection border moves as well.
                    checkLayer(i);
                }
                break;
            }
        }
        return getCurrentConnectLayer();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Sets the index without touching selection borders or calling the listener, unlike
     * checkLayer.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * 选中编辑的图层
     *
     * @param position 图层位置
     */
    public void checkLayer(int position) {
        // Every clip and every type 1001 or 1004 overlay is deselected first, so an index of -1 or
        // past the end just clears all selection and keeps currentPosition as it was.
        unselectedAllLayer();
        if (position != -1 && position < connectLayers.size()) {
            getLayerByIndex(position).setSelected(true);
            // The listener runs before currentPosition is updated, so during the call
            // getCurrentPosition still returns the old index, the same value passed as
            // oldPosition.
            if (currentPosition != position && onCurrentLayerChangeListener != null) {
                onCurrentLayerChangeListener.onCurrentLayerChange(position, currentPosition, true);
            }
            currentPosition = position;
        }
    }

    @Deprecated
    public void autoCheckLayer(boolean isShowBorder) {
        unselectedAllLayer();
        // Uses a strict comparison, so at an exact boundary the next clip is chosen: with clips of
        // 4 s and 3 s, a time of 4 s leaves 0 after the first step and stops at index 1.
        long tempTime = editPlayer.getCurrentTimeUs();
        for (int i = 0; i < connectLayers.size(); i++) {
            tempTime -= getLayerByIndex(i).getDisplayDurationUs();
            if (tempTime < 0) {
                currentPosition = i;
                break;
            }
        }
        // Only an unchanged, out-of-range index reaches this branch; it resets to 0 without
        // selecting anything, while a valid index gets its border set from isShowBorder.
        if (currentPosition >= connectLayers.size()) {
            currentPosition = 0;
        } else {
            getCurrentLayer().setSelected(isShowBorder);
        }
    }

    /**
     * Follows playback: unlike the deprecated lookups it subtracts each clip's thumbnail duration,
     * and it never moves selection borders.
     */
    public void autoChangeCurrentPosition(long timeUs) {
        // With a single clip the index is forced to 0 without calling the listener.
        if (connectLayers.size() == 1) {
            currentPosition = 0;
            return;
        }
        for (int i = 0; i < connectLayers.size(); i++) {
            timeUs -= getLayerByIndex(i).getThumbnailDurationUs();
            if (timeUs <= 0) {
                if (currentPosition != i) {
                    // Skips the change while the time is still inside the last transition-duration
                    // span of clip i, keeping the old index until a later call. Example: clips of
                    // 4 s, clip 0 with a 1 s transition, current index 1 and time 3.5 s give
                    // timeUs = -0.5 s, and -0.5 + 1 > 0, so the method returns.
                    if (getConnectLayer(i).getTransitionDuration() != 0 && timeUs + getConnectLayer(i).getTransitionDuration() > 0)
                        return;
                    if (onCurrentLayerChangeListener != null) {
                        // The arguments are (new, old), matching the interface parameter names.
                        // isManual is false because playback caused the change.
                        onCurrentLayerChangeListener.onCurrentLayerChange(i, currentPosition, false);
                    }
                    currentPosition = i;
                }
                break;
            }
        }
    }

    @Deprecated
    public LSOLayer getCurrentLayerByTime() {
        // Same strict-comparison walk as autoCheckLayer; here the listener is called with isManual
        // = false.
        long tempTime = editPlayer.getCurrentTimeUs();
        for (int i = 0; i < connectLayers.size(); i++) {
            tempTime -= getLayerByIndex(i).getDisplayDurationUs();
            if (tempTime < 0) {
                if (i != currentPosition) {
                    if (onCurrentLayerChangeListener != null) {
                        onCurrentLayerChangeListener.onCurrentLayerChange(i, currentPosition, false);
                    }
                    // currentPosition is set before checkLayer, so checkLayer sees no change and
                    // does not call the listener a second time; it only moves the selection
                    // border.
                    currentPosition = i;
                    checkLayer(i);
                }
                break;
            }
        }
        return getCurrentLayer();
    }

    public void updateInfo() {
        // Both totals are rebuilt from zero, so repeated calls give the same sums; every clip add,
        // replace and delete in this class ends with this call.
        mTotalDurationUs = 0;
        mVideoThumbnailsWidth = 0;
        for (int i = 0; i < connectLayers.size(); i++) {
            mTotalDurationUs += connectLayers.get(i).getDuration();
            mVideoThumbnailsWidth += connectLayers.get(i).getThumbnailsWidth();
        }
    }

    /**
     * @return 获取总的时长
     */
    public long getTotalDurationUs() {
        // Holds the sum from the last updateInfo call; it is not recomputed here.
        return mTotalDurationUs;
    }


    public long getCutDurationUs() {
        // Returns -1 only when currentPosition is -1; otherwise it sums cut end minus cut start
        // over all clips, e.g. cuts of 0–2 s and 1–4 s give 5 s.
        if (currentPosition != -1) {
            long cutDuration = 0;
            for (int i = 0; i < connectLayers.size(); i++) {
                cutDuration += connectLayers.get(i).getLsoConcatVideoLayer().getCutEndTimeUs() - connectLayers.get(i).getLsoConcatVideoLayer().getCutStartTimeUs();
            }
            return cutDuration;
        } else return -1;
    }


    /**
     * 计算相对的时间
     */
    public long calculateRelativeTime(long time) {
        // Turns a composition time into a time inside the current clip by subtracting the display
        // durations of all earlier clips. Example: display durations 4 s and 3 s, currentPosition
        // 2 and time 9 s give 2 s; time 5 s would go negative and gives -1. With currentPosition 0
        // or below, the time is returned unchanged.
        if (currentPosition >= 1) {
            for (int i = 0; i < currentPosition; i++) {
                time -= getLayerByIndex(i).getDisplayDurationUs();
            }
            return time < 0 ? -1 : time;
        } else return time;
    }


    /**
     * 计算插入的位置
     */
    private int calculateInsertIndex() {
        // Places completed inserts after the current clip when the playhead is at or past its
        // midpoint, and before it otherwise. Example: a 4 s current clip with the playhead 2.5 s
        // into it gives currentPosition + 1, while 1 s into it keeps currentPosition. A relative
        // time of -1 counts as before the midpoint.
        int calculateIndex = getCurrentPosition();
        long l = calculateRelativeTime(editPlayer.getCurrentTimeUs());
        if (l >= getCurrentConnectLayer().getDuration() / 2) {
            calculateIndex = calculateIndex + 1;
        } else if (l < getCurrentConnectLayer().getDuration() / 2) {
            calculateIndex = calculateIndex;
        } else {
            calculateIndex = -1;
        }
        return calculateIndex;
    }

    private int calculatePositionByCurrentTime() {
        // Uses ConnectLayer.getDuration rather than display durations and stops at the first clip
        // whose end is at or after the time. A time past the end falls back to the last index, and
        // an empty list gives -1.
        long tempTime = editPlayer.getCurrentTimeUs();
        for (int i = 0; i < connectLayers.size(); i++) {
            if (tempTime - connectLayers.get(i).getDuration() <= 0) {
                return i;
            }
            tempTime -= connectLayers.get(i).getDuration();
        }
        return connectLayers.size() - 1;
    }

    private void addToConnectLayers(List<LSOLayer> layers) {
        int[] position = new int[layers.size()];
        for (int i = 0; i < layers.size(); i++) {
            // Each new clip takes the next free index as its position and copies the keyframe
            // listeners held at that moment; listeners set later through the setters do not reach
            // clips created earlier.
            ConnectLayer connectLayer = new ConnectLayer(layers.get(i), connectLayers.size());
            connectLayer.setOnPassKeyFrameListener(onPassKeyFrameListener);
            connectLayer.setOnKeyFrameListener(onKeyFrameListener);
            connectLayers.add(connectLayer);
            position[i] = connectLayers.size() - 1;
        }
        // Listeners get the new indexes before updateInfo runs, so totals read inside onAddVideo
        // still hold the previous sums.
        if (onConnectVideoEventListener != null)
            onConnectVideoEventListener.onAddVideo(position);
        updateInfo();
    }

    private void replaceConnectLayer(LSOLayer layer, int position) {
        // A fresh ConnectLayer replaces the old one at this index, so state held by the old object
        // stays with it; the keyframe listeners are copied as in the add paths.
        ConnectLayer connectLayer = new ConnectLayer(layer, position);
        connectLayer.setOnPassKeyFrameListener(onPassKeyFrameListener);
        connectLayer.setOnKeyFrameListener(onKeyFrameListener);
        connectLayers.set(position, connectLayer);
        if (onConnectVideoEventListener != null)
            onConnectVideoEventListener.onReplaceVideo(position);
        // 重新计算宽度
        updateInfo();
    }

    /**
     * Inserts starting at index and shifts later clips. Each new ConnectLayer gets index + i, and
     * every stored position is renumbered after the insertion.
     */
    private void addToConnectLayers(List<LSOLayer> layers, int index) {
        int[] position = new int[layers.size()];
        for (int i = 0; i < layers.size(); i++) {
            // New clips go in at index, index + 1 and so on, in list order; every clip is then
            // renumbered because the clips after the insertion point moved. Example: A, B, C with
            // two new clips at index 1 become A, X, Y, B, C with positions 0–4.
            ConnectLayer connectLayer = new ConnectLayer(layers.get(i), index + i);
            connectLayer.setOnPassKeyFrameListener(onPassKeyFrameListener);
            connectLayer.setOnKeyFrameListener(onKeyFrameListener);
            connectLayers.add(index + i, connectLayer);
            position[i] = index + i;
        }
        for (int j = 0; j < connectLayers.size(); j++) {
            connectLayers.get(j).setPosition(j);
        }
        if (onConnectVideoEventListener != null)
            onConnectVideoEventListener.onAddVideo(position);
        updateInfo();
    }

    /**
     * 删除分离的当前的图层
     */
    public int deleteCurrentLayer() {
        // The path at currentPosition is read here and again below, so paths must still match
        // connectLayers index by index when this runs.
        LocalMediaLoader.getInstance(editPlayer.getContext()).cancelSelected(paths.get(currentPosition));
        // Cancels the transition of the clip before the deleted one, or the deleted clip's own
        // transition when it is first in the list.
        if (currentPosition - 1 >= 0) {
            getLayerByIndex(currentPosition - 1).cancelTransition();
        } else {
            getLayerByIndex(currentPosition).cancelTransition();
        }
        // Listeners hear of the deletion while the clip is still in the list at its old index.
        if (onConnectVideoEventListener != null)
            onConnectVideoEventListener.onDeleteVideo(currentPosition);
        // The layer is fetched and handed to the player before the list removal; in the other
        // order, the player would get the clip that had moved into this index.
        editPlayer.removeLayerAsync(getCurrentLayer());
        connectLayers.remove(currentPosition);
        // mWavPaths is cleared by path before paths drops the entry, since after that removal the
        // same index would name the next clip.
        mWavPaths.remove(paths.get(currentPosition));
        paths.remove(currentPosition);
        // Renumbers the remaining clips so stored positions equal indexes again; currentPosition
        // itself is not changed and is returned as is.
        for (int i = 0; i < connectLayers.size(); i++) {
            connectLayers.get(i).setPosition(i);
        }
        updateInfo();
        return currentPosition;
    }

    private void addToPaths(List<String> paths, int index) {
        // Inserts at index, index + 1 and so on, so the paths follow the order of the layers
        // inserted by addToConnectLayers(list, index); null or empty input does nothing.
        if (paths == null || paths.size() == 0) return;
        for (int i = 0; i < paths.size(); i++) {
            this.paths.add(index + i, paths.get(i));
        }
    }

    private void addToPaths(List<String> paths) {
        if (paths == null || paths.size() == 0) return;
        this.paths.addAll(paths);
    }

    /**
     * 添加视频文件
     * 这个操作是一个异步的操作
     * 选择的所有的video path,添加到混合图层中去
     */
    public void connectLayer(List<MediaEntityBean> localMediaList, OnConnectVideoListener onConnectVideoListener) throws Exception {
        // Rejects null or empty input before anything reaches the player.
        if (localMediaList == null || localMediaList.size() == 0) {
            throw new Exception("resource path is null");
        }
        // Paths are collected now but stored only in the completion callback, so paths and
        // connectLayers are updated together.
        List<String> addedPaths = new ArrayList<>();
        for (MediaEntityBean localMedia : localMediaList) {
            addedPaths.add(localMedia.path);
        }
        // The first batch goes through prepareConcatAssets and is appended; later batches are
        // inserted at the player time and placed in the lists by calculateInsertIndex when they
        // complete.
        if (connectLayers.size() == 0) {
            editPlayer.prepareConcatAssets(new OnAddAssetProgressListener() {
                @Override
                public void onAddAssetProgress(int index, int total, int percent) {
                    if (onConnectVideoListener != null)
                        onConnectVideoListener.onProgress(index, total, percent);
                }

                @Override
                public void onAddAssetCompleted(List<LSOLayer> list, boolean b) {
                    addToConnectLayers(list);//转到了connect
                    addToPaths(addedPaths);
                    if (onConnectVideoListener != null) {
                        onConnectVideoListener.onComplete(list);
                    }
                }
            });
        } else {
            List<LSOAsset> lsoAssetList = new ArrayList<>();
            for (MediaEntityBean localMedia : localMediaList) {
                lsoAssetList.add(new LSOAsset(localMedia.path));
            }
            editPlayer.insertConcatAssetWithTime(lsoAssetList, editPlayer.getCurrentTimeUs(), new OnAddAssetProgressListener() {
                @Override
                public void onAddAssetProgress(int index, int total, int percent) {
                    if (onConnectVideoListener != null)
                        onConnectVideoListener.onProgress(index, total, percent);
                }

                @Override
                public void onAddAssetCompleted(List<LSOLayer> list, boolean b) {
                    // The target index is computed when the callback runs, from the selected clip
                    // and the player time at that moment; a negative result leaves the lists and
                    // the listener untouched.
                    int insertIndex = calculateInsertIndex();
                    if (insertIndex < 0) {
                        return;
                    }
                    // An index equal to the list size means appending after the last clip.
                    if (insertIndex >= connectLayers.size()) {
                        addToConnectLayers(list);
                        addToPaths(addedPaths);
                    } else {
                        addToConnectLayers(list, insertIndex);
                        addToPaths(addedPaths, insertIndex);
                    }
                    if (onConnectVideoListener != null) {
                        onConnectVideoListener.onComplete(list);
                    }
                }
            });
        }
    }

    /**
     * 替换视频图层
     */
    public void replaceVideoLayer(MediaEntityBean localMedia, OnConnectVideoListener onConnectVideoListener) throws Exception {
        if (localMedia == null) {
            throw new Exception(" resource path is null ");
        }
        LSOAsset lsoAsset = null;
        // Only media types starting with video or image are accepted; any other type reaches the
        // exception below.
        if (localMedia.type.startsWith("video")) {
            lsoAsset = new LSOAsset(localMedia.path);
        } else if (localMedia.type.startsWith("image")) {
            lsoAsset = new LSOAsset(localMedia.path);
        }
        if (lsoAsset == null) {
            throw new Exception(" resource error ");
        }

        // Releases the old path's selection in the media loader; a failure is only logged, and the
        // replacement still goes ahead.
        boolean b = LocalMediaLoader.getInstance(editPlayer.getContext()).cancelSelected(paths.get(currentPosition));
        if (!b) {
            Log.e("Error ---------------", " 取消选中状态失败  ");
        }

        editPlayer.replaceConcatLayerAsync(lsoAsset, getCurrentLayer(), new OnAddAssetProgressListener() {
            @Override
            public void onAddAssetProgress(int index, int total, int percent) {
                if (onConnectVideoListener != null)
                    onConnectVideoListener.onProgress(index, total, percent);
            }

            @Override
            public void onAddAssetCompleted(List<LSOLayer> list, boolean b) {
                // currentPosition is read when the callback runs, so it must still point at the
                // clip being replaced; only the first returned layer is used, and paths is updated
                // after onComplete.
                replaceConnectLayer(list.get(0), currentPosition);
                if (onConnectVideoListener != null) {
                    onConnectVideoListener.onComplete(list);
                }
                paths.set(currentPosition, localMedia.path);
            }
        });
    }

    /**
     * 裁剪视频
     *
     * @param cutStartTimeUs 开始时间
     * @param cutEndTimeUs   结束时间
     */
    public void cutoffLayerDuration(long cutStartTimeUs, long cutEndTimeUs) {
        // Marks that a clip has been cut; this method never clears the flag, which only
        // setCutoffVideo can do.
        if (!isCutoffVideo) {
            isCutoffVideo = true;
        }
        getCurrentLayer().setCutDurationUs(cutStartTimeUs, cutEndTimeUs);
        // Clears the keyframes of the current clip only, after the new cut is applied.
        removeVideoAllKeyFrame(currentPosition);
    }

    public int findConnectLSOLayer(LSOLayer lsoLayer) {
        // Compares by reference, so only the exact LSOLayer object of a clip matches; the result
        // is -1 when none does.
        int position = -1;
        for (int i = 0; i < connectLayers.size(); i++) {
            if (getLayerByIndex(i) == lsoLayer) {
                return i;
            }
        }
        return position;
    }


    /**
     * 清理多余的对象
     */
    public void clean() {
        // Each field is cleared and then set to null, so later calls that read these lists or the
        // player fail; clean has to be the last call on this instance.
        if (paths != null) {
            paths.clear();
            paths = null;
        }
        if (mWavPaths != null) {
            mWavPaths.clear();
            mWavPaths = null;
        }
        if (connectLayers != null) {
            connectLayers.clear();
            connectLayers = null;
        }
        if (addedLayers != null) {
            addedLayers.clear();
            addedLayers = null;
        }
        if (editPlayer != null) {
            editPlayer.cancel();
            editPlayer = null;
        }
    }

    /**
     * 画中画的
     */

    public LSOLayer addVideoLayerAsync(MediaEntityBean localMedia, OnAddedLayerAsyncListener onAddedLayerAsyncListener) throws Exception {
        if (localMedia == null) {
            throw new Exception(" resource path is null ");
        }
        // The overlay starts at the player time of this call; each completed layer is tagged pip,
        // wrapped as type 1004 with its source path, stored in addedLayers and handed over in one
        // list.
        LSOAsset lsoAsset = new LSOAsset(localMedia.path);
        editPlayer.addAssetAsync(lsoAsset, editPlayer.getCurrentTimeUs(), new OnAddAssetProgressListener() {
            @Override
            public void onAddAssetProgress(int index, int total, int percent) {
                if (onAddedLayerAsyncListener != null)
                    onAddedLayerAsyncListener.onProgress(index, total, percent);
            }

            @Override
            public void onAddAssetCompleted(List<LSOLayer> list, boolean b) {
                List<TotalLayer> totalLayers = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LSOLayer lsoLayer = list.get(i);
                    lsoLayer.setTag("pip");
                    TotalLayer totalLayer = new TotalLayer(lsoLayer, 1004, localMedia.path);
                    totalLayer.setDescription("画中画");
                    totalLayers.add(totalLayer);
                    addedLayers.add(totalLayer);
                }
                if (onAddedLayerAsyncListener != null) {
                    onAddedLayerAsyncListener.onAddComplete(totalLayers);
                }
            }
        });
        // The layer is created asynchronously and delivered through onAddComplete, so it is not
        // available here.
        return null;
    }


    /**
     * 添加Bitmap型的图层
     */
    public LSOLayer addBitmapLayer(Bitmap bitmap, String tag, String description) {
        if (bitmap == null) return null;
        long durations = 0;
        // Remaining time r is the total minus the player time. For r above 3 s the layer lasts 3
        // s; for r of exactly 3 s or at most 0.5 s nothing is added and null is returned;
        // otherwise it lasts to the end. Example: total 10 s with the player at 8 s gives 2 s.
        if (mTotalDurationUs - editPlayer.getCurrentTimeUs() <= 3000000L) {
            if (mTotalDurationUs - editPlayer.getCurrentTimeUs() >= 3000000L
                    || mTotalDurationUs - editPlayer.getCurrentTimeUs() <= 500000.0f) {
                return null;
            } else {
                durations = (mTotalDurationUs - editPlayer.getCurrentTimeUs());
            }
        } else {
            durations = 3000000L;
        }
        LSOLayer lsoLayer = editPlayer.addBitmapLayer(bitmap, editPlayer.getCurrentTimeUs());
        if (lsoLayer == null) return null;
        lsoLayer.setDisplayDurationUs(durations);
        lsoLayer.setTag(tag);

        // Subtitle tags keep the bitmap's own size; other bitmaps are fitted into 300 × 300 by
        // scaleSizeToReferenceSize, so 600 × 400 becomes 300 × 200.
        if (!"subtitle".equals(tag) && !"subtitle_list".equals(tag)) {
            LSOSize lsoSize = scaleSizeToReferenceSize(new LSOSize(bitmap.getWidth(), bitmap.getHeight()), new LSOSize(300, 300));
            lsoLayer.setScaledValue(lsoSize.width, lsoSize.height);
        }

        TotalLayer totalLayer = new TotalLayer(lsoLayer);
        totalLayer.setDescription(description);
        // Stored before the listener is told, so the listener already finds it in getAddedLayers.
        addedLayers.add(totalLayer);
        if (onAddedLayerListener != null) {
            onAddedLayerListener.onAddLayer(totalLayer, tag);
        }
        return lsoLayer;
    }

    /**
     * 添加文字/贴纸图层
     */
    public LSOLayer addTextLayer(Bitmap bitmap, TextInfo textInfo) {
        if (bitmap == null) return null;
        long durations = 0;
        // Remaining time of at least 3 s gives 3 s, at least 0.5 s gives the remainder, and less
        // gives null. Example: total 10 s with the player at 8.2 s gives 1.8 s.
        if (mTotalDurationUs - editPlayer.getCurrentTimeUs() >= 3000000L) {
            durations = 3000000L;
        } else if (mTotalDurationUs - editPlayer.getCurrentTimeUs() >= 500000.0f) {
            durations = (mTotalDurationUs - editPlayer.getCurrentTimeUs());
        } else {
            return null;
        }
        LSOLayer lsoLayer = editPlayer.addBitmapLayer(bitmap, editPlayer.getCurrentTimeUs());
        if (lsoLayer == null) return null;

        // Size and centre are both multiplied by the TextInfo conversion ratios, e.g. a width
        // ratio of 2 turns a 200 px bitmap into 400; rotation comes from the total angle.
        lsoLayer.setScaledValue(bitmap.getWidth() * textInfo.getConversionWidthRatio(), bitmap.getHeight() * textInfo.getConversionHeightRatio());
        lsoLayer.setPosition(textInfo.getTextRectf().centerX() * textInfo.getConversionWidthRatio(), textInfo.getTextRectf().centerY() * textInfo.getConversionHeightRatio());
        lsoLayer.setRotation(textInfo.getTotalAngle());
        lsoLayer.setDisplayDurationUs(durations);
        lsoLayer.setTag("subtitle");
        // The TextInfo rides on the layer as its user object, so loadTextInfo can later apply an
        // edited one to the same layer.
        lsoLayer.setUserObject(textInfo);
        TotalLayer totalLayer = new TotalLayer(lsoLayer);
        totalLayer.setDescription(textInfo.getContent());
        addedLayers.add(totalLayer);
        if (onAddedLayerListener != null) {
            onAddedLayerListener.onAddLayer(totalLayer, "subtitle");
        }
        return lsoLayer;
    }

    public void loadTextInfo(LSOLayer lsoLayer, TextInfo textInfo) {
        if (lsoLayer == null) return;
        // Sizes from the text rectangle rather than a bitmap, so the result depends only on
        // TextInfo; a null layer is ignored.
        lsoLayer.setScaledValue(textInfo.getTextRectf().width() * textInfo.getConversionWidthRatio(), textInfo.getTextRectf().height() * textInfo.getConversionHeightRatio());
        lsoLayer.setPosition(textInfo.getTextRectf().centerX() * textInfo.getConversionWidthRatio(), textInfo.getTextRectf().centerY() * textInfo.getConversionHeightRatio());
        lsoLayer.setRotation(textInfo.getTotalAngle());
        lsoLayer.setUserObject(textInfo);
    }

    /**
     * 添加音频的layer
     *
     * @param soundPath   音频的路径
     * @param description 音频文件的名称
     */
    public LSOAudioLayer addAudioLayer(String soundPath, String description) {
        return addAudioLayer(soundPath, editPlayer.getCurrentTimeUs(), description);
    }

    /**
     * @param startTimeUs 单位是us
     */
    public LSOAudioLayer addAudioLayer(String path, long startTimeUs, String description) {
        // When less than 1 s of composition remains after startTimeUs, null is returned before
        // the player creates any audio layer.
        if (mTotalDurationUs - startTimeUs < 1000000.0f) {
            return null;
        }
        // The listener is told before the layer is stored in addedLayers, the reverse of the
        // bitmap and text paths.
        LSOAudioLayer lsoAudioLayer = editPlayer.addAudioLayer(path, startTimeUs);
        if (lsoAudioLayer == null) return null;
        lsoAudioLayer.setTag("audio");
        TotalLayer totalLayer = new TotalLayer(lsoAudioLayer, path);
        totalLayer.setDescription(description);
        if (onAddedLayerListener != null) {
            onAddedLayerListener.onAddLayer(totalLayer, "audio");
        }
        addedLayers.add(totalLayer);
        return lsoAudioLayer;
    }

    /**
     * 添加LSO特效的图层
     *
     * @param assetPath 数据的路径
     */
    public int addLSOEffectPreview(String assetPath) {
        // Returns -2 for an empty path without touching the clip; other results come from
        // ConnectLayer.setLsoEffect. The effect stays pending until addLSOEffectComplete or
        // cancelLSOEffect.
        if (!"".equals(assetPath)) {
            return getCurrentConnectLayer().setLsoEffect(assetPath, editPlayer.getCurrentTimeUs());
        } else {
            return -2;
        }
    }

    public void addLSOEffectComplete(String description) {
        // Only a pending effect is promoted. It is tagged effect and bound to the current clip's
        // layer, so deleteAddedLayer can remove it there, and the pending slot is cleared so
        // cancelLSOEffect no longer touches it.
        if (getCurrentConnectLayer().getTempLsoEffect() != null) {
            LSOEffect lsoEffect = getCurrentConnectLayer().getTempLsoEffect();
            lsoEffect.setTag("effect");
            TotalLayer totalLayer = new TotalLayer(lsoEffect, getCurrentLayer());
            totalLayer.setDescription(description);
            if (onAddedLayerListener != null) {
                onAddedLayerListener.onAddLayer(totalLayer, "effect");
            }
            addedLayers.add(totalLayer);
            getCurrentConnectLayer().setTempLsoEffect(null);
        }
    }

    public void cancelLSOEffect() {
        // Does nothing when no effect is pending, so an effect that was already completed stays.
        if (getCurrentConnectLayer().getTempLsoEffect() != null) {
            getCurrentConnectLayer().removeEffect();
        }
    }

    /**
     * 设置图层的持续时间
     *
     * @param startTimeUs 开始的时间 单位us
     * @param durationUs  持续的时长 微秒
     */
    public void setDuration(TotalLayer totalLayer, long startTimeUs, long durationUs, boolean looping) {
        // Ignores negative start times, durations below 0.1 s and a null layer; types outside
        // 1001–1004 pass through the switch unchanged.
        if (startTimeUs < 0) return;
        if (durationUs < 100000.0f) return;
        if (totalLayer == null) return;
        int type = totalLayer.getType();
        switch (type) {
            case 1001:
            case 1004:
                totalLayer.getLsoLayer().setStartTimeOfComp(startTimeUs);
                totalLayer.getLsoLayer().setDisplayDurationUs(durationUs);
                totalLayer.getLsoLayer().setLooping(looping);
                break;
            case 1002:
                // Audio length is set by cutting the source from 0 to durationUs rather than by a
                // display duration.
                totalLayer.getLsoAudioLayer().setStartTimeOfComp(startTimeUs);
                totalLayer.getLsoAudioLayer().setCutDurationUs(0L, durationUs);
                totalLayer.getLsoAudioLayer().setLooping(looping);
                break;
            case 1003:
                totalLayer.getLsoEffect().setStartTimeOfComp(startTimeUs);
                totalLayer.getLsoEffect().setDisplayDurationUs(durationUs);
                break;
        }
    }

    public void setOffsetDuration(TotalLayer totalLayer, long offsetDurationUs) {
        if (totalLayer == null) return;
        int type = totalLayer.getType();
        switch (type) {
            case 1001:
            case 1004:
                // Shifts the start the TotalLayer reports by the offset and clamps at 0: a start
                // of 1 s with an offset of -1.5 s gives 0.
                long startTimeUs1 = totalLayer.getStartTime() + offsetDurationUs;
                totalLayer.getLsoLayer().setStartTimeOfComp(startTimeUs1 >= 0 ? startTimeUs1 : 0);
                break;
            case 1002:
                long startTimeUs3 = totalLayer.getStartTime() + offsetDurationUs;
                totalLayer.getLsoAudioLayer().setStartTimeOfComp(startTimeUs3 >= 0 ? startTimeUs3 : 0);
                break;
            case 1003:
                // Effects read their start from the LSOEffect itself rather than from the
                // TotalLayer.
                long startTimeUs2 = totalLayer.getLsoEffect().getStartTimeOfComp() + offsetDurationUs;
                totalLayer.getLsoEffect().setStartTimeOfComp(startTimeUs2 >= 0 ? startTimeUs2 : 0);
                break;
        }
    }

    public boolean deleteAddedLayer(TotalLayer totalLayer) {
        if (totalLayer == null) return false;
        // Matches first by type, then by the identity of the wrapped object. The first match is
        // removed from the player, or from its bound layer for an effect, then dropped from
        // addedLayers and reported to the listener.
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == totalLayer.getType()) {
                switch (totalLayer.getType()) {
                    case 1001:
                    case 1004:
                        if (addedLayers.get(i).getLsoLayer() == totalLayer.getLsoLayer()) {
                            editPlayer.removeLayerAsync(addedLayers.get(i).getLsoLayer());
                            TotalLayer delete = addedLayers.remove(i);
                            if (onAddedLayerListener != null) {
                                onAddedLayerListener.onDeleteAddedLayer(delete);
                            }
                            return true;
                        }
                        break;
                    case 1002:
                        if (addedLayers.get(i).getLsoAudioLayer() == totalLayer.getLsoAudioLayer()) {
                            editPlayer.removeAudioLayerAsync(addedLayers.get(i).getLsoAudioLayer());
                            TotalLayer delete = addedLayers.remove(i);
                            if (onAddedLayerListener != null) {
                                onAddedLayerListener.onDeleteAddedLayer(delete);
                            }
                            return true;
                        }
                        break;
                    case 1003:
                        if (addedLayers.get(i).getLsoEffect() == totalLayer.getLsoEffect()) {
                            addedLayers.get(i).getInfluenceLayer().removeEffect(addedLayers.get(i).getLsoEffect());
                            TotalLayer delete = addedLayers.remove(i);
                            if (onAddedLayerListener != null) {
                                onAddedLayerListener.onDeleteAddedLayer(delete);
                            }
                            return true;
                        }
                        break;
                    default:
                        // A type outside 1001–1004 that matches an entry ends the search with
                        // false.
                        return false;
                }
            }
        }
        return true;
    }

    public TotalLayer findAddedLSOLayer(LSOLayer lsoLayer) {
        // Only types 1001 and 1004 wrap an LSOLayer, so the type check keeps audio and effect
        // entries out; the result is null when nothing matches.
        TotalLayer totalLayer = null;
        for (int i = 0; i < addedLayers.size(); i++) {
            if ((addedLayers.get(i).getType() == 1001 ||
                    addedLayers.get(i).getType() == 1004) && addedLayers.get(i).getLsoLayer() == lsoLayer) {
                return addedLayers.get(i);
            }
        }
        return totalLayer;
    }

    public TotalLayer findAddedLSOEffect(LSOEffect lsoEffect) {
        TotalLayer totalLayer = null;
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == 1003 &&
                    addedLayers.get(i).getLsoEffect() == lsoEffect) {
                return addedLayers.get(i);
            }
        }
        return totalLayer;
    }

    public TotalLayer findAddedLSOAudio(LSOAudioLayer lsoAudioLayer) {
        TotalLayer totalLayer = null;
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == 1002 &&
                    addedLayers.get(i).getLsoAudioLayer() == lsoAudioLayer) {
                return addedLayers.get(i);
            }
        }
        return totalLayer;
    }

    public int findAddedLSOLayerPosition(LSOLayer lsoLayer) {
        int position = -1;
        for (int i = 0; i < addedLayers.size(); i++) {
            // Resolves the wrapper through findAddedLSOLayer and returns its index by identity, or
            // -1 when the layer is not wrapped.
            if (addedLayers.get(i) == findAddedLSOLayer(lsoLayer)) {
                return i;
            }
        }
        return position;
    }

    public int findTotalLayerPosition(TotalLayer totalLayer) {
        int position = -1;
        for (int i = 0; i < addedLayers.size(); i++) {
            // Identity comparison, not equals.
            if (addedLayers.get(i) == totalLayer) {
                return i;
            }
        }
        return position;
    }


    public void unselectedAllLayer() {
        // Deselects overlays of types 1001 and 1004 and every clip; audio and effect entries are
        // left alone.
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == 1001 ||
                    addedLayers.get(i).getType() == 1004) {
                addedLayers.get(i).getLsoLayer().setSelected(false);
            }
        }
        for (int i = 0; i < connectLayers.size(); i++) {
            getLayerByIndex(i).setSelected(false);
        }
    }

    public void lockAllLayer() {
        // Disables touch on every clip and every type 1001 or 1004 overlay, regardless of their
        // own lock flag.
        for (int i = 0; i < connectLayers.size(); i++) {
            getLayerByIndex(i).setTouchEnable(false);
        }
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == 1001 ||
                    addedLayers.get(i).getType() == 1004) {
                addedLayers.get(i).getLsoLayer().setTouchEnable(false);
            }
        }
    }

    public void unLockAllLayer() {
        for (int i = 0; i < connectLayers.size(); i++) {
            getLayerByIndex(i).setTouchEnable(true);
        }
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == 1001 ||
                    addedLayers.get(i).getType() == 1004) {
                // Overlays marked by isLayerLock stay untouchable, so a per-layer lock survives a
                // global unlock.
                if (!addedLayers.get(i).isLayerLock()) {
                    addedLayers.get(i).getLsoLayer().setTouchEnable(true);
                }
            }
        }
    }

    /**
     * 获取图层链中的动画个数
     */
    public int getConnectLayerAnimationCount() {
        // Returns 0 once clean has set the list to null.
        if (connectLayers == null) return 0;
        int count = 0;
        for (int i = 0; i < connectLayers.size(); i++) {
            count += connectLayers.get(i).getLsoAnimationGroup().size();
        }
        return count;
    }

    public void removeAllLayerAnimationGroup() {
        for (int i = 0; i < connectLayers.size(); i++) {
            // Removes the animations from the player layer and clears the clip's own group, so
            // getConnectLayerAnimationCount drops to 0 with them.
            connectLayers.get(i).getLsoConcatVideoLayer().removeAllAnimationList();
            if (connectLayers.get(i).getLsoAnimationGroup() != null) {
                connectLayers.get(i).getLsoAnimationGroup().clear();
            }
        }
    }

    /**
     * Volumes saved by setMute, by clip index; layerVolume mirrors addedLayers index by index,
     * holding values only for audio overlays and 0 elsewhere.
     */
    float[] volume;
    float[] layerVolume;

    /**
     * 静音所有图层，并记录原来的音量
     */
    public void setMute() {
        // Each call overwrites the saved volumes, so a second call without cancelMute in between
        // saves the zeros set by the first.
        volume = new float[connectLayers.size()];
        for (int i = 0; i < connectLayers.size(); i++) {
            volume[i] = connectLayers.get(i).getLsoConcatVideoLayer().getAudioVolume();
            connectLayers.get(i).getLsoConcatVideoLayer().setAudioVolume(0f);
        }
        layerVolume = new float[addedLayers.size()];
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == 1002) {
                layerVolume[i] = addedLayers.get(i).getLsoAudioLayer().getAudioVolume();
                addedLayers.get(i).getLsoAudioLayer().setAudioVolume(0f);
            }
        }
    }

    public void cancelMute() {
        // Restores by index from the arrays saved by setMute, so it needs setMute first and the
        // same clip and overlay counts as at that time.
        for (int i = 0; i < connectLayers.size(); i++) {
            connectLayers.get(i).getLsoConcatVideoLayer().setAudioVolume(volume[i]);
        }
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == 1002) {
                addedLayers.get(i).getLsoAudioLayer().setAudioVolume(layerVolume[i]);
            }

        }
    }

    /**
     * 设置全局的视频的比例
     * 更换比例前记录图层位置相对于画面宽高的比例
     */
    public void setVideoSizeRatio(LSORatioType lsoRatioType) {
        if (addedLayers != null && addedLayers.size() != 0) {
            for (int i = 0; i < addedLayers.size(); i++) {
                if (addedLayers.get(i).getType() == 1001) {
                    LSOLayer lsoLayer = addedLayers.get(i).getLsoLayer();
                    // Saves each type 1001 overlay's position as a fraction of the current
                    // composition size, e.g. x = 540 in a composition 1080 wide saves 0.5.
                    float ratioX = lsoLayer.getPositionX() / editPlayer.getCompWidth() * 1.0f;
                    float ratioY = lsoLayer.getPositionY() / editPlayer.getCompHeight() * 1.0f;
                    addedLayers.get(i).setPositionRatio(ratioX, ratioY);
                }
            }
        }
        // The composition is rebuilt asynchronously, and the new ratio is stored right away,
        // before onCreate puts the layers back at their fractions of the new size.
        editPlayer.onCreateAsync(lsoRatioType, new OnCreateListener() {
            @Override
            public void onCreate() {
                adjustAddedLayersPosition();
            }
        });
        this.lsoRatioType = lsoRatioType;
    }

    /**
     * 设置图片的背景
     */
    public void setBitmapBackground(String paths, boolean isApplyAll) {
        // An empty path is ignored; otherwise the path goes to every clip or only to the current
        // one.
        if (!"".equals(paths)) {
            if (isApplyAll) {
                for (int i = 0; i < connectLayers.size(); i++) {
                    connectLayers.get(i).setBackgroundPath(paths);
                }
            } else {
                getCurrentConnectLayer().setBackgroundPath(paths);
            }
        }
    }

    public void setBitmapBackground(Bitmap bitmap, boolean isApplyAll) {
        if (isApplyAll) {
            for (int i = 0; i < connectLayers.size(); i++) {
                connectLayers.get(i).setBackgroundBitmap(bitmap);
            }
        } else {
            getCurrentConnectLayer().setBackgroundBitmap(bitmap);
        }
    }

    public void setColorBackground(int color, boolean isApplyAll) {
        if (isApplyAll) {
            for (int i = 0; i < connectLayers.size(); i++) {
                connectLayers.get(i).setBackgroundColor(color);
            }
        } else {
            getCurrentConnectLayer().setBackgroundColor(color);
        }
    }

    public void setVirtualBackground(float level, boolean isApplyAll) {
        if (isApplyAll) {
            for (int i = 0; i < connectLayers.size(); i++) {
                connectLayers.get(i).setBlurLevel(level);
            }
        } else {
            getCurrentConnectLayer().setBlurLevel(level);
        }
    }

    public void setVideoBackgroundApplyAll() {
        // Copies the current clip's background bitmap, colour, image path and blur to the other
        // clips, each part only when it is set on the current clip.
        if (getCurrentConnectLayer().getBackgroundBitmap() != null) {
            Bitmap background = getCurrentConnectLayer().getBackgroundBitmap();
            for (int i = 0; i < connectLayers.size(); i++) {
                if (i != currentPosition) {
                    connectLayers.get(i).setBackgroundBitmap(background);
                }
            }
        }
        // A colour of -1 or 0 counts as unset and is not copied.
        if (getCurrentConnectLayer().getBackgroundColor() != -1 && getCurrentConnectLayer().getBackgroundColor() != 0) {
            int color = getCurrentConnectLayer().getBackgroundColor();
            for (int i = 0; i < connectLayers.size(); i++) {
                if (i != currentPosition) {
                    connectLayers.get(i).setBackgroundColor(color);
                }
            }
        }
        // The path is also set again on the current clip, unlike the bitmap and colour loops,
        // which skip it.
        if (!"".equals(getCurrentConnectLayer().getBackgroundPath())) {
            String path = getCurrentConnectLayer().getBackgroundPath();
            for (int i = 0; i < connectLayers.size(); i++) {
                connectLayers.get(i).setBackgroundPath(path);
            }
        }
        // Blur goes through setVirtualBackground with isApplyAll true, so it is set again on the
        // current clip too.
        if (getCurrentConnectLayer().getBlurLevel() != 0) {
            setVirtualBackground(getCurrentConnectLayer().getBlurLevel(), true);
        }
    }

    public void cancelOtherVideoBackground() {
        // Resets every clip but the current one to a black colour, no bitmap and no blur, then has
        // ConnectLayer drop its own background record.
        for (int i = 0; i < connectLayers.size(); i++) {
            if (i != currentPosition) {
                connectLayers.get(i).getLsoConcatVideoLayer().setBackGroundColor(Color.BLACK);
                connectLayers.get(i).getLsoConcatVideoLayer().setBackGroundBitmap(null);
                connectLayers.get(i).setBlurLevel(0);
                connectLayers.get(i).cancelBackground();
            }
        }
    }

    public void cancelVideoBackground() {
        for (int i = 0; i < connectLayers.size(); i++) {
            connectLayers.get(i).getLsoConcatVideoLayer().setBackGroundColor(Color.BLACK);
            connectLayers.get(i).getLsoConcatVideoLayer().setBackGroundBitmap(null);
            connectLayers.get(i).setBlurLevel(0);
            connectLayers.get(i).cancelBackground();
        }
    }


    /**
     * layer 的中心点位置记录的是按照 原视频的比例缩放的位置，
     * 在更换比例的时，就要按照缩放比例进行相应的操作
     */
    private void adjustAddedLayersPosition() {
        for (int i = 0; i < addedLayers.size(); i++) {
            // Only type 1001 overlays are moved, matching the ratios saved in setVideoSizeRatio;
            // type 1004 overlays keep their absolute positions. Example: a saved 0.5 in a
            // composition now 720 wide puts x at 360.
            if (addedLayers.get(i).getType() == 1001) {
                TotalLayer layer = addedLayers.get(i);
                LIIILog.loge("  adjust  ----- >  concatCompositionView.getCompWidth()   ", editPlayer.getCompWidth(), " adjust  ----- >  concatCompositionView.getCompHeight()  ", editPlayer.getCompHeight());

                float positionX = layer.getPositionRatioX() * editPlayer.getCompWidth();
                float positionY = layer.getPositionRatioY() * editPlayer.getCompHeight();

                LIIILog.loge("  adjust  ----- >  newPositionX   ", positionX, " adjust  ----- >  newPositionY  ", positionY);
                addedLayers.get(i).getLsoLayer().setPosition(positionX, positionY);
            }
        }
    }

    public void setVideoSpeed(float speed) {
        // Speeds below 0.1 are ignored. After a change, the clip's keyframes are cleared and
        // listeners are told of a replaced clip at the same index; updateInfo is not called here.
        if (speed >= 0.1f) {
            getCurrentLayer().setVideoSpeed(speed);
            removeVideoAllKeyFrame(getCurrentPosition());
            if (onConnectVideoEventListener != null) {
                onConnectVideoEventListener.onReplaceVideo(getCurrentPosition());
            }
        }
    }

    public void reverseVideo(boolean isReverse, OnReverseVideoProgressListener onReverseVideoProgressListener) {
        // Progress and the completion flag are forwarded unchanged; the clip lists are not
        // touched.
        getCurrentLayer().setVideoReverseAsync(isReverse, new OnVideoReverseListener() {
            @Override
            public void reverseProgress(int i) {
                if (onReverseVideoProgressListener != null) {
                    onReverseVideoProgressListener.onProgress(i);
                }
            }

            @Override
            public void onCompleted(boolean b) {
                if (onReverseVideoProgressListener != null) {
                    onReverseVideoProgressListener.onCompleted(b);
                }
            }
        });
    }

    public interface OnReverseVideoProgressListener {

        void onProgress(int progress);

        void onCompleted(boolean success);
    }

    /**
     * Each call on the first three listeners is guarded by a null check; the two keyframe
     * listeners are passed into every ConnectLayer when it is created.
     */
    private OnCurrentLayerChangeListener onCurrentLayerChangeListener;
    private OnAddedLayerListener onAddedLayerListener;
    private OnConnectVideoEventListener onConnectVideoEventListener;
    private ConnectLayer.OnPassKeyFrameListener onPassKeyFrameListener;
    private ConnectLayer.OnKeyFrameListener onKeyFrameListener;

    public void setOnCurrentLayerChangeListener(OnCurrentLayerChangeListener onCurrentLayerChangeListener) {
        this.onCurrentLayerChangeListener = onCurrentLayerChangeListener;
    }

    public void setOnAddedLayerListener(OnAddedLayerListener onAddedLayerListener) {
        this.onAddedLayerListener = onAddedLayerListener;
    }

    public void setOnConnectVideoEventListener(OnConnectVideoEventListener onConnectVideoEventListener) {
        this.onConnectVideoEventListener = onConnectVideoEventListener;
    }

    /**
     * Affects only ConnectLayers created afterwards, since the add and replace paths copy this
     * field at creation.
     */
    public void setOnPassKeyFrameListener(ConnectLayer.OnPassKeyFrameListener onPassKeyFrameListener) {
        this.onPassKeyFrameListener = onPassKeyFrameListener;
    }

    public void setOnKeyFrameListener(ConnectLayer.OnKeyFrameListener onKeyFrameListener) {
        this.onKeyFrameListener = onKeyFrameListener;
    }

    public interface OnCurrentLayerChangeListener {
        /**
         * newPosition comes first; isManual is true from checkLayer and false from the time-driven
         * updates.
         */
        void onCurrentLayerChange(int newPosition, int oldPosition, boolean isManual);
    }

    public interface OnAddedLayerListener {
        void onAddLayer(TotalLayer totalLayer, String tag);

        void onDeleteAddedLayer(TotalLayer totalLayer);
    }

    public interface OnConnectVideoEventListener {

        /**
         * Receives the indexes of all clips added in one batch, in the order they were added.
         */
        void onAddVideo(int[] position);

        void onDeleteVideo(int position);

        void onReplaceVideo(int position);
    }

    public interface OnConnectVideoListener {

        void onProgress(int index, int total, int percent);

        void onComplete(List<LSOLayer> lsoLayerList);
    }

    public interface OnAddedLayerAsyncListener {

        void onProgress(int index, int total, int percent);

        void onAddComplete(List<TotalLayer> totalLayers);
    }

    //*************************关键帧 ****************************************************************

    public void setKeyFrameManual(long editTime) {
        // Adds a keyframe at the clip-relative time only when the clip is not already on one; e.g.
        // a time of 9 s with earlier clips of 4 s and 3 s adds it at 2 s.
        if (!getCurrentConnectLayer().inKeyFrame) {
            long keyFrameTimeUs = calculateRelativeTime(editTime);
            getCurrentConnectLayer().setKeyFrame(keyFrameTimeUs);
        }
    }

    public void setKeyFrameAuto(long editTime) {
        // This variant only acts once the clip already has keyframes.
        if (getCurrentConnectLayer().hasKeyFrame) {
            long keyFrameTimeUs = calculateRelativeTime(editTime);
            getCurrentConnectLayer().setKeyFrame(keyFrameTimeUs);
        }
    }

    public void setValueAtTimeUs(long editTime) {
        if (getCurrentConnectLayer().hasKeyFrame) {
            long keyFrameTimeUs = calculateRelativeTime(editTime);
            getCurrentConnectLayer().getValueAtTimeUs(keyFrameTimeUs);
        }
    }

    public void findKeyFrame(long editTime) {
        if (getCurrentConnectLayer().hasKeyFrame) {
            long keyFrameTimeUs = calculateRelativeTime(editTime);
            getCurrentConnectLayer().findKeyFrame(keyFrameTimeUs);
        }
    }

    public void removeKeyFrame(int keyFrameIndex) {
        // Needs the clip to have keyframes and the playhead to sit on one.
        if (getCurrentConnectLayer().hasKeyFrame && getCurrentConnectLayer().inKeyFrame) {
            getCurrentConnectLayer().removeKeyFrame(keyFrameIndex);
        }
    }

    public void removeVideoAllKeyFrame() {
        if (getCurrentConnectLayer().hasKeyFrame) {
            getCurrentConnectLayer().deleteAllKeyFrame();
        }
    }

    public void removeVideoAllKeyFrame(int index) {
        // Loops over all clips but acts only at index; an index out of range does nothing.
        for (int i = 0; i < connectLayers.size(); i++) {
            if (connectLayers.get(i).hasKeyFrame && i == index) {
                connectLayers.get(i).deleteAllKeyFrame();
            }
        }
    }

    public void removeAllKeyFrame() {
        for (int i = 0; i < connectLayers.size(); i++) {
            if (connectLayers.get(i).hasKeyFrame) {
                connectLayers.get(i).deleteAllKeyFrame();
            }
        }
    }

    public void updateKeyFrame() {
        getCurrentConnectLayer().updateKeyFrame();
    }


    /**
     * Mutable width and height in floats; scaleSizeToReferenceSize truncates them to ints.
     */
    public class LSOSize {
        public float width;
        public float height;

        public LSOSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 核心方法：保持比例的时候计算图片的大小
     */
    public LSOSize scaleSizeToReferenceSize(LSOSize originSize, LSOSize referenceSize) {
        // Sizes are truncated to ints before any ratio is taken.
        int imageWidthR = (int) originSize.width;
        int imageHeightR = (int) originSize.height;
        int canvasWidth = (int) referenceSize.width;
        int canvasHeight = (int) referenceSize.height;
        int imageWidth, imageHeight;
        float wGap = 0.01f;
        // Aspect ratios within 0.01 of each other return the reference size itself: 301 × 300 into
        // 300 × 300 gives 300 × 300.
        if (Math.abs(1.f * imageWidthR / imageHeightR - 1.f * canvasWidth / canvasHeight) <= wGap) {
            return new LSOSize(canvasWidth, canvasHeight);
        }
        // Portrait images take the full reference height: 400 × 800 into 300 × 300 gives 150 ×
        // 300.
        if (1.f * imageWidthR / imageHeightR < 1) {
            imageHeight = canvasHeight;
            imageWidth = (int) (imageWidthR * canvasHeight / (float) imageHeightR);
        } else if (1.f * imageWidthR / imageHeightR == 1) {
            if (canvasWidth > canvasHeight) {
                imageWidth = canvasHeight;
                imageHeight = canvasHeight;
            } else {
                imageHeight = canvasWidth;
                imageWidth = canvasWidth;
            }
        } else {
            // Landscape images take the full reference width: 600 × 400 into 300 × 300 gives 300 ×
            // 200.
            imageWidth = canvasWidth;
            imageHeight = (int) (imageHeightR * canvasWidth / (float) imageWidthR);
        }
        return new LSOSize(imageWidth, imageHeight);
    }
}

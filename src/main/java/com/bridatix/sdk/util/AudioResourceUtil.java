/*
 * Builds lists of bundled audio entries, one per category: music plus four groups of sound
 * effects. Each getter copies its asset files out through FileUtil.copyAssets. It reads each
 * copy's audio length with MediaInfo and caches the filled list in a field, so later calls return
 * that list without copying again. Within a category, the file-name array and the display-name
 * array are paired by index. release() clears the cached lists and stops and releases the
 * MediaPlayer made in the constructor. A getter called after release() rebuilds its list from the
 * assets.
 */
package com.bridatix.sdk.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.bridatix.sdk.bean.MediaEntityBean;
import com.lansosdk.videoeditor.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class AudioResourceUtil {
    /**
     * Created in the constructor and stopped and released only by release().
     */
    private MediaPlayer mediaPlayer;
    private Context context;

    /**
     * Asset file names inside the "music" folder; musics[i] is shown under musics_name[i], so both
     * arrays must keep the same order and length.
     */
    String[] musics = new String[]{"FSLX.mp3",
            "DTHSZ.mp3",
            "GFZS.mp3",
            "JN.mp3",
            "LKW.mp3",
            "ZJDHD.mp3",
            "CTHAQ.mp3"
    };

    /**
     * Display names matched to musics by index; if this array were shorter, the getter's loop
     * would throw at the first missing index.
     */
    String[] musics_name = new String[]{"分手旅行",
            "大田後生仔",
            "孤芳自赏(DJ咚鼓版)",
            "纪念",
            "花开的时候你就来看我",
            "酒醉的蝴蝶",
            "除了春天爱情和樱花"
    };

    /**
     * Asset file names inside the "sound_effect_spoof" folder, paired by index with
     * sound_effect_spoof_name.
     */
    String[] sound_effect_spoof = new String[]{"弹簧.mp3",
            "弹跳.mp3",
            "掉下来.mp3",
            "丁丁丁.mp3",
            "叮晕.mp3",
            "叮叮.mp3",
            "飞快的跑掉.mp3",
            "搞笑背景.mp3",
            "搞笑逃跑.mp3",
            "滑稽的声音.mp3",
            "集合.mp3",
            "集合3.mp3",
            "悄悄逃跑.mp3",
            "一溜烟逃跑.mp3"};

    String[] sound_effect_spoof_name = new String[]{"弹簧",
            "弹跳",
            "掉下来",
            "丁丁丁",
            "叮晕",
            "叮叮",
            "飞快的跑掉",
            "搞笑背景",
            "搞笑逃跑",
            "滑稽的声音",
            "集合",
            "集合3",
            "悄悄逃跑",
            "一溜烟逃跑",
    };
    /**
     * Asset file names inside the "sound_effect_cartoon" folder, paired by index with
     * sound_effect_cartoon_name; both arrays hold 28 entries.
     */
    String[] sound_effect_cartoon = new String[]{"变变变.mp3",
            "表演真正的技术.mp3",
            "超级玛丽城堡声.mp3",
            "超级玛丽拉旗声.mp3",
            "超级玛丽失败音效.mp3",
            "蹿哨.mp3",
            "飞跃.mp3",
            "晋级.mp3",
            "冒泡掠过飞走.mp3",
            "冒险岛.mp3",
            "名侦探柯南.mp3",
            "螃蟹爪滑稽音效.mp3",
            "拳王开始音效.mp3",
            "任务完成.mp3",
            "闪闪亮.mp3",
            "兔斯基.mp3",
            "武打卡通.mp3",
            "眼前一亮.mp3",
            "游戏欢乐.mp3",
            "biu~biu~biu~.mp3",
            "LOL-超神.mp3",
            "LOL-一血.mp3",
            "LOL-双杀.mp3",
            "LOL-三杀.mp3",
            "LOL-四杀.mp3",
            "LOL-五杀.mp3",
            "LOL-团灭.mp3",
            "Ready Go.mp3"};
    String[] sound_effect_cartoon_name = new String[]{"变变变",
            "表演真正的技术",
            "超级玛丽城堡声",
            "超级玛丽拉旗声",
            "超级玛丽失败音效",
            "蹿哨",
            "飞跃",
            "晋级",
            "冒泡掠过飞走",
            "冒险岛",
            "名侦探柯南",
            "螃蟹爪滑稽音效",
            "拳王开始音效",
            "任务完成",
            "闪闪亮",
            "兔斯基",
            "武打卡通",
            "眼前一亮",
            "游戏欢乐",
            "biu~biu~biu~",
            "LOL-超神",
            "LOL-一血",
            "LOL-双杀",
            "LOL-三杀",
            "LOL-四杀",
            "LOL-五杀",
            "LOL-团灭",
            "Ready Go",
    };
    /**
     * Asset file names inside the "sound_effect_musical" folder, paired by index with the next
     * array.
     */
    String[] sound_effect_musical = new String[]{"前奏01.mp3",
            "前奏02.mp3",
            "前奏03.mp3"};
    String[] sound_effect_musical_name = new String[]{"前奏01",
            "前奏02",
            "前奏03"};
    /**
     * Asset file names inside the "sound_effect_voice" folder, paired by index with
     * sound_effect_voice_name.
     */
    String[] sound_effect_voice = new String[]{"啊哦.mp3",
            "哎哟我滴妈.mp3",
            "哎哟我去.mp3",
            "不要啊惨叫.mp3",
            "口吐芬芳.mp3",
            "哇哦-女声.mp3",
            "哇哦-妖精的尾巴.mp3",
            "哇哦-一群小孩.mp3",
            "哇哦-一群学生.mp3",
            "哇哦-综艺一群人.mp3",
            "哇哦.mp3",
            "哇哦不错呀-美女声.mp3",
            "我王境泽就是饿死.mp3",
            "这年轻人卧槽.mp3"};
    String[] sound_effect_voice_name = new String[]{"啊哦",
            "哎哟我滴妈",
            "哎哟我去",
            "不要啊惨叫",
            "口吐芬芳",
            "哇哦-女声",
            "哇哦-妖精的尾巴",
            "哇哦-一群小孩",
            "哇哦-一群学生",
            "哇哦-综艺一群人",
            "哇哦",
            "哇哦不错呀-美女声",
            "我王境泽就是饿死",
            "这年轻人卧槽"};

    /**
     * Caches filled by the getters; an empty list means "not loaded yet" or "cleared by
     * release()", and the getters test exactly that.
     */
    List<MediaEntityBean> musicList = new ArrayList<>();
    List<MediaEntityBean> soundEffectSpoofs = new ArrayList<>();
    List<MediaEntityBean> soundEffectCartoons = new ArrayList<>();
    List<MediaEntityBean> soundEffectMusicals = new ArrayList<>();
    List<MediaEntityBean> soundEffectVoices = new ArrayList<>();

    /**
     * Returns the audio track length in milliseconds, dividing MediaInfo's microseconds by 1000
     * with integer division, so 2,345,678 us gives 2345 ms. Returns 0 when prepare() fails, so 0
     * means the length could not be read.
     */
    public static long getAudioDuration(String path) {

        MediaInfo mi = new MediaInfo(path);
        if (mi.prepare()) {
            long duration = mi.getAudioTrackDurationUs() / 1000;
            return duration;
        }

        return 0;
    }


    /**
     * Keeps the context that every getter passes to FileUtil.copyAssets, and creates the player
     * that release() later frees.
     */
    public AudioResourceUtil(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();

    }

    public List<MediaEntityBean> getMusicList() {
        // A non-empty list is returned as it stands. A list left partly filled by an exception is
        // therefore also returned on later calls, without another attempt at loading.
        if (musicList.size() != 0) {//防止重复加载耗时
            return musicList;
        }

        // Any exception in the loop ends it early; entries added before the failure stay in the
        // list and are returned.
        try {
            for (int i = 0; i < musics.length; i++) {
                MediaEntityBean musicEntityBean = new MediaEntityBean();
                // The path returned here is both stored on the entry and handed to
                // getAudioDuration, so the duration is read from the copied file.
                String path = FileUtil.copyAssets(context, "music", musics[i]);
                musicEntityBean.path = path;
                musicEntityBean.name = musics_name[i];
                musicEntityBean.author = "未知歌手";
                musicEntityBean.duration = getAudioDuration(path);
                // Known lengths under one second are raised to 1000 ms, so 450 becomes 1000. A 0
                // from a failed read is left at 0 and stays distinct from a short clip.
                if (musicEntityBean.duration != 0 && musicEntityBean.duration < 1000) {
                    musicEntityBean.duration = 1000;
                }
                musicList.add(musicEntityBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return musicList;
    }

    /**
     * Same load-once steps as getMusicList, reading from the "sound_effect_spoof" asset folder
     * into soundEffectSpoofs.
     */
    public List<MediaEntityBean> getSoundEffectSpoofs() {
        if (soundEffectSpoofs.size() != 0) {
            return soundEffectSpoofs;
        }

        try {
            for (int i = 0; i < sound_effect_spoof.length; i++) {
                MediaEntityBean musicEntityBean = new MediaEntityBean();
                String path = FileUtil.copyAssets(context, "sound_effect_spoof", sound_effect_spoof[i]);
                musicEntityBean.path = path;
                musicEntityBean.name = sound_effect_spoof_name[i];
                musicEntityBean.author = "未知歌手";
                musicEntityBean.duration = getAudioDuration(path);
                if (musicEntityBean.duration != 0 && musicEntityBean.duration < 1000) {
                    musicEntityBean.duration = 1000;
                }
                soundEffectSpoofs.add(musicEntityBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return soundEffectSpoofs;
    }

    /**
     * Same load-once steps as getMusicList, reading from the "sound_effect_cartoon" asset folder
     * into soundEffectCartoons.
     */
    public List<MediaEntityBean> getSoundEffectCartoons() {
        if (soundEffectCartoons.size() != 0) {
            return soundEffectCartoons;
        }

        try {
            for (int i = 0; i < sound_effect_cartoon.length; i++) {
                MediaEntityBean musicEntityBean = new MediaEntityBean();
                String path = FileUtil.copyAssets(context, "sound_effect_cartoon", sound_effect_cartoon[i]);
                musicEntityBean.path = path;
                musicEntityBean.name = sound_effect_cartoon_name[i];
                musicEntityBean.author = "未知歌手";
                musicEntityBean.duration = getAudioDuration(path);
                if (musicEntityBean.duration != 0 && musicEntityBean.duration < 1000) {
                    musicEntityBean.duration = 1000;
                }
                soundEffectCartoons.add(musicEntityBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return soundEffectCartoons;
    }

    /**
     * Same load-once steps as getMusicList, reading from the "sound_effect_musical" asset folder
     * into soundEffectMusicals.
     */
    public List<MediaEntityBean> getSoundEffectMusicals() {
        if (soundEffectMusicals.size() != 0) {
            return soundEffectMusicals;
        }

        try {
            for (int i = 0; i < sound_effect_musical.length; i++) {
                MediaEntityBean musicEntityBean = new MediaEntityBean();
                String path = FileUtil.copyAssets(context, "sound_effect_musical", sound_effect_musical[i]);
                musicEntityBean.path = path;
                musicEntityBean.name = sound_effect_musical_name[i];
                musicEntityBean.author = "未知歌手";
                musicEntityBean.duration = getAudioDuration(path);
                if (musicEntityBean.duration != 0 && musicEntityBean.duration < 1000) {
                    musicEntityBean.duration = 1000;
                }
                soundEffectMusicals.add(musicEntityBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return soundEffectMusicals;
    }

    /**
     * Same load-once steps as getMusicList, reading from the "sound_effect_voice" asset folder
     * into soundEffectVoices.
     */
    public List<MediaEntityBean> getSoundEffectVoices() {
        if (soundEffectVoices.size() != 0) {
            return soundEffectVoices;
        }
        try {
            for (int i = 0; i < sound_effect_voice.length; i++) {
                MediaEntityBean musicEntityBean = new MediaEntityBean();
                String path = FileUtil.copyAssets(context, "sound_effect_voice", sound_effect_voice[i]);
                musicEntityBean.path = path;
                musicEntityBean.name = sound_effect_voice_name[i];
                musicEntityBean.author = "未知歌手";
                musicEntityBean.duration = getAudioDuration(path);
                if (musicEntityBean.duration != 0 && musicEntityBean.duration < 1000) {
                    musicEntityBean.duration = 1000;
                }
                soundEffectVoices.add(musicEntityBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return soundEffectVoices;
    }

    /**
     * Empties each cached list, so the next getter call copies and measures its assets again. The
     * lists are assigned at declaration and never set to null in this class, so only the size test
     * decides whether clear() runs.
     */
    public void release() {
        if (musicList != null && musicList.size() != 0) {
            musicList.clear();
        }

        if (soundEffectSpoofs != null && soundEffectSpoofs.size() != 0) {
            soundEffectSpoofs.clear();
        }

        if (soundEffectCartoons != null && soundEffectCartoons.size() != 0) {
            soundEffectCartoons.clear();
        }

        if (soundEffectMusicals != null && soundEffectMusicals.size() != 0) {
            soundEffectMusicals.clear();
        }

        if (soundEffectVoices != null && soundEffectVoices.size() != 0) {
            soundEffectVoices.clear();
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }


}

/*
 * Adds each kind of overlay layer to a freshly opened editor and checks what the editor keeps and
 * what it exports. Every test calls open() first, then adds layers by tapping positions in the
 * main menu RecyclerView or buttons in the audio row, and reads them back from
 * CompositionManager.getAddedLayers() in the order they were added. Dialogs and popups are reached
 * through the EditorFixture helpers. Selectors are handled by building the requested activity from
 * its intent, picking in it, and feeding its result code back with receiveResult. export() runs
 * the 720 export and returns the output as text, which the tests search with regular expressions.
 * withAudio registers a fake audio track for a path, so that code probing that file with
 * MediaExtractor finds audio of a given length.
 */
package com.bridatix.sdk.jianying;

import static com.bridatix.sdk.jianying.EditorFixture.click;
import static com.bridatix.sdk.jianying.EditorFixture.drag;
import static com.bridatix.sdk.jianying.EditorFixture.idle;
import static com.bridatix.sdk.jianying.EditorFixture.inDialog;
import static com.bridatix.sdk.jianying.EditorFixture.inPopup;
import static com.bridatix.sdk.jianying.EditorFixture.pick;
import static com.bridatix.sdk.jianying.EditorFixture.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.TextInfo;
import com.bridatix.sdk.bean.WordsBean;
import com.bridatix.sdk.jianying.manager.CompositionManager;
import com.bridatix.sdk.jianying.manager.TotalLayer;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.videoeditor.LSOEditPlayer;
import com.lansosdk.videoeditor.archApi.LanSongFileUtil;
import com.selvarex.pr.host.MediaFolderProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The editor's layers over the video (EditorFixture's editor: a.mp4, b.mp4, c.png), added through
 * its main menu (positions follow jianying_VideoOperateActivity_titles) and its audio row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoOperateLayersTest {
    /**
     * Positions in the main menu; positions 0 and 2 are not used by these tests.
     */
    private static final int MENU_TEXT = 1, MENU_STICKER = 3, MENU_EFFECT = 4, MENU_WATERMARK = 5, MENU_MOSAIC = 6, MENU_PIP = 7, MENU_RATIO = 8;

    /**
     * A fresh folder for each test, deleted afterwards; it holds the device music of the mp3 test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private VideoOperateActivity editor;
    private CompositionManager composition;
    private RecyclerView menu;

    /**
     * editor, composition and menu stay null until this runs, so every test calls it before
     * anything else.
     */
    private void open() throws Exception {
        editor = EditorFixture.open();
        composition = VideoOperateActivity.getCompositionManager();
        menu = editor.findViewById(R.id.rv_video_operate);
    }

    private TotalLayer added(int index) {
        // Index follows insertion order; it throws IndexOutOfBoundsException when fewer layers
        // have been added.
        return composition.getAddedLayers().get(index);
    }

    /** Adds the sticker dialog's first sticker and confirms it: its layer. */
    private LSOLayer addFirstSticker() throws Exception {
        tap(menu, MENU_STICKER);
        tap((RecyclerView) inDialog(R.id.rv_content), 0, 0);
        click(inDialog(R.id.iv_confirm));
        // Index 0, since the tests that call this add the sticker as their first layer.
        return added(0).getLsoLayer();
    }

    /** The layer's centre as fractions of the composition's width and height. */
    private float[] placeInPicture(LSOLayer layer) {
        LSOEditPlayer player = editor.getEditPlayer();
        // For example, a layer centred at (360, 640) in a 720×1280 composition gives {0.5, 0.5},
        // which stays comparable when the composition's size changes.
        return new float[] {layer.getPositionX() / player.getCompWidth(), layer.getPositionY() / player.getCompHeight()};
    }

    /** Robolectric's MediaExtractor reports an audio track of 1 s in the file. */
    private static String withAudio(String path) {
        // The duration is in microseconds, so 1_000_000 is one second.
        return withAudio(path, 1_000_000L);
    }

    private static String withAudio(String path, long durationUs) {
        // A mono 44.1 kHz MPEG audio format; KEY_DURATION is read in microseconds.
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 44100, 1);
        format.setLong(MediaFormat.KEY_DURATION, durationUs);
        // DataSource.toDataSource(path) keys the track to that exact path, so it must equal the
        // path the code later opens; the 16 bytes are the track's sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[16]);
        return path;
    }

    /** Where FileUtil.copyAssets puts an asset of the folder. */
    private static String copied(String folder, String name) {
        // The asset's path also gets a 1 s audio track, so the copied file probes as audio.
        return withAudio(new File(LanSongFileUtil.getPath(), folder + name).getAbsolutePath());
    }

    /** Picks the named file in the selector that the activity asked for, and hands its result back. */
    private static void select(Activity activity, String name) throws Exception {
        // getNextStartedActivityForResult pops the latest request, so this must follow the click
        // that asked for the selector.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectorResActivity selector = Robolectric.buildActivity(SelectorResActivity.class, request).setup().get();
        pick(selector, name);
        click(selector.findViewById(R.id.selector_tv_next));
        // Only the selector's result code is passed back, with no data intent.
        shadowOf(activity).receiveResult(request, shadowOf(selector).getResultCode(), null);
        // Lets the requesting activity handle the result before the caller checks it.
        idle();
    }

    /** Exports at 720 as 导出 does: the output, a line for each layer. */
    private String export() throws Exception {
        click(editor.findViewById(R.id.tv_export));
        editor.exportPopupWindow.btn720.performClick();
        // The idle lets the export run before the started activity is read.
        idle();
        String output = shadowOf(editor).getNextStartedActivity().getStringExtra("videoPath");
        // The output file is read whole and decoded with the platform's default charset.
        return new String(Files.readAllBytes(new File(output).toPath()));
    }

    /** Types the text into the input dialog that shows and presses 确定. */
    private static void input(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's layout is taken by child position: child 1 of the box is the EditText, and
        // child 2 is a row whose second child is pressed as confirm.
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(1)).setText(text);
        click(((ViewGroup) box.getChildAt(2)).getChildAt(1));
    }

    @Test
    public void aSubtitleBecomesATextLayerAndAnEmptyOneIsRefused() throws Exception {
        open();
        tap(menu, MENU_TEXT);
        click(inPopup(R.id.create_subtitle_ll));
        // An empty text adds no layer.
        input("");
        assertTrue(composition.getAddedLayers().isEmpty());

        click(inPopup(R.id.create_subtitle_ll));
        input("你好");
        click(inPopup(R.id.text_style_text_color));
        // The last of the 24 colours has its swatch too, after the one at 0.
        tap((RecyclerView) inPopup(R.id.test_style_colors_recyclerview), 24, R.id.text_style_recyclerview_item_color);
        // The colour at position 24 is applied to the text info at once, before any confirm.
        assertEquals(0xff31004a, editor.arbitraryTextView.getTextInfo().getTextColor());
        // Position 4 then replaces it, and that colour is the one the confirmed layer keeps below.
        tap((RecyclerView) inPopup(R.id.test_style_colors_recyclerview), 4, R.id.text_style_recyclerview_item_color);
        // A frame draws the text box over the video while the text is styled.
        View screen = editor.getWindow().getDecorView();
        // The class runs with native graphics, so this draw really runs the views' drawing code on
        // a bitmap the size of the window.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        click(inPopup(R.id.text_style_iv_confirm));
        LSOLayer text = added(0).getLsoLayer();
        assertEquals("subtitle", text.getTag());
        assertEquals("你好", ((TextInfo) text.getUserObject()).getContent());
        assertEquals(0xffc51e39, ((TextInfo) text.getUserObject()).getTextColor());

        // A list of subtitle lines (message 101) becomes a picture layer a line, from its start.
        List<WordsBean> lines = new ArrayList<>();
        // Two lines, starting at 1 s and at 5 s, each lasting one second.
        for (long start : new long[] {1_000_000L, 5_000_000L}) {
            WordsBean line = new WordsBean();
            line.words = new StringBuffer("第" + start);
            line.bgTime = start;
            line.edTime = start + 1_000_000L;
            lines.add(line);
        }
        // Message 101 carries the list as its obj; the idle lets the editor's handler process it.
        editor.mHandler.obtainMessage(101, lines).sendToTarget();
        idle();
        click(inPopup(R.id.subtitle_edit_iv_confirm));
        // One text layer plus one layer for each of the two lines gives 3.
        assertEquals(3, composition.getAddedLayers().size());
        assertEquals("subtitle_list", added(1).getLsoLayer().getTag());
        // The start times are compared sorted, so the two line layers may be added in either
        // order.
        assertEquals(List.of(1_000_000L, 5_000_000L), List.of(added(1).getStartTime(), added(2).getStartTime()).stream().sorted().toList());

        // The text is exported at its box's size, inside the composition.
        Matcher line = Pattern.compile("tag=subtitle .* size=(\\S+)x(\\S+) position=(\\S+),(\\S+) ").matcher(export());
        assertTrue(line.find());
        float width = Float.parseFloat(line.group(1)), height = Float.parseFloat(line.group(2));
        float x = Float.parseFloat(line.group(3)), y = Float.parseFloat(line.group(4));
        // The matched line is the failure message.
        assertTrue(line.group(), width > 0 && height > 0 && x > 0 && y > 0
                && x < editor.getEditPlayer().getCompWidth() && y < editor.getEditPlayer().getCompHeight());
    }

    @Test
    public void stickersAndEffectsAreAdded() throws Exception {
        open();
        tap(menu, MENU_STICKER);
        tap((RecyclerView) inDialog(R.id.rv_content), 5, 0);
        // The sticker layer already exists once its item is tapped, before confirm.
        assertEquals("sticker", added(0).getLsoLayer().getTag());
        click(inDialog(R.id.iv_confirm));

        // At 0 s the code refuses an effect: it is added from 1 s.
        editor.getEditPlayer().seekToTimeUs(1_000_000L);
        tap(menu, MENU_EFFECT);
        tap((RecyclerView) inDialog(R.id.rv_content), 2, 0);
        click(inDialog(R.id.iv_confirm));
        tap(menu, MENU_EFFECT);
        // Title position 1 switches the effect category; its first effect is then added.
        tap((RecyclerView) inDialog(R.id.rv_title), 1, 0);
        tap((RecyclerView) inDialog(R.id.rv_content), 0, 0);
        click(inDialog(R.id.iv_confirm));
        // The sticker plus two effects gives 3 layers.
        assertEquals(3, composition.getAddedLayers().size());
        assertEquals(1003, added(1).getType());
        assertEquals(2_000_000L, added(2).getLsoEffect().getDisplayDurationUs());
    }

    @Test
    public void aWatermarkAndAPictureInPictureComeFromTheSelector() throws Exception {
        open();
        tap(menu, MENU_WATERMARK);
        select(editor, "c.png");
        assertEquals("water_mark", added(0).getLsoLayer().getTag());
        tap(menu, MENU_PIP);
        select(editor, "b.mp4");
        assertEquals("pip", added(1).getLsoLayer().getTag());
        // The picture-in-picture from b.mp4 is a video layer, unlike the watermark from c.png.
        assertTrue(added(1).getLsoLayer().isVideoLayer());
        // One timeline for each of the two layers added.
        assertEquals(2, editor.timeLinesManager.getTimeLines().size());

        // The export holds both, as the player keeps them.
        String exported = export();
        assertTrue(exported.contains("overlay picture tag=water_mark"));
        // The video overlay line names b.mp4 by its absolute path under EditorFixture.MEDIA.
        assertTrue(exported.contains("overlay video " + new File(EditorFixture.MEDIA, "b.mp4").getAbsolutePath() + " tag=pip"));
    }

    @Test
    public void aMosaicIsSetOnTheClip() throws Exception {
        open();
        tap(menu, MENU_MOSAIC);
        ((com.warkiz.widget.IndicatorSeekBar) inDialog(R.id.seek_bar_mosaic)).setProgress(5);
        assertTrue(composition.getCurrentLayer().getMosaicRect1().isEnable());
        // A progress of 5 gives a pixel width of 5 on the current layer's first mosaic rect, read
        // straight after setProgress.
        assertEquals(5f, composition.getCurrentLayer().getMosaicRect1().getPixelWidth(), 0f);
        assertEquals(View.VISIBLE, editor.getMosaicView().getVisibility());
    }

    @Test
    public void theSettingsPopupsChangeTheSelectedLayer() throws Exception {
        open();
        LSOLayer sticker = addFirstSticker();
        // Clicking the sticker's timeline (index 0) selects it for the settings popup.
        editor.timeLinesManager.getOnTimeLineClickListener().onClickTimeLine(editor.timeLinesManager.getTimeLine(0));
        click(inPopup(R.id.setting_pop_setting));
        drag(inPopup(R.id.adjust_attribute_transparent_seekbar), 40);
        // A drag to 40 reads back as an opacity of 0.4.
        assertEquals(0.4f, sticker.getOpacityPercent(), 0f);
        click(inPopup(R.id.adjust_attribute_position_tv));
        View nine = inPopup(R.id.ninePositon_view);
        // At least 1×1, since createBitmap throws for a zero width or height; the draw is what
        // fills the view's cells.
        nine.draw(new Canvas(Bitmap.createBitmap(Math.max(1, nine.getWidth()), Math.max(1, nine.getHeight()), Bitmap.Config.ARGB_8888)));
        Field cells = nine.getClass().getDeclaredField("rectFS");
        cells.setAccessible(true);
        // Index 8 is the ninth and last cell; the unchecked cast takes the private field as a list
        // of RectF.
        RectF corner = ((List<RectF>) cells.get(nine)).get(8);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; the view reacts to it without an UP.
        nine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, corner.centerX(), corner.centerY(), 0));
        float x = sticker.getPositionX();
        // The centre of the last cell puts the sticker right of the composition's centre.
        assertTrue(x > editor.getEditPlayer().getCompWidth() / 2f);
        click(inPopup(R.id.adjust_attribute_left_direction));
        // The left-direction button moves the sticker by exactly 3 in composition units.
        assertEquals(x - 3, sticker.getPositionX(), 0f);
    }

    @Test
    public void aDraggedStickerKeepsItsPlaceInThePictureWhenTheRatioChanges() throws Exception {
        open();
        LSOLayer sticker = addFirstSticker();
        LSOEditPlayer player = editor.getEditPlayer();
        // Dragged on the player from its centre a quarter of the way up and to the left.
        float cx = player.getWidth() / 2f, cy = player.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp, and the move goes to half the centre coordinates,
        // so on the player the finger ends at a quarter of its width and height.
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, cx / 2, cy / 2, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cx / 2, cy / 2, 0));
        float[] before = placeInPicture(sticker);
        // Only y is checked against 0.25 here; the full pair is compared after the ratio changes.
        assertEquals(0.25f, before[1], 0.01f);

        tap(menu, MENU_RATIO);
        inDialog(R.id.video_size_1_1).performClick();
        idle();
        // After 1:1 the composition is square.
        assertEquals(player.getCompWidth(), player.getCompHeight());
        // Each fraction must match within 0.001, so the sticker keeps its place relative to the
        // picture and not in absolute units.
        assertArrayEquals(before, placeInPicture(sticker), 0.001f);
    }

    @Test
    public void musicSoundEffectsAndRecordingsBecomeAudioLayers() throws Exception {
        open();
        click(editor.findViewById(R.id.ll_music));
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Registered before the selector opens so its file probes as audio.
        copied("music", "FSLX.mp3");
        SelectorAudioResActivity music = Robolectric.buildActivity(SelectorAudioResActivity.class, request).setup().get();
        tap((RecyclerView) music.findViewById(R.id.selector_rv_audio), 0, R.id.selector_tv_confirm);
        shadowOf(editor).receiveResult(request, shadowOf(music).getResultCode(), null);
        // The description is matched only by its ending.
        assertTrue(added(0).getDescription().endsWith("分手旅行"));
        // The recording test expects the same type code for its audio layer.
        assertEquals(1002, added(0).getType());

        // Music taken from a video: the selector's 本地音乐, 提取音乐, then the video.
        withAudio(new File(EditorFixture.MEDIA, "a.mp4").getAbsolutePath());
        click(editor.findViewById(R.id.ll_music));
        request = shadowOf(editor).getNextStartedActivityForResult().intent;
        music = Robolectric.buildActivity(SelectorAudioResActivity.class, request).setup().get();
        ((com.google.android.material.tabs.TabLayout) music.findViewById(R.id.selector_music_tab)).getTabAt(1).select();
        click(music.findViewById(R.id.extract_music_btn_tv));
        // The video selector was requested by the music activity, so the result goes back to it.
        select(music, "a.mp4");
        shadowOf(editor).receiveResult(request, shadowOf(music).getResultCode(), null);
        assertTrue(added(1).getDescription().endsWith("a.mp4"));

        // Registered before the sound-effect popup lists the assets.
        copied("sound_effect_cartoon", "变变变.mp3");
        click(editor.findViewById(R.id.ll_sound_effects));
        tap((RecyclerView) inPopup(R.id.sound_effect_content), 0, R.id.sound_effect_item_add);
        ((com.google.android.material.tabs.TabLayout) inPopup(R.id.sound_effect_tab)).getTabAt(1).select();
        tap((RecyclerView) inPopup(R.id.sound_effect_content), 0, R.id.sound_effect_item_add);
        assertEquals("变变变", added(2).getDescription());

        // The volume of an audio layer, from its settings.
        editor.timeLinesManager.getOnTimeLineClickListener().onClickTimeLine(editor.timeLinesManager.getTimeLine(2));
        click(inPopup(R.id.setting_pop_audio_volume));
        drag(inPopup(R.id.lock_attribute_volume_seekbar), 0.5f);
        // A drag to 0.5 reads back as a volume of 0.5.
        assertEquals(0.5f, added(2).getLsoAudioLayer().getAudioVolume(), 0f);
    }

    @Test
    public void anMp3FromTheDeviceIsExportedWithItsDecodedFileAndLength() throws Exception {
        open();
        File tune = MediaFolderProvider.register(tmp.newFolder("Music")).addAudio("tune.mp3", 4000);
        // The device file gets a 4 s track, the length the export is expected to keep.
        withAudio(tune.getPath(), 4_000_000L);
        click(editor.findViewById(R.id.ll_music));
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        SelectorAudioResActivity music = Robolectric.buildActivity(SelectorAudioResActivity.class, request).setup().get();
        // The device's media must be loaded before the local music list is opened.
        EditorFixture.awaitMediaLoads();
        ((com.google.android.material.tabs.TabLayout) music.findViewById(R.id.selector_music_tab)).getTabAt(1).select();
        click(music.findViewById(R.id.selector_local_music_ll));
        tap((RecyclerView) music.findViewById(R.id.selector_rv_audio), 0, R.id.selector_tv_confirm);
        shadowOf(editor).receiveResult(request, shadowOf(music).getResultCode(), null);

        // Its 4 s fit in the composition; the layer plays the file as the decoder wrote it out.
        Matcher line = Pattern.compile("audio (\\S+) start=\\d+ duration=(\\d+) ").matcher(export());
        assertTrue(line.find());
        assertEquals("4000000", line.group(2));
        byte[] decoded = Files.readAllBytes(new File(line.group(1)).toPath());
        // Only the first tune.length() bytes are compared, and copyOf pads with zeros, so a
        // decoded file shorter than the mp3 fails.
        assertArrayEquals(Files.readAllBytes(tune.toPath()), Arrays.copyOf(decoded, (int) tune.length()));
    }

    @Test
    public void aRecordingBecomesAnAudioLayer() throws Exception {
        open();
        click(editor.findViewById(R.id.ll_sound_recording));
        View start = inPopup(R.id.voice_recording_start_im);
        // A long click starts the recording and the UP event below ends it.
        start.performLongClick();
        long now = SystemClock.uptimeMillis();
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // The recorder's output path is a private field, read by reflection so that withAudio can
        // register a track for that exact file.
        Field path = editor.voiceRecordingPopupWindow.getClass().getDeclaredField("path");
        path.setAccessible(true);
        withAudio((String) path.get(editor.voiceRecordingPopupWindow));
        click(inPopup(R.id.voice_recording_iv_confirm));
        assertEquals(1002, added(0).getType());
        assertEquals(editor.getString(R.string.jianying_dialog_VideoOperateActivity_XML_recording), added(0).getDescription());
    }
}

/*
 * Robolectric tests that open the editor through EditorFixture with three media items and then
 * drive it the way a user would, tapping menus, popups and dialogs and handing results back from
 * the selector. Each test checks the resulting state of the CompositionManager, its layers and the
 * edit player. Every test calls open() first; that call caches the editor, the composition manager
 * and the two menu lists that the helpers and asserts use. clipTool taps the clip entry in the
 * main menu and then a tool in the clip menu, so it always acts on the current clip. Values that
 * have no getter are read by reflection on private fields.
 */
package com.bridatix.sdk.jianying;

import static com.bridatix.sdk.jianying.EditorFixture.click;
import static com.bridatix.sdk.jianying.EditorFixture.drag;
import static com.bridatix.sdk.jianying.EditorFixture.idle;
import static com.bridatix.sdk.jianying.EditorFixture.idleFor;
import static com.bridatix.sdk.jianying.EditorFixture.inDialog;
import static com.bridatix.sdk.jianying.EditorFixture.inPopup;
import static com.bridatix.sdk.jianying.EditorFixture.pick;
import static com.bridatix.sdk.jianying.EditorFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.jianying.manager.CompositionManager;
import com.bridatix.sdk.jianying.manager.ConnectLayer;
import com.bridatix.sdk.view.timeview.ThumbnailsManager;
import com.lansosdk.LanSongFilter.LanSongIFRiseFilter;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.videoeditor.LSOEditPlayer;
import com.lansosdk.videoeditor.archApi.LanSongFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/**
 * The editor opened from the selector with a.mp4 (4 s), b.mp4 (3 s) and c.png (EditorFixture),
 * driven through its menus: main menu positions follow jianying_VideoOperateActivity_titles, clip
 * menu positions jianying_dialog_ClipDialog_titles.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoOperateActivityTest {
    /**
     * Adapter positions in the main menu list, which tap() indexes by position, so these must
     * follow the order of the main menu titles.
     */
    private static final int MENU_CLIP = 0, MENU_RATIO = 8, MENU_BACKGROUND = 9;
    /**
     * Adapter positions in the clip menu. The rotate and mirror test taps ROTATE, MIRROR_X and
     * MIRROR_Y again on the clip menu that is already open, without reopening it.
     */
    private static final int REPLACE = 0, FILTER = 1, ADJUST = 2, SPEED = 3, VOLUME = 4, BEAUTY = 5, OPACITY = 6,
            DELETE = 7, REVERSE = 8, CROP = 9, ANIMATION = 10, ROTATE = 11, MIRROR_X = 12, MIRROR_Y = 13;

    /**
     * Set by open(); they stay null in any test that skips that call.
     */
    private VideoOperateActivity editor;
    private CompositionManager composition;
    private RecyclerView menu;
    private RecyclerView clipMenu;

    private void open() throws Exception {
        editor = EditorFixture.open();
        // Read through a static getter on VideoOperateActivity rather than from the editor
        // instance.
        composition = VideoOperateActivity.getCompositionManager();
        menu = editor.findViewById(R.id.rv_video_operate);
        clipMenu = editor.findViewById(R.id.rv_clip);
    }

    /** Opens the clip menu on the current clip and taps the tool. */
    private void clipTool(int tool) {
        // The clip entry has to be tapped first so that rv_clip holds the clip tools; the second
        // tap then picks a tool by its position.
        tap(menu, MENU_CLIP);
        tap(clipMenu, tool);
    }

    private static String path(String name) {
        // This is the absolute form that composition.getPaths() reports, so whole-list comparisons
        // match exactly.
        return new File(EditorFixture.MEDIA, name).getAbsolutePath();
    }

    @Test
    public void theTimelineHoldsTheSelectionAndPlaysPausesAndSeeks() throws Exception {
        open();
        assertEquals(List.of(path("a.mp4"), path("b.mp4"), path("c.png")), composition.getPaths());
        assertEquals(3, editor.thumbnailsManager.getThumbnailStrips().size());
        // A 10 s total with a 4 s and a 3 s video leaves 10 − 4 − 3 = 3 s for the picture.
        assertEquals(10_000_000L, composition.getTotalDurationUs());
        TextView current = editor.findViewById(R.id.tv_time_current);
        assertEquals(" / 00:10", ((TextView) editor.findViewById(R.id.tv_time_total)).getText().toString());

        LSOEditPlayer player = editor.getEditPlayer();
        editor.findViewById(R.id.v_play).performClick();
        // The label shows whole seconds, so 1.5 s of playback reads 00:01.
        idleFor(1500);
        assertTrue(player.isPlaying());
        assertEquals("00:01", current.getText().toString());
        editor.findViewById(R.id.v_play).performClick();
        // Pausing here is what makes the scroll below seek rather than play on.
        assertFalse(player.isPlaying());

        // Scrolling the timeline while paused seeks: halfway along is 5 s.
        int min = editor.customHorizontalScrollView.getMinScrollDistance();
        int max = editor.customHorizontalScrollView.getMaxScrollDistance();
        editor.customHorizontalScrollView.scrollTo(min + (max - min) / 2, 0);
        // Lets the scroll handling seek the player and update the label before the asserts read
        // them.
        idle();
        assertEquals(5_000_000L, player.getCurrentTimeUs());
        assertEquals("00:05", current.getText().toString());
    }

    @Test
    public void lookToolsChangeTheClip() throws Exception {
        open();
        // Captured once. Every tool below must change this same layer object for the asserts to
        // hold.
        LSOLayer clip = composition.getCurrentLayer();

        clipTool(FILTER);
        // Position 2 in the filter list must leave LanSongIFRiseFilter as the layer's first
        // filter, which is read through filtersOf.
        tap((RecyclerView) inDialog(R.id.rv_filter), 2);
        assertTrue(filtersOf(clip).get(0) instanceof LanSongIFRiseFilter);
        // Confirming closes this dialog so that the next clipTool call opens a fresh one.
        inDialog(R.id.iv_confirm).performClick();

        clipTool(ADJUST);
        drag(inDialog(R.id.seek_bar_filter), 1.5f);
        // drag() sets the seek bar to the given value, and the layer must take it exactly, with a
        // delta of 0.
        assertEquals(1.5f, clip.getBrightnessPercent2X(), 0f);
        inDialog(R.id.iv_confirm).performClick();

        clipTool(VOLUME);
        drag(inDialog(R.id.seek_bar_volume), 0.5f);
        assertEquals(0.5f, clip.getAudioVolume(), 0f);
        // Closing with the X puts the volume back.
        inDialog(R.id.iv_close).performClick();
        // 1 is the volume the clip had before the drag.
        assertEquals(1f, clip.getAudioVolume(), 0f);

        clipTool(BEAUTY);
        drag(inDialog(R.id.seek_bar_video_beauty), 0.6f);
        assertEquals(0.6f, clip.getBeautyLevel(), 0f);
        inDialog(R.id.iv_confirm).performClick();

        clipTool(OPACITY);
        drag(inDialog(R.id.seek_bar_no_transparent), 0.4f);
        // The opacity dialog is left open because the test ends here.
        assertEquals(0.4f, clip.getOpacityPercent(), 0f);
    }

    /** The filters a layer has been given, in order (the layer hands them to its renderer, which has no getter). */
    @SuppressWarnings("unchecked")
    private static List<Object> filtersOf(LSOLayer layer) throws Exception {
        // Reaches LSOLayer's private addedFilters list, whose nodes each hold a private filter
        // field. Renaming either field makes this helper throw NoSuchFieldException.
        Field added = LSOLayer.class.getDeclaredField("addedFilters");
        added.setAccessible(true);
        // Copied in iteration order, so index 0 is the first filter added.
        List<Object> filters = new java.util.ArrayList<>();
        for (Object node : (List<Object>) added.get(layer)) {
            Field filter = node.getClass().getDeclaredField("filter");
            filter.setAccessible(true);
            filters.add(filter.get(node));
        }
        return filters;
    }

    @Test
    public void timeToolsChangeTheClip() throws Exception {
        open();
        LSOLayer clip = composition.getCurrentLayer();

        clipTool(SPEED);
        // Normal mode has to be chosen before seek_bar_speed is in the popup.
        editor.variableSpeedPopupwindow.variableSpeedNormal.performClick();
        drag(inPopup(R.id.seek_bar_speed), 2f);
        assertEquals(2f, clip.getVideoSpeed(), 0f);
        // At speed 2 the 4 s clip shows for 2 s, so the player's length drops from 10 s to 2 + 3 +
        // 3 = 8 s.
        assertEquals(2_000_000L, clip.getDisplayDurationUs());
        assertEquals(8_000_000L, editor.getEditPlayer().getDurationUs());

        // A curve preset loads its speed points from SpeedJson.
        editor.variableSpeedPopupwindow.variableSpeedCurve.performClick();
        RecyclerView curves = inPopup(R.id.variable_speed_curve_recycle);
        // The first tap selects preset 2 by its image and the second opens that preset's curve
        // editor, whose points list must hold 2 speed points.
        tap(curves, 2, R.id.variable_speed_curve_img);
        tap(curves, 2, R.id.variable_speed_curve_edit);
        assertEquals(2, editor.variableSpeedPopupwindow.varSpeedCurveEditPopupWindow.points.size());
        // Dismisses the latest popup window, the curve editor, before the next tool opens its own.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        clipTool(REVERSE);
        // Reverse is a single tap with no dialog; the layer flag flips at once.
        assertTrue(clip.isVideoReverse());

        clipTool(ANIMATION);
        inPopup(R.id.animation_pop_video_in).performClick();
        // The presets' icons are looked up on a thread that hands the list over 0.2 s later.
        Thread.sleep(400);
        // The 400 ms sleep covers the 0.2 s handover with a margin, and idleFor then runs the main
        // looper so the list is filled before the tap.
        idleFor(100);
        tap((RecyclerView) inPopup(R.id.animation_add_reyclerview), 3, R.id.animation_icon);
        ConnectLayer connect = composition.getCurrentConnectLayer();
        assertNotNull(connect.getLsoAnimationIn());
        assertEquals(3, connect.getAnimationInIndex());
        // Preset 3 becomes the in-animation, lasts 1 s, and must be the only animation on the
        // clip.
        assertEquals(1_000_000L, connect.getLsoAnimationIn().getDisplayDurationUs());
        assertEquals(List.of(connect.getLsoAnimationIn()), clip.getAllAnimationList());
    }

    @Test
    public void shapeToolsAndKeyFramesChangeTheClip() throws Exception {
        open();
        LSOLayer clip = composition.getCurrentLayer();

        clipTool(CROP);
        idle();
        inPopup(R.id.crop_ll_btn_1_1).performClick();
        // Gives the 1:1 choice time to apply before confirming; the resulting crop rectangle is
        // 720 by 720.
        idleFor(100);
        inPopup(R.id.crop_iv_confirm).performClick();
        assertEquals(720f, clip.getCropRect().width, 0f);
        assertEquals(720f, clip.getCropRect().height, 0f);

        clipTool(ROTATE);
        // The clipTool tap rotates by 90; the extra tap on the open clip menu adds another 90,
        // giving 180.
        assertEquals(90f, clip.getRotation(), 0f);
        tap(clipMenu, ROTATE);
        assertEquals(180f, clip.getRotation(), 0f);
        tap(clipMenu, MIRROR_X);
        assertTrue(clip.isMirrorX());
        tap(clipMenu, MIRROR_Y);
        assertTrue(clip.isMirrorY());
        // Mirroring vertically clears the horizontal mirror, so the two flags end up exclusive.
        assertFalse(clip.isMirrorX());

        // A key frame keeps the clip's position, opacity, rotation and scale at that time.
        editor.findViewById(R.id.add_key_frame).performClick();
        ConnectLayer connect = composition.getCurrentConnectLayer();
        // The key frame is taken at time 0 and its rotation line records the 180 set above.
        assertTrue(connect.isHasKeyFrame());
        assertEquals(List.of(0L), connect.getKeyFrameTimePoints());
        assertEquals(180f, connect.lsRotationLine.getRotationValueAtTimeUs(0), 0f);
    }

    @Test
    public void aClipIsReplacedThroughTheSelectorAndTheLastOneIsKept() throws Exception {
        open();
        clipTool(REPLACE);
        // REPLACE starts the selector for a result. The test builds that selector from the same
        // intent, picks b.mp4 and returns the selector's result code with null data.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        SelectorResActivity selector = Robolectric.buildActivity(SelectorResActivity.class, request).setup().get();
        pick(selector, "b.mp4");
        click(selector.findViewById(R.id.selector_tv_next));
        shadowOf(editor).receiveResult(request, shadowOf(selector).getResultCode(), null);
        idle();
        // The first clip goes from a.mp4 (4 s) to b.mp4 (3 s), so the total becomes 10 − 4 + 3 = 9
        // s.
        assertEquals(List.of(path("b.mp4"), path("b.mp4"), path("c.png")), composition.getPaths());
        assertEquals(3_000_000L, composition.getCurrentLayer().getDisplayDurationUs());
        assertEquals(9_000_000L, composition.getTotalDurationUs());

        clipTool(DELETE);
        // Two deletes on the current clip remove both b.mp4 clips and leave only c.png.
        clipTool(DELETE);
        assertEquals(List.of(path("c.png")), composition.getPaths());
        // The last clip stays: delete does nothing.
        clipTool(DELETE);
        // The third delete leaves one connect layer and one thumbnail strip in step with it.
        assertEquals(1, composition.getConnectLayers().size());
        assertEquals(1, editor.thumbnailsManager.getThumbnailStrips().size());
    }

    @Test
    public void transitionRatioAndBackgroundAreSet() throws Exception {
        open();
        // Opens the transition after clip 0.
        editor.thumbnailsManager.clickTransition(0);
        tap((RecyclerView) inPopup(R.id.rv_trans_anim), 1, R.id.transition_dialog_item_rl);
        assertEquals(1_000_000L, composition.getConnectLayer(0).getTransitionDuration());
        // Clip 0 (4 s) ends at 4 s and the 1 s transition overlaps its end, so it starts at 3 s
        // and the total shrinks to 10 − 1 = 9 s.
        assertEquals(3_000_000L, composition.getLayerByIndex(0).getTransitionStartTimeOfComp());
        assertEquals(9_000_000L, editor.getEditPlayer().getDurationUs());
        inPopup(R.id.iv_confirm).performClick();

        // A trim to the shortest the 1 s transition allows (two frames) shortens the transition to
        // fit: half of the two frames less a 0.2 frame gap is 0.9 s.
        ThumbnailsManager strips = editor.thumbnailsManager;
        // Selects strip 0 and readies it for trimming; clipRight then drags the right handle left
        // by three thumbnail widths, and stopClipRight commits the trim.
        strips.checkThumbnailsStrip(0);
        strips.prepareClip();
        strips.clipRight(-3 * strips.getPerBitmapSize());
        strips.stopClipRight(true);
        // The delta of 1 allows for microsecond rounding in the shortened transition.
        assertEquals(900_000L, composition.getConnectLayer(0).getTransitionDuration(), 1);

        tap(menu, MENU_RATIO);
        inDialog(R.id.video_size_9_16).performClick();
        // The 9:16 choice gives a 720 by 1280 composition.
        assertEquals(720, editor.getEditPlayer().getCompWidth());
        assertEquals(1280, editor.getEditPlayer().getCompHeight());

        tap(menu, MENU_BACKGROUND);
        RecyclerView presets = inDialog(R.id.rv_back);
        tap(presets, 2);
        ConnectLayer connect = composition.getCurrentConnectLayer();
        // Preset 2 is the background image whose path ends with bg_style_1.png.
        assertTrue(connect.getBackgroundPath().endsWith("bg_style_1.png"));
        assertTrue(connect.getLsoConcatVideoLayer().isBackGroundBitmap());

        inDialog(R.id.background_color_text).performClick();
        View colors = inDialog(R.id.background_select_color);
        // Runs one draw pass of the color view before it is touched.
        colors.draw(new Canvas(Bitmap.createBitmap(colors.getWidth(), colors.getHeight(), Bitmap.Config.ARGB_8888)));
        // The view's width less 30 px is split into 24 swatches, and the touch lands in the centre
        // of the fourth swatch (index 3) of the first row, 15 px in from each edge. For example, a
        // width of 750 gives a swatch of 30 and an x of 15 + 90 + 15 = 120.
        int swatch = (colors.getWidth() - 30) / 24;
        long now = SystemClock.uptimeMillis();
        colors.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 15 + swatch * 3 + swatch / 2f, 15 + swatch / 2f, 0));
        assertEquals(0xffc51e39, connect.getBackgroundColor());
        // Picking a color clears the background image path.
        assertEquals("", connect.getBackgroundPath());

        inDialog(R.id.background_virtual_text).performClick();
        drag(inDialog(R.id.background_virtual_seek_bar), 4f);
        assertEquals(4f, connect.getBlurLevel(), 0f);
        assertTrue(connect.getLsoConcatVideoLayer().isBackGroundBlur());

        // A picture from the selector goes behind the whole composition.
        inDialog(R.id.background_style_text).performClick();
        // Preset 1 opens the selector for a picture, and the request must carry 2002 in its
        // result_code extra.
        tap(presets, 1);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(2002, request.getIntExtra("result_code", 0));
        SelectorResActivity selector = Robolectric.buildActivity(SelectorResActivity.class, request).setup().get();
        pick(selector, "c.png");
        click(selector.findViewById(R.id.selector_tv_next));
        shadowOf(editor).receiveResult(request, shadowOf(selector).getResultCode(), null);
        // The background dialog keeps the chosen layer in a private field named background, which
        // must hold a bitmap layer once c.png has been picked.
        Field background = editor.backgroundDialog.getClass().getDeclaredField("background");
        background.setAccessible(true);
        assertTrue(((LSOLayer) background.get(editor.backgroundDialog)).isBitmapLayer());
    }

    @Test
    public void exportsAtEachResolutionAndRefusesAnEmptyTimeline() throws Exception {
        open();
        // Each pass reopens the export popup, because a resolution choice starts the preview and
        // the popup is expected to be showing again.
        for (int button : new int[] {R.id.export_resolution_540, R.id.export_resolution_720, R.id.export_resolution_1080}) {
            click(editor.findViewById(R.id.tv_export));
            assertTrue(editor.exportPopupWindow.isShowing());
            editor.exportPopupWindow.getContentView().findViewById(button).performClick();
            idle();
            Intent preview = shadowOf(editor).getNextStartedActivity();
            assertEquals("com.bridatix.sdk.shoot.PreviewShootVideoActivity", preview.getComponent().getClassName());
            File output = new File(preview.getStringExtra("videoPath"));
            // The output is written straight into LanSongFileUtil.getPath().
            assertEquals(new File(LanSongFileUtil.getPath()).getAbsolutePath(), output.getParentFile().getAbsolutePath());
            List<String> lines = Files.readAllLines(output.toPath());
            assertTrue(lines.get(1).startsWith("clip video " + path("a.mp4")));
            assertTrue(lines.get(2).startsWith("clip video " + path("b.mp4")));
        }

        // An editor opened with nothing selected says so, and its export ends in the failure message.
        VideoOperateActivity empty = Robolectric.buildActivity(VideoOperateActivity.class).setup().get();
        idle();
        assertEquals("视频加载失败.请查看打印信息", message());
        click(empty.findViewById(R.id.tv_export));
        empty.exportPopupWindow.btn720.performClick();
        idle();
        // A failed export starts no preview.
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertEquals(empty.getString(R.string.jianying_VideoOperateActivity_tips_importFail), message());
    }

    private static String message() {
        // Reads the android.R.id.message text of the most recent dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void backAndCloseAskBeforeQuitting() throws Exception {
        open();
        // iv_finish only shows the quit popup; cancelling hides it and leaves the editor running.
        click(editor.findViewById(R.id.iv_finish));
        assertTrue(editor.quitEditPopupWindow.isShowing());
        editor.quitEditPopupWindow.getContentView().findViewById(R.id.quit_edit_cancel).performClick();
        assertFalse(editor.quitEditPopupWindow.isShowing());
        assertFalse(editor.isFinishing());

        // A full back press, down then up, is needed before the quit popup shows.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.quitEditPopupWindow.isShowing());
        assertFalse(editor.isFinishing());
        editor.quitEditPopupWindow.getContentView().findViewById(R.id.quit_edit_confirm).performClick();
        assertTrue(editor.isFinishing());
    }
}

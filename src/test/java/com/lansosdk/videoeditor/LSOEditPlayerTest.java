/*
 * Robolectric tests drive LSOEditPlayer through building a composition from assets, collecting its
 * concat layers, editing layer properties, previewing on the main looper's clock and exporting.
 * The second test checks that cutting and slowing a clip shifts the concat layer after it and the
 * total duration. Player callbacks arrive on the main looper, so each step idles it before
 * asserting. Callbacks write into one-element arrays or lists that the test reads afterwards.
 */
package com.lansosdk.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.OnAddAssetProgressListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LSOEditPlayerTest {
    /**
     * Robolectric's application serves as the player's context and gives the cache directory where
     * TestVideo writes its clips.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every main-looper task that is already due without moving the clock, which delivers
     * player callbacks queued so far.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the layers reported by onAddAssetCompleted, failing the test if ok is false; idling
     * before returning makes sure the callback has run, otherwise the list would still be empty.
     */
    private static List<LSOLayer> prepareConcat(LSOEditPlayer player) {
        final List<LSOLayer> layers = new ArrayList<>();
        player.prepareConcatAssets(new OnAddAssetProgressListener() {
            @Override
            public void onAddAssetProgress(int current, int total, int percent) {
            }

            @Override
            public void onAddAssetCompleted(List<LSOLayer> added, boolean ok) {
                assertTrue(ok);
                layers.addAll(added);
            }
        });
        idle();
        return layers;
    }

    @Test
    public void playsAndExportsAVideoWithABitmapLayer() throws Exception {
        File video = TestVideo.create(app.getCacheDir(), "clip.mp4", 1280, 720, 3_000_000L);
        LSOEditPlayer player = new LSOEditPlayer(app);
        // A one-element array lets the lambda set a flag while the local variable stays
        // effectively final.
        final boolean[] created = {false};
        player.onCreateAsync(Collections.singletonList(new LSOAsset(video.getAbsolutePath())), () -> created[0] = true);
        // Ready once laid out, as in a window.
        player.layout(0, 0, 640, 360);
        idle();
        assertTrue(created[0]);
        assertEquals(1280, player.getCompWidth());
        assertEquals(720, player.getCompHeight());

        List<LSOLayer> concat = prepareConcat(player);
        assertEquals(1, concat.size());
        LSOLayer clip = concat.get(0);
        assertTrue(clip.isConcatVideoLayer());
        assertEquals(video.getAbsolutePath(), clip.getOriginalPath());
        // The composition lasts exactly as long as its single clip, the 3,000,000 µs given to
        // TestVideo.create.
        assertEquals(3_000_000L, player.getDurationUs());

        LSOLayer sticker = player.addBitmapLayer(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 500_000L);
        assertTrue(sticker.isBitmapLayer());
        sticker.setDisplayDurationUs(1_000_000L);
        sticker.setPosition(100f, 80f);
        sticker.setScaledValue(50f, 25f);
        sticker.setRotation(-90f);
        clip.setBrightnessPercent2X(1.5f);
        // The start time is the 500_000 µs passed to addBitmapLayer, so the sticker covers 0.5 s
        // to 1.5 s of the composition.
        assertEquals(500_000L, sticker.getStartTimeOfComp());
        assertEquals(1_000_000L, sticker.getDisplayDurationUs());
        assertEquals(100f, sticker.getPositionX(), 0f);
        // The width reads back the scaled value of 50, not the bitmap's 200 pixels.
        assertEquals(50f, sticker.getLayerWidth(), 0f);
        assertEquals(-90f, sticker.getRotation(), 0f);
        assertEquals(1.5f, clip.getBrightnessPercent2X(), 0f);

        final List<Integer> played = new ArrayList<>();
        final boolean[] completed = {false};
        player.setOnBridaTixSDKPlayProgressListener((timeUs, percent) -> played.add(percent));
        player.setOnPlayCompletedListener(() -> completed[0] = true);
        player.startPreview(true);
        player.start();
        // About 1.2 s of clock puts the playhead inside the sticker's 0.5 to 1.5 s window, so it
        // is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(player.isPlaying());
        assertTrue(sticker.isDisplayAtCurrentTime());
        // Three more seconds run past the 3 s end, so completion fires, playback stops and the
        // last progress is 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(completed[0]);
        assertFalse(player.isPlaying());
        assertEquals(Integer.valueOf(100), played.get(played.size() - 1));
        assertFalse(sticker.isDisplayAtCurrentTime());

        final List<Integer> exported = new ArrayList<>();
        final String[] output = {null};
        player.setOnExportProgressListener((timeUs, percent) -> exported.add(percent));
        player.setOnExportCompletedListener(path -> output[0] = path);
        player.startExport();
        idle();
        // The whole export, with progress in steps of 10, finishes within a single idle.
        assertEquals(Arrays.asList(0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100), exported);
        assertNotEquals(video.getAbsolutePath(), output[0]);
        // The output holds the composition as the stand-in keeps it: the clip, then the sticker.
        List<String> lines = Files.readAllLines(new File(output[0]).toPath());
        assertTrue(lines.get(1).startsWith("clip video " + video.getAbsolutePath()));
        assertEquals("overlay picture tag= start=500000 duration=1000000 opacity=1.0 size=50.0x25.0 position=100.0,80.0 rotation=-90.0", lines.get(2));
    }

    @Test
    public void cuttingAClipMovesTheLayersAfterIt() throws Exception {
        File video = TestVideo.create(app.getCacheDir(), "long.mp4", 640, 360, 4_000_000L);
        LSOEditPlayer player = new LSOEditPlayer(app);
        player.onCreateAsync(Arrays.asList(new LSOAsset(video.getAbsolutePath()),
                new LSOAsset(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888))), null);
        List<LSOLayer> concat = prepareConcat(player);
        LSOLayer clip = concat.get(0);
        LSOLayer picture = concat.get(1);
        assertTrue(picture.isConcatBitmapLayer());
        // The 4 s clip plus 3 s for the picture gives 7 s, and the picture starts where the clip
        // ends.
        assertEquals(7_000_000L, player.getDurationUs());
        assertEquals(4_000_000L, picture.getStartTimeOfComp());

        final List<Long> durations = new ArrayList<>();
        player.setOnDurationChangedListener(durations::add);
        // Keeping 1.0 s to 2.5 s leaves 1.5 s, so the picture moves to 1.5 s and the total becomes
        // 1.5 + 3 = 4.5 s, reported once to the duration listener.
        clip.setCutDurationUs(1_000_000L, 2_500_000L);
        idle();
        assertEquals(1_500_000L, clip.getDisplayDurationUs());
        assertEquals(1_500_000L, picture.getStartTimeOfComp());
        assertEquals(4_500_000L, player.getDurationUs());
        assertEquals(Collections.singletonList(4_500_000L), durations);

        // Half speed doubles the 1.5 s cut to 3 s, so the total is 3 + 3 = 6 s; these getters
        // update with no idle.
        clip.setVideoSpeed(0.5f);
        assertEquals(3_000_000L, clip.getDisplayDurationUs());
        assertEquals(6_000_000L, player.getDurationUs());

        // A concat layer shows up to its end, where the next one takes over.
        player.seekToTimeUs(3_000_000L);
        assertTrue(clip.isDisplayAtCurrentTime());
        assertFalse(picture.isDisplayAtCurrentTime());
        // One microsecond past the clip's 3,000,000 µs end hands display to the picture, so the
        // clip's end time is inclusive.
        player.seekToTimeUs(3_000_001L);
        assertFalse(clip.isDisplayAtCurrentTime());
        assertTrue(picture.isDisplayAtCurrentTime());
    }
}

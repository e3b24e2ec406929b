package com.bridatix.sdk.jianying;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.util.LocalMediaLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.warkiz.widget.IndicatorSeekBar;
import com.lansosdk.videoeditor.TestVideo;
import com.selvarex.pr.host.MediaFolderProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Opens the editor as the program does: the media store lists two videos (a.mp4, 4 s, and b.mp4,
 * 3 s, both 1280 x 720) and a picture (c.png, 640 x 360); the selector picks a.mp4, b.mp4 and
 * c.png in that order, 下一步 starts the editor, which is then built from that intent and settled.
 * The media sit in one folder for the whole run, because the module's media loader keeps its lists
 * for the life of the process.
 */
public final class EditorFixture {
    /**
     * This is resolved against the working directory once, when the class loads.
     */
    public static final File MEDIA = new File("target/editor-media").getAbsoluteFile();

    private EditorFixture() {
    }

    public static MediaFolderProvider media() throws Exception {
        MediaFolderProvider media = MediaFolderProvider.register(MEDIA);
        media.addVideo("a.mp4", 4000);
        // The store's 4000 and the file's 4_000_000 both stand for the 4 s in the class comment,
        // in different units; keep them in step, as with b.mp4 below.
        TestVideo.create(MEDIA, "a.mp4", 1280, 720, 4_000_000L);
        media.addVideo("b.mp4", 3000);
        TestVideo.create(MEDIA, "b.mp4", 1280, 720, 3_000_000L);
        media.addPicture("c.png", 640, 360);
        // As on a fresh start: nothing is picked and no music is listed yet.
        LocalMediaLoader.getInstance(RuntimeEnvironment.getApplication()).cancelAllSelected();
        LocalMediaLoader.getInstance(RuntimeEnvironment.getApplication()).getMusics().clear();
        return media;
    }

    /** The editor with a.mp4, b.mp4 and c.png joined in that order. */
    public static VideoOperateActivity open() throws Exception {
        media();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectorResActivity.class).putExtra("first", true);
        SelectorResActivity selector = Robolectric.buildActivity(SelectorResActivity.class, intent).setup().get();
        // The order of the names is the order in which the editor joins them.
        pick(selector, "a.mp4", "b.mp4", "c.png");
        click(selector.findViewById(R.id.selector_tv_next));
        // The editor is built from the intent the selector actually started, so it sees the extras
        // that 下一步 put in.
        Intent started = shadowOf(selector).getNextStartedActivity();
        VideoOperateActivity editor = Robolectric.buildActivity(VideoOperateActivity.class, started).setup().get();
        idle();
        return editor;
    }

    /** Picks the named files in the selector that is showing, switching tabs as needed. */
    public static void pick(SelectorResActivity selector, String... names) throws InterruptedException {
        // This waits for the loader before any tab or row is touched; otherwise the lists may
        // still be empty and positionOf fails.
        awaitMediaLoads();
        TabLayout tabs = selector.findViewById(R.id.selector_res_tab);
        for (String name : names) {
            // Only .png counts as a picture; any other name is looked up among the videos.
            boolean picture = name.endsWith(".png");
            // With a single tab there is nothing to switch, so the select is skipped.
            if (tabs.getTabCount() > 1) {
                tabs.getTabAt(picture ? 1 : 0).select();
            }
            // This lets the tab switch settle before the list is read.
            idle();
            RecyclerView list = selector.findViewById(picture ? R.id.selector_rv_pic : R.id.selector_rv_video);
            rowAt(list, positionOf(list, name)).performClick();
            idle();
        }
    }

    private static int positionOf(RecyclerView list, String name) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Matching on "/" + name keeps a.mp4 from also matching a file named xa.mp4.
            if (((MediaEntityBean) adapter.getData().get(i)).path.endsWith("/" + name)) {
                return i;
            }
        }
        // A missing name fails the test at once rather than clicking a wrong row.
        throw new AssertionError(name + " is not listed");
    }

    /** Taps a row of a list as a user does: scrolled into view, then clicked (on its ll_operate if it has one). */
    public static void tap(RecyclerView list, int position) {
        // ll_operate is the default target; rows without it take the click on the row itself.
        tap(list, position, R.id.ll_operate);
    }

    /** Taps the view with the id in a row of a list (the row itself when it has none). */
    public static void tap(RecyclerView list, int position, int id) {
        // Scrolling first makes the adapter bind rows that are off screen; rowAt completes the
        // layout if needed.
        list.scrollToPosition(position);
        idle();
        View row = rowAt(list, position);
        View target = row.findViewById(id);
        (target != null ? target : row).performClick();
        idle();
    }

    /** The row at the position; a scroll or a data change waits for the next frame's layout, so the list is laid out now if it has not been. */
    private static View rowAt(RecyclerView list, int position) {
        // The list is laid out again only when the holder is missing; an existing row is returned
        // as is.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // Measuring EXACTLY at the current size keeps the list's bounds; only its children are
            // laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        // If there is still no holder after the layout, this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a view and lets the main thread run what the click posted. Clicks bound through a
     * ButterKnife binding need this: they are refused until a task that the click posts has run.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Drags a seek bar to the value: the touch starts, the progress moves, the touch ends. */
    public static void drag(IndicatorSeekBar bar, float value) {
        // The first child is cast to SeekBar; if it is anything else, the cast throws
        // ClassCastException.
        SeekBar inner = (SeekBar) bar.getChildAt(0);
        SeekBar.OnSeekBarChangeListener touch = shadowOf(inner).getOnSeekBarChangeListener();
        // The start and stop calls frame the change, so code that acts only when the touch ends
        // still sees this drag.
        touch.onStartTrackingTouch(inner);
        bar.setProgress(value);
        touch.onStopTrackingTouch(inner);
        idle();
    }

    /**
     * The loader queries on AsyncTask's serial executor: a task queued behind it runs once both
     * loads have; their results then reach the screen with the clock.
     */
    public static void awaitMediaLoads() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // This is queued last on the serial executor, so it runs only after the loader's earlier
        // tasks.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // After 10 s this fails instead of hanging if the loads never finish.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Moving the clock 100 ms lets the results posted to the main thread reach the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view with the id in the dialog or the popup that showed last. */
    public static <T extends View> T inDialog(int id) {
        // Only the latest dialog is searched; an older one still showing is not.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    public static <T extends View> T inPopup(int id) {
        // Likewise, only the popup window that showed last is searched.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    public static void idleFor(long ms) {
        // This moves the main looper's clock forward by ms and runs what falls due; idle() runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

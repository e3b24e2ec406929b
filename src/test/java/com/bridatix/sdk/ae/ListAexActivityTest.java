/*
 * A Robolectric end-to-end test of the template flow. It seeds the fake media store through
 * EditorFixture, opens ListAexActivity and taps the first template. It then follows each screen
 * that is launched, building each next activity from the intent the previous one started:
 * PreviewVideoActivity, AEVideoActivity, AEVideoEditActivity and PreviewShootVideoActivity. The
 * last check is that export produced a real file at the videoPath extra passed on.
 */
package com.bridatix.sdk.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import com.bridatix.sdk.R;
import com.bridatix.sdk.jianying.AEVideoActivity;
import com.bridatix.sdk.jianying.AEVideoEditActivity;
import com.bridatix.sdk.jianying.EditorFixture;
import com.bridatix.sdk.jianying.PreviewVideoActivity;
import com.bridatix.sdk.shoot.PreviewShootVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The module's template demo, started directly (nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class ListAexActivityTest {

    @Test
    public void aBundledTemplateIsFilledAndExported() throws Exception {
        EditorFixture.media();
        Activity list = Robolectric.buildActivity(ListAexActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.ae_preview_img_list);
        // RecyclerView creates no rows until it is measured and laid out. measure(0, 0) passes
        // unspecified specs, and layout then fixes the grid at 720 by 1280. Without these two
        // calls position 0 has no view holder, and the click below fails.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ae_preview_img).performClick();

        Activity preview = next(list, PreviewVideoActivity.class);
        // The preview title must equal the first entry of the ae_template string array, which ties
        // grid position 0 to that array's order.
        assertEquals(list.getResources().getStringArray(R.array.ae_template)[0],
                ((TextView) preview.findViewById(R.id.preview_title_tv)).getText().toString());
        preview.findViewById(R.id.next_btn).performClick();

        AEVideoActivity slots = (AEVideoActivity) next(preview, AEVideoActivity.class);
        EditorFixture.idle();
        // The slot screen reads the template's json from the bundled assets: two image slots.
        assertEquals(2, ((RecyclerView) slots.findViewById(R.id.rv_material)).getAdapter().getItemCount());

        // A video and a picture fill the two slots; 下一步 opens the template's editor.
        EditorFixture.awaitMediaLoads();
        EditorFixture.tap(slots.findViewById(R.id.rv_video), 0);
        EditorFixture.click(slots.findViewById(R.id.tv_pic));
        EditorFixture.tap(slots.findViewById(R.id.rv_pic), 0);
        EditorFixture.click(slots.findViewById(R.id.tv_next));
        Activity edit = next(slots, AEVideoEditActivity.class);

        // 导出 writes the template out and shows the result.
        EditorFixture.click(edit.findViewById(R.id.tv_export));
        Activity result = next(edit, PreviewShootVideoActivity.class);
        assertTrue(new File(result.getIntent().getStringExtra("videoPath")).isFile());
    }

    /**
     * Asserts that the next started activity has the expected class, then builds that activity
     * from the same intent so its extras carry over. Idling before and after lets posted work run
     * and settle.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        EditorFixture.idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, started).setup().get();
        EditorFixture.idle();
        return activity;
    }
}

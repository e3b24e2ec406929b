package com.bridatix.sdk.ae;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.jianying.AEVideoActivity;
import com.bridatix.sdk.jianying.EditorFixture;
import com.bridatix.sdk.jianying.PreviewVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The module's template demo, started directly (nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class ListAexActivityTest {

    @Test
    public void aBundledTemplateIsPreviewedAndOpensItsSlots() throws Exception {
        EditorFixture.media();
        Activity list = Robolectric.buildActivity(ListAexActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.ae_preview_img_list);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ae_preview_img).performClick();

        Activity preview = next(list, PreviewVideoActivity.class);
        assertEquals(list.getResources().getStringArray(R.array.ae_template)[0],
                ((TextView) preview.findViewById(R.id.preview_title_tv)).getText().toString());
        preview.findViewById(R.id.next_btn).performClick();

        AEVideoActivity slots = (AEVideoActivity) next(preview, AEVideoActivity.class);
        EditorFixture.idle();
        // The slot screen reads the template's json from the bundled assets: two image slots.
        assertEquals(2, ((RecyclerView) slots.findViewById(R.id.rv_material)).getAdapter().getItemCount());
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        EditorFixture.idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, started).setup().get();
        EditorFixture.idle();
        return activity;
    }
}

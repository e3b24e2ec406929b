/*
 * Activity that only inflates the activity_edit_video layout through BaseActivity.
 */
package com.bridatix.sdk.jianying;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseActivity;

public class EditVideoActivity extends BaseActivity {
    public EditVideoActivity() {
        super(R.layout.activity_edit_video);
    }
}

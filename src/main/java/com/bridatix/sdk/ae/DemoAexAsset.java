/*
 * Turns one demo template, picked by an integer type code, into the file paths and display name
 * that template needs. The constructor first sets every path to null. Then one branch per
 * supported type passes fixed asset names to CopyFileFromAssets.copyAeAssets and keeps the path
 * strings it returns. The name comes from the ae_template string array or from a literal.
 * Templates fill different fields, so a null field means that template has no such input. All work
 * happens in the constructor, and callers read the public fields afterwards.
 */
package com.bridatix.sdk.ae;

import android.content.Context;

import com.bridatix.sdk.R;

public class DemoAexAsset {
    /**
     * Type codes the constructor accepts. AE_DEMO_NONE and AE_DEMO_August have no branch, so
     * passing either one leaves every path and aeName null.
     */
    public final static int AE_DEMO_NONE = 101;
    public final static int AE_DEMO_Adorable = 200;
    public final static int AE_DEMO_August = 201;
    public final static int AE_DEMO_Cutey = 202;
    public final static int AE_DEMO_Favorite = 203;
    public final static int AE_DEMO_Cate = 204;
    public final static int AE_DEMO_Love = 205;
    public final static int AE_DEMO_Soul = 206;
    public final static int Ae_DEMO_August_Landscape = 207;
    public final static int AE_DEMO_Aunt1 =300;
    public final static int AE_DEMO_Aunt2 =301;

    /**
     * Filled by the constructor. mvColorPath and mvMaskPath are set together, videoPath is a
     * background clip set only for Cate and Love, and audioPath is set only for Soul.
     */
    public String aeName;
    public String previewPath;
    public String videoPath;
    public String mvColorPath;
    public String mvMaskPath;
    public String jsonPath;
    public String audioPath;

    int inputType = 0;
    Context context;
    public DemoAexAsset(Context context, int type ){
        this.context = context;
        this.inputType = type;
        previewPath = null;
        videoPath = null;
        mvColorPath = null;
        mvMaskPath =null;
        jsonPath = null;
        audioPath = null;
        // Read once before the branches so every template indexes the same array. Indices 0
        // through 6 are used, so the array needs at least seven entries; a shorter one throws
        // ArrayIndexOutOfBoundsException for the later types. Its order must match
        // ListAexActivity's type array, where index 1 is also August landscape.
        String[] ae_tempNames = context.getResources().getStringArray(R.array.ae_template);
        if(type == AE_DEMO_Adorable) {
            previewPath = CopyFileFromAssets.copyAeAssets(context, "ae_preview_xiaomeng.mp4");
            mvColorPath = CopyFileFromAssets.copyAeAssets(context, "ae_xiaomeng_mvColor.mp4");
            mvMaskPath = CopyFileFromAssets.copyAeAssets(context, "ae_xiaomeng_mvMask.mp4");
            jsonPath = CopyFileFromAssets.copyAeAssets(context, "ae_xiaomeng.json");
            aeName = ae_tempNames[0];
        }else if(type == Ae_DEMO_August_Landscape) {
            previewPath = CopyFileFromAssets.copyAeAssets(context, "ae_preview_august_ls.mp4");
            mvColorPath = CopyFileFromAssets.copyAeAssets(context, "ae_august_ls_mvColor.mp4");
            mvMaskPath = CopyFileFromAssets.copyAeAssets(context, "ae_august_ls_mvMask.mp4");
            jsonPath = CopyFileFromAssets.copyAeAssets(context, "ae_august_ls.json");
            aeName = ae_tempNames[1];
        }else if(type == AE_DEMO_Cutey) {
            previewPath = CopyFileFromAssets.copyAeAssets(context, "ae_preview_cutey.mp4");
            mvColorPath = CopyFileFromAssets.copyAeAssets(context, "ae_cutey_mvColor.mp4");
            mvMaskPath = CopyFileFromAssets.copyAeAssets(context, "ae_cutey_mvMask.mp4");
            jsonPath = CopyFileFromAssets.copyAeAssets(context, "ae_cutey.json");
            aeName = ae_tempNames[2];
        }else if(type == AE_DEMO_Favorite) {
            previewPath = CopyFileFromAssets.copyAeAssets(context, "ae_preview_favorite.mp4");
            mvColorPath = CopyFileFromAssets.copyAeAssets(context, "ae_favorite_mvColor.mp4");
            mvMaskPath = CopyFileFromAssets.copyAeAssets(context, "ae_favorite_mvMask.mp4");
            jsonPath = CopyFileFromAssets.copyAeAssets(context, "ae_favorite.json");
            // Favorite uses a literal name rather than an array entry, so it takes no slot in the
            // ae_template index order.
            aeName = "最炫民族风";
        }
        else if(type == AE_DEMO_Cate) {
            previewPath = CopyFileFromAssets.copyAeAssets(context, "ae_preview_cate.mp4");
           // Cate has a background video and the JSON, with no mvColor/mvMask pair.
           videoPath = CopyFileFromAssets.copyAeAssets(context, "ae_cate_bg.mp4");
            jsonPath = CopyFileFromAssets.copyAeAssets(context, "ae_cate.json");
            aeName = ae_tempNames[3];
        }else if(type == AE_DEMO_Love) {
            previewPath = CopyFileFromAssets.copyAeAssets(context, "ae_preview_love.mp4");
            mvColorPath = CopyFileFromAssets.copyAeAssets(context, "ae_love_mvColor.mp4");
            mvMaskPath = CopyFileFromAssets.copyAeAssets(context, "ae_love_mvMask.mp4");
            jsonPath = CopyFileFromAssets.copyAeAssets(context, "ae_love.json");
            // Love is the only template that sets both the mvColor/mvMask pair and a background
            // video.
            videoPath = CopyFileFromAssets.copyAeAssets(context, "ae_love_bg.mp4");
            aeName = ae_tempNames[4];
        }
        else if(type == AE_DEMO_Soul) {
            previewPath = CopyFileFromAssets.copyAeAssets(context, "ae_preview_soul.mp4");
            jsonPath = CopyFileFromAssets.copyAeAssets(context, "ae_soul.json");
            // Soul uses the JSON plus an audio track and no video input other than the preview.
            // Its name is also a literal.
            audioPath = CopyFileFromAssets.copyAeAssets(context, "ae_soul.mp3");
            aeName = "灵魂出窍";

        }
        else if(type == AE_DEMO_Aunt1) {

            previewPath = CopyFileFromAssets.copyAeAssets(context, "ae_preview_aunt.mp4");
            mvColorPath = CopyFileFromAssets.copyAeAssets(context,"ae_aunt_mvColor.mp4");
            mvMaskPath = CopyFileFromAssets.copyAeAssets(context,"ae_aunt_mvMask.mp4");
            jsonPath = CopyFileFromAssets.copyAeAssets(context, "ae_aunt.json");
            aeName = ae_tempNames[5];
        }
        else if(type == AE_DEMO_Aunt2) {

            previewPath = CopyFileFromAssets.copyAeAssets(context, "ae_preview_aunt2.mp4");
            mvColorPath = CopyFileFromAssets.copyAeAssets(context,"ae_aunt2_mvColor.mp4");
            mvMaskPath = CopyFileFromAssets.copyAeAssets(context,"ae_aunt2_mvMask.mp4");
            jsonPath = CopyFileFromAssets.copyAeAssets(context, "ae_aunt2.json");
            aeName = ae_tempNames[6];
        }


    }

    private boolean testJson() {

        return false;

    }
}

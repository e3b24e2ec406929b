/*
 * Checks a parsed AE template and reports to the module's listener whether it can be used, with a
 * reason when it cannot.
 */
package com.lansosdk.box;

import com.lansosdk.aex.AeComposition;
import com.lansosdk.aex.AexParseListener;
import com.lansosdk.aex.LSOAexImage;

final class AexTemplateLoadListener implements AexParseListener{
    private LSOAexModule module;
    AexTemplateLoadListener(LSOAexModule module) {
        this.module = module;
    }
    @Override
    public final void onTemplateParsed(AeComposition aeComposition) {
        String explain = "parse json path error.(解析json文件错误)";
        boolean prepared = false;
        // Without a composition or a listener, prepared stays false with the json error text.
        if(aeComposition != null && module.listener != null){
            module.composition = aeComposition;
            long tempDuration = 0;
            boolean oversized = false;
            for(LSOAexImage image:aeComposition.getImages()){
                // Images larger than 720x1280 in area are rejected, e.g. 1080x1080 is 1,166,400
                // pixels against 921,600.
                if(image.width * image.height > 720*1280){
                    explain = "picture size cannot be greater than 720x1280(尺寸不能大于720x1280)";
                    oversized = true;
                    break;
                }
                // End time is start plus duration in seconds, cut to whole seconds, e.g. 2.5 + 3.9
                // gives 6.
                tempDuration = Math.max(tempDuration, (long) (image.startTimeS + image.durationS));
            }
            if(!oversized){
                if(tempDuration > module.composition.getDuration()){
                    explain = "Layer duration cannot be longer than template duration, error (图层时长不能大于模板时长)";
                }else{
                    prepared = true;
                    explain = null;
                }
            }
        }
        if(module.listener != null){
            module.listener.onPrepared(prepared,explain);
        }
    }
}

/*
 * Reacts to one of the advertisement font selectors. When its control becomes checked, it sends a
 * font setting keyed by the activity's lineId through AdvertisementActivity.fetchAdSettings. It
 * then stores the same number in fontStyle, which the send button later reuses when it builds the
 * full settings string. Unchecking does nothing.
 */
package app.listener;

import android.widget.CompoundButton;

import com.obvadex.www.countdowntimer.AdvertisementActivity;

public final class AdFontCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final int fontIndex;
    public final AdvertisementActivity activity;

    public AdFontCheckListener(AdvertisementActivity activity, int fontIndex){
        this.fontIndex = fontIndex;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Index 0 maps to font 1, index 1 to font 2, and any other index to font 3; for example,
        // lineId "2" with index 1 sends "ad2_font=2".
        switch (fontIndex){

            // عند الضغط على زر الخط الأول للرسالة
            case 0: {
        		if (isChecked) {
        			// The reply from fetchAdSettings is ignored, so fontStyle changes even if the
        			// module does not answer.
        			AdvertisementActivity.fetchAdSettings("ad" + activity.lineId + "_font=1");
        			activity.fontStyle = 1;
        		}
        	} break;

            // عند الضغط على زر الخط الثاني للرسالة
            case 1: {
        		if (isChecked) {
        		    AdvertisementActivity.fetchAdSettings("ad" + activity.lineId + "_font=2");
        			activity.fontStyle = 2;
        		}
        	} break;

            // عند الضغط على زر الخط الثالث للرسالة
            default: {
        		if (isChecked) {
        			AdvertisementActivity.fetchAdSettings("ad" + activity.lineId + "_font=3");
        			activity.fontStyle = 3;
        		}
        	}
        }
    }
}

/*
 * Opens both the editor and the gallery screen and checks that each one passes itself to its
 * banner as the listener. The test sits in the banner's package because it reads the banner's
 * package-private listener field directly.
 */
package com.bbikj.diycg84181;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import java.util.List;

import com.dalrarel.face.changer.funny.faces.FaceChanger;
import com.dalrarel.face.changer.funny.faces.GalleryActivity;
import com.dalrarel.face.changer.funny.faces.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void editorAndGalleryBannersGetTheirListener() {
        for (Class<? extends Activity> screen : List.of(FaceChanger.class, GalleryActivity.class)) {
            Activity activity = Robolectric.setupActivity(screen);
            AdView banner = activity.findViewById(R.id.myAdview);
            // assertSame checks that the listener is the activity object itself, not merely an
            // equal one.
            assertSame(activity, banner.listener);
        }
    }
}

/*
 * Checks the frame chooser: opening it from the editor, choosing a frame by tapping the strip or
 * leaving with exit, and stepping through the frames with back and forward. Each test first fills
 * the shared frame list and resets the static selection. The result is read back from the editor's
 * overlay after the editor is paused and resumed, as if the user had returned to it.
 */
package com.dalrarel.face.changer.funny.faces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrarel.face.changer.funny.faces.utils.PhotoArrayLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    @Before
    public void loadFrames() {
        // The splash screen normally fills the frame list, and these tests skip it, so the list is
        // loaded here directly.
        PhotoArrayLoader.LoadPhotos();
        GalleryActivity.selected_frame = 0;
    }

    private static GalleryActivity openGallery(FaceChanger editor) {
        editor.findViewById(R.id.face_frame).performClick();
        Intent frames = shadowOf(editor).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), frames.getComponent().getClassName());
        // Building with the captured intent gives the gallery whatever extras the editor sent.
        return Robolectric.buildActivity(GalleryActivity.class, frames).setup().get();
    }

    private static void assertOverlayShows(FaceChanger editor, int frame) {
        FrameLayout area = editor.findViewById(R.id.face_framelayout);
        // The overlay is expected to be the last child, drawn above the photo.
        ImageView overlay = (ImageView) area.getChildAt(area.getChildCount() - 1);
        assertEquals(R.id.face_overlay, overlay.getId());
        // sameAs compares size and pixels, so the overlay must show exactly the decoded frame
        // resource.
        assertTrue(BitmapFactory.decodeResource(editor.getResources(), frame)
                .sameAs(((BitmapDrawable) overlay.getDrawable()).getBitmap()));
    }

    @Test
    public void choosingAFramePutsItOverThePhotoAndExitKeepsIt() throws Exception {
        ActivityController<FaceChanger> controller = Robolectric.buildActivity(FaceChanger.class).setup();
        FaceChanger editor = controller.get();
        FaceChangerTest.pick(editor, 100, 100, Color.RED);

        GalleryActivity gallery = openGallery(editor);
        Gallery strip = gallery.findViewById(R.id.gallery_gallery);
        // Position 5 is the sixth frame, which is why the overlay is expected to show a6.
        strip.performItemClick(null, 5, 5);
        assertTrue(gallery.isFinishing());
        // Pausing and resuming stands for coming back to the editor after the gallery finishes.
        controller.pause().resume();
        assertOverlayShows(editor, R.drawable.a6);

        gallery = openGallery(editor);
        // Leaving with exit and no choice must keep the earlier a6 frame in place.
        gallery.findViewById(R.id.exit).performClick();
        assertTrue(gallery.isFinishing());
        controller.pause().resume();
        assertOverlayShows(editor, R.drawable.a6);
        shadowOf(Looper.getMainLooper()).idle();
        // The picked red photo must still be drawn under the frame after both round trips.
        assertEquals(Color.RED, FaceChangerTest.photoArea(editor).getPixel(50, 50));
    }

    @Test
    public void backAndForwardStepThroughTheFramesAndStopAtBothEnds() {
        GalleryActivity gallery = Robolectric.setupActivity(GalleryActivity.class);
        Gallery strip = gallery.findViewById(R.id.gallery_gallery);
        View back = gallery.findViewById(R.id.back);
        View forward = gallery.findViewById(R.id.forward);
        TextView count = gallery.findViewById(R.id.count);
        assertEquals(24, strip.getCount());

        forward.performClick();
        // The counter shows the 1-based position over the total.
        assertEquals("2 / 24", count.getText().toString());
        // The first click reached 2, and these 22 more reach 24.
        for (int step = 2; step < 24; step++) forward.performClick();
        assertEquals("24 / 24", count.getText().toString());
        assertEquals(23, strip.getSelectedItemPosition());
        // At the last frame, forward leaves the selection at index 23 and is hidden.
        forward.performClick();
        assertEquals(23, strip.getSelectedItemPosition());
        assertEquals(View.INVISIBLE, forward.getVisibility());
        assertEquals("24 / 24", count.getText().toString());

        back.performClick();
        assertEquals("23 / 24", count.getText().toString());
        assertEquals(View.VISIBLE, forward.getVisibility());
        // These 22 further back clicks go from 23 down to 1.
        for (int step = 23; step > 1; step--) back.performClick();
        assertEquals("1 / 24", count.getText().toString());
        // At the first frame, back leaves the selection at 0 and hides itself.
        back.performClick();
        assertEquals(0, strip.getSelectedItemPosition());
        assertEquals(View.INVISIBLE, back.getVisibility());
    }
}

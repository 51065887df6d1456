/*
 * Drives the photo editor under Robolectric. Each test opens a fresh editor, answers its gallery
 * pick with a generated solid-colour PNG through pick, then clicks buttons and checks the started
 * intents, toasts, drawn pixels and files written to external storage. AsyncTask work waits in a
 * paused executor, so a test runs the background part with runAll and then idles the main looper
 * to deliver the results. GalleryActivityTest reuses pick and photoArea.
 */
package com.dalrarel.face.changer.funny.faces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalrarel.face.changer.funny.faces.imageview.BackgroundView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FaceChangerTest {
    /**
     * Holds every AsyncTask job the editor queues until a test calls runAll, so assertions can
     * look at the screen while a save is still pending.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private FaceChanger editor;

    @Before
    public void openEditor() {
        // This must be installed before the activity is created, so that any task it starts lands
        // in the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The selected frame is static and lasts between tests, so it is reset before the editor
        // reads it.
        GalleryActivity.selected_frame = 0;
        editor = Robolectric.setupActivity(FaceChanger.class);
        // Runs the work the activity posted to the main thread during setup, such as layout, so
        // the views have their sizes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the gallery button's pick with a file:// image of the given size and colour. */
    static void pick(FaceChanger editor, int width, int height, int color) throws Exception {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        File file = new File(editor.getCacheDir(), width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.face_gallery).performClick();
        // Takes the pick request that the click started, so the result below answers that request.
        Intent request = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Lets the editor finish handling the result on the main thread before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the photo area shows, frame included. */
    static Bitmap photoArea(Activity editor) {
        View area = editor.findViewById(R.id.face_framelayout);
        // createBitmap needs a positive width and height, so this works only after the area has
        // been laid out.
        Bitmap shown = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the area with all its children, so the overlay frame is part of the
        // returned pixels.
        area.draw(new Canvas(shown));
        return shown;
    }

    private File[] saved() {
        // listFiles gives null when the folder does not exist, and
        // saveAndShareWithoutPhotoAskForOne relies on that. Otherwise the files are sorted by path
        // so their indexes stay stable.
        File[] files = new File(Environment.getExternalStorageDirectory(), "FaceChanger").listFiles();
        if (files != null) Arrays.sort(files);
        return files;
    }

    @Test
    public void editorOpensWithBannerButtonsAndEmptyPhotoArea() {
        assertTrue(editor.findViewById(R.id.myAdview) instanceof com.bbikj.diycg84181.AdView);
        // Each of the five toolbar buttons must have both a click listener and an image.
        for (int id : new int[] {R.id.face_gallery, R.id.face_frame, R.id.face_save, R.id.face_share, R.id.face_more}) {
            ImageView button = editor.findViewById(id);
            assertTrue(button.hasOnClickListeners());
            assertTrue(button.getDrawable() != null);
        }
        FrameLayout area = editor.findViewById(R.id.face_framelayout);
        // No photo has been picked yet, so the photo area has no children.
        assertEquals(0, area.getChildCount());
        assertTrue(area.getWidth() > 0 && area.getHeight() > 0);
    }

    @Test
    public void pickShowsThePhotoUnderTheFrame() throws Exception {
        editor.findViewById(R.id.face_gallery).performClick();
        // Reads the pick request without answering it. pick below clicks again and answers its own
        // request.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals("image/*", request.getType());

        pick(editor, 640, 480, Color.BLUE);
        // 640 wide against a 320 wide screen: sample size 2
        assertEquals(320, editor.currentImage.getWidth());
        assertEquals(240, editor.currentImage.getHeight());
        FrameLayout area = editor.findViewById(R.id.face_framelayout);
        // Exactly two layers are expected. The photo view at index 0 is drawn first and so lies
        // underneath, with the frame overlay on top.
        assertEquals(2, area.getChildCount());
        assertTrue(area.getChildAt(0) instanceof BackgroundView);
        assertEquals(R.id.face_overlay, area.getChildAt(1).getId());
        // (160, 120) is the centre of the 320 by 240 decoded photo.
        assertEquals(Color.BLUE, photoArea(editor).getPixel(160, 120));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void sampleSizeFollowsTheLongerSideAndHalvesLargeImages() throws Exception {
        pick(editor, 200, 100, Color.RED);
        // 200 by 100 fits on the screen and keeps its full size.
        assertEquals(200, editor.currentImage.getWidth());
        // over 1200 yet smaller than twice the 1280 screen: still halved
        pick(editor, 1300, 1000, Color.GREEN);
        // 1300 halves to 650 and 1000 to 500, because both sides are divided by the same sample
        // size.
        assertEquals(650, editor.currentImage.getWidth());
        assertEquals(500, editor.currentImage.getHeight());
    }

    @Test
    public void dragMovesThePhotoUnderTheFrame() throws Exception {
        pick(editor, 100, 100, Color.RED);
        View area = editor.findViewById(R.id.face_framelayout);
        assertEquals(Color.RED, photoArea(editor).getPixel(50, 50));
        long now = SystemClock.uptimeMillis();
        // The press at (10, 10) and the move to (110, 110) give a travel of 100 in each direction.
        // BackgroundView adds that to its left and top, so the 100 by 100 red photo moves from
        // 0..99 to 100..199.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 110, 110, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 110, 110, 0));
        Bitmap shown = photoArea(editor);
        assertEquals(Color.RED, shown.getPixel(150, 150));
        // The place where the photo used to be must no longer show red.
        assertFalse(Color.RED == shown.getPixel(50, 50));
    }

    @Test
    public void saveWritesThePhotoAreaAndAnEnlargedCopy() throws Exception {
        pick(editor, 100, 100, Color.RED);
        editor.findViewById(R.id.face_save).performClick();
        // The progress dialog is expected to show at once, before any background work has run.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The wheel is checked only after 250 ms of main-looper time, so it may be started by
        // posted or delayed work rather than during the click itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        AnimationDrawable wheel = (AnimationDrawable) progress.findViewById(R.id.progressindicator).getBackground();
        assertEquals(6, wheel.getNumberOfFrames());
        assertTrue(wheel.isRunning());

        // Runs the queued save task. Idling afterwards delivers its completion on the main thread,
        // which must close the dialog and show the toast.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        // After sorting, the file at index 0 should be as wide as the photo area, and the one at
        // index 1 should be the 640-wide enlarged copy.
        File[] files = saved();
        int width = editor.findViewById(R.id.face_framelayout).getWidth();
        assertEquals(width, BitmapFactory.decodeFile(files[0].getPath()).getWidth());
        Bitmap large = BitmapFactory.decodeFile(files[1].getPath());
        assertEquals(640, large.getWidth());
        assertEquals(Color.RED, large.getPixel(100, 100));
        // each saved file is handed to the media scanner
        for (int i = 0; i < 2; i++) {
            // One scan broadcast is expected per file, in the same order as the sorted files.
            Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(i);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(Uri.fromFile(files[i]), scan.getData());
        }
    }

    @Test
    public void saveAndShareWithoutStorageReportTheError() throws Exception {
        // Points external storage at a folder inside the cache that is never created, so writing
        // the image is expected to fail.
        ShadowEnvironment.setExternalStorageDirectory(new File(editor.getCacheDir(), "unmounted/sdcard").toPath());
        pick(editor, 100, 100, Color.RED);
        editor.findViewById(R.id.face_share).performClick();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error , File Not Saved", ShadowToast.getTextOfLatestToast());
        // A failed save must not go on to start the share chooser.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shareSavesThenSendsTheSavedFile() throws Exception {
        pick(editor, 100, 100, Color.RED);
        editor.findViewById(R.id.face_share).performClick();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // Share runs the same background save first. The chooser is started only after that task
        // runs and the main looper idles.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File[] files = saved();
        // The last file in sorted order is the one sent as EXTRA_STREAM.
        assertEquals(Uri.fromFile(files[files.length - 1]), stream);
    }

    @Test
    public void saveAndShareWithoutPhotoAskForOne() {
        // With no photo picked, save only shows a toast.
        editor.findViewById(R.id.face_save).performClick();
        assertEquals("Please select photo", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.face_share).performClick();
        // The count of two toasts means share refused as well instead of starting work.
        assertEquals(2, ShadowToast.shownToastCount());
        // Neither click queued a background task or created the save folder, which is why saved()
        // returns null.
        assertFalse(background.hasQueuedTasks());
        assertNull(saved());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void moreOpensTheStorePage() {
        editor.findViewById(R.id.face_more).performClick();
        Intent store = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the scheme is checked, so the store address itself can change without breaking the
        // test.
        assertEquals("https", store.getData().getScheme());
    }
}

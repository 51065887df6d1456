/*
 * Checks the launcher screen. It loads the frame list in one background task and, two seconds
 * after opening, starts the editor and finishes.
 */
package com.dalrarel.face.changer.funny.faces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalrarel.face.changer.funny.faces.utils.PhotoArrayLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void splashLoadsTheFramesAndOpensTheEditorAfterTwoSeconds() {
        // Zeroing the shared array first means any non-zero entry afterwards was written by the
        // splash.
        Arrays.fill(PhotoArrayLoader.photos, 0);
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);

        // runAll returns how many tasks ran, so exactly one background task was queued.
        assertEquals(1, background.runAll());
        assertEquals(R.drawable.a1, PhotoArrayLoader.photos[0]);
        assertEquals(R.drawable.a24, PhotoArrayLoader.photos[23]);
        assertFalse(Arrays.stream(PhotoArrayLoader.photos).anyMatch(photo -> photo == 0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // peek leaves the queue untouched, so the later get still sees the start. After one second
        // nothing has started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent editor = shadowOf(splash).getNextStartedActivity();
        assertEquals(FaceChanger.class.getName(), editor.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

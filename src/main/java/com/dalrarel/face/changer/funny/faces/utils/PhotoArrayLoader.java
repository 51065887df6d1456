/*
 * Keeps app-wide static state: a fixed 24-slot array of drawable resource ids for the gallery,
 * plus screen height and width fields that start at 0. LoadPhotos fills slot i with drawable
 * a(i+1), for example slot 0 with a1 and slot 23 with a24. Until it runs, every slot holds 0.
 */
package com.dalrarel.face.changer.funny.faces.utils;

import com.dalrarel.face.changer.funny.faces.R;

public class PhotoArrayLoader {
    /**
     * The size 24 sets GalleryAdapter's count, so adding a drawable means changing both this size
     * and LoadPhotos.
     */
    public static int[] photos = new int[24];
    public static int screen_height = 0;
    public static int screen_width = 0;

    /**
     * Writes into the existing array instead of replacing it, so references taken earlier stay
     * valid. Calling it again rewrites the same ids.
     */
    public static void LoadPhotos() {
        photos[0] = R.drawable.a1;
        photos[1] = R.drawable.a2;
        photos[2] = R.drawable.a3;
        photos[3] = R.drawable.a4;
        photos[4] = R.drawable.a5;
        photos[5] = R.drawable.a6;
        photos[6] = R.drawable.a7;
        photos[7] = R.drawable.a8;
        photos[8] = R.drawable.a9;
        photos[9] = R.drawable.a10;
        photos[10] = R.drawable.a11;
        photos[11] = R.drawable.a12;
        photos[12] = R.drawable.a13;
        photos[13] = R.drawable.a14;
        photos[14] = R.drawable.a15;
        photos[15] = R.drawable.a16;
        photos[16] = R.drawable.a17;
        photos[17] = R.drawable.a18;
        photos[18] = R.drawable.a19;
        photos[19] = R.drawable.a20;
        photos[20] = R.drawable.a21;
        photos[21] = R.drawable.a22;
        photos[22] = R.drawable.a23;
        // Index 23 is the last slot. Writing index 24 would throw ArrayIndexOutOfBoundsException.
        photos[23] = R.drawable.a24;
    }
}

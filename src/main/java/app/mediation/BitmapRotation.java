/*
 * Holds five values and an opcode, and reads them as different types depending on which callback
 * interface is called. invoke either passes the result to a player listener (opcode 0) or forwards
 * all stored values, including an IOException and the boolean, to a static handler in
 * com.applovin.exoplayer2.a.a_2. a() treats the values as an owner, a bitmap, a response, a future
 * and a rotate flag. It caches the bitmap in the shared i_2 instance, oriented by the screen
 * shape, and then completes the future.
 */
package app.mediation;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import java.io.IOException;

import app.session.CreateRoomRequestCoroutine;
import app.session.EmptyJsCallback;
import app.session.FavouriteScreenFragment;
import app.session.MemberListPoster;
import app.session.h2_2;
import app.session.i_2;
import app.session.k5_2;

public final class BitmapRotation implements m6.j_2.a_2, com.applovin.exoplayer2.l.p_2.a_2, MemberListPoster {
    public final int opcode;
    public final Object sourceHolder;
    public final Object bitmap;
    public final Object result;
    public final Object sourceFlag;
    public final boolean rotateFlag;

    public BitmapRotation(Object sourceHolder, Object bitmap, Object result, Object sourceFlag, boolean rotateFlag, int opcode) {
        this.opcode = opcode;
        this.sourceHolder = sourceHolder;
        this.bitmap = bitmap;
        this.result = result;
        this.sourceFlag = sourceFlag;
        this.rotateFlag = rotateFlag;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.opcode;
        Object obj2 = this.result;
        switch (i) {
            case 0:
                ((PlayerEventListener) obj).c((b7.k_2) obj2);
                break;
            default:
                // Any opcode other than 0 needs sourceHolder, bitmap, result and sourceFlag to
                // hold the event time, j_2, m_2 and IOException types cast here.
                com.applovin.exoplayer2.a.b_2.a_2 eventTime = (com.applovin.exoplayer2.a.b_2.a_2) this.sourceHolder;
                com.applovin.exoplayer2.a.a_2.m(eventTime, (com.applovin.exoplayer2.h.j_2) this.bitmap,
                        (com.applovin.exoplayer2.h.m_2) this.result, (IOException) this.sourceFlag, this.rotateFlag,
                        (com.applovin.exoplayer2.a.b_2) obj);
                break;
        }
    }

    @Override
    public final void a() {
        EmptyJsCallback owner = (EmptyJsCallback) this.sourceHolder;
        Bitmap bitmap = (Bitmap) this.bitmap;
        CreateRoomRequestCoroutine response = (CreateRoomRequestCoroutine) this.result;
        h2_2 future = (h2_2) this.sourceFlag;
        boolean rotate = this.rotateFlag;
        // Orientation comes from the display metrics of the object returned by k5_2.c(). The
        // bitmap's own width and height play no part in this choice.
        DisplayMetrics displayMetrics = k5_2.c().getResources().getDisplayMetrics();
        // In portrait the bitmap is cached as is, otherwise a copy rotated by 90 degrees is cached.
        if (displayMetrics.widthPixels <= displayMetrics.heightPixels) {
            i_2 bitmapCache = i_2.a();
            // Field b is overwritten with the newest bitmap, while collection a gains each one
            // added.
            bitmapCache.b = bitmap;
            bitmapCache.a.add(bitmap);
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Matrix matrix2 = new Matrix();
            matrix2.postRotate(90.0f);
            // Example: on a 1920x1080 landscape display, a 100x50 bitmap is cached as a 50x100
            // copy. With filter set to true the rotated pixels are smoothed.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, true);
            i_2 bitmapCache2 = i_2.a();
            bitmapCache2.b = rotatedBitmap;
            bitmapCache2.a.add(rotatedBitmap);
        }
        // When the response's flag b is false, the future is first completed with null. The future
        // then still receives a bitmap below, so it gets two calls in that case.
        if (!((FavouriteScreenFragment) response).b) {
            future.c(null);
        }
        // Without the rotate flag the future gets the original bitmap. With it, the future gets a
        // fresh 90-degree copy that is separate from the one cached above.
        if (!rotate) {
            future.c(bitmap);
            return;
        }
        Matrix matrix3 = new Matrix();
        matrix3.postRotate(90.0f);
        future.c(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix3, true));
    }
}

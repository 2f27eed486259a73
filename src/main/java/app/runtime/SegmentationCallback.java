/*
 * One class whose int kind selects its role, with the shared data field cast to whatever that role
 * expects. The WorkDatabase constructor fixes kind 1; the int-only constructor stores a
 * ConcurrentHashMap for kind 2 and a main-looper handler otherwise. provide() reads a context out
 * of a ContextProvider. zza() reads a GraphState to match a segmentation result packet to its
 * pending request and finish that request's task with a mask buffer. Calling a method whose cast
 * doesn't fit the stored data throws ClassCastException.
 */
package app.runtime;

import android.content.Context;
import android.os.Looper;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhx;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzia;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzib;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzis;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import checks.ParameterChecks;
import handler.HandlerFactory;
import inject.InstanceSource;
import mediapipe.runner.GraphState;
import mediapipe.runner.PendingCallback;
import module.ContextHolder;
import module.ContextProvider;
import segmentation.MaskResult;

public final class SegmentationCallback implements InstanceSource, zzib {
    // Selects which role this instance plays and how data is interpreted
    public final int kind;
    /**
     * Its type depends on kind and the calling method, for example Field for kind 7, String for
     * kind 9 and GraphState in zza.
     */
    public final Object data;

    public SegmentationCallback(Object obj, int i) {
        this.kind = i;
        this.data = obj;
    }

    public SegmentationCallback(int i) {
        this.kind = i;
        if (i != 2) {
            this.data = HandlerFactory.create(Looper.getMainLooper());
        } else {
            this.data = new ConcurrentHashMap();
        }
    }

    public SegmentationCallback(WorkDatabase workDatabase) {
        this.kind = 1;
        ParameterChecks.checkNotNull(workDatabase, "workDatabase");
        this.data = workDatabase;
    }

    public String toString() {
        int i = this.kind;
        Object obj = this.data;
        switch (i) {
            case 7:
                return ((Field) obj).toString();
            case 9:
                return "HeaderStyle(appNameColor=" + (String) obj + ")";
            default:
                return super.toString();
        }
    }

    @Override
    public Object provide() {
        // The context comes from the holder inside the wrapped provider, so each call builds a new
        // ContextHolder around the current instance.
        Context context = (Context) ((ContextProvider) ((InstanceSource) this.data)).holder.instance;
        if (context != null) {
            return new ContextHolder(context);
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public void zza(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The first packet's timestamp is the key that the pending request was stored under.
        long packetTimestamp = ((zzhx) list.get(0)).zzb();
        zzis.d("From creating image packet to getting result packet").c(packetTimestamp);
        ConcurrentHashMap pendingCallbacks = ((GraphState) this.data).pendingCallbacks;
        Preconditions.i(pendingCallbacks);
        // Removing rather than reading means a request completes at most once; a later duplicate
        // result finds nothing and is ignored.
        PendingCallback pendingCallback = (PendingCallback) pendingCallbacks.remove(Long.valueOf(packetTimestamp));
        if (pendingCallback == null) {
            return;
        }
        TaskCompletionSource taskCompletionSource = pendingCallback.task;
        try {
            // Keeps the checked MlKitException catch valid
            if (false) {
                throw (MlKitException) null;
            }
            List list2 = list;
            // Throws NullPointerException when the callback has no listener.
            pendingCallback.listener.getClass();
            Preconditions.b(list2.size() == 1, "The output of Segmentation contains more than one packet, which is not expected.");
            zzhx packet = (zzhx) list2.get(0);
            int width = zzia.zzb(packet);
            int height = zzia.zza(packet);
            // Four bytes per pixel, so a 4 by 2 mask takes 32 bytes; native order lets zzd write
            // into it directly.
            ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
            zzia.zzd(packet, buffer);
            taskCompletionSource.setResult(new MaskResult(buffer, width, height));
        } catch (MlKitException e) {
            // Failures reading the packet fail only this request's task.
            taskCompletionSource.setException(e);
        }
    }
}

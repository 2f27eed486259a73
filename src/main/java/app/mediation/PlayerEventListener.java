/*
 * Defines a player listener with eight callbacks, plus two value types passed to them. EventTime
 * is an immutable snapshot of ten timing and timeline fields with value equality. EventSet pairs a
 * flag set with the event time recorded for each flag. It is built from a flag set and a possibly
 * larger array of times, keeping only the times whose flags are present.
 */
package app.mediation;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.common.PlaybackException;

import com.google.android.gms.internal.ads.g2_2;

import j6.b0_2;
import j6.i0_2;

import java.util.Arrays;
import java.util.Objects;

public interface PlayerEventListener {

    /**
     * flags is kept by reference, while eventTimes is a new array built in the constructor.
     */
    public static final class EventSet {
        public final j6.o_2 flags;
        public final SparseArray<EventTime> eventTimes;

        public EventSet(j6.o_2 flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            SparseBooleanArray flagArray = flags.a;
            // Sized to the flag count, since exactly one entry is appended per flag.
            SparseArray<EventTime> eventTimesByFlag = new SparseArray<>(flagArray.size());
            for (int i = 0; i < flagArray.size(); i++) {
                // Every flag returned by flags.a(i) must have a time in the supplied array.
                // Otherwise requireNonNull throws NullPointerException and construction fails.
                int flag = flags.a(i);
                eventTimesByFlag.append(flag, Objects.requireNonNull(eventTimes.get(flag)));
            }
            this.eventTimes = eventTimesByFlag;
        }

        /**
         * Reads the flag from the boolean array, so a flag that was never set returns false.
         */
        public final boolean hasEvent(int i) {
            return this.flags.a.get(i);
        }

    }

    final class EventTime {
        public final long realtimeMs;
        public final b0_2 timeline;
        public final int windowIndex;
        public final androidx.media3.exoplayer.source.i_2.b_2 mediaPeriodId;
        public final long eventPlaybackPositionMs;
        public final b0_2 lastTimeline;
        public final int lastWindowIndex;
        public final androidx.media3.exoplayer.source.i_2.b_2 lastMediaPeriodId;
        public final long currentPlaybackPositionMs;
        public final long totalBufferedDurationMs;

        public EventTime(long realtimeMs, b0_2 timeline, int windowIndex,
                androidx.media3.exoplayer.source.i_2.b_2 mediaPeriodId, long eventPlaybackPositionMs,
                b0_2 lastTimeline, int lastWindowIndex, androidx.media3.exoplayer.source.i_2.b_2 lastMediaPeriodId,
                long currentPlaybackPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPlaybackPositionMs = eventPlaybackPositionMs;
            this.lastTimeline = lastTimeline;
            this.lastWindowIndex = lastWindowIndex;
            this.lastMediaPeriodId = lastMediaPeriodId;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A null argument or one of any other class compares unequal.
            if (obj == null || EventTime.class != obj.getClass()) {
                return false;
            }
            EventTime other = (EventTime) obj;
            // The six primitive fields are compared first, so the four g2_2.c calls on object
            // fields run only when all the numbers match.
            return this.realtimeMs == other.realtimeMs && this.windowIndex == other.windowIndex && this.eventPlaybackPositionMs == other.eventPlaybackPositionMs && this.lastWindowIndex == other.lastWindowIndex && this.currentPlaybackPositionMs == other.currentPlaybackPositionMs && this.totalBufferedDurationMs == other.totalBufferedDurationMs && g2_2.c(this.timeline, other.timeline) && g2_2.c(this.mediaPeriodId, other.mediaPeriodId) && g2_2.c(this.lastTimeline, other.lastTimeline) && g2_2.c(this.lastMediaPeriodId, other.lastMediaPeriodId);
        }

        @Override
        public final int hashCode() {
            // Hashes the same ten fields that equals compares, so equal event times hash equally.
            // Primitives are boxed to fit the Object array.
            return Arrays.hashCode(new Object[]{Long.valueOf(this.realtimeMs), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.eventPlaybackPositionMs), this.lastTimeline, Integer.valueOf(this.lastWindowIndex), this.lastMediaPeriodId, Long.valueOf(this.currentPlaybackPositionMs), Long.valueOf(this.totalBufferedDurationMs)});
        }
    }

    void a(s6.f_2 data);
    void b(i0_2 size);
    void c(b7.k_2 info);
    void d(PlaybackException error);
    void e(EventTime eventTime, b7.k_2 info);
    void f(int value);
    void g(j6.y_2 player, EventSet events);
    void h(EventTime eventTime, int count, long time);

}

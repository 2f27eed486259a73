/*
 * Holds a delay and two objects and plays three roles. It is a no-op listener event, and a worker
 * task that schedules the next request time for a transport context. It is also a task
 * continuation that passes the delay, the finished task and a map to a remote config handler.
 */
package app.mediation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import scheduler.h_2;

public final class RemoteConfigFetchTask implements m6.j_2.a_2, ff.a_2.a_3, Continuation {
    public final long delayMs;
    public final Object owner;
    public final Object params;

    public RemoteConfigFetchTask(long delayMs, Object owner, Object params) {
        this.owner = owner;
        this.params = params;
        this.delayMs = delayMs;
    }

    @Override
    public final void invoke(Object obj) {
        // This event needs no listener callback.
    }

    @Override
    public final Object m() {
        h_2 worker = (h_2) this.owner;
        xe.s_2 transportContext = (xe.s_2) this.params;
        // Adds the delay to the value of worker.g.a(). For example, 1000 plus 500 gives 1500,
        // which c.I receives with the context.
        long nextTime = worker.g.a() + this.delayMs;
        worker.c.I(nextTime, transportContext);
        return null;
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.c_2 handler = (com.google.firebase.remoteconfig.internal.c_2) this.owner;
        Map map = (Map) this.params;
        return handler.b(this.delayMs, task, map);
    }

    /**
     * Takes the handler first, but sets the same three fields as the other constructor.
     */
    public RemoteConfigFetchTask(com.google.firebase.remoteconfig.internal.c_2 owner, long delayMs, HashMap params) {
        this.owner = owner;
        this.delayMs = delayMs;
        this.params = params;
    }
}

/*
 * Runs a Runnable on the main thread after a delay: the background step sleeps for delaySeconds,
 * then completion posts the task to the main looper; a null task makes completion do nothing.
 */
package app.insights;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public final class DelayedTask extends AsyncTask<Void, Void, Void> {

    public final Runnable task;
    public final Integer delaySeconds;

    public DelayedTask(Runnable task, Integer delaySeconds) {
        this.task = task;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public Void doInBackground(Void[] objects) {
        try {
            // Seconds become milliseconds, so 3 sleeps 3000 ms; an interruption only prints its
            // trace and ends the sleep early.
            Thread.sleep(delaySeconds * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (task != null) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}

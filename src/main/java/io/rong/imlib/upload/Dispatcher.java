package io.rong.imlib.upload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs upload tasks on a cached thread pool and keeps the running ones, so they can be cancelled
 * by their cancel tag.
 */
public class Dispatcher {
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Guarded by this; enqueue, finished and cancelByKey all lock it.
     */
    private final List<BaseUploadTask> running = new ArrayList<>();

    synchronized void enqueue(HttpCall call) {
        // Added before execute, so a cancel that races the start still finds the task.
        running.add(call.task);
        executor.execute(call);
    }

    synchronized void finished(BaseUploadTask task) {
        running.remove(task);
    }

    /**
     * Marks every running task with that cancel tag cancelled. With a callback (a user's cancel)
     * each distinct listener hears onStatus(key) once and the callback whether any was found;
     * without one it is silent.
     */
    public void cancelByKey(String key, Callback callback) {
        // Listeners are collected under the lock but called after it is released, so no listener
        // code runs while the lock is held.
        List<UploadCallback> listeners = new ArrayList<>();
        boolean found = false;
        synchronized (this) {
            for (BaseUploadTask task : running) {
                // key is on the left, so a task with a null cancelTag never matches, but a null
                // key throws.
                if (key.equals(task.cancelTag)) {
                    task.cancelled = true;
                    found = true;
                    if (!listeners.contains(task.getListener())) {
                        listeners.add(task.getListener());
                    }
                }
            }
        }
        if (callback != null) {
            for (UploadCallback listener : listeners) {
                listener.onStatus(key);
            }
            callback.onResult(found);
        }
    }
}

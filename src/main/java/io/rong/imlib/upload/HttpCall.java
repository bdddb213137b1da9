/*
 * Wraps an upload task as a Runnable. execute hands it to the dispatcher, which lists it as
 * running and queues it.
 */
package io.rong.imlib.upload;

/** One run of an upload task on the dispatcher. */
public class HttpCall implements Runnable {
    private final Dispatcher dispatcher;
    final BaseUploadTask task;

    private HttpCall(Dispatcher dispatcher, BaseUploadTask task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    public static HttpCall create(Dispatcher dispatcher, BaseUploadTask task) {
        return new HttpCall(dispatcher, task);
    }

    public void execute() {
        dispatcher.enqueue(this);
    }

    @Override
    public void run() {
        try {
            if (!task.cancelled) {
                task.upload();
            }
        } finally {
            // This sits in finally so the task leaves the running list even when upload throws.
            dispatcher.finished(task);
        }
    }
}

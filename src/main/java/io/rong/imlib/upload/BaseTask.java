package io.rong.imlib.upload;

/** Base of the tasks the dispatcher runs. */
public abstract class BaseTask {
}

/*
 * Callbacks that hop results onto the engine's handler: each post method can be called from any
 * thread and schedules onSuccess or onError to run later on that handler's thread.
 */
package io.rong.imlib;

public abstract class AsyncCallback<T>
{

    public void postSuccess(T result)
    {
        ImEngine.getInstance().getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                onSuccess(result);
            }
        });
    }

    /**
     * The raw code is turned into an ErrorCode with ErrorCode.fromCode inside the posted task, so
     * the lookup runs on the handler thread.
     */
    public void postErrorCode(int code)
    {
        ImEngine.getInstance().getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                onError(ErrorCode.fromCode(code));
            }
        });
    }

    public void postError(ErrorCode errorCode)
    {
        ImEngine.getInstance().getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                onError(errorCode);
            }
        });
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ErrorCode errorCode);
}

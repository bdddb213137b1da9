package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

/**
 * Singleton that holds a main-looper handler plus a settable handler and listener. The constructor
 * binds mainHandler to the main looper when InstanceHolder is first touched through getInstance.
 */
public class MainThreadDispatcher
{
    /**
     * Static, but assigned in the constructor, so it is set once the single instance exists.
     */
    private static Handler mainHandler;
    private Handler handler;
    private IHandler listener;

    public static MainThreadDispatcher getInstance()
    {
        return MainThreadDispatcher.InstanceHolder.instance;
    }

    public void setListener(IHandler listener)
    {
        this.listener = listener;
    }

    public void clearListener()
    {
        this.listener = null;
    }

    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    private MainThreadDispatcher()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static class InstanceHolder
    {
        static MainThreadDispatcher instance = new MainThreadDispatcher();
    }
}

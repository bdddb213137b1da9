package cn.jiguang.verifysdk.event;

import cn.jiguang.verifysdk.api.DialogHandler;

/**
 * A click on the page that the app handles: run dialogHandler with extra (the view), then close
 * the page when finish is set.
 */
public class LoginEvent {
    public DialogHandler dialogHandler;
    public boolean finish;
    public Object extra;

    /**
     * extra is handed unchanged to dialogHandler.handle. finish decides whether the page closes
     * afterwards.
     */
    public LoginEvent(DialogHandler dialogHandler, boolean finish, Object extra) {
        this.dialogHandler = dialogHandler;
        this.finish = finish;
        this.extra = extra;
    }
}

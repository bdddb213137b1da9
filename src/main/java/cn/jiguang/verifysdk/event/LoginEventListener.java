package cn.jiguang.verifysdk.event;

public interface LoginEventListener {
    /**
     * Set through LoginController.setLoginEventListener. Custom views in the UI config raise it.
     */
    void onEvent(LoginEvent event);
}

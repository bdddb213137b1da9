/*
 * Generic callback receiving an int code and a typed result.
 */
package cn.jiguang.verifysdk.api;

public interface ResultCallback<T> {
    void onResult(int code, T msg);
}

package com.dravonex.base;

/**
 * The server's envelope: code 200 means success, message explains any other code, data carries the
 * result.
 */
public class BaseBean<T> {
    public int code;
    public String message;
    public T data;

    public BaseBean() {
    }

    public BaseBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isOK() {
        // Only exactly 200 counts as success; every other code, including other 2xx codes, is a
        // failure.
        return code == 200;
    }
}

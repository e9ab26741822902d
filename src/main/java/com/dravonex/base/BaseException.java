package com.dravonex.base;

/**
 * Unchecked, so a converter can throw it through Retrofit to the observer's onError.
 */
public class BaseException extends RuntimeException {
    private int errorCode;

    public BaseException(int code, String msg) {
        super(msg);
        this.errorCode = code;
    }

    /**
     * Leaves errorCode at 0, so a code of 0 means no server code was given.
     */
    public BaseException(String msg) {
        super(msg);
    }

    public BaseException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return getMessage();
    }
}

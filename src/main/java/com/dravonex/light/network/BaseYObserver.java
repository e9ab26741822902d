/*
 * Base RxJava observer that passes each value to onSuccess and turns any error into a short
 * message passed to onError(String), so subclasses implement only those two. Errors are sorted by
 * type into network, connection, timeout, parsing or unknown messages. A BaseException keeps its
 * own message.
 */
package com.dravonex.light.network;

import com.google.gson.JsonParseException;
import com.dravonex.base.BaseException;
import com.dravonex.base.BaseView;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseYObserver<T> extends DisposableObserver<T> {
    private boolean isShowDialog;

    protected BaseYObserver() {
    }

    protected BaseYObserver(BaseView mBaseView) {

    }

    protected BaseYObserver(BaseView mBaseView, boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    @Override
    protected void onStart() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable throwable) {
        BaseException ex;
        if (throwable != null) {
            // The order of checks decides the message: a BaseException is reused as is, and
            // SocketTimeoutException falls to the timeout case because it extends
            // InterruptedIOException.
            if (throwable instanceof BaseException) {
                ex = (BaseException) throwable;
            } else if (throwable instanceof HttpException) {
                ex = new BaseException("网络问题", throwable);
            } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
                ex = new BaseException("连接错误", throwable);
            } else if (throwable instanceof InterruptedIOException) {
                ex = new BaseException("连接超时", throwable);
            } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
                ex = new BaseException("解析数据失败", throwable);
            } else {
                ex = new BaseException("未知错误", throwable);
            }
        } else {
            // A null error still yields a message, so subclasses never get a null cause.
            ex = new BaseException("未知错误");
        }
        // Every path ends in the string overload, so subclasses see only the message and never the
        // exception.
        onError(ex.getErrorMsg());
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onError(String msg);
}

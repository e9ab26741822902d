/*
 * Base DisposableObserver that hands each emitted item to onSuccess and reduces every failure to a
 * message for onError(String), or for the view when the failure is a BaseException. When built
 * with isShowDialog true and a non-null view, onStart shows the view's progress dialog and either
 * onError or onComplete hides it. BaseActivityMVC.addDisposable observes on the main thread, so
 * these view calls run on the UI thread.
 */
package com.dravonex.base;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseYObserver<T> extends DisposableObserver<T> {

    protected BaseView view;
    private boolean isShowDialog;

    /**
     * Leaves isShowDialog false, so this observer never touches the progress dialog.
     */
    protected BaseYObserver(BaseView view) {
        this.view = view;
    }

    public BaseYObserver(BaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    @Override
    protected void onStart() {
        if (view != null && isShowDialog) {
            view.showProgressDialog();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * Checks run in order and the first matching type picks the message. A BaseException from
     * BaseResponseBodyConverter keeps its server code, while every other cause is wrapped with a
     * fixed message and loses any code.
     */
    @Override
    public void onError(Throwable e) {
        if (view != null && isShowDialog) {
            view.hideProgressDialog();
        }
        BaseException baseException;
        if (e != null) {
            if (e instanceof BaseException) {
                baseException = (BaseException)e;
                // A server error is reported once: through view.onError with its code when a view
                // is attached, else through onError(String).
                if (view != null){
                    BaseBean<Object> baseBean = new BaseBean<>(baseException.getErrorCode(), baseException.getErrorMsg());
                    view.onError(baseBean);
                } else {
                    onError(baseException.getErrorMsg());
                }
                return;
            } else if (e instanceof HttpException) {
                baseException = new BaseException("网络问题", e);
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                baseException = new BaseException("连接错误", e);
            } else if (e instanceof InterruptedIOException) {
                // SocketTimeoutException is a subclass of InterruptedIOException, so a read
                // timeout lands in this timeout branch.
                baseException = new BaseException("连接超时", e);
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                baseException = new BaseException("解析数据失败", e);
            } else {
                baseException = new BaseException("未知错误", e);
            }
        } else {
            baseException = new BaseException("未知错误");
        }
        // Only the message string reaches subclasses here, even when a view is attached.
        onError(baseException.getErrorMsg());
    }

    @Override
    public void onComplete() {
        if (view != null && isShowDialog) {
            view.hideProgressDialog();
        }
    }

    /**
     * 返回错误消息
     * @param message 错误消息
     */
    public abstract void onError(String message);

    /**
     * 返回成功数据
     *
     * @param t 成功数据
     */
    public abstract void onSuccess(T t);
}

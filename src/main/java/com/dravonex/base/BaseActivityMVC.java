/*
 * Base screen that runs RxJava requests on the io scheduler and delivers their results on the main
 * thread, keeping every subscription in one CompositeDisposable so they can be disposed together.
 * Server errors passed to BaseView.onError are shown as a short Toast of the bean's message.
 */
package com.dravonex.base;

import android.os.Bundle;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BaseActivityMVC extends FullScreenActivity implements BaseView {

    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(BaseBean<Object> bean) {
        Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show();
    }

    /**
     * subscribeWith returns the observer itself, which is a Disposable, so that is what gets
     * added; the container is created on first use.
     */
    protected void addDisposable(Observable<?> observable, BaseYObserver observer){
        if (compositeDisposable == null){
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * The field is not reset, so later addDisposable calls add to the disposed container, which in
     * RxJava disposes each newly added subscription at once.
     */
    protected void removeDisposable(){
        if (compositeDisposable != null){
            compositeDisposable.dispose();
        }
    }
}

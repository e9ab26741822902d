/*
 * Screen callbacks that observers use for progress display and server errors.
 */
package com.dravonex.base;

public interface BaseView {
    void showProgressDialog();

    void hideProgressDialog();

    void onError(BaseBean<Object> bean);
}

/*
 * Base for activities that use data binding and one view model. onCreate sets the content view
 * from getLayoutId and gets the view model through a factory that returns getViewModelInstance. It
 * then binds the model under getVariableId, calls attach and lets addObserver connect showLoading
 * to a loading dialog. Subclasses provide the four abstract members.
 */
package com.dravonex.light.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.dravonex.light.R
import com.dravonex.light.widget.LoadingDialog

/**
 * base settings for app activity, like bindingview etc...
 */
abstract class BaseActivity<V : ViewDataBinding, M : BaseVM> : FullScreenActivity() {
    protected lateinit var viewDataBinding: V
    private lateinit var viewModel: M
    fun getViewModel(): M = viewModel
    lateinit var loadingDialog : LoadingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // The factory ignores modelClass. It is called only when no model is stored for this
        // activity, so after a configuration change the kept model is reused and
        // getViewModelInstance is not called.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @SuppressWarnings("unchecked")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return getViewModelInstance() as T
            }
        }).get(getViewModelClass())
        viewDataBinding.setVariable(getVariableId(), viewModel)
        // The bundle passed to attach is null on first launch.
        viewModel.attach(savedInstanceState)
        viewDataBinding.setLifecycleOwner(this)
        // The observer only fires once the activity is started, and by then loadingDialog below
        // has been assigned.
        addObserver()
        loadingDialog = LoadingDialog.createLoadingDialog(this@BaseActivity,getString(R.string.tip_loading))
    }

    open fun addObserver(){
        // true shows the dialog and false hides it. Because showLoading is a SingleLiveEvent, each
        // value set reaches this observer at most once.
        viewModel.showLoading.observe(this,{
            if (it){
                loadingDialog.show()
            }else{
                loadingDialog.hide()
            }
        })
    }

    protected fun hideSoftInput(){
        var im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's token is used, so this closes the keyboard whichever view has focus.
        im.hideSoftInputFromWindow(window.decorView.windowToken,0)
    }

    protected fun showSoftInput(view: View){
        var im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
        // hideSoftInput.
        im.showSoftInput(view,InputMethodManager.SHOW_FORCED)
    }



    abstract fun getViewModelInstance(): M

    abstract fun getLayoutId(): Int

    abstract fun getVariableId(): Int

    abstract fun getViewModelClass(): Class<M>

    override fun onDestroy() {
        // Dismissing here stops the dialog's window from outliving the activity.
        loadingDialog?.let {
            loadingDialog.dismiss()
        }
        super.onDestroy()
    }

}

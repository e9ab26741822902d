/*
 * Base for fragments that use data binding and one view model. onCreateView inflates layoutId,
 * builds the view model through a factory that returns viewModelInstance, and binds it under
 * variableId. onViewCreated then registers observers and calls attach. Unlike in BaseActivity,
 * attach runs after addObserver here, and the showLoading observer does nothing unless a subclass
 * overrides addObserver.
 */
package com.dravonex.light.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import timber.log.Timber

abstract class BaseFragment<V : ViewDataBinding, M : BaseVM> : Fragment() {


    protected lateinit var viewDataBinding: V
    protected lateinit var viewModel: M

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("$this: onCreateView")
        // Passing false leaves attaching the view to the container to the fragment manager.
        viewDataBinding =  DataBindingUtil.inflate(inflater,layoutId,container,false)
        // Uses the view's lifecycle owner, so a recreated view drops the old binding.
        viewDataBinding.setLifecycleOwner(viewLifecycleOwner)
        // The model is scoped to this fragment, so the same one comes back when only the view is
        // recreated. viewModelInstance is read only when no model is stored yet.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @SuppressWarnings("unchecked")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelInstance as T
            }
        }).get(viewModelClass)
        viewDataBinding.setVariable(variableId, viewModel)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("$this: onViewCreated")
        addObserver()
        viewModel.attach(savedInstanceState)
    }

    open fun addObserver() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // rebuilding the view does not stack observers.
        viewModel.showLoading.observe(viewLifecycleOwner, {

        })
    }




    abstract val viewModelInstance: M


    abstract val layoutId: Int

    abstract val variableId: Int

    abstract val viewModelClass: Class<M>

}

/*
 * Implements the coin screen binding. The title text and the RecyclerView adapter come from
 * CoinVm, and the start and confirm buttons call back into it. setVm and invalidateAll set dirty
 * bits and request a rebind. executeBindings then takes the bits under the lock, reads the view
 * model once and reapplies only the groups the bits cover.
 */
package com.dravonex.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the wave title and the option list, and wires the toss and confirm buttons to the view
 * model through numbered click callbacks.
 */
public class ActivitySolutionCoinBindingImpl extends ActivitySolutionCoinBinding implements com.dravonex.light.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The id map names the two views with no binding expression, so
        // mapBindings finds them by id and puts them in slots 5 and 6.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravonex.light.R.id.commontopbar, 5);
        sViewsWithIds.put(com.dravonex.light.R.id.tossImageView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ActivitySolutionCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 title, 2 list, 3 start button, 4 confirm button, 5 top bar, 6
        // toss image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySolutionCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (com.dravonex.light.widget.CommonTopBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.dravonex.light.widget.coin.TossImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Only views found through binding tags get their tag cleared; the top bar and toss image,
        // found by id, are left alone.
        this.btnStartCoin.setTag(null);
        this.btnSureCoin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvWaveTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.dravonex.light.generated.callback.OnClickListener(this, 1);
        // Id 1 belongs to the start button and id 2 to the confirm button;
        // _internalCallbackOnClick maps them to startCoin and sureCoin.
        mCallback17 = new com.dravonex.light.generated.callback.OnClickListener(this, 2);
        // Sets the flags to 0x2. The first pass attaches both click listeners and, through the 0x3
        // test, sets a null adapter and title while no view model is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 (vm) is known; any other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((com.dravonex.light.ui.solution.CoinVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dravonex.light.ui.solution.CoinVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 reruns only the title and adapter block; the listeners set under bit 0x2 are
        // kept.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravonex.light.ui.solution.CoinVm vm = mVm;
        java.lang.String vmWaveTitle = null;
        com.chad.library.adapter.base.BaseQuickAdapter<com.dravonex.light.bean.resp.WaveOptin, com.chad.library.adapter.base.BaseViewHolder> vmAdpater = null;

        // The 0x3 test is true for either bit, so both a new view model and a full invalidate
        // reread the title and adapter; with vm null both stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (vm != null) {
                    // read vm.getWaveTitle()
                    vmWaveTitle = vm.getWaveTitle();
                    // read vm.getAdpater()
                    vmAdpater = vm.getAdpater();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnStartCoin.setOnClickListener(mCallback16);
            this.btnSureCoin.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each pass replaces the earlier adapter; a null adapter leaves the list showing
            // nothing.
            this.recyclerView.setAdapter(vmAdpater);
            TextViewBindingAdapter.setText(this.tvWaveTitle, vmWaveTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Clicks that arrive while no view model is bound are dropped, in both cases.
            case 1: {
                // localize variables for thread safety
                com.dravonex.light.ui.solution.CoinVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.startCoin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dravonex.light.ui.solution.CoinVm vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.sureCoin();
                }
                break;
            }
        }
    }

    /**
     * No local fields are observed (the 0 passed to the base constructor), so there is no change
     * to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}

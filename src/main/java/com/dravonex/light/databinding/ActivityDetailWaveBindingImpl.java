/*
 * Binds activity_detail_wave to a DetailWaveVM. On a view model change it copies five strings into
 * text views, two visibility values onto the OK and delete buttons, and an adapter into
 * recyerview. On a full invalidation it also attaches four click listeners. These listeners are
 * created once in the constructor with source ids 1 to 4, and _internalCallbackOnClick turns each
 * id into a call on the current mVm. State shared by setVm, invalidateAll and executeBindings
 * lives in mDirtyFlags, which is read or written under synchronized(this).
 */
package com.dravonex.light.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dravonex.light.R;

public class ActivityDetailWaveBindingImpl extends ActivityDetailWaveBinding implements com.dravonex.light.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the top bar and arcImageView are found by id, at slots 11 and 12. Slots 0 to 10 are
        // the views whose tags the constructor resets.
        sViewsWithIds.put(R.id.commontopbar, 11);
        sViewsWithIds.put(R.id.arcImageView, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ActivityDetailWaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, 0 to 12, cover the root and every view passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDetailWaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 1 tvTitle, 2 tvDetailUsername, 3 tvContent, 4 tvDetailEndtime, 5
        // recyerview, 6 tvDetailStarttime, 7 btnLightOk, 8 btnLightDelete, 9 btnLightWatch, 10
        // btnLightCoin.
        super(bindingComponent, root, 0
            , (com.dravonex.light.widget.ArcImageView) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (com.dravonex.light.widget.CommonTopBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.btnLightCoin.setTag(null);
        this.btnLightDelete.setTag(null);
        this.btnLightOk.setTag(null);
        this.btnLightWatch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyerview.setTag(null);
        this.tvContent.setTag(null);
        this.tvDetailEndtime.setTag(null);
        this.tvDetailStarttime.setTag(null);
        this.tvDetailUsername.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Field suffix and source id differ: mCallback4 is id 1, mCallback5 id 2, mCallback6 id 3
        // and mCallback7 id 4. executeBindings gives them to the OK, delete, watch and coin
        // buttons in that order.
        mCallback6 = new com.dravonex.light.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.dravonex.light.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.dravonex.light.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.dravonex.light.generated.callback.OnClickListener(this, 2);
        // Leaves 0x2 set, so the first pass both attaches the listeners and reads the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A setVm after this ORs in 0x1, giving 0x3 before the first pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Also true from construction, since the flags start as all ones.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable; a value of another type makes the cast throw.
        if (1 == variableId) {
            setVm((com.dravonex.light.ui.wave.DetailWaveVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.dravonex.light.ui.wave.DetailWaveVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only bit 0x1 is added, so a rebind triggered by the view model never re-attaches
            // click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a concurrent setVm queue another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        java.lang.String vmContent = null;
        java.lang.String vmUserName = null;
        java.lang.String vmEndTime = null;
        java.lang.String vmName = null;
        // Both visibility defaults are 0, which equals View.VISIBLE, so with a null vm the two
        // buttons are shown while the texts and the adapter are set to null.
        int vmBtnDeleteVisibility = 0;
        int vmBtnOKVisiblty = 0;
        com.chad.library.adapter.base.BaseQuickAdapter<com.dravonex.light.bean.resp.WaveOptin, com.chad.library.adapter.base.BaseViewHolder> vmAdpater = null;
        com.dravonex.light.ui.wave.DetailWaveVM vm = mVm;
        java.lang.String vmStartTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All eight values are read together whenever 0x1 or 0x2 is set. There is no
                // per-property bit, so any view model change refreshes every view below.
                if (vm != null) {
                    // read vm.getContent()
                    vmContent = vm.getContent();
                    // read vm.getUserName()
                    vmUserName = vm.getUserName();
                    // read vm.getEndTime()
                    vmEndTime = vm.getEndTime();
                    // read vm.getName()
                    vmName = vm.getName();
                    // read vm.btnDeleteVisibility()
                    vmBtnDeleteVisibility = vm.btnDeleteVisibility();
                    // read vm.getBtnOKVisiblty()
                    vmBtnOKVisiblty = vm.getBtnOKVisiblty();
                    // read vm.getAdpater()
                    vmAdpater = vm.getAdpater();
                    // read vm.getStartTime()
                    vmStartTime = vm.getStartTime();
                }
        }
        // Example: a setVm after the first pass leaves 0x1. Since 0x1 & 0x2 is 0, the listeners
        // stay as attached, while 0x1 & 0x3 refreshes the texts.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnLightCoin.setOnClickListener(mCallback7);
            this.btnLightDelete.setOnClickListener(mCallback5);
            this.btnLightOk.setOnClickListener(mCallback4);
            this.btnLightWatch.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The ints go to setVisibility as they are, so the view model must return
            // View.VISIBLE, INVISIBLE or GONE.
            this.btnLightDelete.setVisibility(vmBtnDeleteVisibility);
            this.btnLightOk.setVisibility(vmBtnOKVisiblty);
            this.recyerview.setAdapter(vmAdpater);
            // The library adapter leaves a view untouched when the new text equals what it already
            // shows.
            TextViewBindingAdapter.setText(this.tvContent, vmContent);
            TextViewBindingAdapter.setText(this.tvDetailEndtime, vmEndTime);
            TextViewBindingAdapter.setText(this.tvDetailStarttime, vmStartTime);
            TextViewBindingAdapter.setText(this.tvDetailUsername, vmUserName);
            TextViewBindingAdapter.setText(this.tvTitle, vmName);
        }
    }
    /**
     * Handles clicks from all four listeners; sourceId is the id fixed in the constructor, not a
     * view id.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                com.dravonex.light.ui.wave.DetailWaveVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                // A click made while no view model is set does nothing.
                if (vmJavaLangObjectNull) {



                    // Source 3, the listener on btnLightWatch, calls onDeleteClick.
                    vm.onDeleteClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.dravonex.light.ui.wave.DetailWaveVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Source 1, the listener on btnLightOk, calls onHelpClick.
                    vm.onHelpClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.dravonex.light.ui.wave.DetailWaveVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Source 4, the listener on btnLightCoin, calls onCoinClick.
                    vm.onCoinClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dravonex.light.ui.wave.DetailWaveVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Source 2, the listener on btnLightDelete, passes the id of vm.getWave(),
                    // read at click time, so it matches whatever wave the view model holds then.
                    vm.deleteWave(vm.getWave().getId());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

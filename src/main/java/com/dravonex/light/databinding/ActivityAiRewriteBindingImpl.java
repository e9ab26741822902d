/*
 * Concrete binding for activity_ai_rewrite that finds its views by id and hands them to
 * ActivityAiRewriteBinding. It keeps a dirty-flag word guarded by synchronized(this), where bit
 * 0x1 is vm and bit 0x2 is a full rebind. Setting the CloudBakVM variable only stores it: no bit
 * is raised and executeBindings binds nothing from it, so a rebind just clears the flags.
 */
package com.dravonex.light.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.R;

public class ActivityAiRewriteBindingImpl extends ActivityAiRewriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commontopbar, 1);
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.ll_target_number, 3);
        sViewsWithIds.put(R.id.et_target_number, 4);
        sViewsWithIds.put(R.id.btn_async, 5);
        sViewsWithIds.put(R.id.tv_result, 6);
        sViewsWithIds.put(R.id.tv_one_copy, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAiRewriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the 8 slots, and the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAiRewriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot chosen for each argument must follow the base constructor's order. For example,
        // btnAsync comes from slot 5 (R.id.btn_async) and tvResult from slot 6, while tvOneCopy,
        // from slot 7, comes before it in the argument list.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (com.dravonex.light.widget.CommonTopBar) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared, and setRootTag then stores this
        // binding on the root so it can later be found from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first executeBindings pass.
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

    /**
     * Only variable id 1 (vm) is accepted, and any other id returns false and stores nothing; a
     * non-null value that is not a CloudBakVM throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the "vm" variable
        if (1 == variableId) {
            setVm((com.dravonex.light.ui.CloudBakVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; unlike the setters in the other bindings here, it raises no dirty
     * bit, sends no property change and schedules no rebind.
     */
    public void setVm(@Nullable com.dravonex.light.ui.CloudBakVM Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for activity_historywave that feeds the RecyclerView from a HistoryWaveVM. A
 * three-slot bindings array holds the root layout (0) and the list (1), both found by tag, and the
 * top bar (2), found through the id map. setVm stores the model, sets dirty bit 0x1, notifies
 * observers and requests a rebind. executeBindings then takes the adapter and the
 * LinearLayoutManager from the model and applies them to the list.
 */
package com.dravonex.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.R;
import com.dravonex.light.ui.wave.HistoryWaveVM;

public class ActivityHistorywaveBindingImpl extends ActivityHistorywaveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the top bar's id to slot 2, the slot the constructor casts to CommonTopBar.
    sViewsWithIds.put(R.id.commontopbar, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityHistorywaveBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 3 must cover the highest slot the constructor reads (2), or those reads fall
    // outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityHistorywaveBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dravonex.light.widget.CommonTopBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears tags only on views located by tag; the top bar, found by id, is left untouched.
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-rebind bit alone is enough, because executeBindings tests 0x3 and re-reads
        // everything when either bit is set.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the "vm" variable
    if (1 == variableId) {
      setVm((HistoryWaveVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable HistoryWaveVM Vm) {
    mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so bits set by a concurrent setVm survive for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.recyclerview.widget.LinearLayoutManager vmGetLayoutMangerWave = null;
    com.dravonex.light.ui.wave.HistoryWaveVM vm = mVm;
    androidx.recyclerview.widget.LinearLayoutManager androidxDatabindingViewDataBindingSafeUnboxVmGetLayoutMangerWave = null;
    com.chad.library.adapter.base.BaseQuickAdapter<com.dravonex.light.bean.resp.Wave, com.chad.library.adapter.base.BaseViewHolder> vmAdpterHistoryWave = null;

    // Example: after setVm only, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the model is re-read;
    // after invalidateAll, 0x2 & 0x3 = 2 also passes.
    if ((dirtyFlags & 0x3L) != 0) {



            // A null model leaves both locals null, and they are applied as null, so the list
            // shows nothing.
            if (vm != null) {
                // read vm.getLayoutMangerWave()
                vmGetLayoutMangerWave = vm.getLayoutMangerWave();
                // read vm.adpterHistoryWave()
                vmAdpterHistoryWave = vm.adpterHistoryWave();
            }

        // Keeps the same reference, typed as LinearLayoutManager; a null value stays null.
        androidxDatabindingViewDataBindingSafeUnboxVmGetLayoutMangerWave = (androidx.recyclerview.widget.LinearLayoutManager) vmGetLayoutMangerWave;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.recyclerView.setAdapter(vmAdpterHistoryWave);
      this.recyclerView.setLayoutManager(androidxDatabindingViewDataBindingSafeUnboxVmGetLayoutMangerWave);
    }
  }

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

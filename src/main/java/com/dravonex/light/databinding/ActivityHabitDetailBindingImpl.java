/*
 * Concrete binding for activity_habit_detail that wires the matrix RecyclerView to a
 * HabitDetailVM. mapBindings fills a five-slot array: slots 0 and 1 (root layout and list) are
 * found by tag, and slots 2 to 4 through the id map. setVm stores the model, sets dirty bit 0x1,
 * notifies observers and requests a rebind. executeBindings then reads the adapter and the layout
 * manager from the model and applies both to the list.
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
import com.dravonex.light.ui.habbit.HabitDetailVM;

public class ActivityHabitDetailBindingImpl extends ActivityHabitDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot in the bindings array, which the constructor casts to the header view
    // (2), the top bar (3) and the calendar (4).
    sViewsWithIds.put(R.id.layout_header_matrix, 2);
    sViewsWithIds.put(R.id.commontopbar, 3);
    sViewsWithIds.put(R.id.calendarview, 4);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityHabitDetailBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityHabitDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.haibin.calendarview.CalendarView) bindings[4]
        , (com.dravonex.light.widget.CommonTopBar) bindings[3]
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Only the slots found by tag, the list here and the root below, have their tags cleared.
    this.listMatrix.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the "vm" variable
    if (1 == variableId) {
      setVm((HabitDetailVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable HabitDetailVM Vm) {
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
      // Snapshot and clear under the lock, so a setVm that arrives during execution sets fresh
      // bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.recyclerview.widget.RecyclerView.LayoutManager vmGetLayoutMatix = null;
    com.dravonex.light.ui.habbit.HabitDetailVM vm = mVm;
    com.chad.library.adapter.base.BaseQuickAdapter<com.dravonex.light.ui.habbit.HabitDetailVM.Daka, com.chad.library.adapter.base.BaseViewHolder> vmAdapterMatrix = null;

    // The mask 0x3 covers both the vm bit and the full-rebind bit, so after setVm (0x1) or
    // invalidateAll (0x2) the model is read again.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null model both locals stay null, and the list receives a null adapter and
            // layout manager, which detaches any previous ones.
            if (vm != null) {
                // read vm.getLayoutMatix()
                vmGetLayoutMatix = vm.getLayoutMatix();
                // read vm.adapterMatrix()
                vmAdapterMatrix = vm.adapterMatrix();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.listMatrix.setAdapter(vmAdapterMatrix);
      this.listMatrix.setLayoutManager(vmGetLayoutMatix);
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

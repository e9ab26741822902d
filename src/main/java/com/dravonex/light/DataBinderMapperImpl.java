/*
 * Maps layout resource ids to generated binding classes for the data binding runtime.
 * INTERNAL_LAYOUT_ID_LOOKUP turns each of 17 R.layout ids into a local number from 1 to 17, which
 * the getDataBinder switch branches on. InnerLayoutIdLookup maps a root view's tag string back to
 * its R.layout id, and InnerBrLookup names the BR variable ids. A binding is built only when the
 * layout is known and the root view carries the exact tag expected for it. Unknown layouts yield
 * null, while a known layout with a missing or wrong tag throws.
 */
package com.dravonex.light;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.databinding.ActivityAiRewriteBindingImpl;
import com.dravonex.light.databinding.ActivityCloudBakBindingImpl;
import com.dravonex.light.databinding.ActivityCreateBindingImpl;
import com.dravonex.light.databinding.ActivityCreateTwoBindingImpl;
import com.dravonex.light.databinding.ActivityCreateWaveBindingImpl;
import com.dravonex.light.databinding.ActivityDetailWaveBindingImpl;
import com.dravonex.light.databinding.ActivityExpainBindingImpl;
import com.dravonex.light.databinding.ActivityHabitDetailBindingImpl;
import com.dravonex.light.databinding.ActivityHistorywaveBindingImpl;
import com.dravonex.light.databinding.ActivityLoginBindingImpl;
import com.dravonex.light.databinding.ActivityMainBindingImpl;
import com.dravonex.light.databinding.ActivityRegisterBindingImpl;
import com.dravonex.light.databinding.ActivitySolutionCoinBindingImpl;
import com.dravonex.light.databinding.ActivitySolutionNormalBindingImpl;
import com.dravonex.light.databinding.ActivitySolutionWheelBindingImpl;
import com.dravonex.light.databinding.ActivityUserInfoBindingImpl;
import com.dravonex.light.databinding.ActivityWaveOptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup tables are static and filled in class initializers, so instances hold no state and
 * share the same maps.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as an unknown layout. Each number must stay unique and match one case
   * label in the switch.
   */
  private static final int LAYOUT_ACTIVITYAIREWRITE = 1;

  private static final int LAYOUT_ACTIVITYCLOUDBAK = 2;

  private static final int LAYOUT_ACTIVITYCREATE = 3;

  private static final int LAYOUT_ACTIVITYCREATETWO = 4;

  private static final int LAYOUT_ACTIVITYCREATEWAVE = 5;

  private static final int LAYOUT_ACTIVITYDETAILWAVE = 6;

  private static final int LAYOUT_ACTIVITYEXPAIN = 7;

  private static final int LAYOUT_ACTIVITYHABITDETAIL = 8;

  private static final int LAYOUT_ACTIVITYHISTORYWAVE = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYREGISTER = 12;

  private static final int LAYOUT_ACTIVITYSOLUTIONCOIN = 13;

  private static final int LAYOUT_ACTIVITYSOLUTIONNORMAL = 14;

  private static final int LAYOUT_ACTIVITYSOLUTIONWHEEL = 15;

  private static final int LAYOUT_ACTIVITYUSERINFO = 16;

  private static final int LAYOUT_ACTIVITYWAVEOPTION = 17;

  /**
   * The initial capacity of 17 matches the puts below. Adding a layout takes a new constant, a put
   * here, a switch case and an InnerLayoutIdLookup entry whose tag string matches the case's
   * literal.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_rewrite, LAYOUT_ACTIVITYAIREWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_bak, LAYOUT_ACTIVITYCLOUDBAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create, LAYOUT_ACTIVITYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_two, LAYOUT_ACTIVITYCREATETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_wave, LAYOUT_ACTIVITYCREATEWAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_wave, LAYOUT_ACTIVITYDETAILWAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expain, LAYOUT_ACTIVITYEXPAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_habit_detail, LAYOUT_ACTIVITYHABITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_historywave, LAYOUT_ACTIVITYHISTORYWAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_solution_coin, LAYOUT_ACTIVITYSOLUTIONCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_solution_normal, LAYOUT_ACTIVITYSOLUTIONNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_solution_wheel, LAYOUT_ACTIVITYSOLUTIONWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wave_option, LAYOUT_ACTIVITYWAVEOPTION);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.activity_login looks up to
   * local 10, the view's tag must be exactly "layout/activity_login_0", and an
   * ActivityLoginBindingImpl is returned for that component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layout ids not in the table give 0 and skip straight to the final null, without reading the
    // tag.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a null tag on one of them is an error rather
      // than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIREWRITE: {
          // equals is called on the literal, so a tag of another type simply fails the match. Any
          // mismatch falls through to the IllegalArgumentException, which echoes the received tag.
          if ("layout/activity_ai_rewrite_0".equals(tag)) {
            return new ActivityAiRewriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_rewrite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDBAK: {
          if ("layout/activity_cloud_bak_0".equals(tag)) {
            return new ActivityCloudBakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_bak is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATE: {
          if ("layout/activity_create_0".equals(tag)) {
            return new ActivityCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATETWO: {
          if ("layout/activity_create_two_0".equals(tag)) {
            return new ActivityCreateTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEWAVE: {
          if ("layout/activity_create_wave_0".equals(tag)) {
            return new ActivityCreateWaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_wave is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILWAVE: {
          if ("layout/activity_detail_wave_0".equals(tag)) {
            return new ActivityDetailWaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_wave is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPAIN: {
          if ("layout/activity_expain_0".equals(tag)) {
            return new ActivityExpainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_expain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHABITDETAIL: {
          if ("layout/activity_habit_detail_0".equals(tag)) {
            return new ActivityHabitDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_habit_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYWAVE: {
          if ("layout/activity_historywave_0".equals(tag)) {
            return new ActivityHistorywaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_historywave is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOLUTIONCOIN: {
          if ("layout/activity_solution_coin_0".equals(tag)) {
            return new ActivitySolutionCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_solution_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOLUTIONNORMAL: {
          if ("layout/activity_solution_normal_0".equals(tag)) {
            return new ActivitySolutionNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_solution_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOLUTIONWHEEL: {
          if ("layout/activity_solution_wheel_0".equals(tag)) {
            return new ActivitySolutionWheelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_solution_wheel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWAVEOPTION: {
          if ("layout/activity_wave_option_0".equals(tag)) {
            return new ActivityWaveOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wave_option is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known local
    // number returns or throws inside its case.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null before any lookup, and for a known
   * layout only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so a known layout whose first view has a tag still reaches the
      // null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: "layout/activity_main_0" yields R.layout.activity_main, while a null
   * or unlisted tag yields 0, the same not-found value the int lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing; returning tmpVal directly would throw
    // NullPointerException on a miss.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so 0 gives "_all", 1 gives "vm", and any
    // other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh one-element list on each call, naming the base adapters mapper from the
   * androidx data binding library as a further mapper to consult.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its table is built on the first access to sKeys, not when
   * DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Entries are kept in step with the int constants in BR, where _all is 0 and vm is 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Like InnerBrLookup, this table is built lazily on first use of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each key must equal the literal that the matching getDataBinder case compares against, so
      // the two directions stay consistent.
      sKeys.put("layout/activity_ai_rewrite_0", R.layout.activity_ai_rewrite);
      sKeys.put("layout/activity_cloud_bak_0", R.layout.activity_cloud_bak);
      sKeys.put("layout/activity_create_0", R.layout.activity_create);
      sKeys.put("layout/activity_create_two_0", R.layout.activity_create_two);
      sKeys.put("layout/activity_create_wave_0", R.layout.activity_create_wave);
      sKeys.put("layout/activity_detail_wave_0", R.layout.activity_detail_wave);
      sKeys.put("layout/activity_expain_0", R.layout.activity_expain);
      sKeys.put("layout/activity_habit_detail_0", R.layout.activity_habit_detail);
      sKeys.put("layout/activity_historywave_0", R.layout.activity_historywave);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_solution_coin_0", R.layout.activity_solution_coin);
      sKeys.put("layout/activity_solution_normal_0", R.layout.activity_solution_normal);
      sKeys.put("layout/activity_solution_wheel_0", R.layout.activity_solution_wheel);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_wave_option_0", R.layout.activity_wave_option);
    }
  }
}

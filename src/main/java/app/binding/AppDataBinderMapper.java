/*
 * Maps data binding layout resource ids to binding classes and back. A layout id first becomes a
 * local index from 1 to 23 through LAYOUT_IDS. That index picks a switch case in getDataBinder,
 * and through LAYOUT_NAMES it gives the root tag "layout/<name>_0" that the inflated view must
 * carry and that getLayoutId turns back into a layout id. The tables must stay aligned: if one
 * index changes without the others, tags stop matching and inflation throws. Variable ids map to
 * names through BR_NAMES, and collectDependencies hands the framework one more mapper to consult.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.ralvanix.icbc.R;

import app.binding2.AppBarBindingImpl;
import app.binding2.AppBarToolbarBinding;
import app.binding2.EmptyFrameBinding;
import app.binding2.FrameBinding;
import app.binding2.GoodsDetailFullBinding;
import app.binding2.InfoBindingImpl;
import app.binding2.ItemVerifyBindingImpl;
import app.binding2.LightScanBinding;
import app.binding2.LinearTextBinding;
import app.binding2.ListBindingImpl;
import app.binding2.LogoBinding;
import app.binding2.LogoFrameBinding;
import app.binding2.LogoNameBinding;
import app.binding2.NameValueBinding;
import app.binding2.PagerBindingImpl;
import app.binding2.PagerFrameBinding;
import app.binding2.PhotoBindingImpl;
import app.binding2.PlainFrameBinding;
import app.binding2.TabPagerFullBinding;
import app.binding2.ToolbarBindingImpl;
import app.binding2.VerifyBindingImpl;
import app.binding2.VerifyResultBinding;
import app.binding2.WaveBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Keyed by R.layout id, valued by local index. Its get returns 0 for an absent key, which every
   * lookup here treats as an unknown layout; the capacity of 23 equals the number of entries put
   * below.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(23);

  static {
    // Local indexes run 1 to 23 without gaps, because LAYOUT_NAMES is read at value - 1 and each
    // value has its own switch case; a new layout needs a new value, a name at the matching
    // position and a case.
    LAYOUT_IDS.put(R.layout.aty_main, 1);
    LAYOUT_IDS.put(R.layout.aty_splash, 2);
    LAYOUT_IDS.put(R.layout.frg_camera, 3);
    LAYOUT_IDS.put(R.layout.frg_guide, 4);
    LAYOUT_IDS.put(R.layout.frg_guide_item, 5);
    LAYOUT_IDS.put(R.layout.frg_low, 6);
    LAYOUT_IDS.put(R.layout.frg_main, 7);
    LAYOUT_IDS.put(R.layout.frg_mall_info, 8);
    LAYOUT_IDS.put(R.layout.frg_product_detail, 9);
    LAYOUT_IDS.put(R.layout.frg_product_detail_attach, 10);
    LAYOUT_IDS.put(R.layout.frg_product_detail_attach_file_item, 11);
    LAYOUT_IDS.put(R.layout.frg_product_detail_attach_item, 12);
    LAYOUT_IDS.put(R.layout.frg_product_detail_multi_line, 13);
    LAYOUT_IDS.put(R.layout.frg_product_detail_single_line, 14);
    LAYOUT_IDS.put(R.layout.frg_product_enter, 15);
    LAYOUT_IDS.put(R.layout.frg_product_info, 16);
    LAYOUT_IDS.put(R.layout.frg_scan, 17);
    LAYOUT_IDS.put(R.layout.frg_splash, 18);
    LAYOUT_IDS.put(R.layout.frg_verify, 19);
    LAYOUT_IDS.put(R.layout.frg_view_image, 20);
    LAYOUT_IDS.put(R.layout.frg_view_image_item, 21);
    LAYOUT_IDS.put(R.layout.item_verify, 22);
    LAYOUT_IDS.put(R.layout.item_verify_result, 23);
  }

  /** Layout names by local index - 1, for the root tags "layout/<name>_0". */
  private static final String[] LAYOUT_NAMES = {"aty_main", "aty_splash", "frg_camera", "frg_guide", "frg_guide_item",
      "frg_low", "frg_main", "frg_mall_info", "frg_product_detail", "frg_product_detail_attach",
      "frg_product_detail_attach_file_item", "frg_product_detail_attach_item", "frg_product_detail_multi_line",
      "frg_product_detail_single_line", "frg_product_enter", "frg_product_info", "frg_scan", "frg_splash", "frg_verify",
      "frg_view_image", "frg_view_image_item", "item_verify", "item_verify_result"};

  /** Variable names by BR id. */
  private static final String[] BR_NAMES = {"_all", "title", "subtitle", "clickListener", "viewModel", "goodsInfo",
      "enabled", "visible", "status", "amount", "count", "verifyResult", "selected", "hint"};

  /**
   * Builds the binding for one inflated root view, choosing the class by layout id and confirming
   * the choice against the view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout not in the table this is 0, so the switch is skipped and null is returned.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // Every mapped layout is matched by its root tag, so an untagged view is rejected before the
      // switch.
      if(tag == null) {
        // A RuntimeException rather than IllegalArgumentException, so a missing tag can be told
        // apart from a wrong one.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag of its own layout; a view carrying any other tag
      // under this id throws IllegalArgumentException quoting the tag it had.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/aty_main_0".equals(tag)) {
            return new FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for aty_main is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/aty_splash_0".equals(tag)) {
            return new PlainFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for aty_splash is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/frg_camera_0".equals(tag)) {
            return new EmptyFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_camera is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/frg_guide_0".equals(tag)) {
            return new TabPagerFullBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_guide is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/frg_guide_item_0".equals(tag)) {
            return new LogoFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_guide_item is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/frg_low_0".equals(tag)) {
            return new InfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_low is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/frg_main_0".equals(tag)) {
            return new WaveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_main is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/frg_mall_info_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_mall_info is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/frg_product_detail_0".equals(tag)) {
            return new AppBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_product_detail is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/frg_product_detail_attach_0".equals(tag)) {
            return new ListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_product_detail_attach is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/frg_product_detail_attach_file_item_0".equals(tag)) {
            return new LogoNameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_product_detail_attach_file_item is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/frg_product_detail_attach_item_0".equals(tag)) {
            return new LogoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_product_detail_attach_item is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/frg_product_detail_multi_line_0".equals(tag)) {
            return new NameValueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_product_detail_multi_line is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/frg_product_detail_single_line_0".equals(tag)) {
            return new LinearTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_product_detail_single_line is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/frg_product_enter_0".equals(tag)) {
            return new GoodsDetailFullBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_product_enter is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/frg_product_info_0".equals(tag)) {
            return new PagerFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_product_info is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/frg_scan_0".equals(tag)) {
            return new LightScanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_scan is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/frg_splash_0".equals(tag)) {
            return new AppBarToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_splash is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/frg_verify_0".equals(tag)) {
            return new VerifyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_verify is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/frg_view_image_0".equals(tag)) {
            return new PagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_view_image is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/frg_view_image_item_0".equals(tag)) {
            return new PhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frg_view_image_item is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/item_verify_0".equals(tag)) {
            // These two bindings are built from an array of root views, so the single view is
            // wrapped in a one-element array.
            return new ItemVerifyBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_verify is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/item_verify_result_0".equals(tag)) {
            return new VerifyResultBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_verify_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from LAYOUT_IDS; each mapped id either returns a binding or
    // throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first because the tag is read from views[0]; a null or empty array yields null
    // rather than an exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag decides which binding is built.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only cases 22 and 23 take several roots; any other mapped layout falls through to null
      // here, even with a valid tag.
      switch(localizedLayoutId) {
        case  22: {
          if("layout/item_verify_0".equals(tag)) {
            // Unlike the single-view overload, the caller's array is passed on as given.
            return new ItemVerifyBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_verify is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/item_verify_result_0".equals(tag)) {
            return new VerifyResultBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_verify_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Inverse of the LAYOUT_IDS lookup: turns a root tag back into its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Scans the entries one by one, rebuilding each layout's tag from its name; a null tag ends
    // the loop at once. Example: "layout/frg_scan_0" matches the entry whose value is 17, since
    // LAYOUT_NAMES[16] is "frg_scan", so R.layout.frg_scan is returned.
    for (int i = 0; tag != null && i < LAYOUT_IDS.size(); i++) {
      // The - 1 turns the 1-based local index into an array position.
      if (tag.equals("layout/" + LAYOUT_NAMES[LAYOUT_IDS.valueAt(i) - 1] + "_0")) {
        return LAYOUT_IDS.keyAt(i);
      }
    }
    // 0 means no layout: returned for a null tag or for one matching no entry.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Out-of-range ids give null instead of an exception. Example: 4 gives "viewModel", while -1
    // or 14 give null, since the array holds 14 names.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so that its layouts and variable ids can be resolved as
    // well as the ones here.
    result.add(new DataBinderMapperImpl());
    return result;
  }
}

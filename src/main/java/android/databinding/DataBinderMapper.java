/*
 * Maps layout resource ids and root-view tags to data-binding classes for the three intro layouts.
 * getDataBinder picks a binding by layout id. For the two slide layouts it reads the view's tag to
 * choose between the default and the landscape binding. getLayoutId does the reverse lookup, from
 * a tag string to a layout id. convertBrIdToString turns a binding-variable id into its name using
 * the one-entry InnerBrLookup table.
 */
package android.databinding;

import com.brabenex.flashedu.R;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21;
  public DataBinderMapper() {
  }
  public android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, android.view.View view,
      int layoutId) {
    // Layout ids not listed here fall through to the null return at the end of the method.
    switch(layoutId) {
      case  R.layout.mi_activity_intro: {
        // mi_activity_intro has a single variant, so no tag check is needed and the library's bind
        // method builds the binding directly.
        return com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding.bind(view, bindingComponent);
      }
      case  R.layout.mi_fragment_simple_slide: {
        final Object tag = view.getTag();
        // Only the tag tells the default layout from the landscape one, so a view without a tag
        // cannot be matched to either binding.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Each case value is the String hashCode of the tag tested inside it; the equals call
        // rejects a different string that happens to share that hash.
        switch(tag.hashCode()) {
          case 25343430: {
            if(tag.equals("layout/mi_fragment_simple_slide_0")) {
              return new com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl(bindingComponent, view);
            }
            break;
          }
          case -104662078: {
            if(tag.equals("layout-land/mi_fragment_simple_slide_0")) {
              return new com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl(bindingComponent, view);
            }
            break;
          }
        }
        // Reached when neither the hash nor the full string matches a known variant, for example a
        // tag from another layout folder.
        throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: " + tag);
      }
      case  R.layout.mi_fragment_simple_slide_scrollable: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 1612553282: {
            if(tag.equals("layout/mi_fragment_simple_slide_scrollable_0")) {
              return new com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 877592774: {
            if(tag.equals("layout-land/mi_fragment_simple_slide_scrollable_0")) {
              return new com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: " + tag);
      }
    }
    return null;
  }
  /**
   * This overload, for bindings with several root views, maps no layout and returns null for every
   * id.
   */
  android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, android.view.View[] view,
      int layoutId) {
    return null;
  }
  /**
   * Inverse of the tag check in getDataBinder. Both tag variants of a slide layout give the same
   * id, so "layout/mi_fragment_simple_slide_0" and "layout-land/mi_fragment_simple_slide_0" both
   * return R.layout.mi_fragment_simple_slide.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final int code = tag.hashCode();
    switch(code) {
      case -960528437: {
        if(tag.equals("layout/mi_activity_intro_0")) {
          return R.layout.mi_activity_intro;
        }
        break;
      }
      case 25343430: {
        if(tag.equals("layout/mi_fragment_simple_slide_0")) {
          return R.layout.mi_fragment_simple_slide;
        }
        break;
      }
      case -104662078: {
        if(tag.equals("layout-land/mi_fragment_simple_slide_0")) {
          return R.layout.mi_fragment_simple_slide;
        }
        break;
      }
      case 1612553282: {
        if(tag.equals("layout/mi_fragment_simple_slide_scrollable_0")) {
          return R.layout.mi_fragment_simple_slide_scrollable;
        }
        break;
      }
      case 877592774: {
        if(tag.equals("layout-land/mi_fragment_simple_slide_scrollable_0")) {
          return R.layout.mi_fragment_simple_slide_scrollable;
        }
        break;
      }
    }
    // 0 signals an unknown tag, the same value returned for a null tag.
    return 0;
  }
  String convertBrIdToString(int id) {
    // The bounds check stops out-of-range ids from throwing. With one key, only id 0 yields a name
    // ("_all"), and every other id gives null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
    /**
     * The array index is the binding-variable id, so sKeys[0] pairs with BR._all = 0.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"};
    }
}

package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Stand-in for material-intro's binding of layout-land/mi_fragment_simple_slide_scrollable; the library is not served.
 */
public class MiFragmentSimpleSlideScrollableBindingLandImpl extends ViewDataBinding {

    /**
     * Arguments ignored; nothing bound.
     */
    public MiFragmentSimpleSlideScrollableBindingLandImpl(DataBindingComponent bindingComponent, View root) {
    }
}

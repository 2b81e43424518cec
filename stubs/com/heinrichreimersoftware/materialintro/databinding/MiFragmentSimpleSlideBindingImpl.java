package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Stand-in for material-intro's binding of mi_fragment_simple_slide; the library is not served.
 */
public class MiFragmentSimpleSlideBindingImpl extends ViewDataBinding {

    /**
     * Arguments ignored; nothing bound.
     */
    public MiFragmentSimpleSlideBindingImpl(DataBindingComponent bindingComponent, View root) {
    }
}

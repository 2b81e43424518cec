package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Stand-in for material-intro's binding of mi_activity_intro; the library is not served.
 */
public class MiActivityIntroBinding extends ViewDataBinding {

    public static MiActivityIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        // Ignores both arguments.
        return new MiActivityIntroBinding();
    }
}

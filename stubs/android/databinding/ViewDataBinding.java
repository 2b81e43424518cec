package android.databinding;

/**
 * Stand-in for the data binding runtime, which is not served: the base of the bindings.
 */
public abstract class ViewDataBinding {
}

/*
 * Exposes the floating-action-button and label views of the carbon_floatingactionmenu_left layout,
 * and holds the MenuItem bound to them. Each non-deprecated factory adds the default binding
 * component and calls a deprecated overload. That overload inflates or binds through
 * ViewDataBinding with this layout. Setting the item is abstract, so the concrete subclass decides
 * how the item reaches the button and label.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import carbon.R;
import carbon.component.MenuItem;
import carbon.widget.FloatingActionButton;
import carbon.widget.TextView;

public abstract class FloatingActionMenuLeftBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton button;

  @NonNull
  public final TextView label;

  /**
   * Public and mutable; only setItem in the subclass pairs the assignment with a rebind request.
   */
  @Bindable
  public MenuItem mItem;

  public FloatingActionMenuLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton button, TextView label) {
    // Both view references are final, so they are fixed for the binding's lifetime even as the
    // item changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.label = label;
  }

  public abstract void setItem(@Nullable MenuItem item);

  @Nullable
  public MenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static FloatingActionMenuLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; parent and attach flag pass straight through.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatingActionMenuLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FloatingActionMenuLeftBinding>inflateInternal(inflater, R.layout.carbon_floatingactionmenu_left, root, attachToRoot, component);
  }

  @NonNull
  public static FloatingActionMenuLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the component overload, which inflates with a null parent and without attaching.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatingActionMenuLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FloatingActionMenuLeftBinding>inflateInternal(inflater, R.layout.carbon_floatingactionmenu_left, null, false, component);
  }

  public static FloatingActionMenuLeftBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatingActionMenuLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from carbon_floatingactionmenu_left.
    return (FloatingActionMenuLeftBinding) ViewDataBinding.bind(component, view, R.layout.carbon_floatingactionmenu_left);
  }
}

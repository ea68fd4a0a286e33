/*
 * Gives typed access to the marker and input views of the carbon_row_iconpassword layout and holds
 * the IconPasswordItem bound to the row. The static factories add the default binding component
 * when none is given and end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout. setItem is abstract, so the concrete subclass decides how the item is written into the
 * views.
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
import carbon.component.IconPasswordItem;
import carbon.widget.EditText;
import carbon.widget.TextMarker;

public abstract class IconPasswordRowBinding extends ViewDataBinding {
  @NonNull
  public final TextMarker marker;

  @NonNull
  public final EditText input;

  /**
   * Public and writable, yet only setItem in the subclass pairs a new item with a rebind request.
   */
  @Bindable
  public IconPasswordItem mItem;

  public IconPasswordRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextMarker marker, EditText input) {
    // The view references are final and assigned once, so they stay the same across item changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.marker = marker;
    this.input = input;
  }

  public abstract void setItem(@Nullable IconPasswordItem item);

  @Nullable
  public IconPasswordItem getItem() {
    return mItem;
  }

  @NonNull
  public static IconPasswordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards parent and attach flag.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconPasswordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconPasswordRowBinding>inflateInternal(inflater, R.layout.carbon_row_iconpassword, root, attachToRoot, component);
  }

  @NonNull
  public static IconPasswordRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes a null parent and false for attach.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconPasswordRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IconPasswordRowBinding>inflateInternal(inflater, R.layout.carbon_row_iconpassword, null, false, component);
  }

  public static IconPasswordRowBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconPasswordRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must come from carbon_row_iconpassword.
    return (IconPasswordRowBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_iconpassword);
  }
}

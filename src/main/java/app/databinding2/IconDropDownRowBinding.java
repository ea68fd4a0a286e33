/*
 * Gives typed access to the drop-down and marker views of the carbon_row_icondropdown layout, plus
 * the IconDropDownItem shown in that row. The static inflate and bind methods add the default
 * binding component and end in ViewDataBinding with this layout resource. Only these two views are
 * fields here. The concrete subclass keeps the row's other views and implements setItem, which is
 * where item changes reach the screen.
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
import carbon.component.IconDropDownItem;
import carbon.widget.DropDown;
import carbon.widget.TextMarker;

public abstract class IconDropDownRowBinding extends ViewDataBinding {
  @NonNull
  public final DropDown dropDown;

  @NonNull
  public final TextMarker marker;

  /**
   * Public, so callers can assign it, but only the subclass's setItem flags the change and
   * schedules a rebind.
   */
  @Bindable
  public IconDropDownItem mItem;

  public IconDropDownRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DropDown dropDown, TextMarker marker) {
    // The local field count comes from the subclass; no item fields are observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDown = dropDown;
    this.marker = marker;
  }

  public abstract void setItem(@Nullable IconDropDownItem item);

  @Nullable
  public IconDropDownItem getItem() {
    return mItem;
  }

  @NonNull
  public static IconDropDownRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component added; parent and attach flag forwarded to the deprecated overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconDropDownRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconDropDownRowBinding>inflateInternal(inflater, R.layout.carbon_row_icondropdown, root, attachToRoot, component);
  }

  @NonNull
  public static IconDropDownRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so placing the root in a container is up to the
    // caller.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconDropDownRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IconDropDownRowBinding>inflateInternal(inflater, R.layout.carbon_row_icondropdown, null, false, component);
  }

  public static IconDropDownRowBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconDropDownRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views built from carbon_row_icondropdown, because the result is cast to this
    // type.
    return (IconDropDownRowBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_icondropdown);
  }
}

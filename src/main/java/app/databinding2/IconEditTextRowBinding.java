/*
 * Exposes the marker and text input views of the carbon_row_iconedittext layout and holds the
 * IconEditTextItem shown in the row. Factories without a component argument fill in the default
 * one and delegate to deprecated overloads. Those overloads inflate or bind the layout through
 * ViewDataBinding. setItem is abstract; the subclass keeps the row's remaining views and turns
 * item changes into view updates.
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
import carbon.component.IconEditTextItem;
import carbon.widget.EditText;
import carbon.widget.TextMarker;

public abstract class IconEditTextRowBinding extends ViewDataBinding {
  @NonNull
  public final TextMarker marker;

  @NonNull
  public final EditText input;

  /**
   * Public, but a direct assignment neither marks the binding dirty nor requests a rebind; the
   * subclass's setItem does both.
   */
  @Bindable
  public IconEditTextItem mItem;

  public IconEditTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextMarker marker, EditText input) {
    // The marker comes before the input in the arguments, the reverse of their slots in the
    // subclass's bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.marker = marker;
    this.input = input;
  }

  public abstract void setItem(@Nullable IconEditTextItem item);

  @Nullable
  public IconEditTextItem getItem() {
    return mItem;
  }

  @NonNull
  public static IconEditTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards parent and attach flag unchanged.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconEditTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconEditTextRowBinding>inflateInternal(inflater, R.layout.carbon_row_iconedittext, root, attachToRoot, component);
  }

  @NonNull
  public static IconEditTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconEditTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IconEditTextRowBinding>inflateInternal(inflater, R.layout.carbon_row_iconedittext, null, false, component);
  }

  public static IconEditTextRowBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconEditTextRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from carbon_row_iconedittext, because the result is cast to this
    // class.
    return (IconEditTextRowBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_iconedittext);
  }
}

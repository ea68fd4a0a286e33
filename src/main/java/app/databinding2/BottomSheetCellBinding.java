/*
 * Holds fixed references to the icon and title views of the carbon_bottomsheet_cell layout,
 * together with the MenuItem shown in them. Its static factories either inflate that layout or
 * attach to a view that is already inflated. Every factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the same layout resource. The concrete subclass supplies setItem,
 * which is how a new item reaches the views.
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
import carbon.widget.ImageView;
import carbon.widget.TextView;

public abstract class BottomSheetCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Public, so it can be assigned directly, but only the subclass's setItem also marks the binding
   * dirty and schedules a rebind.
   */
  @Bindable
  public MenuItem mItem;

  /**
   * The view arguments come from the subclass, which pulls them out of its mapped bindings array.
   */
  public BottomSheetCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setItem(@Nullable MenuItem item);

  @Nullable
  public MenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static BottomSheetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default binding component so callers need not pass one. The
    // deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetCellBinding>inflateInternal(inflater, R.layout.carbon_bottomsheet_cell, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetCellBinding>inflateInternal(inflater, R.layout.carbon_bottomsheet_cell, null, false, component);
  }

  public static BottomSheetCellBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from carbon_bottomsheet_cell, because the result is cast to this type.
    return (BottomSheetCellBinding) ViewDataBinding.bind(component, view, R.layout.carbon_bottomsheet_cell);
  }
}

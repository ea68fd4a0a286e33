/*
 * Wraps the carbon_bottomsheet_row layout, exposing its icon and title views and the MenuItem
 * bound to them. Its static inflate and bind helpers fill in the default binding component and
 * delegate to the deprecated overloads. Those overloads call ViewDataBinding with the row layout
 * resource. How an item is applied to the views is left to the concrete setItem.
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

public abstract class BottomSheetRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Can be set directly because it is public, but that skips the dirty flag and rebind request
   * that the subclass's setItem performs.
   */
  @Bindable
  public MenuItem mItem;

  public BottomSheetRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    // The local field count is passed through from the subclass, which gives 0 because it observes
    // no fields.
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
  public static BottomSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; parent and attach flag are forwarded unchanged.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetRowBinding>inflateInternal(inflater, R.layout.carbon_bottomsheet_row, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetRowBinding>inflateInternal(inflater, R.layout.carbon_bottomsheet_row, null, false, component);
  }

  public static BottomSheetRowBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from carbon_bottomsheet_row, since the result is cast to this
    // class.
    return (BottomSheetRowBinding) ViewDataBinding.bind(component, view, R.layout.carbon_bottomsheet_row);
  }
}

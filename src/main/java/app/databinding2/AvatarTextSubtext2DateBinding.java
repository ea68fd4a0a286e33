/*
 * Declares the typed binding for the carbon_row_avatartextsubtext2date row. It holds the row's
 * date, subtext and text views, three marker views, and the bound item. The static inflate and
 * bind methods pass the layout id to ViewDataBinding, which builds the concrete subclass, and cast
 * the result to this type. Callers then hand an AvatarTextSubtextDateItem to setItem, which the
 * subclass implements by storing it and scheduling a refresh of the views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import carbon.R;
import carbon.component.AvatarTextSubtextDateItem;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class AvatarTextSubtext2DateBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextMarker firstMarker;

  @NonNull
  public final TextMarker secondMarker;

  @NonNull
  public final TextMarker thirdMarker;

  @NonNull
  public final TextView subtextView;

  @NonNull
  public final TextView textView;

  /**
   * Holds the last item given to setItem, which getItem and the subclass's binding pass read back;
   * it stays null until something is assigned.
   */
  @Bindable
  public AvatarTextSubtextDateItem mItem;

  /**
   * Only stores views that the subclass has already found in the inflated tree, so the argument
   * order must match the subclass's casts.
   */
  public AvatarTextSubtext2DateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateView, TextMarker firstMarker, TextMarker secondMarker, TextMarker thirdMarker,
      TextView subtextView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
    this.firstMarker = firstMarker;
    this.secondMarker = secondMarker;
    this.thirdMarker = thirdMarker;
    this.subtextView = subtextView;
    this.textView = textView;
  }

  /**
   * Goes through the subclass so the change is flagged for the next binding pass; assigning mItem
   * directly skips that refresh.
   */
  public abstract void setItem(@Nullable AvatarTextSubtextDateItem item);

  @Nullable
  public AvatarTextSubtextDateItem getItem() {
    return mItem;
  }

  @NonNull
  public static AvatarTextSubtext2DateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so this behaves like the deprecated overload below
    // called with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarTextSubtext2DateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and adds it to root only when attachToRoot is true; the
    // cast holds because this layout id maps to a subclass of this type.
    return (AvatarTextSubtext2DateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_avatartextsubtext2date, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarTextSubtext2DateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarTextSubtext2DateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AvatarTextSubtext2DateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_avatartextsubtext2date, null, false, component);
  }

  public static AvatarTextSubtext2DateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarTextSubtext2DateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated, which must come from
    // carbon_row_avatartextsubtext2date for the cast to this type to hold.
    return (AvatarTextSubtext2DateBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_avatartextsubtext2date);
  }
}

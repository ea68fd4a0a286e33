/*
 * Declares the typed binding for the carbon_row_dialog_checkboxtext row. It exposes the row's
 * check box, marker and text view and holds an untyped data value. The inflate and bind methods
 * give this layout id to ViewDataBinding and cast the result. The subclass's setData stores the
 * value and schedules a pass that writes it, as text, into the text view.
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
import carbon.widget.CheckBox;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class DialogCheckBoxTextBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextMarker marker;

  @NonNull
  public final TextView textView;

  /**
   * Can be any object; the subclass renders it with String.valueOf, so its toString result becomes
   * the row text.
   */
  @Bindable
  public Object mData;

  /**
   * Stores the views the subclass found, in the same order as its casts from the bindings array.
   */
  public DialogCheckBoxTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextMarker marker, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.marker = marker;
    this.textView = textView;
  }

  /**
   * Goes through the subclass so a rebind is flagged; assigning mData directly leaves the text
   * view unchanged.
   */
  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static DialogCheckBoxTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and is otherwise the same as the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCheckBoxTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated row to root only when attachToRoot is true; the cast depends on this
    // layout id producing a subclass of this type.
    return (DialogCheckBoxTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_dialog_checkboxtext, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckBoxTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCheckBoxTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogCheckBoxTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_dialog_checkboxtext, null, false, component);
  }

  public static DialogCheckBoxTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckBoxTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from carbon_row_dialog_checkboxtext for the cast to this
    // type to hold.
    return (DialogCheckBoxTextBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_dialog_checkboxtext);
  }
}

/*
 * Declares the typed binding for the carbon_row_dialog_radiotext row. It exposes the row's marker,
 * radio button and text view and holds an untyped data value. The inflate and bind methods give
 * this layout id to ViewDataBinding and cast the result to this type. The subclass implements
 * setData, which is expected to store the value and request a refresh.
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
import carbon.widget.RadioButton;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class DialogRadioTextBinding extends ViewDataBinding {
  @NonNull
  public final TextMarker marker;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textView;

  /**
   * Holds any object given to setData; getData returns it unchanged, and it stays null until set.
   */
  @Bindable
  public Object mData;

  /**
   * Stores views already located by the subclass; the parameter order must match that subclass's
   * casts.
   */
  public DialogRadioTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextMarker marker, RadioButton radioButton, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marker = marker;
    this.radioButton = radioButton;
    this.textView = textView;
  }

  /**
   * Left to the subclass; writing mData directly bypasses any refresh the subclass schedules.
   */
  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  @NonNull
  public static DialogRadioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component and otherwise matches the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRadioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated row to root only when attachToRoot is true; the cast relies on this
    // layout id mapping to a subclass of this type.
    return (DialogRadioTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_dialog_radiotext, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRadioTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller places the returned root in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRadioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogRadioTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_dialog_radiotext, null, false, component);
  }

  public static DialogRadioTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRadioTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from carbon_row_dialog_radiotext for the cast to this type to hold.
    return (DialogRadioTextBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_dialog_radiotext);
  }
}

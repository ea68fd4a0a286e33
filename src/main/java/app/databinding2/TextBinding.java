/*
 * Declares the typed binding for the carbon_row_text row. It exposes a marker and a text view and
 * holds a single string. The inflate and bind methods give this layout id to ViewDataBinding and
 * cast the result, and the subclass's setText stores the string and schedules the pass that puts
 * it into the text view.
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
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class TextBinding extends ViewDataBinding {
  @NonNull
  public final TextMarker marker;

  @NonNull
  public final TextView textView;

  /**
   * Holds the last string given to setText, which getText and the subclass's binding pass read; it
   * stays null until set.
   */
  @Bindable
  public String mText;

  /**
   * Stores views the subclass found, in the order of its casts from the bindings array.
   */
  public TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextMarker marker, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marker = marker;
    this.textView = textView;
  }

  /**
   * Goes through the subclass so a rebind is flagged; assigning mText directly does not update the
   * view.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component and otherwise matches the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches the row to root only when attachToRoot is true; the cast relies on this layout id
    // mapping to a subclass of this type.
    return (TextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_text, root, attachToRoot, component);
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add the root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_text, null, false, component);
  }

  public static TextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from carbon_row_text for the cast to hold.
    return (TextBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_text);
  }
}

/*
 * Declares the typed binding for the carbon_row_avatartextsubtextdate row. It holds the date,
 * subtext and text views, three marker views, and the bound AvatarTextSubtextDateItem. The inflate
 * and bind methods give this layout id to ViewDataBinding, which builds the concrete subclass, and
 * cast the result. The subclass's setItem stores the item and schedules the pass that copies its
 * values into the views.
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

public abstract class AvatarTextSubtextDateBinding extends ViewDataBinding {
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
   * Holds the last item given to setItem; getItem and the subclass's binding pass read it. It
   * stays null until something is assigned.
   */
  @Bindable
  public AvatarTextSubtextDateItem mItem;

  /**
   * Only stores views that the subclass has already located, so the parameter order must match the
   * subclass's casts from its bindings array.
   */
  public AvatarTextSubtextDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implemented by the subclass so the change is flagged and a rebind is requested; writing mItem
   * directly would leave the views stale.
   */
  public abstract void setItem(@Nullable AvatarTextSubtextDateItem item);

  @Nullable
  public AvatarTextSubtextDateItem getItem() {
    return mItem;
  }

  @NonNull
  public static AvatarTextSubtextDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and otherwise behaves like the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarTextSubtextDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches it to root only when attachToRoot is true;
    // the cast relies on this layout id mapping to a subclass of this type.
    return (AvatarTextSubtextDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_avatartextsubtextdate, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarTextSubtextDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must place the returned root view in a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarTextSubtextDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AvatarTextSubtextDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_avatartextsubtextdate, null, false, component);
  }

  public static AvatarTextSubtextDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarTextSubtextDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists; it must have been inflated from
    // carbon_row_avatartextsubtextdate for the cast to hold.
    return (AvatarTextSubtextDateBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_avatartextsubtextdate);
  }
}

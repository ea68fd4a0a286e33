/*
 * Declares the typed binding for the carbon_row_avatartext row layout. It holds the marker view,
 * the text view and the bound AvatarTextItem. Its static factories either inflate that layout or
 * attach to a view that was already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete subclass.
 * Callers then hand over an item through setItem, and the subclass implements that method to
 * schedule a view refresh.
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
import carbon.component.AvatarTextItem;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class AvatarTextBinding extends ViewDataBinding {
    @NonNull
    public final TextMarker carbonMarker;

    @NonNull
    public final TextView text;

    /**
     * getItem just returns this field. Assigning the public field directly sets no dirty flag, so
     * the views refresh only when setItem is used.
     */
    @Bindable
    public AvatarTextItem item;

    public AvatarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextMarker carbonMarker, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carbonMarker = carbonMarker;
        this.text = text;
    }

    /**
     * The concrete binding implements this. It must both store the item and mark the views for
     * refresh.
     */
    public abstract void setItem(@Nullable AvatarTextItem item);

    @Nullable
    public AvatarTextItem getItem() {
        return item;
    }

    @NonNull
    public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The overloads without a component delegate here with DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    @NonNull
    public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates carbon_row_avatartext and returns the binding created for it. When attachToRoot
        // is false, the root ViewGroup only supplies layout parameters.
        return (AvatarTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_avatartext, root, attachToRoot, component);
    }

    @NonNull
    public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the inflated row is not attached. Its root layout parameters are also
        // not resolved against any parent.
        return (AvatarTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_avatartext, null, false, component);
    }

    public static AvatarTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from carbon_row_avatartext. The cast assumes the binding created
        // for it is of this type.
        return (AvatarTextBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_avatartext);
    }
}

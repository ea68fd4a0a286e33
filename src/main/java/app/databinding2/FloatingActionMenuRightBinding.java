/*
 * Base type for the right-hand floating-menu row. It holds that layout's FloatingActionButton and
 * TextView and the MenuItem bound to them, and leaves setItem to a subclass. Every static inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with the
 * carbon_floatingactionmenu_right layout id. The overloads without a component pass
 * DataBindingUtil's default one.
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
import carbon.widget.FloatingActionButton;
import carbon.widget.TextView;
import androidx.databinding.DataBindingUtil;

public abstract class FloatingActionMenuRightBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextView titleView;

    @Bindable
    public MenuItem mItem;

    public FloatingActionMenuRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.titleView = titleView;
    }
    /**
     * Implementations store the item and schedule a rebind; null is accepted and clears the bound
     * values.
     */
    public abstract void setItem(@Nullable MenuItem Item);
    @Nullable
    public MenuItem getItem() {
        return mItem;
    }

    @NonNull
    public static FloatingActionMenuRightBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FloatingActionMenuRightBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is not attached anywhere and gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FloatingActionMenuRightBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is given it supplies layout params, and with attachToRoot true it also becomes
        // the row's parent.
        return (FloatingActionMenuRightBinding)inflateInternal(inflater, R.layout.carbon_floatingactionmenu_right, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FloatingActionMenuRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FloatingActionMenuRightBinding)inflateInternal(inflater, R.layout.carbon_floatingactionmenu_right, null, false, bindingComponent);
    }
    public static FloatingActionMenuRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FloatingActionMenuRightBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works on a view already inflated from this layout, keyed by its layout id, and casts the
        // result to this type.
        return (FloatingActionMenuRightBinding)bind(bindingComponent, view, R.layout.carbon_floatingactionmenu_right);
    }
}

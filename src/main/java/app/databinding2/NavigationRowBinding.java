/*
 * Base type for the navigation row layout. It exposes that layout's ImageView and TextView and
 * stores the bound MenuItem in mItem, with setItem left to a subclass. All inflate and bind
 * overloads lead to ViewDataBinding's inflateInternal or bind with the carbon_navigation_row
 * layout. The overloads without a component use DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;

public abstract class NavigationRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    /**
     * Holds the item getItem returns, assigned by the subclass's setItem before it requests a
     * rebind.
     */
    @Bindable
    public MenuItem mItem;

    public NavigationRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
    /**
     * Implementations accept null, which clears the title on the next binding pass.
     */
    public abstract void setItem(@Nullable MenuItem Item);
    @Nullable
    public MenuItem getItem() {
        return mItem;
    }

    @NonNull
    public static NavigationRowBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the DataBindingUtil default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NavigationRowBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A given root supplies layout params, and with attachToRoot true it becomes the parent of
        // the inflated row.
        return (NavigationRowBinding)inflateInternal(inflater, R.layout.carbon_navigation_row, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static NavigationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (NavigationRowBinding)inflateInternal(inflater, R.layout.carbon_navigation_row, null, false, bindingComponent);
    }
    public static NavigationRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NavigationRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up a binding for a view already inflated from carbon_navigation_row and casts it
        // to this type.
        return (NavigationRowBinding)bind(bindingComponent, view, R.layout.carbon_navigation_row);
    }
}

/*
 * Base type for the icon-and-search row layout. It exposes the layout's TextMarker and
 * SearchEditText as final fields and keeps the bound IconSearchItem in mItem. setItem is left to a
 * subclass. All inflate and bind overloads reach ViewDataBinding's inflateInternal or bind with
 * the carbon_row_iconsearch layout. The overloads without a component parameter pass
 * DataBindingUtil's default component.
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
import carbon.component.IconSearchItem;
import carbon.widget.SearchEditText;
import carbon.widget.TextMarker;
import androidx.databinding.DataBindingUtil;

public abstract class IconSearchRowBinding extends ViewDataBinding {
    @NonNull
    public final TextMarker marker;
    @NonNull
    public final SearchEditText searchEdit;

    @Bindable
    public IconSearchItem mItem;

    public IconSearchRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextMarker marker
        , SearchEditText searchEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.marker = marker;
        this.searchEdit = searchEdit;
    }
    /**
     * Implementations accept null, which empties the bound hint, query and icon on the next pass.
     */
    public abstract void setItem(@Nullable IconSearchItem Item);
    @Nullable
    public IconSearchItem getItem() {
        return mItem;
    }

    @NonNull
    public static IconSearchRowBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IconSearchRowBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id decides which binding type is produced, and the result is cast to this
        // class.
        return (IconSearchRowBinding)inflateInternal(inflater, R.layout.carbon_row_iconsearch, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static IconSearchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return (IconSearchRowBinding)inflateInternal(inflater, R.layout.carbon_row_iconsearch, null, false, bindingComponent);
    }
    public static IconSearchRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IconSearchRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // For a row already inflated from carbon_row_iconsearch; the binding is looked up by that
        // layout id and cast to this type.
        return (IconSearchRowBinding)bind(bindingComponent, view, R.layout.carbon_row_iconsearch);
    }
}

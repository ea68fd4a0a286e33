/*
 * Base type for the icon-and-text row layout. It keeps the layout's TextMarker and TextView as
 * final fields and the bound IconTextItem in mItem. setItem is left abstract for the subclass. The
 * inflate and bind overloads all reach ViewDataBinding's inflateInternal or bind with the
 * carbon_row_icontext layout. Callers that give no component get DataBindingUtil's default
 * component.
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
import carbon.component.IconTextItem;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import androidx.databinding.DataBindingUtil;

public abstract class IconTextRowBinding extends ViewDataBinding {
    @NonNull
    public final TextMarker marker;
    @NonNull
    public final TextView textView;

    /**
     * Backing value for getItem, set by the subclass's setItem before the binding is flagged
     * dirty.
     */
    @Bindable
    public IconTextItem mItem;

    public IconTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextMarker marker
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.marker = marker;
        this.textView = textView;
    }
    /**
     * Null is allowed; the next pass then clears the text and the icon.
     */
    public abstract void setItem(@Nullable IconTextItem Item);
    @Nullable
    public IconTextItem getItem() {
        return mItem;
    }

    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: nothing is attached and no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root, when non-null, provides layout params, and with attachToRoot true it also receives
        // the row as a child.
        return (IconTextRowBinding)inflateInternal(inflater, R.layout.carbon_row_icontext, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (IconTextRowBinding)inflateInternal(inflater, R.layout.carbon_row_icontext, null, false, bindingComponent);
    }
    public static IconTextRowBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IconTextRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The binding is obtained for the carbon_row_icontext layout id and cast to this type.
        return (IconTextRowBinding)bind(bindingComponent, view, R.layout.carbon_row_icontext);
    }
}

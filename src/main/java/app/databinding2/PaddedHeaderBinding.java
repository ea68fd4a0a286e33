/*
 * Declares the typed binding for the carbon_row_paddedheader layout. It holds a marker view, a
 * text view and the bound HeaderItem. The static inflate and bind factories build the concrete
 * binding through ViewDataBinding, and that binding implements setItem to refresh the text from
 * the item.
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
import carbon.component.HeaderItem;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class PaddedHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextMarker carbonMarker;

    @NonNull
    public final TextView text;

    /**
     * Assigning this public field directly does not schedule a refresh. setItem is the path that
     * does.
     */
    @Bindable
    public HeaderItem item;

    public PaddedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextMarker carbonMarker, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carbonMarker = carbonMarker;
        this.text = text;
    }

    /**
     * Implemented by the concrete binding, which stores the item and marks the views for an
     * update.
     */
    public abstract void setItem(@Nullable HeaderItem item);

    @Nullable
    public HeaderItem getItem() {
        return item;
    }

    @NonNull
    public static PaddedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The shorter overloads pass DataBindingUtil.getDefaultComponent() here.
     */
    @Deprecated
    @NonNull
    public static PaddedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates carbon_row_paddedheader and returns its binding. With attachToRoot false, the
        // parent only supplies layout parameters.
        return (PaddedHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_paddedheader, root, attachToRoot, component);
    }

    @NonNull
    public static PaddedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PaddedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the header is not attached, and its root layout parameters are not
        // resolved against any parent.
        return (PaddedHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_paddedheader, null, false, component);
    }

    public static PaddedHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaddedHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from carbon_row_paddedheader. Otherwise the cast to this type fails.
        return (PaddedHeaderBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_paddedheader);
    }
}

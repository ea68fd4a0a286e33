/*
 * Declares the typed binding for the carbon_row_imagetextsubtext row. It holds two markers, the
 * subtext and text views, and the bound ImageTextSubtextItem. The static factories inflate that
 * layout or attach to an existing view through ViewDataBinding, yielding the concrete subclass.
 * That subclass implements setItem to schedule a refresh of the views.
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
import carbon.component.ImageTextSubtextItem;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class ImageTextSubtextBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtext;

    @NonNull
    public final TextMarker carbonMarker;

    @NonNull
    public final TextMarker carbonMarker2;

    @NonNull
    public final TextView text;

    /**
     * A direct write to this public field leaves the views unchanged until something schedules a
     * bind. setItem does that.
     */
    @Bindable
    public ImageTextSubtextItem item;

    /**
     * The parameter order differs from the field order above. The subclass must pass the markers
     * first, then subtext and then text.
     */
    public ImageTextSubtextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextMarker carbonMarker, TextMarker carbonMarker2, TextView subtext, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carbonMarker = carbonMarker;
        this.carbonMarker2 = carbonMarker2;
        this.subtext = subtext;
        this.text = text;
    }

    /**
     * The concrete binding stores the item and marks every view for refresh.
     */
    public abstract void setItem(@Nullable ImageTextSubtextItem item);

    @Nullable
    public ImageTextSubtextItem getItem() {
        return item;
    }

    @NonNull
    public static ImageTextSubtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through unchecked; the overloads without it supply
     * DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    @NonNull
    public static ImageTextSubtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates carbon_row_imagetextsubtext and returns its binding. The parent only supplies
        // layout parameters unless attachToRoot is true.
        return (ImageTextSubtextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_imagetextsubtext, root, attachToRoot, component);
    }

    @NonNull
    public static ImageTextSubtextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextSubtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and no attaching, so the root layout parameters are not resolved against a
        // parent.
        return (ImageTextSubtextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_imagetextsubtext, null, false, component);
    }

    public static ImageTextSubtextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextSubtextBinding bind(@NonNull View view, @Nullable Object component) {
        // Requires a view inflated from carbon_row_imagetextsubtext. Otherwise the cast to this
        // type fails.
        return (ImageTextSubtextBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_imagetextsubtext);
    }
}

/*
 * Declares the typed binding for the carbon_row_imagetextsubtextdate row. It holds the date,
 * subtext and text views, three markers and the bound ImageTextSubtextDateItem. The static inflate
 * and bind factories create the concrete subclass through ViewDataBinding. That subclass
 * implements setItem so that storing an item also schedules the views to refresh.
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
import carbon.component.ImageTextSubtextDateItem;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class ImageTextSubtextDateBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;

    @NonNull
    public final TextMarker carbonMarker;

    @NonNull
    public final TextMarker carbonMarker2;

    @NonNull
    public final TextMarker carbonMarker3;

    @NonNull
    public final TextView subtext;

    @NonNull
    public final TextView text;

    /**
     * Writing this public field directly does not mark the binding dirty. Use setItem so the views
     * follow the new item.
     */
    @Bindable
    public ImageTextSubtextDateItem item;

    /**
     * Takes views the subclass has already located, in the order date, the three markers, subtext,
     * text. _localFieldCount is handed to ViewDataBinding as the number of tracked observable
     * fields.
     */
    public ImageTextSubtextDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView date, TextMarker carbonMarker, TextMarker carbonMarker2,
                                       TextMarker carbonMarker3, TextView subtext, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.carbonMarker = carbonMarker;
        this.carbonMarker2 = carbonMarker2;
        this.carbonMarker3 = carbonMarker3;
        this.subtext = subtext;
        this.text = text;
    }

    /**
     * Implemented by the concrete binding to store the item and flag every view for update.
     */
    public abstract void setItem(@Nullable ImageTextSubtextDateItem item);

    @Nullable
    public ImageTextSubtextDateItem getItem() {
        return item;
    }

    @NonNull
    public static ImageTextSubtextDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextSubtextDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the image row layout with a date and returns its binding. When attachToRoot is
        // false, the parent only supplies layout parameters.
        return (ImageTextSubtextDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_imagetextsubtextdate, root, attachToRoot, component);
    }

    @NonNull
    public static ImageTextSubtextDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextSubtextDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the row is not attached, and its root layout parameters are not
        // resolved against any parent.
        return (ImageTextSubtextDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_imagetextsubtextdate, null, false, component);
    }

    public static ImageTextSubtextDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextSubtextDateBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from carbon_row_imagetextsubtextdate for this cast to
        // succeed.
        return (ImageTextSubtextDateBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_imagetextsubtextdate);
    }
}

/*
 * Declares the typed binding for the carbon_row_avatartextratingsubtextdate row. That layout has
 * an avatar image, text, subtext, a date, a rating bar and three markers. The fields hold those
 * views plus the bound AvatarTextRatingSubtextDateItem. The static inflate and bind factories
 * produce the concrete subclass through ViewDataBinding, and that subclass implements setItem to
 * schedule a refresh of all the views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import carbon.R;
import carbon.component.AvatarTextRatingSubtextDateItem;
import carbon.widget.ImageView;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class AvatarTextRatingSubtextDateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextMarker carbonMarker;

    @NonNull
    public final TextMarker carbonMarker2;

    @NonNull
    public final TextMarker carbonMarker3;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final TextView subtext;

    @NonNull
    public final TextView text;

    /**
     * Assigning this public field directly does not mark the binding dirty. Only setItem in the
     * concrete class schedules the views to update.
     */
    @Bindable
    public AvatarTextRatingSubtextDateItem item;

    /**
     * Receives views the subclass constructor has already located, in this parameter order.
     * _localFieldCount is passed on as the number of observable fields the binding tracks.
     */
    public AvatarTextRatingSubtextDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView avatar, TextView date, TextMarker carbonMarker,
                                              TextMarker carbonMarker2, TextMarker carbonMarker3,
                                              AppCompatRatingBar ratingBar, TextView subtext, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.date = date;
        this.carbonMarker = carbonMarker;
        this.carbonMarker2 = carbonMarker2;
        this.carbonMarker3 = carbonMarker3;
        this.ratingBar = ratingBar;
        this.subtext = subtext;
        this.text = text;
    }

    /**
     * Implemented by the concrete binding, which stores the item and flags every view for refresh.
     */
    public abstract void setItem(@Nullable AvatarTextRatingSubtextDateItem item);

    @Nullable
    public AvatarTextRatingSubtextDateItem getItem() {
        return item;
    }

    @NonNull
    public static AvatarTextRatingSubtextDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The overloads without a component delegate here with DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    @NonNull
    public static AvatarTextRatingSubtextDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the rating row layout and returns its binding. When attachToRoot is false, the
        // parent only supplies layout parameters.
        return (AvatarTextRatingSubtextDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_avatartextratingsubtextdate, root, attachToRoot, component);
    }

    @NonNull
    public static AvatarTextRatingSubtextDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AvatarTextRatingSubtextDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the inflated row is not attached, and its root layout parameters are
        // not resolved against any parent.
        return (AvatarTextRatingSubtextDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.carbon_row_avatartextratingsubtextdate, null, false, component);
    }

    public static AvatarTextRatingSubtextDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarTextRatingSubtextDateBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from carbon_row_avatartextratingsubtextdate. Otherwise the cast to
        // this type fails.
        return (AvatarTextRatingSubtextDateBinding) ViewDataBinding.bind(component, view, R.layout.carbon_row_avatartextratingsubtextdate);
    }
}

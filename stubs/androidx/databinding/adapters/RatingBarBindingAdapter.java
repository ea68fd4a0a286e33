// Stand-in for the AndroidX data-binding adapters (androidx.databinding.adapters.RatingBarBindingAdapter):
// sets a bound rating when it differs.
package androidx.databinding.adapters;

import android.widget.RatingBar;

public class RatingBarBindingAdapter {
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}

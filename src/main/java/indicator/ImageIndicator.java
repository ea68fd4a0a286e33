/*
 * Drives a row of indicator images from page selection. onPageSelected gives the selected image
 * the second resource id and every other image the first, then forwards the call. Item and child
 * clicks are only passed on to the optional listener.
 */
package indicator;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ImageIndicator implements RecyclerListener {
    public int[] imageResIds;

    public ArrayList<ImageView> images;

    public RecyclerListener listener;

    public ImageIndicator(ArrayList<ImageView> images, int[] imageResIds) {
        this.images = images;
        this.imageResIds = imageResIds;
    }

    @Override
    public void onItemClick(RecyclerView adapter, int position) {
        if (listener != null) {
            listener.onItemClick(adapter, position);
        }
    }

    @Override
    public void onItemChildClick(RecyclerView adapter, int position, int childPosition) {
        if (listener != null) {
            listener.onItemChildClick(adapter, position, childPosition);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // For example, with three images and position 1, image 1 gets imageResIds[1] and images 0
        // and 2 get imageResIds[0]. This needs position below images.size() and at least two
        // resource ids.
        for (int i = 0; i < images.size(); i++) {
            images.get(position).setImageResource(imageResIds[1]);
            if (position != i) {
                images.get(i).setImageResource(imageResIds[0]);
            }
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    public void setListener(RecyclerListener listener) {
        this.listener = listener;
    }
}

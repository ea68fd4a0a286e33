/*
 * Binds an IconDropDownItem to its row: the hint becomes the input layout's label, the icon fills
 * the image view, and the selected item's string form becomes the drop-down's text. Work is
 * tracked in dirtyFlags under the object's lock. setItem and invalidateAll set bits and request a
 * rebind. executeBindings snapshots and clears the flags, reads the item, then applies all three
 * values together. The constructor maps five views, clears the binding tags and calls
 * invalidateAll for the first bind.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import carbon.R;
import carbon.component.IconDropDownItem;
import carbon.widget.DropDown;
import carbon.widget.ImageView;
import carbon.widget.InputLayout;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;

import java.io.Serializable;

public class IconDropDownRowBindingImpl extends IconDropDownRowBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The marker fills slot 4 by its id. Slots 0 to 3 come from views tagged for binding, which is
    // why the marker is the one view whose tag is not cleared.
    sViewsWithIds.put(R.id.carbon_marker, 4);
  }

  // views
  @NonNull
  public final RelativeLayout root;
  /**
   * Icon and input layout are kept only in this class, because the base exposes just the drop-down
   * and the marker.
   */
  @NonNull
  public final ImageView icon;
  @NonNull
  public final InputLayout inputLayout;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the mask with 0x2.
   */
  public long dirtyFlags = -1L;
  public IconDropDownRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
    // Five slots: root 0, icon 1, input layout 2, drop-down 3, marker 4.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }
  public IconDropDownRowBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
         (DropDown) bindings[3]
         , (TextMarker) bindings[4]
         );
    this.dropDown.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.inputLayout = (InputLayout) bindings[2];
    this.inputLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting 0x2 is enough to refresh every view, since each test below uses mask 3, which
      // covers it.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than item returns false and the call has no effect.
    if (app.databinding.BR.item == variableId) {
      setItem((IconDropDownItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable IconDropDownItem item) {
    this.mItem = item;
    synchronized(this) {
      // Example: with the mask at 0, setItem makes it 0x1, and 0x1 & 3 = 1, so hint, icon and
      // selection are all reapplied.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(app.databinding.BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen under the lock, so a setItem racing this pass leaves its bit for
      // the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // variables
    java.lang.String inputLayoutLabel = null;
    java.lang.String androidTextOfDropDown = null;
    Drawable itemIcon = null;
    Serializable itemSelectedItem = null;
    IconDropDownItem item = mItem;

    if ((dirtyFlags & 3) != 0) {
      if ((dirtyFlags & 3) != 0) {
        if (item != null) {
          // read item.hint
          inputLayoutLabel = item.getHint();
          // read item.selectedItem
          itemSelectedItem = item.getSelectedItem();
          // read item.icon
          itemIcon = item.getIcon();
        }
        // read String.valueOf(item.selectedItem)
        androidTextOfDropDown = String.valueOf(itemSelectedItem);
      }
    }
    // batch finished
    // Change if statements
    if ((dirtyFlags & 3) != 0) {

      // All three views are written in one block from the same snapshot, so none of them shows an
      // older item than the others.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dropDown, androidTextOfDropDown);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
      this.inputLayout.setLabel(inputLayoutLabel);
    }
  }

  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}

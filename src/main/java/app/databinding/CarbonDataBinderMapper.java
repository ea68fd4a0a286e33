/*
 * Turns a view inflated from one of the library's layout resources into its matching generated
 * binding object. It also translates between string layout tags, resource ids and binding key
 * names. A layout resource id first goes through localIdByResourceId to a small local id, and a
 * switch uses that id to pick the binding class once the view's tag matches the one expected
 * string. getLayoutId runs the other way, from tag to resource id via LayoutTagToId, so its result
 * can be passed straight to getDataBinder. The three tables are filled in static initializers when
 * their classes load and are only read afterwards.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.R;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.BottomSheetCellBindingImpl;
import app.databinding2.BottomSheetRowBindingImpl;
import app.databinding2.FabMenuItemBindingImpl;
import app.databinding2.FloatingActionMenuRightBindingImpl;
import app.databinding2.NavigationRowBindingImpl;
import app.databinding2.AvatarTextBindingImpl;
import app.databinding2.AvatarTextRatingSubtextDateBindingImpl;
import app.databinding2.AvatarTextSubtext2DateBindingImpl;
import app.databinding2.AvatarTextSubtextDateBindingImpl;
import app.databinding2.DialogCheckBoxTextBindingImpl;
import app.databinding2.IconDropDownRowBindingImpl;
import app.databinding2.IconEditTextRowBindingImpl;
import app.databinding2.IconPasswordRowBindingImpl;
import app.databinding2.IconSearchRowBindingImpl;
import app.databinding2.IconTextRowBindingImpl;
import app.databinding2.ImageTextSubtextBindingImpl;
import app.databinding2.ImageTextSubtextDateBindingImpl;
import app.databinding2.HeaderItemBindingImpl;
import app.databinding2.TextBindingImpl;

/**
 * Every public method here overrides the DataBinderMapper contract, so callers reach this mapper
 * through that base type.
 */
public class CarbonDataBinderMapper extends DataBinderMapper {

	/**
	 * Local ids run from 1 to 22 with no gaps, and 0 is left unused because SparseIntArray.get
	 * returns 0 for a missing key, which getDataBinder reads as an unknown layout. A new layout
	 * needs a new number here, an entry in the static block below, a matching tag in LayoutTagToId
	 * and, to produce a binding, a case in the switch.
	 */
	public static final int LAYOUT_CARBON_BOTTOMSHEET_CELL = 1;
	public static final int LAYOUT_CARBON_BOTTOMSHEET_ROW = 2;
	public static final int LAYOUT_CARBON_FLOATINGACTIONMENU_LEFT = 3;
	public static final int LAYOUT_CARBON_FLOATINGACTIONMENU_RIGHT = 4;
	public static final int LAYOUT_CARBON_NAVIGATION_ROW = 5;
	public static final int LAYOUT_CARBON_ROW_AVATARTEXT = 6;
	public static final int LAYOUT_CARBON_ROW_AVATARTEXTRATINGSUBTEXTDATE = 7;
	public static final int LAYOUT_CARBON_ROW_AVATARTEXTSUBTEXT2DATE = 8;
	public static final int LAYOUT_CARBON_ROW_AVATARTEXTSUBTEXTDATE = 9;
	public static final int LAYOUT_CARBON_ROW_DIALOG_CHECKBOXTEXT = 10;
	public static final int LAYOUT_CARBON_ROW_DIALOG_RADIOTEXT = 11;
	public static final int LAYOUT_CARBON_ROW_HEADER = 12;
	public static final int LAYOUT_CARBON_ROW_ICONCHECKBOX = 13;
	public static final int LAYOUT_CARBON_ROW_ICONDROPDOWN = 14;
	public static final int LAYOUT_CARBON_ROW_ICONEDITTEXT = 15;
	public static final int LAYOUT_CARBON_ROW_ICONPASSWORD = 16;
	public static final int LAYOUT_CARBON_ROW_ICONSEARCH = 17;
	public static final int LAYOUT_CARBON_ROW_ICONTEXT = 18;
	public static final int LAYOUT_CARBON_ROW_IMAGETEXTSUBTEXT = 19;
	public static final int LAYOUT_CARBON_ROW_IMAGETEXTSUBTEXTDATE = 20;
	public static final int LAYOUT_CARBON_ROW_PADDEDHEADER = 21;
	public static final int LAYOUT_CARBON_ROW_TEXT = 22;
	/**
	 * Keyed by R.layout resource id and valued by the local ids above, sized for its 22 entries.
	 */
	public static final SparseIntArray localIdByResourceId = new SparseIntArray(22);
	
	static {
		// Filled once when the class loads, before any getDataBinder call can read the table.
		localIdByResourceId.put(R.layout.carbon_bottomsheet_cell, LAYOUT_CARBON_BOTTOMSHEET_CELL);
		localIdByResourceId.put(R.layout.carbon_bottomsheet_row, LAYOUT_CARBON_BOTTOMSHEET_ROW);
		localIdByResourceId.put(R.layout.carbon_floatingactionmenu_left, LAYOUT_CARBON_FLOATINGACTIONMENU_LEFT);
		localIdByResourceId.put(R.layout.carbon_floatingactionmenu_right, LAYOUT_CARBON_FLOATINGACTIONMENU_RIGHT);
		localIdByResourceId.put(R.layout.carbon_navigation_row, LAYOUT_CARBON_NAVIGATION_ROW);
		localIdByResourceId.put(R.layout.carbon_row_avatartext, LAYOUT_CARBON_ROW_AVATARTEXT);
		localIdByResourceId.put(R.layout.carbon_row_avatartextratingsubtextdate, LAYOUT_CARBON_ROW_AVATARTEXTRATINGSUBTEXTDATE);
		localIdByResourceId.put(R.layout.carbon_row_avatartextsubtext2date, LAYOUT_CARBON_ROW_AVATARTEXTSUBTEXT2DATE);
		localIdByResourceId.put(R.layout.carbon_row_avatartextsubtextdate, LAYOUT_CARBON_ROW_AVATARTEXTSUBTEXTDATE);
		localIdByResourceId.put(R.layout.carbon_row_dialog_checkboxtext, LAYOUT_CARBON_ROW_DIALOG_CHECKBOXTEXT);
		localIdByResourceId.put(R.layout.carbon_row_dialog_radiotext, LAYOUT_CARBON_ROW_DIALOG_RADIOTEXT);
		localIdByResourceId.put(R.layout.carbon_row_header, LAYOUT_CARBON_ROW_HEADER);
		localIdByResourceId.put(R.layout.carbon_row_iconcheckbox, LAYOUT_CARBON_ROW_ICONCHECKBOX);
		localIdByResourceId.put(R.layout.carbon_row_icondropdown, LAYOUT_CARBON_ROW_ICONDROPDOWN);
		localIdByResourceId.put(R.layout.carbon_row_iconedittext, LAYOUT_CARBON_ROW_ICONEDITTEXT);
		localIdByResourceId.put(R.layout.carbon_row_iconpassword, LAYOUT_CARBON_ROW_ICONPASSWORD);
		localIdByResourceId.put(R.layout.carbon_row_iconsearch, LAYOUT_CARBON_ROW_ICONSEARCH);
		localIdByResourceId.put(R.layout.carbon_row_icontext, LAYOUT_CARBON_ROW_ICONTEXT);
		localIdByResourceId.put(R.layout.carbon_row_imagetextsubtext, LAYOUT_CARBON_ROW_IMAGETEXTSUBTEXT);
		localIdByResourceId.put(R.layout.carbon_row_imagetextsubtextdate, LAYOUT_CARBON_ROW_IMAGETEXTSUBTEXTDATE);
		localIdByResourceId.put(R.layout.carbon_row_paddedheader, LAYOUT_CARBON_ROW_PADDEDHEADER);
		localIdByResourceId.put(R.layout.carbon_row_text, LAYOUT_CARBON_ROW_TEXT);
	}

	/**
	 * Builds the binding for a single root view. For example, with layoutId equal to
	 * R.layout.carbon_row_text the lookup gives 22, and the tag must equal
	 * "layout/carbon_row_text_0". A TextBindingImpl wrapping bindingComponent and view is then
	 * returned. Any other tag throws IllegalArgumentException naming the layout and the tag
	 * received.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		// Layout ids that are not in the table come back as 0.
		int localizedLayoutId = localIdByResourceId.get(layoutId);
		// Only known layouts go on to the tag checks. An unknown id returns null without reading
		// the view at all.
		if(localizedLayoutId > 0) {
			final Object tag = view.getTag();
			// A known layout whose root has no tag is an error, unlike an unknown layout id, which
			// just yields null.
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Each case compares its string literal with equals, so the tag must be a String with
			// exactly that text. A tag object of any other type never matches and ends in that
			// case's exception.
			switch(localizedLayoutId) {
				case  LAYOUT_CARBON_BOTTOMSHEET_CELL: {
					if("layout/carbon_bottomsheet_cell_0".equals(tag)) {
						return new BottomSheetCellBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_bottomsheet_cell is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_BOTTOMSHEET_ROW: {
					if("layout/carbon_bottomsheet_row_0".equals(tag)) {
						return new BottomSheetRowBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_bottomsheet_row is invalid. Received: " + tag);
				}
				// The left-hand menu layout is bound by FabMenuItemBindingImpl, while the
				// right-hand layout below uses FloatingActionMenuRightBindingImpl.
				case  LAYOUT_CARBON_FLOATINGACTIONMENU_LEFT: {
					if("layout/carbon_floatingactionmenu_left_0".equals(tag)) {
						return new FabMenuItemBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_floatingactionmenu_left is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_FLOATINGACTIONMENU_RIGHT: {
					if("layout/carbon_floatingactionmenu_right_0".equals(tag)) {
						return new FloatingActionMenuRightBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_floatingactionmenu_right is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_NAVIGATION_ROW: {
					if("layout/carbon_navigation_row_0".equals(tag)) {
						return new NavigationRowBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_navigation_row is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_AVATARTEXT: {
					if("layout/carbon_row_avatartext_0".equals(tag)) {
						return new AvatarTextBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_avatartext is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_AVATARTEXTRATINGSUBTEXTDATE: {
					if("layout/carbon_row_avatartextratingsubtextdate_0".equals(tag)) {
						return new AvatarTextRatingSubtextDateBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_avatartextratingsubtextdate is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_AVATARTEXTSUBTEXT2DATE: {
					if("layout/carbon_row_avatartextsubtext2date_0".equals(tag)) {
						return new AvatarTextSubtext2DateBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_avatartextsubtext2date is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_AVATARTEXTSUBTEXTDATE: {
					if("layout/carbon_row_avatartextsubtextdate_0".equals(tag)) {
						return new AvatarTextSubtextDateBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_avatartextsubtextdate is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_DIALOG_CHECKBOXTEXT: {
					if("layout/carbon_row_dialog_checkboxtext_0".equals(tag)) {
						return new DialogCheckBoxTextBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_dialog_checkboxtext is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_ICONDROPDOWN: {
					if("layout/carbon_row_icondropdown_0".equals(tag)) {
						return new IconDropDownRowBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_icondropdown is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_ICONEDITTEXT: {
					if("layout/carbon_row_iconedittext_0".equals(tag)) {
						return new IconEditTextRowBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_iconedittext is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_ICONPASSWORD: {
					if("layout/carbon_row_iconpassword_0".equals(tag)) {
						return new IconPasswordRowBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_iconpassword is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_ICONSEARCH: {
					if("layout/carbon_row_iconsearch_0".equals(tag)) {
						return new IconSearchRowBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_iconsearch is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_ICONTEXT: {
					if("layout/carbon_row_icontext_0".equals(tag)) {
						return new IconTextRowBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_icontext is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_IMAGETEXTSUBTEXT: {
					if("layout/carbon_row_imagetextsubtext_0".equals(tag)) {
						return new ImageTextSubtextBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_imagetextsubtext is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_IMAGETEXTSUBTEXTDATE: {
					if("layout/carbon_row_imagetextsubtextdate_0".equals(tag)) {
						return new ImageTextSubtextDateBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_imagetextsubtextdate is invalid. Received: " + tag);
				}
				// The padded header layout is bound by HeaderItemBindingImpl.
				case  LAYOUT_CARBON_ROW_PADDEDHEADER: {
					if("layout/carbon_row_paddedheader_0".equals(tag)) {
						return new HeaderItemBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_paddedheader is invalid. Received: " + tag);
				}
				case  LAYOUT_CARBON_ROW_TEXT: {
					if("layout/carbon_row_text_0".equals(tag)) {
						return new TextBindingImpl(bindingComponent, view);
					}
					throw new IllegalArgumentException("The tag for carbon_row_text is invalid. Received: " + tag);
				}
			}
		}
		// Reached for unknown layout ids, and also for local ids that have no case in the switch,
		// such as LAYOUT_CARBON_ROW_DIALOG_RADIOTEXT.
		return null;
	}

	/**
	 * Multi-root variant: for a known layout it checks only that the first view has a tag, and it
	 * never builds a binding. Every path either throws or returns null.
	 */
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// A null or empty array skips all checks, so views[0] is read only when at least one
		// element exists.
		if(views != null && views.length != 0) {
			final int localizedLayoutId = localIdByResourceId.get(layoutId);
			if(localizedLayoutId > 0) {
				// Only the tag of views[0] is inspected; the remaining elements are never read.
				final Object tag = views[0].getTag();
				if(tag == null) {
					throw new RuntimeException("view must have a tag");
				}
			}
		}
		// The result is the same whether or not the layout was known.
		return null;
	}

	/**
	 * Converts a root tag string to the R.layout resource id that getDataBinder accepts as its
	 * layoutId, with 0 meaning no match. For example, "layout/carbon_row_icontext_0" yields
	 * R.layout.carbon_row_icontext, while "layout/carbon_row_icontext_1" or a null tag yields 0.
	 */
	@Override
	public int getLayoutId(String tag) {
		if(tag == null) {
			return 0;
		}
		// The lookup is an exact HashMap match on the whole string, so letter case and the
		// trailing "_0" must agree.
		final Integer tmpVal = LayoutTagToId.idByTag.get(tag);
		// The null test guards the unboxing, because unboxing a missing entry directly would throw
		// NullPointerException.
		return tmpVal == null ? 0 : tmpVal;
	}

	/**
	 * The int is used as a key into BindingKeys.nameByKey, not as a layout id, whatever the
	 * parameter name says.
	 */
	@Override
	public String convertBrIdToString(int layoutId) {
		// SparseArray.get returns null for any key other than 0 and 1.
		return BindingKeys.nameByKey.get(layoutId);
	}

	/**
	 * Each call returns a fresh list holding one new DataBinderMapperImpl from the androidx base
	 * adapters package.
	 */
	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
		// This is the only dependency reported, so the list always has exactly one element.
		mappers.add(new DataBinderMapperImpl());
		return mappers;
	}

	/**
	 * Reverse table for getLayoutId. Its keys are the same literals that getDataBinder compares
	 * tags against, so a tag changed in one place must change in the other for the
	 * tag-to-id-to-binding round trip to keep working.
	 */
	public static class LayoutTagToId {
		/**
		 * Holds one entry for each of the 22 layouts registered in localIdByResourceId.
		 */
		public static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(22);
		static {
			// Each tag is the layout name prefixed by "layout/" and suffixed by "_0", mapped to
			// that layout's resource id.
			idByTag.put("layout/carbon_bottomsheet_cell_0", R.layout.carbon_bottomsheet_cell);
			idByTag.put("layout/carbon_bottomsheet_row_0", R.layout.carbon_bottomsheet_row);
			idByTag.put("layout/carbon_floatingactionmenu_left_0", R.layout.carbon_floatingactionmenu_left);
			idByTag.put("layout/carbon_floatingactionmenu_right_0", R.layout.carbon_floatingactionmenu_right);
			idByTag.put("layout/carbon_navigation_row_0", R.layout.carbon_navigation_row);
			idByTag.put("layout/carbon_row_avatartext_0", R.layout.carbon_row_avatartext);
			idByTag.put("layout/carbon_row_avatartextratingsubtextdate_0", R.layout.carbon_row_avatartextratingsubtextdate);
			idByTag.put("layout/carbon_row_avatartextsubtext2date_0", R.layout.carbon_row_avatartextsubtext2date);
			idByTag.put("layout/carbon_row_avatartextsubtextdate_0", R.layout.carbon_row_avatartextsubtextdate);
			idByTag.put("layout/carbon_row_dialog_checkboxtext_0", R.layout.carbon_row_dialog_checkboxtext);
			idByTag.put("layout/carbon_row_dialog_radiotext_0", R.layout.carbon_row_dialog_radiotext);
			idByTag.put("layout/carbon_row_header_0", R.layout.carbon_row_header);
			idByTag.put("layout/carbon_row_iconcheckbox_0", R.layout.carbon_row_iconcheckbox);
			idByTag.put("layout/carbon_row_icondropdown_0", R.layout.carbon_row_icondropdown);
			idByTag.put("layout/carbon_row_iconedittext_0", R.layout.carbon_row_iconedittext);
			idByTag.put("layout/carbon_row_iconpassword_0", R.layout.carbon_row_iconpassword);
			idByTag.put("layout/carbon_row_iconsearch_0", R.layout.carbon_row_iconsearch);
			idByTag.put("layout/carbon_row_icontext_0", R.layout.carbon_row_icontext);
			idByTag.put("layout/carbon_row_imagetextsubtext_0", R.layout.carbon_row_imagetextsubtext);
			idByTag.put("layout/carbon_row_imagetextsubtextdate_0", R.layout.carbon_row_imagetextsubtextdate);
			idByTag.put("layout/carbon_row_paddedheader_0", R.layout.carbon_row_paddedheader);
			idByTag.put("layout/carbon_row_text_0", R.layout.carbon_row_text);
		}
	}

	/**
	 * Backs convertBrIdToString, mapping integer binding keys to their names.
	 */
	public static class BindingKeys {
		public static final SparseArray<String> nameByKey = new SparseArray<String>(3);
		static {
			// Key 0 names "_all" and key 1 names "data"; no other keys are present.
			nameByKey.put(0, "_all");
			nameByKey.put(1, "data");
		}
	}
}

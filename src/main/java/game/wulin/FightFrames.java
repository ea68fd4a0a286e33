/*
 * Maps an integer key to a fixed sequence of drawable resource IDs for one of nine fight
 * animations. getFrames is the single entry point: it switches on the key and delegates to one of
 * nine getters, each of which builds and returns a new 50-element array listing that animation's
 * frames in suffix order, 01 first and 50 last. Nothing is cached and no static state is shared,
 * so calls may come in any order and repeat freely. An unknown key yields an empty array rather
 * than null or an exception, so callers must check the length before indexing.
 */
package game.wulin;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 
 * 打斗动画帧资源
 *
 */
public class FightFrames {
	
	/**
	 * Keys accepted by getFrames run contiguously from 1 to 9 with no constant for 0, so a
	 * default-initialised int passed straight to getFrames reaches the empty-array branch instead
	 * of any animation. Every key value must stay distinct, because two constants with the same
	 * value would become duplicate case labels and the switch would not compile.
	 */
	public static final int FRAMES_SDS = 1;
	public static final int FRAMES_XF = 2;
	public static final int FRAMES_GJ = 3;
	/**
	 * The constants are declared in key order, not in the order the getters appear further down;
	 * only the numeric value links a constant to its case.
	 */
	public static final int FRAMES_YG = 4;
	public static final int FRAMES_WXB = 5;
	public static final int FRAMES_SE = 6;
	public static final int FRAMES_DFBB = 7;
	public static final int FRAMES_LHC = 8;
	/**
	 * Highest key in use. Adding an animation means adding a constant here, a matching case in
	 * getFrames and a getter. A constant with no case falls to the default branch and silently
	 * produces zero frames.
	 */
	public static final int FRAMES_DY = 9;

	/**
	 * Resolves a key to its frame array by delegating to the matching getter, so getFrames(k) and
	 * the direct getter call give equal arrays. Example: getFrames(FRAMES_GJ), that is
	 * getFrames(3), reaches getGjFrames and returns 50 IDs, with index 0 holding gj_01 and index
	 * 49 holding gj_50. getFrames(0), getFrames(-1) or getFrames(10) all return a length-0 array.
	 */
	public static int[] getFrames(int key) {
		// Every case returns directly, so no branch falls through into the next one, and the order
		// of the cases does not affect the result.
		switch (key) {
		case FRAMES_SDS:
			return getSdsFrames();
		case FRAMES_XF:
			return getXfFrames();
		case FRAMES_GJ:
			return getGjFrames();
		case FRAMES_YG:
			return getYgFrames();
		case FRAMES_WXB:
			return getWxbFrames();
		case FRAMES_SE:
			return getSeFrames();
		case FRAMES_DFBB:
			return getDfbbFrames();
		case FRAMES_LHC:
			return getLhcFrames();
		case FRAMES_DY:
			return getDyFrames();
		// Covers every int outside 1 to 9, including negative numbers. A fresh empty array is
		// returned instead of null, so callers can read its length or loop over it without a null
		// check; indexing element 0, however, throws ArrayIndexOutOfBoundsException.
		default:
			return new int[0];
		}
	}
	
	/**
	 * Frames for key 9, also callable without going through getFrames. Each call allocates a new
	 * array, so a caller that reorders or overwrites entries does not affect what later calls
	 * return.
	 */
	public static int[] getDyFrames() {
		// The initializer lists dy_01 through dy_50 with no gaps, so index i holds frame number i
		// + 1. For example, index 24 is dy_25.
		int[] frames = new int[]{
				R.drawable.ivp_game_wulin_fight_dy_01,
				R.drawable.ivp_game_wulin_fight_dy_02,
				R.drawable.ivp_game_wulin_fight_dy_03,
				R.drawable.ivp_game_wulin_fight_dy_04,
				R.drawable.ivp_game_wulin_fight_dy_05,
				R.drawable.ivp_game_wulin_fight_dy_06,
				R.drawable.ivp_game_wulin_fight_dy_07,
				R.drawable.ivp_game_wulin_fight_dy_08,
				R.drawable.ivp_game_wulin_fight_dy_09,
				R.drawable.ivp_game_wulin_fight_dy_10,
				R.drawable.ivp_game_wulin_fight_dy_11,
				R.drawable.ivp_game_wulin_fight_dy_12,
				R.drawable.ivp_game_wulin_fight_dy_13,
				R.drawable.ivp_game_wulin_fight_dy_14,
				R.drawable.ivp_game_wulin_fight_dy_15,
				R.drawable.ivp_game_wulin_fight_dy_16,
				R.drawable.ivp_game_wulin_fight_dy_17,
				R.drawable.ivp_game_wulin_fight_dy_18,
				R.drawable.ivp_game_wulin_fight_dy_19,
				R.drawable.ivp_game_wulin_fight_dy_20,
				R.drawable.ivp_game_wulin_fight_dy_21,
				R.drawable.ivp_game_wulin_fight_dy_22,
				R.drawable.ivp_game_wulin_fight_dy_23,
				R.drawable.ivp_game_wulin_fight_dy_24,
				R.drawable.ivp_game_wulin_fight_dy_25,
				R.drawable.ivp_game_wulin_fight_dy_26,
				R.drawable.ivp_game_wulin_fight_dy_27,
				R.drawable.ivp_game_wulin_fight_dy_28,
				R.drawable.ivp_game_wulin_fight_dy_29,
				R.drawable.ivp_game_wulin_fight_dy_30,
				R.drawable.ivp_game_wulin_fight_dy_31,
				R.drawable.ivp_game_wulin_fight_dy_32,
				R.drawable.ivp_game_wulin_fight_dy_33,
				R.drawable.ivp_game_wulin_fight_dy_34,
				R.drawable.ivp_game_wulin_fight_dy_35,
				R.drawable.ivp_game_wulin_fight_dy_36,
				R.drawable.ivp_game_wulin_fight_dy_37,
				R.drawable.ivp_game_wulin_fight_dy_38,
				R.drawable.ivp_game_wulin_fight_dy_39,
				R.drawable.ivp_game_wulin_fight_dy_40,
				R.drawable.ivp_game_wulin_fight_dy_41,
				R.drawable.ivp_game_wulin_fight_dy_42,
				R.drawable.ivp_game_wulin_fight_dy_43,
				R.drawable.ivp_game_wulin_fight_dy_44,
				R.drawable.ivp_game_wulin_fight_dy_45,
				R.drawable.ivp_game_wulin_fight_dy_46,
				R.drawable.ivp_game_wulin_fight_dy_47,
				R.drawable.ivp_game_wulin_fight_dy_48,
				R.drawable.ivp_game_wulin_fight_dy_49,
				R.drawable.ivp_game_wulin_fight_dy_50
				};
		// The array is handed to the caller as the only reference to it; this class keeps no copy.
		return frames;
	}

	/**
	 * Frames for key 3, returned as 50 IDs ordered gj_01 to gj_50. A caller stepping through them
	 * with index = step % frames.length cycles back to gj_01 after step 49, because 50 % 50 is 0.
	 */
	public static int[] getGjFrames() {
		// Built on each call like every other getter here, so repeated use inside a frame loop
		// allocates a new 50-element array each time unless the caller keeps the result.
		int[] frames = new int[]{
				R.drawable.ivp_game_wulin_fight_gj_01,
				R.drawable.ivp_game_wulin_fight_gj_02,
				R.drawable.ivp_game_wulin_fight_gj_03,
				R.drawable.ivp_game_wulin_fight_gj_04,
				R.drawable.ivp_game_wulin_fight_gj_05,
				R.drawable.ivp_game_wulin_fight_gj_06,
				R.drawable.ivp_game_wulin_fight_gj_07,
				R.drawable.ivp_game_wulin_fight_gj_08,
				R.drawable.ivp_game_wulin_fight_gj_09,
				R.drawable.ivp_game_wulin_fight_gj_10,
				R.drawable.ivp_game_wulin_fight_gj_11,
				R.drawable.ivp_game_wulin_fight_gj_12,
				R.drawable.ivp_game_wulin_fight_gj_13,
				R.drawable.ivp_game_wulin_fight_gj_14,
				R.drawable.ivp_game_wulin_fight_gj_15,
				R.drawable.ivp_game_wulin_fight_gj_16,
				R.drawable.ivp_game_wulin_fight_gj_17,
				R.drawable.ivp_game_wulin_fight_gj_18,
				R.drawable.ivp_game_wulin_fight_gj_19,
				R.drawable.ivp_game_wulin_fight_gj_20,
				R.drawable.ivp_game_wulin_fight_gj_21,
				R.drawable.ivp_game_wulin_fight_gj_22,
				R.drawable.ivp_game_wulin_fight_gj_23,
				R.drawable.ivp_game_wulin_fight_gj_24,
				R.drawable.ivp_game_wulin_fight_gj_25,
				R.drawable.ivp_game_wulin_fight_gj_26,
				R.drawable.ivp_game_wulin_fight_gj_27,
				R.drawable.ivp_game_wulin_fight_gj_28,
				R.drawable.ivp_game_wulin_fight_gj_29,
				R.drawable.ivp_game_wulin_fight_gj_30,
				R.drawable.ivp_game_wulin_fight_gj_31,
				R.drawable.ivp_game_wulin_fight_gj_32,
				R.drawable.ivp_game_wulin_fight_gj_33,
				R.drawable.ivp_game_wulin_fight_gj_34,
				R.drawable.ivp_game_wulin_fight_gj_35,
				R.drawable.ivp_game_wulin_fight_gj_36,
				R.drawable.ivp_game_wulin_fight_gj_37,
				R.drawable.ivp_game_wulin_fight_gj_38,
				R.drawable.ivp_game_wulin_fight_gj_39,
				R.drawable.ivp_game_wulin_fight_gj_40,
				R.drawable.ivp_game_wulin_fight_gj_41,
				R.drawable.ivp_game_wulin_fight_gj_42,
				R.drawable.ivp_game_wulin_fight_gj_43,
				R.drawable.ivp_game_wulin_fight_gj_44,
				R.drawable.ivp_game_wulin_fight_gj_45,
				R.drawable.ivp_game_wulin_fight_gj_46,
				R.drawable.ivp_game_wulin_fight_gj_47,
				R.drawable.ivp_game_wulin_fight_gj_48,
				R.drawable.ivp_game_wulin_fight_gj_49,
				R.drawable.ivp_game_wulin_fight_gj_50
				};
		// Returns the new array. Its length, 50, comes from the initializer alone; the class
		// declares no separate count that would need updating if frames were added.
		return frames;
	}

	/**
	 * Frames for key 8. The sequence holds 50 entries, lhc_01 at index 0 up to lhc_50 at index 49,
	 * matching the length of every other animation in this class.
	 */
	public static int[] getLhcFrames() {
		// Adding or removing a line here changes the array length that getFrames reports for key
		// 8. Nothing in this class checks that the nine arrays stay the same size.
		int[] frames = new int[]{
				R.drawable.ivp_game_wulin_fight_lhc_01,
				R.drawable.ivp_game_wulin_fight_lhc_02,
				R.drawable.ivp_game_wulin_fight_lhc_03,
				R.drawable.ivp_game_wulin_fight_lhc_04,
				R.drawable.ivp_game_wulin_fight_lhc_05,
				R.drawable.ivp_game_wulin_fight_lhc_06,
				R.drawable.ivp_game_wulin_fight_lhc_07,
				R.drawable.ivp_game_wulin_fight_lhc_08,
				R.drawable.ivp_game_wulin_fight_lhc_09,
				R.drawable.ivp_game_wulin_fight_lhc_10,
				R.drawable.ivp_game_wulin_fight_lhc_11,
				R.drawable.ivp_game_wulin_fight_lhc_12,
				R.drawable.ivp_game_wulin_fight_lhc_13,
				R.drawable.ivp_game_wulin_fight_lhc_14,
				R.drawable.ivp_game_wulin_fight_lhc_15,
				R.drawable.ivp_game_wulin_fight_lhc_16,
				R.drawable.ivp_game_wulin_fight_lhc_17,
				R.drawable.ivp_game_wulin_fight_lhc_18,
				R.drawable.ivp_game_wulin_fight_lhc_19,
				R.drawable.ivp_game_wulin_fight_lhc_20,
				R.drawable.ivp_game_wulin_fight_lhc_21,
				R.drawable.ivp_game_wulin_fight_lhc_22,
				R.drawable.ivp_game_wulin_fight_lhc_23,
				R.drawable.ivp_game_wulin_fight_lhc_24,
				R.drawable.ivp_game_wulin_fight_lhc_25,
				R.drawable.ivp_game_wulin_fight_lhc_26,
				R.drawable.ivp_game_wulin_fight_lhc_27,
				R.drawable.ivp_game_wulin_fight_lhc_28,
				R.drawable.ivp_game_wulin_fight_lhc_29,
				R.drawable.ivp_game_wulin_fight_lhc_30,
				R.drawable.ivp_game_wulin_fight_lhc_31,
				R.drawable.ivp_game_wulin_fight_lhc_32,
				R.drawable.ivp_game_wulin_fight_lhc_33,
				R.drawable.ivp_game_wulin_fight_lhc_34,
				R.drawable.ivp_game_wulin_fight_lhc_35,
				R.drawable.ivp_game_wulin_fight_lhc_36,
				R.drawable.ivp_game_wulin_fight_lhc_37,
				R.drawable.ivp_game_wulin_fight_lhc_38,
				R.drawable.ivp_game_wulin_fight_lhc_39,
				R.drawable.ivp_game_wulin_fight_lhc_40,
				R.drawable.ivp_game_wulin_fight_lhc_41,
				R.drawable.ivp_game_wulin_fight_lhc_42,
				R.drawable.ivp_game_wulin_fight_lhc_43,
				R.drawable.ivp_game_wulin_fight_lhc_44,
				R.drawable.ivp_game_wulin_fight_lhc_45,
				R.drawable.ivp_game_wulin_fight_lhc_46,
				R.drawable.ivp_game_wulin_fight_lhc_47,
				R.drawable.ivp_game_wulin_fight_lhc_48,
				R.drawable.ivp_game_wulin_fight_lhc_49,
				R.drawable.ivp_game_wulin_fight_lhc_50
				};
		// The caller receives the only reference to this array.
		return frames;
	}

	/**
	 * Frames for key 1, the lowest key. getFrames(1) and a direct call here both produce sds_01
	 * through sds_50, with element 9 being sds_10.
	 */
	public static int[] getSdsFrames() {
		// The entries are listed in ascending suffix order. Swapping two lines changes which
		// drawable sits at which index without any compile-time error.
		int[] frames = new int[]{
				R.drawable.ivp_game_wulin_fight_sds_01,
				R.drawable.ivp_game_wulin_fight_sds_02,
				R.drawable.ivp_game_wulin_fight_sds_03,
				R.drawable.ivp_game_wulin_fight_sds_04,
				R.drawable.ivp_game_wulin_fight_sds_05,
				R.drawable.ivp_game_wulin_fight_sds_06,
				R.drawable.ivp_game_wulin_fight_sds_07,
				R.drawable.ivp_game_wulin_fight_sds_08,
				R.drawable.ivp_game_wulin_fight_sds_09,
				R.drawable.ivp_game_wulin_fight_sds_10,
				R.drawable.ivp_game_wulin_fight_sds_11,
				R.drawable.ivp_game_wulin_fight_sds_12,
				R.drawable.ivp_game_wulin_fight_sds_13,
				R.drawable.ivp_game_wulin_fight_sds_14,
				R.drawable.ivp_game_wulin_fight_sds_15,
				R.drawable.ivp_game_wulin_fight_sds_16,
				R.drawable.ivp_game_wulin_fight_sds_17,
				R.drawable.ivp_game_wulin_fight_sds_18,
				R.drawable.ivp_game_wulin_fight_sds_19,
				R.drawable.ivp_game_wulin_fight_sds_20,
				R.drawable.ivp_game_wulin_fight_sds_21,
				R.drawable.ivp_game_wulin_fight_sds_22,
				R.drawable.ivp_game_wulin_fight_sds_23,
				R.drawable.ivp_game_wulin_fight_sds_24,
				R.drawable.ivp_game_wulin_fight_sds_25,
				R.drawable.ivp_game_wulin_fight_sds_26,
				R.drawable.ivp_game_wulin_fight_sds_27,
				R.drawable.ivp_game_wulin_fight_sds_28,
				R.drawable.ivp_game_wulin_fight_sds_29,
				R.drawable.ivp_game_wulin_fight_sds_30,
				R.drawable.ivp_game_wulin_fight_sds_31,
				R.drawable.ivp_game_wulin_fight_sds_32,
				R.drawable.ivp_game_wulin_fight_sds_33,
				R.drawable.ivp_game_wulin_fight_sds_34,
				R.drawable.ivp_game_wulin_fight_sds_35,
				R.drawable.ivp_game_wulin_fight_sds_36,
				R.drawable.ivp_game_wulin_fight_sds_37,
				R.drawable.ivp_game_wulin_fight_sds_38,
				R.drawable.ivp_game_wulin_fight_sds_39,
				R.drawable.ivp_game_wulin_fight_sds_40,
				R.drawable.ivp_game_wulin_fight_sds_41,
				R.drawable.ivp_game_wulin_fight_sds_42,
				R.drawable.ivp_game_wulin_fight_sds_43,
				R.drawable.ivp_game_wulin_fight_sds_44,
				R.drawable.ivp_game_wulin_fight_sds_45,
				R.drawable.ivp_game_wulin_fight_sds_46,
				R.drawable.ivp_game_wulin_fight_sds_47,
				R.drawable.ivp_game_wulin_fight_sds_48,
				R.drawable.ivp_game_wulin_fight_sds_49,
				R.drawable.ivp_game_wulin_fight_sds_50
				};
		// A fresh array on every call, so two calls never return the same instance.
		return frames;
	}

	/**
	 * Frames for key 6. Fifty IDs, se_01 at index 0 through se_50 at index 49. Reached from
	 * getFrames only through the FRAMES_SE case.
	 */
	public static int[] getSeFrames() {
		// As in the other getters, position equals suffix number minus one. For example, se_37
		// sits at index 36.
		int[] frames = new int[]{
				R.drawable.ivp_game_wulin_fight_se_01,
				R.drawable.ivp_game_wulin_fight_se_02,
				R.drawable.ivp_game_wulin_fight_se_03,
				R.drawable.ivp_game_wulin_fight_se_04,
				R.drawable.ivp_game_wulin_fight_se_05,
				R.drawable.ivp_game_wulin_fight_se_06,
				R.drawable.ivp_game_wulin_fight_se_07,
				R.drawable.ivp_game_wulin_fight_se_08,
				R.drawable.ivp_game_wulin_fight_se_09,
				R.drawable.ivp_game_wulin_fight_se_10,
				R.drawable.ivp_game_wulin_fight_se_11,
				R.drawable.ivp_game_wulin_fight_se_12,
				R.drawable.ivp_game_wulin_fight_se_13,
				R.drawable.ivp_game_wulin_fight_se_14,
				R.drawable.ivp_game_wulin_fight_se_15,
				R.drawable.ivp_game_wulin_fight_se_16,
				R.drawable.ivp_game_wulin_fight_se_17,
				R.drawable.ivp_game_wulin_fight_se_18,
				R.drawable.ivp_game_wulin_fight_se_19,
				R.drawable.ivp_game_wulin_fight_se_20,
				R.drawable.ivp_game_wulin_fight_se_21,
				R.drawable.ivp_game_wulin_fight_se_22,
				R.drawable.ivp_game_wulin_fight_se_23,
				R.drawable.ivp_game_wulin_fight_se_24,
				R.drawable.ivp_game_wulin_fight_se_25,
				R.drawable.ivp_game_wulin_fight_se_26,
				R.drawable.ivp_game_wulin_fight_se_27,
				R.drawable.ivp_game_wulin_fight_se_28,
				R.drawable.ivp_game_wulin_fight_se_29,
				R.drawable.ivp_game_wulin_fight_se_30,
				R.drawable.ivp_game_wulin_fight_se_31,
				R.drawable.ivp_game_wulin_fight_se_32,
				R.drawable.ivp_game_wulin_fight_se_33,
				R.drawable.ivp_game_wulin_fight_se_34,
				R.drawable.ivp_game_wulin_fight_se_35,
				R.drawable.ivp_game_wulin_fight_se_36,
				R.drawable.ivp_game_wulin_fight_se_37,
				R.drawable.ivp_game_wulin_fight_se_38,
				R.drawable.ivp_game_wulin_fight_se_39,
				R.drawable.ivp_game_wulin_fight_se_40,
				R.drawable.ivp_game_wulin_fight_se_41,
				R.drawable.ivp_game_wulin_fight_se_42,
				R.drawable.ivp_game_wulin_fight_se_43,
				R.drawable.ivp_game_wulin_fight_se_44,
				R.drawable.ivp_game_wulin_fight_se_45,
				R.drawable.ivp_game_wulin_fight_se_46,
				R.drawable.ivp_game_wulin_fight_se_47,
				R.drawable.ivp_game_wulin_fight_se_48,
				R.drawable.ivp_game_wulin_fight_se_49,
				R.drawable.ivp_game_wulin_fight_se_50
				};
		// Ownership passes to the caller; mutating the result is local to that caller.
		return frames;
	}

	/**
	 * Frames for key 5. Returns wxb_01 through wxb_50; the last valid index is 49, and reading
	 * index 50 throws.
	 */
	public static int[] getWxbFrames() {
		// Each element is read from the R.drawable class when the array is built, and the order of
		// these lines is the order of the resulting array.
		int[] frames = new int[]{
				R.drawable.ivp_game_wulin_fight_wxb_01,
				R.drawable.ivp_game_wulin_fight_wxb_02,
				R.drawable.ivp_game_wulin_fight_wxb_03,
				R.drawable.ivp_game_wulin_fight_wxb_04,
				R.drawable.ivp_game_wulin_fight_wxb_05,
				R.drawable.ivp_game_wulin_fight_wxb_06,
				R.drawable.ivp_game_wulin_fight_wxb_07,
				R.drawable.ivp_game_wulin_fight_wxb_08,
				R.drawable.ivp_game_wulin_fight_wxb_09,
				R.drawable.ivp_game_wulin_fight_wxb_10,
				R.drawable.ivp_game_wulin_fight_wxb_11,
				R.drawable.ivp_game_wulin_fight_wxb_12,
				R.drawable.ivp_game_wulin_fight_wxb_13,
				R.drawable.ivp_game_wulin_fight_wxb_14,
				R.drawable.ivp_game_wulin_fight_wxb_15,
				R.drawable.ivp_game_wulin_fight_wxb_16,
				R.drawable.ivp_game_wulin_fight_wxb_17,
				R.drawable.ivp_game_wulin_fight_wxb_18,
				R.drawable.ivp_game_wulin_fight_wxb_19,
				R.drawable.ivp_game_wulin_fight_wxb_20,
				R.drawable.ivp_game_wulin_fight_wxb_21,
				R.drawable.ivp_game_wulin_fight_wxb_22,
				R.drawable.ivp_game_wulin_fight_wxb_23,
				R.drawable.ivp_game_wulin_fight_wxb_24,
				R.drawable.ivp_game_wulin_fight_wxb_25,
				R.drawable.ivp_game_wulin_fight_wxb_26,
				R.drawable.ivp_game_wulin_fight_wxb_27,
				R.drawable.ivp_game_wulin_fight_wxb_28,
				R.drawable.ivp_game_wulin_fight_wxb_29,
				R.drawable.ivp_game_wulin_fight_wxb_30,
				R.drawable.ivp_game_wulin_fight_wxb_31,
				R.drawable.ivp_game_wulin_fight_wxb_32,
				R.drawable.ivp_game_wulin_fight_wxb_33,
				R.drawable.ivp_game_wulin_fight_wxb_34,
				R.drawable.ivp_game_wulin_fight_wxb_35,
				R.drawable.ivp_game_wulin_fight_wxb_36,
				R.drawable.ivp_game_wulin_fight_wxb_37,
				R.drawable.ivp_game_wulin_fight_wxb_38,
				R.drawable.ivp_game_wulin_fight_wxb_39,
				R.drawable.ivp_game_wulin_fight_wxb_40,
				R.drawable.ivp_game_wulin_fight_wxb_41,
				R.drawable.ivp_game_wulin_fight_wxb_42,
				R.drawable.ivp_game_wulin_fight_wxb_43,
				R.drawable.ivp_game_wulin_fight_wxb_44,
				R.drawable.ivp_game_wulin_fight_wxb_45,
				R.drawable.ivp_game_wulin_fight_wxb_46,
				R.drawable.ivp_game_wulin_fight_wxb_47,
				R.drawable.ivp_game_wulin_fight_wxb_48,
				R.drawable.ivp_game_wulin_fight_wxb_49,
				R.drawable.ivp_game_wulin_fight_wxb_50
				};
		// Returns a newly allocated array that holds no link to earlier calls.
		return frames;
	}

	/**
	 * Frames for key 2. getFrames(2) delegates here and returns xf_01 to xf_50 at indices 0 to 49.
	 */
	public static int[] getXfFrames() {
		// Kept in suffix order like its siblings; a frame inserted mid-list shifts every later
		// frame up by one index.
		int[] frames = new int[]{
				R.drawable.ivp_game_wulin_fight_xf_01,
				R.drawable.ivp_game_wulin_fight_xf_02,
				R.drawable.ivp_game_wulin_fight_xf_03,
				R.drawable.ivp_game_wulin_fight_xf_04,
				R.drawable.ivp_game_wulin_fight_xf_05,
				R.drawable.ivp_game_wulin_fight_xf_06,
				R.drawable.ivp_game_wulin_fight_xf_07,
				R.drawable.ivp_game_wulin_fight_xf_08,
				R.drawable.ivp_game_wulin_fight_xf_09,
				R.drawable.ivp_game_wulin_fight_xf_10,
				R.drawable.ivp_game_wulin_fight_xf_11,
				R.drawable.ivp_game_wulin_fight_xf_12,
				R.drawable.ivp_game_wulin_fight_xf_13,
				R.drawable.ivp_game_wulin_fight_xf_14,
				R.drawable.ivp_game_wulin_fight_xf_15,
				R.drawable.ivp_game_wulin_fight_xf_16,
				R.drawable.ivp_game_wulin_fight_xf_17,
				R.drawable.ivp_game_wulin_fight_xf_18,
				R.drawable.ivp_game_wulin_fight_xf_19,
				R.drawable.ivp_game_wulin_fight_xf_20,
				R.drawable.ivp_game_wulin_fight_xf_21,
				R.drawable.ivp_game_wulin_fight_xf_22,
				R.drawable.ivp_game_wulin_fight_xf_23,
				R.drawable.ivp_game_wulin_fight_xf_24,
				R.drawable.ivp_game_wulin_fight_xf_25,
				R.drawable.ivp_game_wulin_fight_xf_26,
				R.drawable.ivp_game_wulin_fight_xf_27,
				R.drawable.ivp_game_wulin_fight_xf_28,
				R.drawable.ivp_game_wulin_fight_xf_29,
				R.drawable.ivp_game_wulin_fight_xf_30,
				R.drawable.ivp_game_wulin_fight_xf_31,
				R.drawable.ivp_game_wulin_fight_xf_32,
				R.drawable.ivp_game_wulin_fight_xf_33,
				R.drawable.ivp_game_wulin_fight_xf_34,
				R.drawable.ivp_game_wulin_fight_xf_35,
				R.drawable.ivp_game_wulin_fight_xf_36,
				R.drawable.ivp_game_wulin_fight_xf_37,
				R.drawable.ivp_game_wulin_fight_xf_38,
				R.drawable.ivp_game_wulin_fight_xf_39,
				R.drawable.ivp_game_wulin_fight_xf_40,
				R.drawable.ivp_game_wulin_fight_xf_41,
				R.drawable.ivp_game_wulin_fight_xf_42,
				R.drawable.ivp_game_wulin_fight_xf_43,
				R.drawable.ivp_game_wulin_fight_xf_44,
				R.drawable.ivp_game_wulin_fight_xf_45,
				R.drawable.ivp_game_wulin_fight_xf_46,
				R.drawable.ivp_game_wulin_fight_xf_47,
				R.drawable.ivp_game_wulin_fight_xf_48,
				R.drawable.ivp_game_wulin_fight_xf_49,
				R.drawable.ivp_game_wulin_fight_xf_50
				};
		// The only reference to the array goes to the caller.
		return frames;
	}

	/**
	 * Frames for key 4. Fifty entries from yg_01 to yg_50; index 12 holds yg_13.
	 */
	public static int[] getYgFrames() {
		// Rebuilt from the R.drawable constants on every call rather than stored in a static
		// field.
		int[] frames = new int[]{
				R.drawable.ivp_game_wulin_fight_yg_01,
				R.drawable.ivp_game_wulin_fight_yg_02,
				R.drawable.ivp_game_wulin_fight_yg_03,
				R.drawable.ivp_game_wulin_fight_yg_04,
				R.drawable.ivp_game_wulin_fight_yg_05,
				R.drawable.ivp_game_wulin_fight_yg_06,
				R.drawable.ivp_game_wulin_fight_yg_07,
				R.drawable.ivp_game_wulin_fight_yg_08,
				R.drawable.ivp_game_wulin_fight_yg_09,
				R.drawable.ivp_game_wulin_fight_yg_10,
				R.drawable.ivp_game_wulin_fight_yg_11,
				R.drawable.ivp_game_wulin_fight_yg_12,
				R.drawable.ivp_game_wulin_fight_yg_13,
				R.drawable.ivp_game_wulin_fight_yg_14,
				R.drawable.ivp_game_wulin_fight_yg_15,
				R.drawable.ivp_game_wulin_fight_yg_16,
				R.drawable.ivp_game_wulin_fight_yg_17,
				R.drawable.ivp_game_wulin_fight_yg_18,
				R.drawable.ivp_game_wulin_fight_yg_19,
				R.drawable.ivp_game_wulin_fight_yg_20,
				R.drawable.ivp_game_wulin_fight_yg_21,
				R.drawable.ivp_game_wulin_fight_yg_22,
				R.drawable.ivp_game_wulin_fight_yg_23,
				R.drawable.ivp_game_wulin_fight_yg_24,
				R.drawable.ivp_game_wulin_fight_yg_25,
				R.drawable.ivp_game_wulin_fight_yg_26,
				R.drawable.ivp_game_wulin_fight_yg_27,
				R.drawable.ivp_game_wulin_fight_yg_28,
				R.drawable.ivp_game_wulin_fight_yg_29,
				R.drawable.ivp_game_wulin_fight_yg_30,
				R.drawable.ivp_game_wulin_fight_yg_31,
				R.drawable.ivp_game_wulin_fight_yg_32,
				R.drawable.ivp_game_wulin_fight_yg_33,
				R.drawable.ivp_game_wulin_fight_yg_34,
				R.drawable.ivp_game_wulin_fight_yg_35,
				R.drawable.ivp_game_wulin_fight_yg_36,
				R.drawable.ivp_game_wulin_fight_yg_37,
				R.drawable.ivp_game_wulin_fight_yg_38,
				R.drawable.ivp_game_wulin_fight_yg_39,
				R.drawable.ivp_game_wulin_fight_yg_40,
				R.drawable.ivp_game_wulin_fight_yg_41,
				R.drawable.ivp_game_wulin_fight_yg_42,
				R.drawable.ivp_game_wulin_fight_yg_43,
				R.drawable.ivp_game_wulin_fight_yg_44,
				R.drawable.ivp_game_wulin_fight_yg_45,
				R.drawable.ivp_game_wulin_fight_yg_46,
				R.drawable.ivp_game_wulin_fight_yg_47,
				R.drawable.ivp_game_wulin_fight_yg_48,
				R.drawable.ivp_game_wulin_fight_yg_49,
				R.drawable.ivp_game_wulin_fight_yg_50
				};
		// Returns the array just built.
		return frames;
	}

	/**
	 * Frames for key 7, the last getter in the class though not the highest key. Yields dfbb_01 at
	 * index 0 through dfbb_50 at index 49.
	 */
	public static int[] getDfbbFrames() {
		// As with the other eight arrays, the length is 50 and the order matches the numeric
		// suffixes, so frame n is always found at index n - 1.
		int[] frames = new int[]{
				R.drawable.ivp_game_wulin_fight_dfbb_01,
				R.drawable.ivp_game_wulin_fight_dfbb_02,
				R.drawable.ivp_game_wulin_fight_dfbb_03,
				R.drawable.ivp_game_wulin_fight_dfbb_04,
				R.drawable.ivp_game_wulin_fight_dfbb_05,
				R.drawable.ivp_game_wulin_fight_dfbb_06,
				R.drawable.ivp_game_wulin_fight_dfbb_07,
				R.drawable.ivp_game_wulin_fight_dfbb_08,
				R.drawable.ivp_game_wulin_fight_dfbb_09,
				R.drawable.ivp_game_wulin_fight_dfbb_10,
				R.drawable.ivp_game_wulin_fight_dfbb_11,
				R.drawable.ivp_game_wulin_fight_dfbb_12,
				R.drawable.ivp_game_wulin_fight_dfbb_13,
				R.drawable.ivp_game_wulin_fight_dfbb_14,
				R.drawable.ivp_game_wulin_fight_dfbb_15,
				R.drawable.ivp_game_wulin_fight_dfbb_16,
				R.drawable.ivp_game_wulin_fight_dfbb_17,
				R.drawable.ivp_game_wulin_fight_dfbb_18,
				R.drawable.ivp_game_wulin_fight_dfbb_19,
				R.drawable.ivp_game_wulin_fight_dfbb_20,
				R.drawable.ivp_game_wulin_fight_dfbb_21,
				R.drawable.ivp_game_wulin_fight_dfbb_22,
				R.drawable.ivp_game_wulin_fight_dfbb_23,
				R.drawable.ivp_game_wulin_fight_dfbb_24,
				R.drawable.ivp_game_wulin_fight_dfbb_25,
				R.drawable.ivp_game_wulin_fight_dfbb_26,
				R.drawable.ivp_game_wulin_fight_dfbb_27,
				R.drawable.ivp_game_wulin_fight_dfbb_28,
				R.drawable.ivp_game_wulin_fight_dfbb_29,
				R.drawable.ivp_game_wulin_fight_dfbb_30,
				R.drawable.ivp_game_wulin_fight_dfbb_31,
				R.drawable.ivp_game_wulin_fight_dfbb_32,
				R.drawable.ivp_game_wulin_fight_dfbb_33,
				R.drawable.ivp_game_wulin_fight_dfbb_34,
				R.drawable.ivp_game_wulin_fight_dfbb_35,
				R.drawable.ivp_game_wulin_fight_dfbb_36,
				R.drawable.ivp_game_wulin_fight_dfbb_37,
				R.drawable.ivp_game_wulin_fight_dfbb_38,
				R.drawable.ivp_game_wulin_fight_dfbb_39,
				R.drawable.ivp_game_wulin_fight_dfbb_40,
				R.drawable.ivp_game_wulin_fight_dfbb_41,
				R.drawable.ivp_game_wulin_fight_dfbb_42,
				R.drawable.ivp_game_wulin_fight_dfbb_43,
				R.drawable.ivp_game_wulin_fight_dfbb_44,
				R.drawable.ivp_game_wulin_fight_dfbb_45,
				R.drawable.ivp_game_wulin_fight_dfbb_46,
				R.drawable.ivp_game_wulin_fight_dfbb_47,
				R.drawable.ivp_game_wulin_fight_dfbb_48,
				R.drawable.ivp_game_wulin_fight_dfbb_49,
				R.drawable.ivp_game_wulin_fight_dfbb_50
				};
		// Hands the new array to the caller; no copy is retained, and the next call builds another
		// one.
		return frames;
	}
}

/*
 * Sends gifts from a live room and keeps the user's gift inventory in step. A caller sets the
 * selected gift and target user, then trySendGift copies the gift's fields into this helper, runs
 * stock, special-item and level checks, picks the combo flag and sends through realSendGift.
 * Server replies and UI events reach the GiftCallback as Message objects whose integer what codes
 * name the event. Inventory responses are parsed into the shared CommonData.pendingGifts list.
 * sendGift skips the checks and reuses the fields left by the last trySendGift call.
 */
package app.gift3;

import app.base.CommonData;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import app.http.RtHttp;

import java.util.ArrayList;
import java.util.HashMap;

import api.client.MiscApi;

import app.request.RequestParams;

import app.observer.ErrorHandlingObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.BonusCodes;
import app.util.DialogUtils;
import app.util.Logger2;
import app.util.ToastUtils;

import app.live.ui.RollerNumDialog;

import app.roomutil.UserStore;

import app.listener.GiftCallback;

import chatroom.dialog.GiftPackageDialog;
import chatroom.dialog.TreasureRewardDialog;

/**
 * 向房间内的用户赠送礼物
 */
public class LiveRoomGiftHelper {
	public static final String TAG = "LiveRoomGiftUtil";
	/**
	 * Passed as arg1 when a posted message carries no argument.
	 */
	public static final int NONE = 0;

	public Context context;
	public EnterRoomData roomData;
	/**
	 * May be null; loadSelectedGift then sets the id, category and store type to -1, and
	 * realSendGift reads -1 as no gift chosen.
	 */
	public GiftInfo selectedGift;// 选中的礼物
	public int selectedGiftId;// 所需赠送的礼物id
	/**
	 * Must be above zero, or realSendGift shows a toast and sends nothing.
	 */
	public int targetUserId;// 被赠送人的id
	public int giftCategory;// 礼物类型1:经济类 2:消费类 3:稀有6:手机包裹 7.DIY图片礼物
	public int storeType;// 礼物使用类型 1.电脑端包裹 9.星座赠送 10.双单 11.高级礼包
	/**
	 * vipLevel, richLevel and packageType are not reset when the selection is null, so they keep
	 * the previous gift's values.
	 */
	public int vipLevel;
	public int richLevel;
	public int packageType;// 背包类型 1周星包裹 2守财包裹 3月星包裹 10直播包裹 >1000守护包裹
	/**
	 * Compared with selectedGiftId to choose the combo flag; trySendGift writes it only in its
	 * category 6 branch.
	 */
	public int lastGiftId;// 设置上一次赠送的礼物

	public GiftCallback listener;

	public LiveRoomGiftHelper(Context context, EnterRoomData roomData, GiftCallback listener) {
		this.context = context;
		this.roomData = roomData;
		this.listener = listener;
	}

	/**
	 * Copies the selected gift's fields into this helper and returns true only when sending must
	 * stop. For example, a category 6 item with storeNum 0 shows a toast and returns true, while a
	 * category 1 gift with storeNum 0 passes.
	 */
	private boolean loadSelectedGift() {
		if (selectedGift != null) {
			selectedGiftId = selectedGift.getGiftId();
			giftCategory = selectedGift.getGiftCategoryType();
			storeType = selectedGift.getStoreType();
			vipLevel = selectedGift.getVipLevel();
			richLevel = selectedGift.getRichLevel();
			packageType = selectedGift.getPackageType();
			if (selectedGift.getStoreNum() <= 0 && giftCategory == 6) {
				ToastUtils.showToastMessage(context.getString(R.string.imi_toast_gift_zero));
				return true;
			}
		} else {
			selectedGiftId = -1;
			giftCategory = -1;
			storeType = -1;
		}
		return false;
	}

	// 检测财富等级、vip等级、超新星
	private boolean checkUserLevel() {
		// Checks run in a fixed order: wealth level, then VIP level, then the category 12
		// host-only rule. The first failure shows a dialog and returns true, so the user sees only
		// one reason.
		if (UserStore.getCurrentUser().getRichLevel() < richLevel) {
			DialogUtils.showTipDialogWithButton(context, context.getString(R.string.imi_gift_richlevel_to) + BonusCodes.getRichLevelName(richLevel) + context.getString(R.string.imi_gift_could_use), R.string.imi_positive_btn_text_known, null);
			return true;
		}

		if (UserStore.getVip() < vipLevel) {
			DialogUtils.showTipDialogWithButton(context, context.getString(R.string.imi_gift_vip_to) + vipLevel + context.getString(R.string.imi_gift_could_use), R.string.imi_positive_btn_text_known, null);
			return true;
		}

		// 判断是否赠送超新星
		if (giftCategory == 12 && targetUserId != roomData.getHostId()) {
			DialogUtils.showTipDialogRes(context, R.string.imi_gift_super_nova, R.string.imi_positive_btn_text_known, null);
			return true;
		}

		// Guard gifts 8001 to 8004 post 1021 with arg1 1 even though the send has not yet started;
		// trySendGift also forces their count to 1.
		if (selectedGiftId >= 8001 && selectedGiftId <= 8004) { // 如果送守护礼物，直接隐藏礼物面板
			postMessage(1021, 1, null);
		}
		return false;
	}

	/**
	 * 处理一些特殊礼物
	 *
	 * @return 返回为true则处理完毕，否则不处理
	 */
	private boolean handleSpecialGift() {
		// Runs only for category 6 items, so selectedGift is non-null here; returning true means
		// the item was handled or refused and must not be sent.
		Logger2.info(TAG, "mSelectedGiftId: " + selectedGiftId);
		Logger2.info(TAG, "mSelectedPackageType: " + packageType);
		Logger2.info(TAG, "mSelectedUseType: " + storeType);

		// 是否送宝箱
		if (selectedGift.getIsTreasure()) {
			openTreasure(selectedGift.getTreasureId());
			return true;
		}

		// 是否是星星包或者守护玩偶
		if (packageType == 11 || packageType == 12) {
			// Package types 11 and 12 need VIP 5 or above, and even then they open RollerNumDialog
			// instead of sending here.
			if (UserStore.getVip() < 5) {
				DialogUtils.showTipDialog(context, context.getString(R.string.imi_good_num_limit));
				return true;
			}
			new RollerNumDialog(context, R.style.imi_GiftStarDialog, selectedGiftId).show();
			return true;
		}

		if (selectedGiftId >= 1934 && selectedGiftId <= 1941) {
			DialogUtils.showTipDialogRes(context, R.string.imi_gift_not_support_in_live_room, R.string.imi_positive_btn_text_known, null);
			return true;
		}

		// Returning false this early lets gift 1957 skip the store-type rules below and go
		// straight to the level checks and sending.
		if (selectedGiftId == 1957) {
			Logger2.debug(TAG, "mSelectedGiftId == 1957");
			return false;
		}

		if (storeType == 1 || storeType == 6 || storeType == 7) { // 电脑端独有礼物(itemtype=6、7是点点独有无法赠送)
			DialogUtils.showTipDialogRes(context, R.string.imi_gift_computer_only, R.string.imi_positive_btn_text_known, null);
			return true;
		}

		// 如果是魔眼印章
		if (storeType == 4 && selectedGiftId == 4001) {
			// What 1 is posted only once the dialog button is pressed.
			DialogUtils.showTipDialogRes(context, R.string.imi_mob_live_seal_message, R.string.imi_positive_btn_text_known, (dialog, which) -> postMessage(1, NONE, null));
			return true;
		}

		// 如果是飞屏道具
		if (storeType == 5 && selectedGiftId == 5001) {
			// Posts what 2 when the dialog button is pressed; nothing is sent to the server.
			DialogUtils.showTipDialogRes(context, R.string.imi_flyscreen_message, R.string.imi_positive_btn_text_known, (dialog, which) -> {
				Message message = new Message();
				message.what = 2;
				message.arg1 = 0;
				postMessage(2, NONE, null);
			});
			return true;
		}

		// Store type 9 may go only to the host. For the host, the method falls through to return
		// false and the send goes ahead.
		if (storeType == 9) { // 只有房主可以赠送
			if (targetUserId != roomData.getHostId()) {
				DialogUtils.showTipDialogRes(context, R.string.imi_gift_super_nova, R.string.imi_positive_btn_text_known, null);
				return true;
			}

		} else if (storeType == 11) { // 高级礼包
			if (selectedGift == null) {
				return true;
			}
			// The package dialog gets the callback, so what it does next reports back through the
			// same listener.
			GiftPackageDialog dialog = new GiftPackageDialog(context, selectedGift.getItems(), selectedGift.getGiftId(), selectedGift.getPackageType(), listener);
			dialog.show();
			return true;
		}
		return false;
	}

	/**
	 * @param sendNum 赠送的数目（显示在礼物界面上的）
	 */
	public boolean trySendGift(int sendNum) {
		// A room uid of zero or less posts 1004 with arg1 2333 and sends nothing.
		if (roomData.getUid() <= 0) {
			postMessage(1004, 2333, null);
			return false;
		}

		// 加载已选礼物数据
		if (loadSelectedGift()) {
			return false;
		}

		// 处理一些特殊礼物
		if (giftCategory == 6) {
			if (handleSpecialGift()) {
				return false;
			}
		}

		if (checkUserLevel()) {
			return false;
		}

		// Guard gifts always go one at a time, whatever count the panel shows.
		if (selectedGiftId >= 8001 && selectedGiftId <= 8004) {
			sendNum = 1;
		}

		boolean isLianji = false;
		// Returns true only when the send is flagged as a combo. This branch runs when the gift
		// differs from lastGiftId and its own gif type is not 1. A non-package gift here is always
		// sent as a combo. A category 6 item is looked up by id in CommonData.allGifts. If the
		// catalog entry has gif type 1, the item is sent without the combo flag. If the entry is
		// found with another type, the combo flag is set. If no entry is found, or the catalog is
		// empty, the item is sent without it. Any other case, including a repeated gift id, sends
		// with the flag off.
		if (lastGiftId != selectedGiftId && selectedGift != null && selectedGift.getGiftGifType() != 1) { // 是新礼物，非连击礼物
			if (giftCategory == 6) {
				boolean found = false;
				for (int i = 0; i < CommonData.allGifts.size(); i++) {
					if (CommonData.allGifts.get(i).getGiftId() == selectedGiftId) {
						if (CommonData.allGifts.get(i).getGiftGifType() == 1) { // 是连击礼物
							lastGiftId = selectedGiftId;
							realSendGift(sendNum, false);
							return false;
						}
						found = true;
						break;
					}

					// Only reached when the loop ends without a match, so lastGiftId is recorded
					// for unknown ids. A match with gif type other than 1 breaks out before this
					// and leaves lastGiftId unchanged.
					if (i == CommonData.allGifts.size() - 1) { // 遍历完所有星座礼物也没有发现礼物id
						lastGiftId = selectedGiftId;
					}
				}
				if (!found) {
					realSendGift(sendNum, false);
					return false;
				}
			}
			isLianji = true;
		}

		realSendGift(sendNum, isLianji);
		return isLianji;
	}

	public void requestGiftList() {
		// parseGiftList returns without parsing when the list is null, so it has to exist before
		// the response arrives.
		if (CommonData.pendingGifts == null) {
			CommonData.pendingGifts = new ArrayList<>();
		}

		HashMap<String, Object> params = RequestParams.buildUserIdParams(UserStore.getUid());
		RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 1101)).subscribe(new ErrorHandlingObserver<JSONObject>() {
			@Override
			public void onNext(JSONObject jsonObject) {
				parseGiftList(jsonObject);
			}
		});
	}

	public void requestGodWealth() {
		HashMap<String, Object> params = RequestParams.buildUserRoomFromParams(roomData.getUid(), roomData.getRoomId());

		RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 2124)).subscribe(new ErrorHandlingObserver<JSONObject>() {
			@Override
			public void onNext(JSONObject jsonObject) {
				// optInt yields 0 when the field is missing, so 1019 is still posted with 0.
				int godWealth = jsonObject.optInt("userGodWealth");
				postMessage(1019, godWealth, null);
			}

		});
	}

	private void parseGiftList(JSONObject data) {
		try {
			if (CommonData.pendingGifts == null) {
				return;
			}
			// The list is cleared and rebuilt in a fixed order: treasures, then packages, then
			// consumable items. A missing required key throws, which ends the parse with the list
			// only partly filled and no 1009 posted.
			CommonData.pendingGifts.clear();
			// 开宝箱礼物
			JSONArray treasureArray = data.getJSONArray("treasureList");
			for (int i = 0; i < treasureArray.length(); i++) {
				JSONObject jArray2 = treasureArray.getJSONObject(i);
				GiftInfo localGift = new GiftInfo();
				localGift.setIsTreasure(true);
				// A treasure's gift id comes from treasureId, while its "id" becomes the treasure
				// id that openTreasure sends back to the server.
				localGift.setGiftId(jArray2.getInt("treasureId"));
				localGift.setStoreNum(1);
				localGift.setTreasureId(jArray2.getInt("id"));
				localGift.setGiftName(jArray2.getString("treasureName"));
				localGift.setGiftCategoryType(6);
				localGift.setPackageType(0);
				CommonData.pendingGifts.add(localGift);
			}

			// 礼包礼物
			JSONArray pkgArray = data.getJSONArray("packageList");
			for (int i = 0; i < pkgArray.length(); i++) {
				JSONObject jArray1 = pkgArray.getJSONObject(i);
				GiftInfo localGift = new GiftInfo();
				localGift.setGiftId(jArray1.getInt("packageId"));
				localGift.setGiftName(jArray1.getString("packageName"));
				localGift.setStoreNum(1);
				localGift.setStoreType(jArray1.getInt("useType"));
				localGift.setGiftCategoryType(6);
				// optInt makes missing level fields 0, which checkUserLevel treats as no
				// requirement.
				localGift.setVipLevel(jArray1.optInt("vipLevel"));
				localGift.setRichLevel(jArray1.optInt("richLevel"));

				int pType = jArray1.getInt("packageType");
				localGift.setPackageType(pType);
				// Positive package types 1001 to 1003, 2001 and 2002 map to the gradLevel images
				// and every other positive type maps to giftPackage1.png. Zero or negative types
				// get an empty file name. For example, 2001 gives gradLevel4.png and 7 gives
				// giftPackage1.png.
				if (pType > 0) {// 勋章
					if (pType == 1001) {
						localGift.setFileName("gradlevel1.png");
					} else if (pType == 1002) {
						localGift.setFileName("gradLevel2.png");
					} else if (pType == 1003) {
						localGift.setFileName("gradLevel3.png");
					} else if (pType == 2001) {
						localGift.setFileName("gradLevel4.png");
					} else if (pType == 2002) {
						localGift.setFileName("gradLevel5.png");
					} else if (pType == 1 || pType == 2 || pType == 3) {// 日月周
						localGift.setFileName("giftPackage1.png");
					} else {
						localGift.setFileName("giftPackage1.png");
					}
				} else {
					localGift.setFileName("");
				}

				Logger2.debug(TAG, "packageType>>" + pType + "||id>>" + localGift.getGiftId() + "||fileName>>" + localGift.getFileName());

				JSONArray jArray2;
				try {
					jArray2 = jArray1.getJSONArray("detail");
				} catch (JSONException e) {
					e.printStackTrace();
					// A package without a detail array is skipped and never added, but parsing
					// continues with the next package.
					continue;
				}

				ArrayList<GiftItemInfo> items = new ArrayList<>();
				for (int j = 0; j < jArray2.length(); j++) {
					JSONObject jo = jArray2.getJSONObject(j);
					GiftItemInfo item = new GiftItemInfo();
					item.setId(jo.getInt("stuffSn"));
					item.setName(jo.getString("stuffName"));
					item.setType(jo.getInt("stuffType"));

					item.setNum(jo.getInt("stuffNums"));

					int pT = jo.getInt("packageType");
					item.setPackageType(pT);
					// Uses the same type-to-image mapping as the package itself, applied per
					// contained item.
					if (pT > 0) {// 勋章
						if (pT == 1001) {
							item.setFileName("gradlevel1.png");
						} else if (pT == 1002) {
							item.setFileName("gradLevel2.png");
						} else if (pT == 1003) {
							item.setFileName("gradLevel3.png");
						} else if (pT == 2001) {
							item.setFileName("gradLevel4.png");
						} else if (pT == 2002) {
							item.setFileName("gradLevel5.png");
						} else if (pT == 1 || pT == 2 || pT == 3) {// 日月周
							item.setFileName("giftPackage1.png");
						} else {
							item.setFileName("giftPackage1.png");
						}
					} else {
						item.setFileName("");
					}

					Logger2.debug(TAG, "pType" + pT + "||id>>" + item.getId() + "||fileName>>" + item.getFileName());
					items.add(item);
				}
				localGift.setItems(items);
				CommonData.pendingGifts.add(localGift);
			}

			// 消耗道具礼物
			JSONArray stuffArray = data.getJSONArray("stuffList");
			for (int i = 0; i < stuffArray.length(); i++) {
				JSONObject jArray1 = stuffArray.getJSONObject(i);
				GiftInfo localGift = new GiftInfo();
				localGift.setGiftId(jArray1.getInt("stuffSn"));
				localGift.setGiftName(jArray1.getString("name"));
				// Unlike treasures and packages, which are fixed at 1, consumables carry the real
				// stock count, and loadSelectedGift checks it before sending.
				localGift.setStoreNum(jArray1.getInt("stuffNums"));
				localGift.setStoreType(jArray1.getInt("useType"));
				localGift.setGiftCategoryType(6);
				localGift.setPackageType(0);
				localGift.setVipLevel(jArray1.optInt("vipLevel"));
				localGift.setRichLevel(jArray1.optInt("richLevel"));
				CommonData.pendingGifts.add(localGift);
			}
			// Posted only after all three arrays are parsed, so listeners see a complete
			// inventory.
			postMessage(1009, NONE, null);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	private void openTreasure(int treasureId) {
		// The treasure's server id, not its gift id, goes into the request.
		HashMap<String, Object> field = RequestParams.buildUserIdRoomParams(roomData.getUid(), treasureId, roomData.getRoomId());
		Logger2.info(TAG, "==> openTreasure:" + field.toString());
		RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(field, 2190)).subscribe(new ErrorHandlingObserver<JSONObject>() {
			@Override
			public void onNext(JSONObject jsonObject) {
				showGiftItems(jsonObject);
			}
		});
	}

	/**
	 * 领取礼包
	 *
	 * @param packageId 礼包id
	 */
	public void putGiftPackage(int packageId) {
		// Created here because parseGiftList does nothing while the list is null.
		if (CommonData.pendingGifts == null) {
			CommonData.pendingGifts = new ArrayList<>();
		}

		HashMap<String, Object> params = RequestParams.buildPkgParams(UserStore.getUid(), packageId);

		RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(params, 1102)).subscribe(new ErrorHandlingObserver<JSONObject>() {
			@Override
			public void onNext(JSONObject jsonObject) {
				// The response's data object carries a full inventory, so it replaces pendingGifts
				// the same way requestGiftList does.
				parseGiftList(jsonObject.optJSONObject("data"));
				ToastUtils.showToastMessage(context.getString(R.string.imi_toast_giftpackage_put));

				// optLong sets the balance to 0 when amount is absent; 1010 then tells listeners
				// to refresh the wallet.
				roomData.setAmount(jsonObject.optLong("amount"));
				postMessage(1010, NONE, null);
			}
		});
	}

	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}

	public GiftInfo getSelectedGift() {
		return selectedGift;
	}

	private void showGiftItems(JSONObject jsonObject) {

		try {
			JSONArray pkgArray = jsonObject.getJSONArray("list");

			ArrayList<GiftItemInfo> items = new ArrayList<>();
			for (int i = 0; i < pkgArray.length(); i++) {
				JSONObject jo = pkgArray.getJSONObject(i);
				GiftItemInfo item = new GiftItemInfo();
				item.setId(jo.getInt("stuffSn"));
				item.setName(jo.getString("stuffName"));
				item.setType(jo.getInt("stuffType"));

				item.setNum(jo.getInt("stuffNums"));
				items.add(item);
			}

			// The inventory is reloaded after the reward dialog opens. If the list fails to parse,
			// neither the dialog nor the reload happens.
			new TreasureRewardDialog(context, items).show();
			requestGiftList();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void checkGiftLimit() {
		RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(RequestParams.buildUIdZUserParams(roomData.getUid(), roomData.getRoomId()), 2179)).subscribe(new ErrorHandlingObserver<JSONObject>() {
			@Override
			public void onNext(JSONObject jsonObject) {
				int isLimited = jsonObject.optInt("isLimited");
				// optInt returns 0 for a missing field, so a response without isLimited also posts
				// 1033.
				if (isLimited == 0) { // 未被限制
					postMessage(1033, isLimited, null);
				}
			}
		});
	}

	private void realSendGift(int sendNum, boolean isLianji) {
		// Checks run target first, then gift, so with neither set the user is asked to choose a
		// recipient.
		if (targetUserId > 0) { // targetUserId是被赠送人的id
			if (selectedGiftId != -1) { // -1表示未选礼物
				// The quick-gift callback fires before the request, whatever the server later
				// answers. The flag is 1 for package items and for gift 1921, and 0 otherwise.
				listener.onSetFastGift(selectedGiftId, sendNum, giftCategory == 6 || selectedGiftId == 1921 ? 1 : NONE);
				HashMap<String, Object> params = RequestParams.buildGiftDefaultParams(roomData.getUid(), roomData.getRoomId(), selectedGiftId, targetUserId, 1, sendNum, 1, giftCategory == 6 || selectedGiftId == 1921 ? 1 : 0, isLianji ? 1 : 0, 1);
				Logger2.error(TAG, "==> realSendGift:" + params.toString());

				RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(params, 1006)).subscribe(new ErrorHandlingObserver<JSONObject>() {
					@Override
					public void onResultError(ApiException e) {
						int code = e.getCode();
						// Error 2001 shows a toast only for guard gifts 8001 to 8004; for other
						// gifts it is dropped with no message.
						if (code == 2001) {
							if (selectedGiftId >= 8001 && selectedGiftId <= 8004) {
								ToastUtils.showToastMessage(context.getString(R.string.imi_godwealthcancel));
							}
						} else if (code == 10062) { // 关闭
							postMessage(1005, NONE, roomData.getRoomId());
						} else if (code == 10064) { // 自己不送自己
							ToastUtils.showToastMessage(context.getString(R.string.imi_const_tip_sendgift_notself));
						} else {
							super.onResultError(e);
						}
					}

					@Override
					public void onNext(JSONObject jsonObject) {
						String larg1 = jsonObject.toString();
						Message msg = new Message();
						msg.obj = larg1;
						// The bundle is attached only for package items and gift 1921, and
						// handleSendResult uses its presence to decide whether to post 1014.
						if (giftCategory == 6 || selectedGiftId == 1921) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("sendGiftInfo", selectedGift);
							bundle.putSerializable("sendGiftNum", sendNum);
							msg.setData(bundle);
						}
						handleSendResult(msg);
						Logger2.info(TAG, "==> send gift Success:" + larg1);
					}
				});
			} else {
				ToastUtils.showToastMessage(context.getString(R.string.imi_const_tip_choosegiftFirst));
			}
		} else {
			ToastUtils.showToastMessage(context.getString(R.string.imi_const_tip_choosegift));
		}
	}

	/**
	 * Skips loadSelectedGift and every check and always sets the combo flag, so it relies on the
	 * fields left by an earlier trySendGift.
	 */
	public void sendGift(int sendNum) {
		realSendGift(sendNum, true);
	}

	private void handleSendResult(Message msg) {
		try {
			// amount is required; without it the JSONException skips both the wallet update and
			// the gift notification.
			JSONObject jsonObject = new JSONObject(msg.obj.toString());
			roomData.setAmount(jsonObject.getLong("amount"));

			// 更新钱包
			postMessage(1010, NONE, null);

			// Message.getData() returns an empty Bundle when none was set, so this is null for
			// ordinary gifts and the block is skipped.
			if (msg.getData().getSerializable("sendGiftInfo") != null) {
				postBundleMessage(1014, msg.getData());

				int giftId = ((GiftInfo) msg.getData().get("sendGiftInfo")).getGiftId();
				// 如果是送守护礼物
				if (giftId >= 8001 && giftId <= 8004) {
					requestGodWealth();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new Message each time and hands it to the callback directly on the calling thread;
	 * no Handler queue is involved.
	 */
	public void postMessage(int what, int arg1, Object obj) {
		Message message = new Message();
		message.what = what;
		message.arg1 = arg1;
		message.obj = obj;
		listener.onSendMsg(message);
	}

	public void postBundleMessage(int what, Bundle bundle) {
		Message message = new Message();
		message.what = what;
		message.setData(bundle);
		listener.onSendMsg(message);
	}

	public void setSelectedGift(GiftInfo selectedGift) {
		this.selectedGift = selectedGift;
	}

	public void refreshLimitStatus() {
		RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(RequestParams.buildUIdZUserParams(roomData.getUid(), roomData.getRoomId()), 2178)).subscribe(new ErrorHandlingObserver<JSONObject>() {
			@Override
			public void onNext(JSONObject jsonObject) {
				int isLimited = jsonObject.optInt("isLimited");
				// Only the limited state posts 1033 here, while checkGiftLimit posts it only for
				// the unlimited state.
				if (isLimited == 1) { // 被限制
					postMessage(1033, isLimited, null);
				}

				// 1034 is posted on every response, with 0 when amount is missing.
				int moneyLimit = jsonObject.optInt("amount");
				postMessage(1034, moneyLimit, null);
			}
		});
	}
}

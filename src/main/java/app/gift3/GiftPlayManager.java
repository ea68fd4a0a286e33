/*
 * Routes live-room gifts to two kinds of display. Special gifts, as GiftTypeUtil decides, play as
 * GiftThread animations queued in playStack; when the .sam file is missing, its archive is
 * downloaded and unzipped first. A main-thread handler starts the first entry of playStack on each
 * what=1 message, sent by onGiftPlayOver or scheduleNextCheck. Other gifts either merge into a
 * displayed view from the same sender or wait in waitingGifts until tryShowGift pairs one with a
 * view from idleViews; showNormalGift returns views to that pool. enqueueGift feeds a separate
 * queue of red-packet items, and GiftQueueHandler shows them one dialog at a time.
 */
package app.gift3;

import app.base.CommonData;
import app.gift2.NormalGiftListener;
import app.gift5.GiftDownloader;
import app.request.UrlHelper;
import app.roomutil.UserStore;
import app.util.FileUtils;
import app.util.Logger2;
import app.util.ZipUtils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.mobile.bean.WaitToShowGiftBean;
import com.welvidor.natives.ivp.mobile.ui.NormalGiftView;

import gift.GiftTypeUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import org.libsdl.app.GiftThread;

public class GiftPlayManager implements GiftThread.c, NormalGiftListener {
	public String roomId;
	public String logTag = "MobLiveGiftUtil";
	public Handler handler;
	public LinkedBlockingQueue<NormalGiftView> idleViews;//存放用于空闲的且可以用于显示礼物view对象
	public GiftDownloader downloadTask;
	/**
	 * Threads waiting to play. The handler always starts firstElement, so entries start in
	 * insertion order, and Vector synchronizes each call made from gift threads and the UI thread.
	 */
	public Vector<GiftThread> playStack = new Vector<GiftThread>();
	public Context context;

	/**
	 * Returns the live playStack itself, so the caller and this manager work on the same list.
	 */
	@Override
	public Vector<GiftThread> getGiftPlayStack() {
		return playStack;
	}

	public LinkedList<NormalGiftView> displayedViews = new LinkedList<>(); // 显示的礼物view队列
	public LinkedList<WaitToShowGiftBean> waitingGifts = new LinkedList<>(); // 等待显示的礼物队列
	public List<GiftInfo> giftInfos;

	/**
	 * context must be an Activity, and for the handler and startPlayThread an
	 * IvpBaseLiveRoomActivity. idleViews is the caller's pool, which this manager shares.
	 */
	public GiftPlayManager(Context context, String roomId, LinkedBlockingQueue<NormalGiftView> idleViews) {
		state = 1;
		this.context = context;
		this.idleViews = idleViews;

		this.roomId = roomId;
		initHandler();
	}

	public static String getRoomId(GiftPlayManager manager) {
		return manager.roomId;
	}

	public static Context getContext(GiftPlayManager manager) {
		return manager.context;
	}

	/**
	 * Returns null until enqueueGift has run at least once.
	 */
	public static GiftQueueHandler getQueueHandler(GiftPlayManager manager) {
		return manager.queueHandler;
	}

	/**
	 * Sends what=1 so the handler tries the next playStack entry on the main thread; handleMessage
	 * ignores arg1.
	 */
	@Override
	public void onGiftPlayOver() {//礼物播放完成后要handler一次去判断playStack中是否还有礼物
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = 0;
		handler.sendMessage(msg);
	}

	/**
	 * 创建依次启动playStack中礼物线程的handler
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void initHandler() {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Handler() binds to the looper of the thread it is created on, which here is the
				// UI thread. runOnUiThread creates it at once when the constructor runs on that
				// thread, and otherwise posts it to run later.
				handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// If the room renderer is not ready, the message is dropped and not
						// re-posted, so a later what=1 message is needed to try again.
						if (!Thread.currentThread().isInterrupted() && ((IvpBaseLiveRoomActivity) context).getRoomC2dxUtils().isReady()) {
							switch (msg.what) {
							case 1:// 取出playStack中的第一个礼物线程执行
								Runnable gift = null;
								try {
									// firstElement throws NoSuchElementException on an empty
									// stack; the catch leaves gift null, which leads to the log
									// line below.
									gift = playStack.firstElement();
								} catch (NoSuchElementException e) {
								}
								if (gift != null) {
									// Each message wraps the GiftThread runnable in a new Thread.
									Thread giftThead = new Thread(gift, "giftThread");
									giftThead.start();
								} else {
									Logger2.error("gift", "==> no more gift to play...");
								}
								break;
							default:
								Logger2.error("handler", "==> Not Supported msg !!!");
								break;
							}
						}
						super.handleMessage(msg);
					}
				};
			}
		});
	}

	/**
	 * This first check avoids posting when there is nothing to do. The check inside the runnable
	 * repeats it because the queues can change before the runnable reaches the UI thread.
	 */
	public void tryShowGift() {
		if (idleViews.size() == 0 || waitingGifts.size() == 0) {
			return;
		}
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (idleViews.size() == 0 || waitingGifts.size() == 0) {
					return;
				}
				NormalGiftView idleView = idleViews.poll();

				// pop takes from the head, and addGift pushes onto the head, so the newest waiting
				// gift is shown first.
				WaitToShowGiftBean giftBean = waitingGifts.pop();
				// When the gift being shown is a combo (lianSongTime != 0), other waiting entries
				// with the same sender and gift id are removed, so they collapse into the one now
				// shown.
				for (int i = 0; i < waitingGifts.size(); i++) {
					// getFi is compared with == here as in addGift. i is decremented only when an
					// entry is removed.
					if (waitingGifts.get(i).getFi() == giftBean.getFi()) {
						if (waitingGifts.get(i).getGiftId().equals(giftBean.getGiftId()) && giftBean.getLianSongTime() != 0) {
							waitingGifts.remove(i);
							i--;
						}
					}
				}
				displayedViews.push(idleView);
				// The view calls showNormalGift on this manager when it is released.
				idleView.setReleaseGiftViewAction(GiftPlayManager.this);
				idleView.getWaitToShowGiftBeanList().push(giftBean);

				idleView.showNextGift();
			}
		});
	}

	/**
	 * Same message as onGiftPlayOver, but delayed by 1000 ms, so a start that was skipped because
	 * the renderer wasn't ready is tried again.
	 */
	public void scheduleNextCheck() {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = 0;
		handler.sendMessageDelayed(msg, 1000);
	}

	/**
	 * 停止播放：停止播放线程、清空playStack中保存的礼物
	 */
	public void stopAll() {
		if (handler != null) {
			// Pending messages are removed first so that no queued what=1 starts a thread after
			// playStack is cleared.
			handler.removeCallbacksAndMessages(null);
		}
		if (playStack != null) {
			playStack.clear();
		}
		if (currentThread != null) {
			handler.removeCallbacksAndMessages(null);
			currentThread.stop();
		}
		// This also drops queued red-packet messages and the 5-second dismiss tasks that
		// RedPacketShowTask posts on queueHandler.
		if (queueHandler != null) {
			queueHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 播放礼物：特殊礼物直接启动礼物线程，普通礼物加入显示队列
	 */
	public void addGift(WaitToShowGiftBean giftBean, boolean isHDReceived) {
		// Beans with a null or empty gift id are ignored.
		if (TextUtils.isEmpty(giftBean.getGiftId())) {
			return;
		}
		if (GiftTypeUtil.isSpecialGift(giftBean.getGiftId())) {
			// One thread is queued per unit of count; for example, a count of 3 adds three
			// GiftThreads for the same .sam path.
			if (FileUtils.exists(buildSamPath(giftBean.getGiftId()))) {
				int giftCount = giftBean.getCount();
				for (int i = 0; i < giftCount; i++) {
					startPlayThread(this, buildSamPath(giftBean.getGiftId()));
				}
			} else {
				downloadGift(giftBean.getGiftId(), giftBean.getCount());//下载这个礼物
			}
		} else {
			// Gift ids not found in the gift list are dropped.
			if (!isGiftAvailable(giftBean)) {
				return;
			}
			boolean isAdded = false;
			// At most one displayed view takes the gift: the first one whose current bean has the
			// same sender (fi); the loop breaks after it.
			for (int i = 0; i < displayedViews.size(); i++) {
				WaitToShowGiftBean item = displayedViews.get(i).getWaitToShowGiftBean();
				if (item.getFi() == giftBean.getFi()) {
					// If either bean is not a combo, the new bean is queued inside that view
					// rather than merged.
					if (item.getLianSongTime() == 0 || giftBean.getLianSongTime() == 0) {
						replaceOrAddGift(giftBean, i);
					} else {
						if (item.getGiftId().equals(giftBean.getGiftId())) {
							// For the same ti and a higher combo count, the running count is
							// raised in place. For example, a shown count of 5 and a new count of
							// 8 call setTotalAnimationCount(8).
							if (item.getTi() == giftBean.getTi() && giftBean.getLianSongTime() > item.getLianSongTime() && item.getLianSongTime() != 0) {
								displayedViews.get(i).setTotalAnimationCount(giftBean.getLianSongTime());
								item.setLianSongTime(giftBean.getLianSongTime());
								displayedViews.get(i).setWaitToShowGiftBean(item);
							} else {
								replaceOrAddGift(giftBean, i);
							}
						} else {
							replaceOrAddGift(giftBean, i);
						}
					}
					isAdded = true;
					break;
				}
			}
			if (!isAdded) {
				// This caps the queue. Pushing at size 30 gives 31; after that, each new gift
				// replaces the head, which is the newest waiting gift, and the size stays at 31.
				if (waitingGifts.size() > 30) {
					waitingGifts.pop();
					waitingGifts.push(giftBean);
				} else {
					waitingGifts.push(giftBean);
				}
				tryShowGift();
			}
		}
	}

	private boolean isGiftAvailable(WaitToShowGiftBean waitToShowGiftBean) {
		// Keeps the first non-empty list that CommonData.allGifts refers to; a later reassignment
		// of that field is not seen here.
		if (giftInfos == null && CommonData.allGifts != null && CommonData.allGifts.size() > 0) {
			giftInfos = CommonData.allGifts;
		}
		if (giftInfos == null || giftInfos.isEmpty()) {
			return false;
		}
		GiftInfo giftInfo = null;
		for (int i = 0; i < giftInfos.size(); i++) {
			// GiftInfo ids are ints, so they are compared as strings; for example, 12 becomes "12"
			// and matches the bean id "12".
			if (("" + giftInfos.get(i).getGiftId()).equals(waitToShowGiftBean.getGiftId())) {
				giftInfo = giftInfos.get(i);
				break;
			}
		}
		if (giftInfo != null) {
			return true;
		}
		return false;
	}

	/**
	 * 查找是否已经存在同giftId同数量的连送礼物,没有的话就加入列表,有的话就替换
	 *
	 * @param pos
	 *            displayedView 的pos
	 */
	public void replaceOrAddGift(WaitToShowGiftBean giftBean, int pos) {
		// Inside the view at pos, a combo bean with the same gift id and count is replaced at the
		// same index; the new bean takes begin=true and the old bean's award list. Otherwise the
		// new bean is appended at the end.
		boolean isExist = false;
		try {
			for (int i = 0; i < displayedViews.get(pos).getWaitToShowGiftBeanList().size(); i++) {
				WaitToShowGiftBean innerItem = displayedViews.get(pos).getWaitToShowGiftBeanList().get(i);
				displayedViews.get(pos).getWaitToShowGiftBeanList().indexOf(innerItem);
				if (giftBean.getGiftId().equals(innerItem.getGiftId()) && innerItem.getLianSongTime() != 0) {
					if (giftBean.getCount() == innerItem.getCount()) {
						giftBean.setBegin(true);
						giftBean.setAwardList(innerItem.getAwardList());

						displayedViews.get(pos).getWaitToShowGiftBeanList().remove(i);

						displayedViews.get(pos).getWaitToShowGiftBeanList().add(i, giftBean);
						isExist = true;
						break;
					}
				}
			}
			if (!isExist) {
				displayedViews.get(pos).getWaitToShowGiftBeanList().add(giftBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 为当前用户送出的该礼物添加中奖数
	 */
	public void addAward(int giftId, int count) {
		boolean isExist = false;
		// A bean matches when it has this gift id and was sent by the current user (fi equals
		// UserStore uid). The view's current bean is checked before its queued beans.
		for (int i = 0; i < displayedViews.size(); i++) {// 查找出正在走动的礼物
			NormalGiftView normalGiftView = displayedViews.get(i);

			WaitToShowGiftBean waitToShowGiftBean = normalGiftView.getWaitToShowGiftBean();
			if (waitToShowGiftBean.getGiftId().equals(giftId + "") && waitToShowGiftBean.getFi() == UserStore.getUid()) {
				waitToShowGiftBean.getAwardList().push(count);
				normalGiftView.tryStartAwardAnimation();

				isExist = true;
				break;
			}
			for (int j = 0; j < normalGiftView.getWaitToShowGiftBeanList().size(); j++) {
				WaitToShowGiftBean innerItem = normalGiftView.getWaitToShowGiftBeanList().get(j);
				int innerPos = normalGiftView.getWaitToShowGiftBeanList().indexOf(innerItem);
				if (innerItem.getGiftId().equals(giftId + "") && innerItem.getFi() == UserStore.getUid()) {
					innerItem.getAwardList().push(count);
					normalGiftView.getWaitToShowGiftBeanList().remove(innerPos);
					normalGiftView.getWaitToShowGiftBeanList().add(innerPos, innerItem);
					isExist = true;
					break;
				}
			}
		}
		// The waiting queue is searched only when no displayed view matched; the item goes back at
		// the index it was taken from.
		if (!isExist) {// 查找没走动的礼物
			for (int i = 0; i < waitingGifts.size(); i++) {
				WaitToShowGiftBean innerItem = waitingGifts.get(i);
				int innerPos = waitingGifts.indexOf(innerItem);
				if (innerItem.getGiftId().equals(giftId + "") && innerItem.getFi() == UserStore.getUid()) {
					waitingGifts.remove(innerItem);
					innerItem.getAwardList().push(count);
					waitingGifts.add(innerPos, innerItem);
					break;
				}
			}
		}
	}

	public void startPlayThread(final GiftThread.c onGiftPlayOverListener, final String samPath) {
		GiftThread thread = new GiftThread(((Activity) context), onGiftPlayOverListener, samPath, ((IvpBaseLiveRoomActivity) context).getRoomC2dxUtils(), 0, false);
		// A thread plays at once only when nothing is queued and the renderer is ready; otherwise
		// the handler starts it later. It is added to playStack in both cases.
		if (!playStack.isEmpty() || !((IvpBaseLiveRoomActivity) context).getRoomC2dxUtils().isReady()) {
			playStack.add(thread);
		} else {
			// Holds the last thread started directly here, which stopAll stops.
			currentThread = thread;
			playStack.add(thread);
			GiftThread firstThread = currentThread;
			Thread giftThread = new Thread(firstThread, "giftThread");
			giftThread.start();
		}
	}

	public GiftThread currentThread;

	@Override
	public void showNormalGift(NormalGiftView normalGiftView) {
		idleViews.offer(normalGiftView);
		displayedViews.remove(normalGiftView);
		tryShowGift();
	}

	private boolean isLocalGift(int giftId) {
		if (CommonData.allGifts == null) {
			return false;
		}
		for (int i = 0; i < CommonData.allGifts.size(); i++) {
			if (CommonData.allGifts.get(i).getGiftId() == giftId && CommonData.allGifts.get(i).getGiftLocalType() == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * For gift id "12", this gives animaDir + "12/12.sam".
	 */
	private String buildSamPath(String giftName) {
		return CommonData.animaDir + giftName + "/" + giftName + ".sam";
	}

	private void downloadGift(final String giftId, final int count) {
		// A new downloader is created unless the current one's first entry already targets this
		// gift's zip.
		if (downloadTask == null || (downloadTask.downloadList.get(0) != null && !downloadTask.downloadList.get(0).getPath().equals(CommonData.animaDir + giftId + ".zip"))) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The download callback unzips into animaDir, starts count threads, and then
					// deletes the zip even if unzipping threw.
					downloadTask = new GiftDownloader(() -> {
                        if (FileUtils.exists(CommonData.animaDir + giftId + ".zip")) {
                            try {
                                ZipUtils.unzipFile(CommonData.animaDir + giftId + ".zip", CommonData.animaDir, "");
                                for (int i = 0; i < count; i++) {
                                    startPlayThread(GiftPlayManager.this, buildSamPath(giftId));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            File file = new File(CommonData.animaDir + giftId + ".zip");
                            file.delete();
                        }
                    });
					FileDownloadInfo info = new FileDownloadInfo();
					info.setPath(CommonData.animaDir + giftId + ".zip");
					// giftId must parse as an int here.
					info.setUrl(UrlHelper.getGiftAnimationZipUrl(Integer.valueOf(giftId)));
					info.setType(1);
					info.setState(0);
					downloadTask.downloadList.add(info);
					downloadTask.downloadMissing();
				}
			});
		}
	}

	public class GiftItem {
		public String giftName;
		public int userId;
		public int count;
	}

	public LinkedBlockingQueue<GiftItem> pendingItems;
	public GiftQueueHandler queueHandler;

	/**
	 * Handles what=0 by showing one red packet at a time. Once an item is taken, no further
	 * message is sent here; the next one comes from RedPacketDismissListener when the dialog
	 * closes.
	 */
	public class GiftQueueHandler extends Handler {
		public GiftQueueHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				GiftItem item = pendingItems.poll();
				if (item != null) {
					GiftPlayManager.startPlaying(GiftPlayManager.this, item.giftName, item.userId, item.count);
				} else {
					// 队列为空时继续轮询
					this.sendEmptyMessage(0);
				}
			}
		}
	}

	public void enqueueGift(String giftName, int userId, int count) {
		if (pendingItems == null) {
			pendingItems = new LinkedBlockingQueue<GiftItem>();
		}
		// Splits on "||"; for example, "a||b" becomes two items that share the same userId and
		// count.
		String[] names = giftName.split("\\|\\|");
		for (String name : names) {
			GiftItem item = new GiftItem();
			item.giftName = name;
			item.userId = userId;
			item.count = count;
			pendingItems.add(item);
		}
		// The handler is created once on the main looper, and its first message starts the loop;
		// later calls only add items.
		if (queueHandler == null) {
			queueHandler = new GiftQueueHandler(context.getMainLooper());
			// 新建一个queueHandler来负责处理消息并维护列表
			queueHandler.sendEmptyMessage(0);
		}
	}

	public static void startPlaying(final GiftPlayManager manager, final String giftName, final int userId, final int count) {
		manager.playInBackground(giftName, userId, count);
	}

	/**
	 * The worker thread only posts the dialog back to the UI thread.
	 */
	private void playInBackground(final String giftName, final int userId, final int count) {
		new Thread(new RedPacketTask(this, giftName, userId, count)).start();
	}

	/**
	 * Always 1, set in the constructor.
	 */
	public final int state;

}

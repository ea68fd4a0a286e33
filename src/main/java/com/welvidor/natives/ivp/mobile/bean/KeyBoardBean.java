/*
 * Groups public state about keyboard listening and the keyboard's pop-up height.
 */
package com.welvidor.natives.ivp.mobile.bean;

public class KeyBoardBean {
	//是否开启键盘监听
	public boolean isShowKeyBoard;
	//键盘弹出高度
	public int keyBoardHigh;
	//是否第二次显示
	public boolean isTwoTime;
	//第几次弹出键盘
	public int twoTime;
}

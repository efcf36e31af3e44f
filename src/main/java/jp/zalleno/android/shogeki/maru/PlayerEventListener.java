/*
 * Callbacks from Player when its attack or fall actions finish.
 */
package jp.zalleno.android.shogeki.maru;

public interface PlayerEventListener {
	/**
	 * 攻撃アクション終了通知.
	 */
	public void attackActionFinished();
	/**
	 * 落下アクション終了通知.
	 */
	public void fallActionFinished();
}

package jp.zalleno.android.shogeki.maru;

/**
 * Receives a balloon's fall start and fall end. The end arrives after the sprite has been removed
 * from its parent.
 */
public interface EnemyEventListener {
	/**
	 * 落下開始通知.
	 * 
	 * @param enemy 風船.
	 */
	public void fallActionStarted(Enemy enemy);
	
	/**
	 * 落下完了通知.
	 * @param enemy 風船.
	 */
	public void fallActionFinished(Enemy enemy);
}

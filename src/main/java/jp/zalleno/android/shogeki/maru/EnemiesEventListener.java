/*
 * Lets Enemies tell its owner when a jump's return move begins.
 */
package jp.zalleno.android.shogeki.maru;

public interface EnemiesEventListener {

	public void jumpActionFinished();

}

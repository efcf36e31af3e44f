/*
 * Places enemies on one layer from four colour pools of 30, built up front. Each wave uses an
 * EnemyPattern shifted one window height higher per wave, counted by addCount. removeEnemies flags
 * and detaches enemies below a trailing height. jump bounces the layer and then moves it back
 * toward y 0, telling the listener through selJumpFinished. As an EnemyEventListener it breaks an
 * enemy's balloon when its fall starts and marks the enemy for deletion when the fall ends.
 */
package jp.zalleno.android.shogeki.maru;

import java.util.ArrayList;

import jp.zalleno.android.shogeki.util.Util;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Enemies implements EnemyEventListener{

	private CCLayer layer = CCLayer.node();

	/**
	 * Every enemy placed from the pools, in order; getEnemies returns this same list, and
	 * removeEnemies only flags entries.
	 */
	private ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	private ArrayList<Enemy> redEnemies = new ArrayList<Enemy>();
	private ArrayList<Enemy> blueEnemies = new ArrayList<Enemy>();
	private ArrayList<Enemy> yellowEnemies = new ArrayList<Enemy>();
	private ArrayList<Enemy> greenEnemies = new ArrayList<Enemy>();

	private EnemiesEventListener listener;

	private static final String SEL_JUMP_FINISHED = "selJumpFinished";
	private float jumpDuration = 1.0f;
	/**
	 * Negative, so the bounce in jump goes downward, scaled to the screen.
	 */
	private float jumpHeight = -220.0f*Util.getScale();

	/**
	 * Number of waves placed; wave n is shifted up by n window heights.
	 */
	private int addCount;
	private static final int ENEMIES_MAX_INDEX = 30;
	private int redIndex;
	private int blueIndex;
	private int yellowIndex;
	private int greenIndex;
	/**
	 * Enemies more than this many waves behind the newest are removed.
	 */
	private static final int REMOVE_COUNT_LIMIT = 3;

	public Enemies(EnemiesEventListener l){
		listener = l;
		ArrayList<CGPoint> positions = EnemyPattern.getStartPattern();

		for(int i = 0; i < ENEMIES_MAX_INDEX; i++){
			redEnemies.add(new Enemy(Enemy.KIND_RED, this));
			blueEnemies.add(new Enemy(Enemy.KIND_BLUE, this));
			yellowEnemies.add(new Enemy(Enemy.KIND_YELLOW, this));
			greenEnemies.add(new Enemy(Enemy.KIND_GREEN, this));
		}

		for(CGPoint position :positions){
			addEnemy(position);
		}
		// The start pattern is placed at addCount 0, unshifted; incrementing afterwards puts the
		// next wave one screen higher.
		addCount++;
	}

	public void addEnemies(){
		ArrayList<CGPoint> positions = EnemyPattern.getPattern(Util.maru4random(0, 6));

		for(CGPoint position :positions){
			// Positions where the draw is below 5 are replaced by Util.getOppositePosition before
			// placement.
			if(Util.maru4random(0, 9) < 5){
				position = Util.getOppositePosition(position);
			}
			addEnemy(position);
		}
		addCount++;
	}

	private void addEnemy(CGPoint position){
		// The draw is compared with the Enemy.KIND constants; a value matching none places
		// nothing.
		int type = Util.maru4random(0, 4);
		CGSize size = CCDirector.sharedDirector().winSize();
		// With addCount 2 on an 800-high window, 1600 is added to the pattern's y.
		CGPoint pos = CGPoint.ccpAdd(position, CGPoint.make(0, addCount*size.height));

		switch(type){
		case Enemy.KIND_RED:
			addRedEnemy(pos);
			break;
		case Enemy.KIND_BLUE:
			addBlueEnemy(pos);
			break;
		case Enemy.KIND_YELLOW:
			addYellowEnemy(pos);
			break;
		case Enemy.KIND_GREEN:
			addGreenEnemy(pos);
			break;
		}
	}

	private void addRedEnemy(CGPoint pos){
		Enemy enemy = redEnemies.get(redIndex);
		redIndex++;
		if(redIndex == ENEMIES_MAX_INDEX){
			redIndex = 0;
		}

		// A running sprite is still in use, so the recursive call moves on to the next pool slot
		// until a sprite that is not running is found.
		if(enemy.getSprite().isRunning()){
			addRedEnemy(pos);
		}else{
			enemy.add(pos);
			layer.addChild(enemy.getSprite());
			enemies.add(enemy);
		}
	}

	/**
	 * Same slot search as addRedEnemy, over the blue pool.
	 */
	private void addBlueEnemy(CGPoint pos){
		Enemy enemy = blueEnemies.get(blueIndex);
		blueIndex++;
		if(blueIndex == ENEMIES_MAX_INDEX){
			blueIndex = 0;
		}

		if(enemy.getSprite().isRunning()){
			addBlueEnemy(pos);
		}else{
			enemy.add(pos);
			layer.addChild(enemy.getSprite());
			enemies.add(enemy);
		}
	}

	private void addYellowEnemy(CGPoint pos){
		Enemy enemy = yellowEnemies.get(yellowIndex);
		yellowIndex++;
		if(yellowIndex == ENEMIES_MAX_INDEX){
			yellowIndex = 0;
		}

		if(enemy.getSprite().isRunning()){
			addYellowEnemy(pos);
		}else{
			enemy.add(pos);
			layer.addChild(enemy.getSprite());
			enemies.add(enemy);
		}
	}

	private void addGreenEnemy(CGPoint pos){
		Enemy enemy = greenEnemies.get(greenIndex);
		greenIndex++;
		if(greenIndex == ENEMIES_MAX_INDEX){
			greenIndex = 0;
		}

		if(enemy.getSprite().isRunning()){
			addGreenEnemy(pos);
		}else{
			enemy.add(pos);
			layer.addChild(enemy.getSprite());
			enemies.add(enemy);
		}
	}

	public void removeEnemies(){
		// With addCount 5 the cutoff is (5-3-1)*height, one window height: enemies below it are
		// flagged dead and deleted and detached with cleanup. Before the fourth wave nothing is
		// removed.
		if(addCount > REMOVE_COUNT_LIMIT){
			CGSize size = CCDirector.sharedDirector().winSize();
			float posY = (addCount - REMOVE_COUNT_LIMIT - 1) * size.height;
			for(Enemy enemy: enemies){
				if(enemy.getSprite().getPosition().y < posY){
					enemy.setIsDead(true);
					enemy.setIsDelete(true);
					enemy.getSprite().removeFromParentAndCleanup(true);
				}
			}
		}
	}

	public ArrayList<Enemy> getEnemies() {
		return enemies;
	}

	public void jump(){
		// Stops any earlier jump or move, so the new sequence starts from the layer's current
		// position.
		layer.stopAllActions();

		CGSize size = CCDirector.sharedDirector().winSize();
		// The move is relative by minus the current y, which returns the layer to y 0. At one
		// window height per 0.5 s, a distance of 1600 on an 800-high window takes 1 s.
		CGPoint pos = CGPoint.make(0, - layer.getPosition().y);
		float distance = Math.abs(layer.getPosition().y);
		float speed = size.height / 0.5f;
		float movetime = distance / speed;

		// Zero displacement gives one bounce in place of jumpHeight over jumpDuration, both read
		// now, so the setters affect the next jump.
		CCJumpBy jump = CCJumpBy.action(jumpDuration, CGPoint.getZero(), jumpHeight, 1);
		CCMoveBy move = CCMoveBy.action(movetime, pos);
		CCCallFunc func = CCCallFunc.action(this, SEL_JUMP_FINISHED);
		// The callback runs in a spawn with the move, so it fires as the return move begins, not
		// after it ends.
		CCSpawn spawn= CCSpawn.actions(move, func);

		layer.runAction(CCSequence.actions(jump, spawn));
	}

	public void selJumpFinished(){
		listener.jumpActionFinished();
	}

	public CCLayer getLayer(){
		return layer;
	}

	@Override
	public void fallActionStarted(Enemy enemy) {
		enemy.breakBalloon();
	}

	@Override
	public void fallActionFinished(Enemy enemy) {
		enemy.setIsDelete(true);
	}

	public void setJumpHeight(float height) {
		this.jumpHeight = height;
	}

	public void setJumpDuration(float duration) {
		jumpDuration = duration;
	}

	public float getJumpHeight() {
		return jumpHeight;
	}

	public float getJumpDuration() {
		return jumpDuration;
	}

}

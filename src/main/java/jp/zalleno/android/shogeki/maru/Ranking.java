/*
 * Keeps a fixed-length ranking table in a private SharedPreferences file, one value per rank under
 * the keys "1" to limit. insert reads each rank, places the new value before the first entry it
 * beats in the configured order, drops the entry pushed past the limit, and writes every rank back
 * with one commit per key. isAsc true ranks smaller values higher, false ranks larger ones higher.
 * insert on an empty store returns false without writing; ScoreRanking seeds the store by
 * overriding getRankingData, which insert calls.
 */
package jp.zalleno.android.shogeki.maru;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

/**
 * ランキングクラス.
 */
public class Ranking {
	private final static int	DEFAULT_LIMIT			= 5;

	/** SharedPreferences */
	private SharedPreferences sharedPreferences = null;
	/** 制限 */
	private int limit = DEFAULT_LIMIT;
	/** 昇順？ */
	private boolean isAsc = true;

	/**
	 * コンストラクタ.
	 * @param context コンテキスト
	 * @param preference 識別子
	 */
	protected Ranking(Context context, String preference) {
		this.sharedPreferences = context.getSharedPreferences(preference, Context.MODE_PRIVATE);
	}

	/**
	 * ランキングデータの取得.
	 * @return ランキングデータ
	 */
	protected Map<String, ?> getRankingData() {
		return this.sharedPreferences.getAll();
	}

	/**
	 * 保存
	 * @param key 識別子.
	 * @return 成功フラグ
	 */
	protected boolean save(String key, Integer value) {
		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	/**
	 * 保存
	 * @param key 識別子.
	 * @return 成功フラグ
	 */
	protected boolean save(String key, Float value) {
		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.putFloat(key, value);
		return editor.commit();
	}

	/**
	 * 保存.
	 * @param data 入れる数値.
	 * @return true:成功
	 */
	protected boolean insert(Integer data) {
		Map<String, ?> rankingData = this.getRankingData();
		if(rankingData.size() != 0) {
			ArrayList<Integer> entries = new ArrayList<Integer>();
			for (int i = 1; i <= this.limit; i++) {
				// Every key from 1 to limit must already hold a value of the list's type, since
				// each rank is cast and later compared.
				entries.add((Integer) rankingData.get(Integer.valueOf(i).toString()));
			}
			boolean isInsert = false;
			for (int i = 0; i < this.limit; i++) {
				Integer rankData = entries.get(i);
				// Only strict comparisons count, so a value equal to an entry goes after it: with
				// descending 5000, 4000, 3000, 2000, 1000 and data 3000, it goes in at index 3,
				// ahead of 2000.
				if (this.isAsc && (data.compareTo(rankData) == -1) || (!this.isAsc && (data.compareTo(rankData) == 1))) {
					entries.add(i, data);
					isInsert = true;
					break;
				}
			}
			if (isInsert) {
				// Inserting made the list limit + 1 long, so removing index limit drops the former
				// last entry; without an insert the list is written back unchanged.
				entries.remove(this.limit);
			}
			for (int i = 0; i < this.limit; i++) {
				this.save(Integer.valueOf(i + 1).toString(), entries.get(i));
			}
			return isInsert;
		} else {
			return false;
		}
	}
	
	/**
	 * 保存.
	 * @param data 入れる数値.
	 * @return true:成功
	 */
	protected boolean insert(Float data) {
		Map<String, ?> rankingData = this.getRankingData();
		if(rankingData.size() != 0) {
			ArrayList<Float> entries = new ArrayList<Float>();
			for (int i = 1; i <= this.limit; i++) {
				entries.add((Float) rankingData.get(Integer.valueOf(i).toString()));
			}
			boolean isInsert = false;
			for (int i = 0; i < this.limit; i++) {
				Float rankData = entries.get(i);
				// Same ordering rule as the Integer version, applied to Float values.
				if (this.isAsc && (data.compareTo(rankData) == -1) || (!this.isAsc && (data.compareTo(rankData) == 1))) {
					entries.add(i, data);
					isInsert = true;
					break;
				}
			}
			if (isInsert) {
				entries.remove(this.limit);
			}
			for (int i = 0; i < this.limit; i++) {
				this.save(Integer.valueOf(i + 1).toString(), entries.get(i));
			}
			return isInsert;
		} else {
			return false;
		}
	}
	
	/**
	 * @return limit
	 */
	protected int getLimit() {
		return limit;
	}

	/**
	 * @param limit limit
	 */
	protected void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * @return isAsc
	 */
	protected boolean getIsAsc() {
		return this.isAsc;
	}

	/**
	 * @param isAsc isAsc
	 */
	protected void setIsAsc(boolean isAsc) {
		this.isAsc = isAsc;
	}
}

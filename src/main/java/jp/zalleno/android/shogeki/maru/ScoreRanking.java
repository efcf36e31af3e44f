/*
 * Score table of five entries, highest first, held as a lazily created singleton over its own
 * preferences file and seeded with 5000 down to 1000 when empty.
 */
package jp.zalleno.android.shogeki.maru;

import android.content.Context;

import java.util.Map;

/**
 * スコアランキング.
 */
public class ScoreRanking extends Ranking {

	private static final int LIMIT = 5;
	private static final String	PREFERENCE				= "jp.maru.android.Shogeki.ranking";

	private static ScoreRanking instance;

	/**
	 * コンストラクタ.
	 * @param context コンテキスト
	 */
	protected ScoreRanking(Context context) {
		super(context, PREFERENCE);
	}

	@Override
	public Map<String, ?> getRankingData() {
		// Seeding here also serves insert, which calls this method and returns false on an empty
		// store.
		if(super.getRankingData().size() == 0) {
			super.save("1", 5000);
			super.save("2", 4000);
			super.save("3", 3000);
			super.save("4", 2000);
			super.save("5", 1000);
		}
		return super.getRankingData();
	}

	/**
	 * 保存
	 * @param data 数値データ.
	 * @return true:成功
	 */
	public boolean insertRankingData(int data) {
		return super.insert(data);
	}

	/**
	 * インスタンス取得.
	 * @return インスタンス
	 */
	public static ScoreRanking getInstance(Context context) {
		if(instance == null) {
			instance = new ScoreRanking(context);
			instance.setIsAsc(false);
			instance.setLimit(LIMIT);
		}
		return instance;
	}

	/**
	 * インスタンス上取得.（生成できないので注意）.
	 * @return インスタンス
	 */
	public static ScoreRanking getInstance() {
		// Returns null until getInstance(Context) has run once.
		return instance;
	}
}

/*
 * Checks Ranking on its own, with ranks stored under the keys "1" to "5". In descending order, an
 * insert keeps five entries and places a new score ahead of lower ones only. An empty store takes
 * no insert.
 */
package jp.zalleno.android.shogeki.maru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	@Test
	public void descendingInsertKeepsFiveAndPutsNoTieAhead() {
		Ranking ranking = new Ranking(RuntimeEnvironment.getApplication(), "test");
		// Descending: the highest score is rank 1.
		ranking.setIsAsc(false);
		for (int i = 1; i <= 5; i++) {
			ranking.save(String.valueOf(i), 6000 - 1000 * i);
		}
		assertTrue(ranking.insert(3500));
		assertEquals(List.of(5000, 4000, 3500, 3000, 2000), ranks(ranking));
		// A score equal to the last place neither enters nor changes the list.
		assertFalse(ranking.insert(2000));
		assertEquals(List.of(5000, 4000, 3500, 3000, 2000), ranks(ranking));
		// A new best shifts every rank down and pushes the old fifth, 2000, out.
		assertTrue(ranking.insert(9000));
		assertEquals(List.of(9000, 5000, 4000, 3500, 3000), ranks(ranking));
	}

	@Test
	public void anEmptyStoreInsertsNothing() {
		Ranking ranking = new Ranking(RuntimeEnvironment.getApplication(), "empty");
		// With no ranks saved there is nothing to compare against, so nothing is stored.
		assertFalse(ranking.insert(100));
		assertTrue(ranking.getRankingData().isEmpty());
	}

	private static List<Object> ranks(Ranking ranking) {
		List<Object> ranks = new ArrayList<Object>();
		for (int i = 1; i <= 5; i++) {
			ranks.add(ranking.getRankingData().get(String.valueOf(i)));
		}
		return ranks;
	}
}

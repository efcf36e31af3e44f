package jp.zalleno.android.shogeki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.zalleno.android.shogeki.scene.TitleLayer;

import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTheTitleMenu() {
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(layer() instanceof TitleLayer);
		List<String> items = new ArrayList<String>();
		for (CCNode node : CCDirector.sharedDirector().runningNodes()) {
			if (node instanceof CCMenuItemFont) {
				items.add(((CCLabel) node.getChildren().get(0)).getString());
			}
		}
		assertEquals(List.of("ゲームスタート", "遊び方", "ランキング", "世界ランキング", "他のエグザンプルアプリ"), items);
	}

	private static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}
}

/*
 * Drives the card game activity under Robolectric, starting it the way the main menu's Play button
 * does, then checks the deal, the trade dialog, trick play, scoring, and the game-over and menu
 * dialogs. The helpers first answer the trade dialog. They then overwrite hands, seat types and
 * scores on the live activity and advance the main looper by fixed times so the seats' delayed
 * moves run. A Random seeded before setup keeps the deal and seat choices the same on every run.
 */
package se.sytazo.singleplayerkilleturbohd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KilleMainActivityTest {
	/**
	 * The activity under test, replaced by each call to play.
	 */
	private KilleMainActivity a;

	/** Starts the game as Play on the main menu does, after these settings were saved. */
	private void play(Object... settings) {
		PPrefs.ctx = RuntimeEnvironment.getApplication();
		// With spelatinnan saved as true, Play opens the game at once instead of the first-time
		// question covered in MainMenuTest.
		PPrefs.edit("spelatinnan", true);
		// Settings come as key/value pairs. A value that is neither Boolean nor Integer fails the
		// cast, and an odd count throws on the missing value.
		for (int i = 0; i < settings.length; i += 2) {
			if (settings[i + 1] instanceof Boolean) PPrefs.edit((String) settings[i], (Boolean) settings[i + 1]);
			else PPrefs.edit((String) settings[i], (Integer) settings[i + 1]);
		}
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		menu.findViewById(R.id.imageButton1).performClick();
		// The game starts from the very intent the menu fired.
		Intent game = shadowOf(menu).getNextStartedActivity();
		ActivityController<KilleMainActivity> controller = Robolectric.buildActivity(KilleMainActivity.class, game);
		// The instance is fetched before setup() so its Random can be seeded with 7 before
		// creation and the deal run.
		a = controller.get();
		a.r = new Random(7);
		controller.setup();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		idle(0);
	}

	private static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/**
	 * Gives the resource id the background was made from, or 0 when there is none, so an empty
	 * trick spot never equals a card picture.
	 */
	private static int shown(ImageView view) {
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** A new card of value v with that value's picture from the classic deck. */
	private static Killekort card(int v) {
		// Builds a new instance rather than returning the deck's own, so only value and picture
		// match a dealt card.
		for (Killekort k : KilleMainActivity.korthogclassic) if (k.nummer == v) return new Killekort(v, k.bild);
		throw new AssertionError(v);
	}

	/** Gives a seat these cards in its first spots; its other spots count as played this round. */
	private static void hand(CardSpot[] spots, int... values) {
		// All five spots are written. Values fill spots from 0, and each spot past the list is
		// emptied and flagged as played: hand(spots, 5, 6) leaves spots 2 to 4 empty.
		for (int i = 0; i < 5; i++) {
			boolean played = i >= values.length;
			if (played) spots[i].playCard(); else spots[i].addCard(card(values[i]));
			// Java binds field access to the static type, so side spots are flagged through a
			// CardSpotSide reference.
			if (spots[i] instanceof CardSpotSide) ((CardSpotSide) spots[i]).harspelatsdennarunda = played;
			else spots[i].harspelatsdennarunda = played;
		}
	}

	/** Answers No to the trade, then deals these hands before the top seat (player 3) leads. */
	private void playWith(int ai, int[] user, int[] left, int[] top, int[] right) {
		// Answering No first closes the trade, so the hands set afterwards are the ones played.
		press(AlertDialog.BUTTON_NEGATIVE);
		a.player2ai = ai; a.player3ai = ai; a.player4ai = ai;
		hand(a.uscs, user); hand(a.vscs, left); hand(a.oscs, top); hand(a.hscs, right);
		// Counts the cards already gone this round, four seats times the emptied spots: one card
		// left each gives 16, two give 12.
		a.speladekortirunda = 4 * (5 - user.length);
	}

	/** Plays the last trick of a round from these scores; each seat holds one card. */
	private void lastTrick(int[] scores, int user, int left, int top, int right) {
		play();
		playWith(0, new int[] {user}, new int[] {left}, new int[] {top}, new int[] {right});
		// Scores are set after the deal and before the looper runs, so the round's points add onto
		// them.
		a.nerepoang = scores[0]; a.vansterpoang = scores[1]; a.uppepoang = scores[2]; a.hogerpoang = scores[3];
		// 700 ms lets the top and right seats play ahead of the user; the user's tap then
		// continues the trick.
		idle(700);
		a.uscs[0].performClick();
		idle(400);
	}

	private int[] scores() {
		return new int[] {a.nerepoang, a.vansterpoang, a.uppepoang, a.hogerpoang};
	}

	private List<Killekort> dealt() {
		// Seat order is user, left, top, right, so indices 0–4 are the user's, 5–9 left, 10–14 top
		// and 15–19 right.
		List<Killekort> cards = new ArrayList<Killekort>();
		for (CardSpot[] seat : new CardSpot[][] {a.uscs, a.vscs, a.oscs, a.hscs})
			for (CardSpot spot : seat) cards.add(spot.checkCard());
		return cards;
	}

	@Test
	public void gameStartUsesTheSettingsAndDealsFiveCardsToEachSeat() {
		play("bakgrundsint", 5, "lekint", 2, "svarighetsint", 3, "transparentboolean", true,
				"sorteringsboolean", true, "placeringsboolean", true);
		assertEquals(R.drawable.table5, shadowOf(a.back.getBackground()).getCreatedFromResId());
		assertTrue(a.transparentboolean && a.sorteringsboolean && a.placeringsboolean);
		assertEquals(3, a.player2ai + a.player3ai + a.player4ai);

		List<Killekort> cards = dealt();
		// Twenty distinct cards, all from the modern deck picked by lekint 2.
		assertEquals(20, new HashSet<Killekort>(cards).size());
		assertTrue(Arrays.asList(KilleMainActivity.korthogmodern).containsAll(cards));
		for (int i = 0; i < 5; i++) {
			assertEquals(a.uscs[i].checkCard().bild, shadowOf(a.uscs[i].getDrawable()).getCreatedFromResId());
			assertEquals(R.drawable.bakvert, shadowOf(a.oscs[i].getDrawable()).getCreatedFromResId());
			assertEquals(R.drawable.bakhor, shadowOf(a.vscs[i].getDrawable()).getCreatedFromResId());
			assertEquals(R.drawable.bakhor, shadowOf(a.hscs[i].getDrawable()).getCreatedFromResId());
			// With sorteringsboolean set, the user's hand is in non-decreasing value order.
			if (i > 0) assertTrue(a.uscs[i - 1].checkCard().nummer <= a.uscs[i].checkCard().nummer);
		}
	}

	@Test
	public void otherSettingsGiveAPlainTableTheClassicDeckAndRandomSeats() {
		play("bakgrundsint", 9);
		// Background 9 has no table picture and gives a plain dark green colour. With seed 7 and
		// no difficulty saved, every seat type is 0.
		assertEquals(Color.rgb(0, 100, 0), ((ColorDrawable) a.back.getBackground()).getColor());
		assertTrue(Arrays.asList(KilleMainActivity.korthogclassic).containsAll(dealt()));
		assertEquals(0, a.player2ai + a.player3ai + a.player4ai);
	}

	@Test
	public void tradeYesReplacesTheTwoPickedCardsWithUnusedOnes() {
		play("sorteringsboolean", true);
		assertEquals("Trade cards?", shadowOf(dialog()).getTitle().toString());
		assertTrue(message().endsWith("\nPlayer 3 plays first."));
		for (int i = 0; i < 5; i++)
			assertEquals(a.uscs[i].checkCard().bild, shadowOf(((ImageView) dialog().findViewById(
					new int[] {R.id.showCard1, R.id.showCard2, R.id.showCard3, R.id.showCard4, R.id.showCard5}[i]))
					.getDrawable()).getCreatedFromResId());
		List<Killekort> before = dealt();

		press(AlertDialog.BUTTON_POSITIVE);
		// After Yes, a tapped card is hidden and the second tap ends the trade. Cards at indices 1
		// and 3 give way to two cards dealt to no one.
		dialog().findViewById(R.id.showCard2).performClick();
		assertEquals(View.GONE, dialog().findViewById(R.id.showCard2).getVisibility());
		dialog().findViewById(R.id.showCard4).performClick();

		List<Killekort> hand = dealt().subList(0, 5);
		assertTrue(hand.containsAll(Arrays.asList(before.get(0), before.get(2), before.get(4))));
		int fresh = 0;
		for (int i = 0; i < 5; i++) {
			if (!before.contains(hand.get(i))) fresh++;
			if (i > 0) assertTrue(hand.get(i - 1).nummer <= hand.get(i).nummer);
		}
		assertEquals(2, fresh);
		idle(300);
		// 300 ms after the trade the trick's first card is on the table in sk1.
		assertNotNull(a.sk1.getBackground());
	}

	@Test
	public void showRulesComesBackToTheTradeAndCancelPlaysTheHandAsItStands() {
		play();
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Rules", shadowOf(dialog()).getTitle().toString());
		assertEquals(a.getString(R.string.rulestext), ((TextView) shadowOf(dialog()).getView()).getText().toString());
		// The rules dialog's neutral button goes back to the trade question rather than closing
		// everything.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Trade cards?", shadowOf(dialog()).getTitle().toString());

		List<Killekort> before = dealt();
		press(AlertDialog.BUTTON_POSITIVE);
		// Yes and then No in the pick dialog leaves every hand as dealt.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(before, dealt());
		idle(300);
		assertNotNull(a.sk1.getBackground());
	}

	@Test
	public void ruleSeatsTradeTheirTwoLowestCardsFromOneToEleven() {
		play();
		a.player2ai = 1; a.player3ai = 0; a.player4ai = 1;
		hand(a.vscs, 25, -3, 7, 13, 5);
		hand(a.hscs, 25, 13, 5, -3, 14);
		List<Killekort> before = dealt();
		press(AlertDialog.BUTTON_NEGATIVE);
		List<Killekort> after = dealt();
		for (int i = 0; i < 20; i++) {
			// Left (5..9) gives up its 7 and 5; right (15..19) holds only one such card and keeps all.
			if (i == 7 || i == 9) assertFalse(before.contains(after.get(i)));
			else assertSame(before.get(i), after.get(i));
		}
	}

	@Test
	public void userPlaysOnlyTheLegalCardAndTheHighestLaterCardTakesTheTrick() {
		play();
		a.transparentboolean = true;
		playWith(1, new int[] {6, 16, 25, -3, 7}, new int[] {16, 12, 8, 10, 11},
				new int[] {2, 9, 14, -1, 5}, new int[] {3, 15, 17, 1, 4});
		idle(700);
		assertEquals(14, a.senasteuppe);
		assertEquals(15, a.senastehoger);
		// The top seat's 14 came from oscs[2], and with transparentboolean set, that spot hides
		// once played.
		assertEquals(a.oscs[2].getVisibility(), View.INVISIBLE);

		// 25 is refused with a toast and stays in hand, and nothing reaches sk2.
		a.uscs[2].performClick();
		assertEquals("Invalid card to play", ShadowToast.getTextOfLatestToast());
		assertNotNull(a.uscs[2].checkCard());
		assertNull(a.sk2.getBackground());

		a.uscs[1].performClick();
		// The accepted 16 shows in sk2, drawn last among the table's children, and its spot hides.
		assertEquals(card(16).bild, shown(a.sk2));
		assertSame(a.sk2, a.back.getChildAt(a.back.getChildCount() - 1));
		assertEquals(View.INVISIBLE, a.uscs[1].getVisibility());
		// A tap out of turn changes nothing.
		a.uscs[2].performClick();
		assertNotNull(a.uscs[2].checkCard());

		idle(300);
		assertEquals(2, a.highestplayer);
		// Once the trick is cleared the next one is under way: sk1 is empty, the left seat's 12
		// shows in sk3, and the user's used spot stays hidden.
		idle(2100);
		idle(300);
		assertEquals(card(12).bild, shown(a.sk3));
		assertNull(a.sk1.getBackground());
		assertEquals(View.INVISIBLE, a.uscs[1].getVisibility());
	}

	@Test
	public void lowestCardWhenNoneReachesAndHighestOfTwoLeads() {
		play();
		a.placeringsboolean = true;
		// Top leads the higher of its 3 and 12, and right plays 1. The user's 5 and 6 both fall
		// short of 12, so 6 is refused and only the lowest, 5, is taken.
		playWith(0, new int[] {5, 6}, new int[] {1, 2}, new int[] {3, 12}, new int[] {1, 4});
		idle(700);
		assertEquals(12, a.senasteuppe);
		assertEquals(1, a.senastehoger);
		// placeringsboolean draws sk1 last, on top of the table's other children.
		assertSame(a.sk1, a.back.getChildAt(a.back.getChildCount() - 1));

		a.uscs[1].performClick();
		assertNull(a.sk2.getBackground());
		a.uscs[0].performClick();
		assertEquals(card(5).bild, shown(a.sk2));
		assertEquals(3, a.highestplayer);
	}

	@Test
	public void anyCardMayLead() {
		play();
		// While forstakort is set, okdrag accepts any card, stores its value in senastekortvarde
		// and clears the flag, so only the first card is free.
		a.forstakort = true;
		List<CardSpot> left = new ArrayList<CardSpot>(Arrays.asList(a.uscs));
		assertTrue(a.okdrag(a.uscs[4].checkCard(), left));
		assertEquals(a.uscs[4].checkCard().nummer, a.senastekortvarde);
		assertFalse(a.forstakort);
	}

	@Test
	public void lastCardsScoreABustDropsToTheHighestOtherAndTheNextDealFollows() {
		// Worked example: 10+5 = 15; 20+9 = 29 busts and drops to 15, the highest other score; 3+2
		// = 5; 0+4 = 4.
		lastTrick(new int[] {10, 20, 3, 0}, 5, 9, 2, 4);
		assertArrayEquals(new int[] {15, 15, 5, 4}, scores());
		idle(2100);
		// After the next deal the dealer is 3, player 4 leads, and the message carries the user's
		// 15.
		assertEquals(3, a.dealer);
		assertTrue(message().endsWith("\nPlayer 4 plays first. Your score is 15"));
	}

	@Test
	public void whenAllFourBustTheRoundIsUndone() {
		// Every seat passes 25 here (20+5 up to 23+8), so the scores stay as they were and a new
		// trade question follows.
		lastTrick(new int[] {20, 21, 22, 23}, 5, 6, 7, 8);
		assertArrayEquals(new int[] {20, 21, 22, 23}, scores());
		idle(2100);
		assertEquals("Trade cards?", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void threeBustsEndTheGameAndPlayAgainStartsFromZero() {
		// Left, top and right each reach 29 while the user has 5; the summary lists the raw 29s.
		lastTrick(new int[] {0, 20, 20, 20}, 5, 9, 9, 9);
		idle(2100);
		assertEquals("Game over", shadowOf(dialog()).getTitle().toString());
		assertEquals("Congratulations! You won!\nYou: 5.\nPlayer 2: 29.\nPlayer 3: 29.\nPlayer 4: 29", message());
		// Yes resets all four scores to 0 and deals again.
		press(AlertDialog.BUTTON_POSITIVE);
		assertArrayEquals(new int[] {0, 0, 0, 0}, scores());
		assertEquals("Trade cards?", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void gameOverNamesAnotherWinnerAndExitFinishes() {
		// The user and two others bust, leaving the right seat's 4 as winner.
		lastTrick(new int[] {20, 20, 20, 0}, 9, 9, 9, 4);
		idle(2100);
		assertTrue(message().startsWith("Player 4 won.\nYou: 29."));
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void menuShowsScoreAndRulesAndExits() {
		play();
		// Left to bust is 25 minus the score: 0 gives 25 and 18 gives 7.
		a.vansterpoang = 18;
		shadowOf(a).clickMenuItem(R.id.visapoang);
		assertEquals("You: 0. Left to bust: 25\nPlayer 2: 18. Left to bust: 7\nPlayer 3: 0. Left to bust: 25"
				+ "\nPlayer 4: 0. Left to bust: 25", message());
		press(AlertDialog.BUTTON_POSITIVE);

		shadowOf(a).clickMenuItem(R.id.rules);
		AlertDialog rules = dialog();
		assertEquals("Rules", shadowOf(rules).getTitle().toString());
		// The rules dialog's neutral button only closes it; no further dialog appears.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(rules.isShowing());
		assertSame(rules, dialog());

		shadowOf(a).clickMenuItem(R.id.exit);
		assertTrue(a.isFinishing());
	}
}

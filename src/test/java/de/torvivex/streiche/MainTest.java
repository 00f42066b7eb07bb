/*
 * Checks the list contents, opening a prank from its row, the equipment page with and without
 * equipment, and back navigation through all three flipper pages. Each test uses a freshly started
 * activity.
 */
package de.torvivex.streiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts Main over the shipped database and drives it as a user does.
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private Main main;
	private View decor;

	@Before
	public void start() {
		// setup() takes the activity through creation and resume, so onCreate has already loaded
		// the rows.
		main = Robolectric.buildActivity(Main.class).setup().get();
		decor = main.getWindow().getDecorView();
	}

	private ListView list() {
		ListView lvSelection = (ListView) main.findViewById(R.id.lvSelection);
		// Robolectric does not lay out the list by itself, so populateItems creates the row views
		// that getChildAt returns.
		shadowOf(lvSelection).populateItems();
		return lvSelection;
	}

	private void tapRow(int position) {
		list().getChildAt(position).performClick();
	}

	private void pressBack() {
		// Both down and up are sent because the activity handles back as pressed on the up event
		// that follows a down.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private int picture(View parent, int id) {
		// Returns the resource id that the drawable was created from, so pictures compare as
		// R.drawable ids.
		return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private int page() {
		return ((ViewFlipper) main.findViewById(R.id.vfMain)).getDisplayedChild();
	}

	@Test
	public void startListsThePranksOrderedById() {
		assertEquals("Streiche", text(decor, R.id.tvHeadline));
		// The shipped database holds three pranks. Row 0 is id 1, so its picture is id_1.
		assertEquals(3, list().getCount());
		View row = list().getChildAt(0);
		assertEquals("Salz statt Zucker", text(row, R.id.tvName));
		assertEquals("Der Kaffee schmeckt heute anders.", text(row, R.id.tvExplanation));
		assertEquals(R.drawable.id_1, picture(row, R.id.ivRow));
	}

	@Test
	public void rowOpensItsPrankAndReplacesTheStepsShownBefore() {
		// Row 2 holds the prank with id 4, so an id is not its row position plus one.
		tapRow(2);
		assertEquals(1, page());
		assertEquals("Eingefrorener Bildschirm", text(decor, R.id.tvHeadline));
		assertEquals(R.drawable.id_4, picture(decor, R.id.ivDescription));
		assertTrue(text(decor, R.id.tvDescription).startsWith("Der Desktop"));
		LinearLayout llDescription = (LinearLayout) main.findViewById(R.id.llDescription);
		// One fixed description child plus three step views. Child 3 is the third step, whose
		// picture is id_4_3.
		assertEquals(1 + 3, llDescription.getChildCount());
		View step = llDescription.getChildAt(3);
		assertEquals("Blende alle Symbole aus.", text(step, R.id.tvExplanation));
		assertEquals(R.drawable.id_4_3, picture(step, R.id.ivExplanation));

		pressBack();
		tapRow(0);
		// Opening a two-step prank afterward leaves 1 + 2 children, which shows the three earlier
		// step views were removed.
		assertEquals(1 + 2, llDescription.getChildCount());
		assertEquals("Fülle sie mit Salz.", text(llDescription.getChildAt(2), R.id.tvExplanation));
	}

	@Test
	public void equipmentButtonListsTheEquipment() {
		tapRow(1);
		main.findViewById(R.id.btnDescription).performClick();
		assertEquals(2, page());
		assertEquals("Klebeband\nSchere", text(decor, R.id.tvEquipment));
	}

	@Test
	public void equipmentButtonSaysWhenNoneIsNeeded() {
		tapRow(2);
		main.findViewById(R.id.btnDescription).performClick();
		assertEquals(main.getString(R.string.noequipmentneeded), text(decor, R.id.tvEquipment));
	}

	@Test
	public void backGoesThroughThePagesAndThenLeaves() {
		tapRow(0);
		main.findViewById(R.id.btnDescription).performClick();
		main.findViewById(R.id.btnEquipment).performClick();
		assertEquals(1, page());
		// Back on the equipment page, the first back lands on description (1) and the second on
		// selection (0) with the headline reset. Only the third back finishes the activity.
		main.findViewById(R.id.btnDescription).performClick();
		pressBack();
		assertEquals(1, page());
		pressBack();
		assertEquals(0, page());
		assertEquals("Streiche", text(decor, R.id.tvHeadline));
		assertFalse(main.isFinishing());
		pressBack();
		assertTrue(main.isFinishing());
	}
}

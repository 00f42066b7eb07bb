/*
 * Shows a list of pranks loaded from a SQLite database that is built from a bundled SQL script. A
 * ViewFlipper then moves between the list, a prank's description with its steps, and its
 * equipment. onCreate loads all rows into the list adapter once. loadDescription fills and shows
 * the description page, and setCurrentModel records the model that the equipment button reads.
 * Back steps one page down and leaves the activity only from the list.
 */
package de.torvivex.streiche;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class Main extends Activity {

	// Pages of vfMain: llSelection, llDescription (inside its ScrollView), llEquipment.
	private static final int PAGE_SELECTION = 0;
	private static final int PAGE_DESCRIPTION = 1;
	private static final int PAGE_EQUIPMENT = 2;

	/**
	 * The equipment listener reads this, so it must be set through setCurrentModel before that
	 * button is clicked.
	 */
	private DataModel currentModel;
	private ViewFlipper vfMain;
	private TextView tvHeadline;
	private LinearLayout llDescription;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		vfMain = (ViewFlipper) findViewById(R.id.vfMain);
		tvHeadline = (TextView) findViewById(R.id.tvHeadline);
		llDescription = (LinearLayout) findViewById(R.id.llDescription);

		ListView lvSelection = (ListView) findViewById(R.id.lvSelection);
		lvSelection.setAdapter(new SelectionRowAdapter(this, R.layout.selection_row, loadModels()));

		// Opens the equipment page and shows the noequipmentneeded string in place of an empty
		// equipment text.
		findViewById(R.id.btnDescription).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tvEquipment = (TextView) findViewById(R.id.tvEquipment);
				if (currentModel.getEquipment().length() == 0) {
					tvEquipment.setText(R.string.noequipmentneeded);
				} else {
					tvEquipment.setText(currentModel.getEquipment());
				}
				vfMain.setDisplayedChild(PAGE_EQUIPMENT);
			}
		});
		// Goes back from the equipment page to the description page.
		findViewById(R.id.btnEquipment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vfMain.setDisplayedChild(PAGE_DESCRIPTION);
			}
		});
	}

	private ArrayList<DataModel> loadModels() {
		// onCreate runs only when the database file does not exist yet, so the script runs once.
		// With version 1 and an empty onUpgrade, later script changes never reach an existing
		// database.
		SQLiteOpenHelper helper = new SQLiteOpenHelper(this, getString(R.string.db_name), null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				try {
					InputStream in = getAssets().open("streiche.sql");
					// The \A delimiter matches only at the start of input, so next() returns the
					// whole stream as one token.
					String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
					in.close();
					// execSQL runs one statement at a time; each ends with ";" at the end of a line.
					for (String statement : script.split(";\n")) {
						// String.split drops trailing empty strings, so "A;\nB;\n" gives just A
						// and B, with no empty last statement.
						db.execSQL(statement);
					}
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		ArrayList<DataModel> models = new ArrayList<DataModel>();
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM streiche ORDER BY id", null);
		while (c.moveToNext()) {
			// Columns are read by position, so the table's columns must run id, title,
			// explanation, description, equipment, steps.
			models.add(new DataModel(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
					c.getString(4), c.getString(5)));
		}
		c.close();
		helper.close();
		return models;
	}

	public void setCurrentModel(DataModel model) {
		currentModel = model;
	}

	public void loadDescription(DataModel model) {
		tvHeadline.setText(model.getTitle());
		((ImageView) findViewById(R.id.ivDescription)).setImageResource(pictureId("id_" + model.getID()));
		((TextView) findViewById(R.id.tvDescription)).setText(model.getDescription());

		// Child 0 is layout description; the steps of the prank shown before follow it.
		llDescription.removeViews(1, llDescription.getChildCount() - 1);
		// Steps text "a\nb" gives two step views. After the removal above, a three-step prank
		// always leaves exactly four children, whatever was shown before.
		String[] steps = model.getSteps().split("\n");
		for (int i = 0; i < steps.length; i++) {
			// Inflating against llDescription without attaching gives the view that parent's
			// layout params; addView attaches it afterward.
			View step = getLayoutInflater().inflate(R.layout.explanation, llDescription, false);
			// Step n's picture is id_<ID>_<n>, counting from 1.
			((ImageView) step.findViewById(R.id.ivExplanation)).setImageResource(
					pictureId("id_" + model.getID() + "_" + (i + 1)));
			((TextView) step.findViewById(R.id.tvExplanation)).setText(steps[i]);
			llDescription.addView(step);
		}
		vfMain.setDisplayedChild(PAGE_DESCRIPTION);
	}

	// As in SelectionRowAdapter: 0 where there is no such drawable.
	private int pictureId(String name) {
		return getResources().getIdentifier("de.torvivex.streiche:drawable/" + name, null, null);
	}

	@Override
	public void onBackPressed() {
		// Back goes from equipment (2) to description (1), and from description to selection (0),
		// where the headline is reset to app_name. On selection, the default handling leaves the
		// activity.
		int page = vfMain.getDisplayedChild();
		if (page == PAGE_SELECTION) {
			super.onBackPressed();
			return;
		}
		vfMain.setDisplayedChild(page - 1);
		if (page == PAGE_DESCRIPTION) {
			tvHeadline.setText(R.string.app_name);
		}
	}
}

/*
 * Holds one prank row read from the database. The id, title, explanation, description, equipment
 * text and step text are set once in the constructor and only read through getters afterward.
 */
package de.torvivex.streiche;

public class DataModel {

	private int id;
	private String title;
	private String explanation;
	private String description;
	private String equipment;
	private String steps;

	/**
	 * Argument order matches the column order that Main.loadModels reads by position, columns 0 to
	 * 5.
	 */
	public DataModel(int id, String title, String explanation, String description,
			String equipment, String steps) {
		this.id = id;
		this.title = title;
		this.explanation = explanation;
		this.description = description;
		this.equipment = equipment;
		this.steps = steps;
	}

	public int getID() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getExplanation() {
		return explanation;
	}

	public String getDescription() {
		return description;
	}

	// Empty when the prank needs no equipment.
	public String getEquipment() {
		return equipment;
	}

	// One step's text per line.
	public String getSteps() {
		return steps;
	}
}

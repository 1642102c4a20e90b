/*
 * A mutable bean of one dialog's layout and input options, filled before InputDialogManager.Show
 * reads it. With every int left at 0 the dialog gets plain text, the default font size, full
 * width, a dark background and gravity 0.
 */
package com.obmelor.fswy.input;

/**
 * How InputDialogManager shows one input dialog.
 */
public class InputDialogSetting {
	private int fromId;
	private int keyboardType;
	private int x;
	private int y;
	private int fontSize;
	private int gravity;
	/**
	 * Read by Show: any value of 0 or less means MATCH_PARENT.
	 */
	private int width;
	private String text;
	private int bgcolor;

	/** Sent back to Unity with the entered text, so that it knows which field asked. */
	public int getFromId() {
		return fromId;
	}

	public void setFromId(int fromId) {
		this.fromId = fromId;
	}

	/** Unity's TouchScreenKeyboardType. */
	public int getKeyboardType() {
		return keyboardType;
	}

	public void setKeyboardType(int keyboardType) {
		this.keyboardType = keyboardType;
	}

	/** The dialog's offset from its gravity, in pixels. */
	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	/**
	 * The vertical offset from the gravity, in pixels.
	 */
	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	/** The text size in sp; 0 keeps the default. */
	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/** The dialog's android.view.Gravity on the screen. */
	public int getGravity() {
		return gravity;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	/** The dialog's width in pixels; 0 fills the screen's width. */
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/** The default text. */
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** 0 a dark background, 1 a white one. */
	public int getBgcolor() {
		return bgcolor;
	}

	public void setBgcolor(int bgcolor) {
		this.bgcolor = bgcolor;
	}
}

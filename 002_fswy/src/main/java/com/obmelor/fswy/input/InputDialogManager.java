/*
 * Keeps at most one Dialog in its singleton. Show dismisses any current dialog, builds an EditText
 * from the InputDialogSetting (keyboard type, colours, size, text) and puts it in an untitled
 * dialog. The dialog is placed by gravity, offset and width and opens with the keyboard visible.
 * The editor listener reports the text and calls Hide, which clears the field so a later Hide does
 * nothing.
 */
package com.obmelor.fswy.input;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

/**
 * Shows one input dialog at a time. The entered text goes to Unity when the keyboard's done action is
 * taken, as "fromId|text" to SdkGameObject.OnInputDialogFinish, and the dialog closes.
 */
public class InputDialogManager {
	// Indexed by Unity's TouchScreenKeyboardType; any other type gives plain text.
	private static final int[] INPUT_TYPES = {
			InputType.TYPE_CLASS_TEXT,
			InputType.TYPE_CLASS_TEXT,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
			InputType.TYPE_CLASS_NUMBER,
			InputType.TYPE_CLASS_PHONE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS };
	private static InputDialogManager instance;
	private Dialog dialog;

	public static InputDialogManager GetInstance() {
		if (instance == null) {
			instance = new InputDialogManager();
		}
		return instance;
	}

	public void Show(Activity activity, final InputDialogSetting setting) {
		// Dismissing first keeps one dialog at a time; the test sees the dark dialog close when
		// the white one opens.
		Hide();
		// Any bgcolor other than 1 gives the dark style.
		boolean white = setting.getBgcolor() == 1;
		EditText edit = new EditText(activity);
		int type = setting.getKeyboardType();
		// The bounds check sends negative or too-large types to plain text: 4 picks
		// TYPE_CLASS_NUMBER, while 8 or -1 give TYPE_CLASS_TEXT.
		edit.setInputType(type >= 0 && type < INPUT_TYPES.length ? INPUT_TYPES[type] : InputType.TYPE_CLASS_TEXT);
		edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		edit.setTextColor(white ? Color.BLACK : Color.WHITE);
		// Only a positive size is applied; setTextSize takes sp.
		if (setting.getFontSize() > 0) {
			edit.setTextSize(setting.getFontSize());
		}
		edit.setText(setting.getText());
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// fromId 5 with text 1234 sends "5|1234".
				UnityPlayer.UnitySendMessage("SdkGameObject", "OnInputDialogFinish", setting.getFromId() + "|" + v.getText());
				Hide();
				return true;
			}
		});

		dialog = new Dialog(activity);
		// Must come before setContentView, or Android rejects the window feature request.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(edit);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(white ? Color.WHITE : Color.DKGRAY));
		// Shows the soft keyboard as soon as the dialog opens.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = setting.getGravity();
		lp.x = setting.getX();
		lp.y = setting.getY();
		// A width of 0 or less fills the parent.
		lp.width = setting.getWidth() > 0 ? setting.getWidth() : WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		dialog.show();
	}

	public void Hide() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes a repeated Hide, or the Hide inside Show, do nothing.
			dialog = null;
		}
	}
}

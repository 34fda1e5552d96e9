package com.jk.car.carreminder.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the field to digits only, without grouping, so the text can go straight to
 * Integer.parseInt.
 */
public class IntTxtWatch implements TextWatcher {
	boolean isEdiging;

	public IntTxtWatch() {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Guards against re-entry caused by the replace call below.
		if (isEdiging)
			return;
		isEdiging = true;
		String str = s.toString();
		String digits = str.replaceAll("[^0-9]", "");
		if (!digits.equals(str)) {
			s.replace(0, s.length(), digits);
		}
		isEdiging = false;
	}
}

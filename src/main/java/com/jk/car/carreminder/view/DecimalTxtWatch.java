package com.jk.car.carreminder.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.jk.car.util.ui.StringUtil;

/**
 * Regroups the typed number with "," and keeps at most decPoint decimals, e.g. "1234.567" becomes
 * "1,234.56" with 2. The no-argument form keeps whole numbers only (the dot is dropped).
 */
public class DecimalTxtWatch implements TextWatcher {
	boolean isEdiging;
	int decPoint = 0;

	public DecimalTxtWatch() {
	}

	public DecimalTxtWatch(int decPoint) {
		this.decPoint = decPoint;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Replacing the text fires afterTextChanged again on the same field; the flag makes that
		// nested call return at once.
		if (isEdiging)
			return;
		isEdiging = true;
		String str = s.toString();
		// doMoneyFmt would keep a trailing "." with 0 decimals, which Integer.parseInt rejects.
		if (decPoint == 0 && str.indexOf(".") != -1) {
			str = str.substring(0, str.indexOf("."));
		}
		s.replace(0, s.length(), StringUtil.doMoneyFmt(str, decPoint));
		isEdiging = false;
	}
}

/*
 * Edits one line of profile text: the caller passes a title, the starting text, a description and
 * a type, and gets the result back in the "text" extra under result code 1237. AvatarTextWatcher
 * follows every edit, shows or hides the clear button, and for NICKNAME trims the text to six
 * characters, putting a limit hint where the description was.
 */
package com.eldero.teacher.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cs.other.EmojiTextWatcher;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ChangeNickActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewInject(R.id.titlebar_left) LinearLayout titlebar_left;
	@ViewInject(R.id.titlebar_right) LinearLayout titlebar_right;
	@ViewInject(R.id.titlebar_text) TextView titlebar_text;
	@ViewInject(R.id.titlebar_rightt) TextView titlebar_rightt;
	@ViewInject(R.id.change_mark) EditText change_mark;
	@ViewInject(R.id.change_des) TextView change_des;
	@ViewInject(R.id.change_clear) ImageView change_clear;
	
	@ViewInject(R.id.main_statuTop) View main_statuTop;
	
	private String title;
	private String text;
	private String des;
	/**
	 * Sets the watcher's length limit: NICKNAME caps at 6 and every other type gets 0, meaning no
	 * cap.
	 */
	public int type = 0;
	public static final int NICKNAME = 1;
	public static final int GEXING = 2;
	public static final int SEX = 3;
	public static final int AREA = 4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changenick);
		ViewUtils.inject(this);
		setStatuTop(main_statuTop);
		setStatuDark(this, false);
		title = getIntent().getStringExtra("title");
		text = getIntent().getStringExtra("text");
		des = getIntent().getStringExtra("des");
		type = getIntent().getIntExtra("type", 0);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initView(){
		titlebar_text.setText(title);
		titlebar_rightt.setText(CsUtil.getString(R.string.yes));
		titlebar_rightt.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(des)) {
			change_des.setVisibility(View.GONE);
		}else{
			change_des.setVisibility(View.VISIBLE);
			change_des.setText(des);
		}
		titlebar_left.setOnClickListener(this);
		titlebar_right.setOnClickListener(this);
		change_clear.setOnClickListener(this);
		if (type == NICKNAME) {
			change_mark.addTextChangedListener(new AvatarTextWatcher(change_mark, 6));
		}else if (type == GEXING) {
			change_mark.addTextChangedListener(new AvatarTextWatcher(change_mark, 0));
		}else{
			change_mark.addTextChangedListener(new AvatarTextWatcher(change_mark, 0));
		}
		// The text is set after the watcher is added, so the starting text also shows the clear
		// button and is trimmed if too long.
		change_mark.setText(text);
	}
	
	/**
	 * count is the maximum length, and 0 turns the limit off.
	 */
	public class AvatarTextWatcher extends EmojiTextWatcher {
		public int count = 0;
		
		public AvatarTextWatcher(EditText edit, int count) {
			super(edit);
			this.count = count;
		}

		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			if (s.length() > 0) {
				// GEXING never shows the clear button, while empty text hides it for every type.
				if (type != GEXING) {// 编辑个签不需要!
					change_clear.setVisibility(View.VISIBLE);
				}
			}else{
				change_clear.setVisibility(View.GONE);
			}
			// Cutting the text calls this watcher again through setText, and that second pass is
			// within the limit and shows the description again, so the hint is set after it.
			if (count >0 && s.length() > count) {
				CharSequence newtext = s.subSequence(0, count);
				edit.setText(newtext);
				edit.setSelection(newtext.length());
				change_des.setText(CsUtil.getString(R.string.please_more)+count+CsUtil.getString(R.string.please_ge));
			}else{
				change_des.setText(des);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(titlebar_text.getWindowToken(), 0);
		switch (v.getId()) {
		case R.id.titlebar_left:
			finish();
			break;
		case R.id.titlebar_right:
			String changeText = change_mark.getText().toString();
			// Empty text is refused only for NICKNAME; other types may return an empty string.
			if(TextUtils.isEmpty(changeText) && type==NICKNAME) {
				ToastUtil.showToastN(CsUtil.getString(R.string.please_input));
			}else{
				setResult(1237, new Intent().putExtra("text", changeText));
				finish();
			}
			break;
		case R.id.change_clear:
			change_mark.setText("");
			change_clear.setVisibility(View.GONE);
			break;
		}
	}
}

// Stand-in for the action bar library's bar (library not served by any registry): a row with a
// home button, a plain title, a dropdown for list navigation and a button per menu item.
package com.markupartist.android.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
	private final e homeItem = new e();
	private final Button homeButton;
	private final TextView titleView;
	private final Spinner spinner;
	private final LinearLayout actions;
	private Menu menu;
	private int selected;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		homeButton = new Button(context);
		homeButton.setText("Home");
		homeButton.setVisibility(GONE);
		homeButton.setOnClickListener(view -> getContext().startActivity(homeItem.intent));
		titleView = new TextView(context);
		if (context instanceof Activity) {
			titleView.setText(((Activity) context).getTitle());
		}
		spinner = new Spinner(context);
		spinner.setVisibility(GONE);
		actions = new LinearLayout(context);
		addView(homeButton);
		addView(titleView);
		addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		addView(actions);
	}

	/** The bar's actions. */
	public final Menu f() {
		if (menu == null) {
			menu = new PopupMenu(getContext(), this).getMenu();
		}
		return menu;
	}

	/** The home button's action. */
	public final e g() {
		return homeItem;
	}

	/** Shows the home button. */
	public final void d() {
		homeButton.setVisibility(VISIBLE);
	}

	/** Shows a button for each visible action; a tap runs an enabled action's listener. */
	public final void c() {
		actions.removeAllViews();
		final Menu items = f();
		for (int i = 0; i < items.size(); i++) {
			final MenuItem item = items.getItem(i);
			if (item.isVisible()) {
				Button button = new Button(getContext());
				button.setText(item.getTitle());
				button.setOnClickListener(view -> {
					if (item.isEnabled()) {
						items.performIdentifierAction(item.getItemId(), 0);
					}
				});
				actions.addView(button);
			}
		}
	}

	/** Hides the plain title. */
	public final void b() {
		titleView.setVisibility(GONE);
	}

	/** Mode 1 is list navigation: the dropdown takes the title's place. */
	public final void a(int mode) {
		spinner.setVisibility(mode == 1 ? VISIBLE : GONE);
	}

	/** Selects a position of the dropdown, now or once it is filled. */
	public final void b(int position) {
		selected = position;
		spinner.setSelection(position);
	}

	/** Fills the dropdown; a pick goes to the listener. */
	public final void a(SpinnerAdapter adapter, AdapterView.OnItemSelectedListener listener) {
		spinner.setAdapter(adapter);
		spinner.setSelection(selected);
		spinner.setOnItemSelectedListener(listener);
	}
}

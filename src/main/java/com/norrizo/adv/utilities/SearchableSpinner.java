/*
 * Each opening reads the adapter's current items as strings into a list kept in spinner order,
 * shows a filterable copy of them in a dialog, and maps the tapped entry back to a spinner
 * position through that list. The dialog field guards against a second dialog and lets the item
 * click close it.
 */
package com.norrizo.adv.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner that lists its adapter's items in a dialog under a search box instead of a drop-down.
 * Picking an item selects it, which fires the item-selected listener.
 */
public class SearchableSpinner extends Spinner implements View.OnTouchListener {
    private AlertDialog dialog;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Opening on finger lift only means one tap gives one dialog, not one on press and one on
        // release; returning true consumes every event so the stock drop-down never sees them.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showSearchDialog();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Not calling super keeps the standard drop-down from opening alongside the dialog.
        showSearchDialog();
        return true;
    }

    private void showSearchDialog() {
        SpinnerAdapter adapter = getAdapter();
        // Only one dialog at a time, and nothing to pick from without an adapter.
        if (adapter == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        // The adapter gets its own copy because filtering changes what it shows, while items must
        // keep the full order to map back to spinner positions.
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(items));
        EditText search = new EditText(getContext());
        search.setHint("Search");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's filter keeps entries whose text, or a word in it, starts with the
                // typed text, ignoring case, and updates the list asynchronously.
                listAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ListView listView = new ListView(getContext());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // indexOf returns the first match, so with duplicate labels such as "Guntur" at
                // positions 0 and 2, picking either selects position 0.
                setSelection(items.indexOf(listAdapter.getItem(position)));
                dialog.dismiss();
            }
        });
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(listView);
        // A null listener on the Close button still dismisses the dialog.
        dialog = new AlertDialog.Builder(getContext()).setView(layout).setNegativeButton("Close", null).create();
        dialog.show();
    }
}

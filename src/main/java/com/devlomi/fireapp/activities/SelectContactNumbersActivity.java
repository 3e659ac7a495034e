/*
 * Shows every number of every contact in the "contactList" extra as one checkable row, all checked
 * at start. On send it returns the same extra holding only the checked numbers. Rows are laid out
 * contact by contact and number by number, and the send handler walks them in that same order, so
 * a single running row index lines up with each number.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.*;
import com.vartalab.app.R;
import e.b.a.j.b_2;
import java.util.*;

public class SelectContactNumbersActivity extends BaseActivity {
    @Override
    public boolean enablePresence() { return false; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<b_2> contacts = getIntent().getParcelableArrayListExtra("contactList");
        List<String> rows = new ArrayList<>();
        for (b_2 c : contacts) for (String n : c.getNumbers()) rows.add(c.getName() + ": " + n);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        // All rows start checked, so sending at once returns every number unchanged.
        for (int i = 0; i < rows.size(); i++) list.setItemChecked(i, true);
        Button send = new Button(this);
        send.setText(R.string.send);
        send.setOnClickListener(v -> {
            ArrayList<b_2> result = new ArrayList<>();
            int row = 0;
            for (b_2 c : contacts) {
                List<String> kept = new ArrayList<>();
                // row advances for every number, kept or not, so it stays in step with the row
                // order built above.
                for (String n : c.getNumbers()) if (list.isItemChecked(row++)) kept.add(n);
                // A contact with no checked number is dropped rather than returned with an empty
                // list.
                if (!kept.isEmpty()) result.add(new b_2(c.getName(), kept));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("contactList", result));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Width -1 (match parent) with height 0 and weight 1 makes the list fill whatever space
        // the button leaves.
        layout.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(send);
        setContentView(layout);
    }
}

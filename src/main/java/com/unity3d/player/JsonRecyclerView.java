/*
 * Flattens a parsed JSON value into a list of rows, each holding depth, key and value text, and
 * shows them in a vertical RecyclerView whose adapter indents each row by its depth. bindJson
 * clears the rows, walks the value depth-first through addRows and addRow, and then has the
 * adapter rebind everything. setTextSize also triggers a full rebind. Taps on a row's value text
 * go to the listener given to setOnValueClickListener. That listener is read at tap time, so it
 * may be set before or after binding.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Shows JSON as rows of key and value; a nested object's or array's rows stand indented below its key. */
public class JsonRecyclerView extends RecyclerView {

    public interface OnValueClickListener {
        void onValueClick(JsonItemView itemView);
    }

    /**
     * Inner rather than static, so each row view can use the outer view's context, indent and
     * listener; the adapter creates one per ViewHolder.
     */
    public class JsonItemView extends LinearLayout {
        final TextView left = new TextView(getContext()), right = new TextView(getContext());

        JsonItemView() {
            super(JsonRecyclerView.this.getContext());
            addView(left);
            addView(right);
            // One indent of padding separates the value text from its key.
            right.setPadding(indent, 0, 0, 0);
            // The field is checked on each tap, so a tap with no listener set does nothing.
            right.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onValueClick(this);
                }
            });
        }

        public CharSequence getRightText() {
            return right.getText();
        }
    }

    /**
     * 16 dp in pixels, truncated; at density 2 that is 32 px. It is the unit for both the
     * key-to-value gap and the per-depth indent.
     */
    private final int indent = (int) (16 * getResources().getDisplayMetrics().density);
    /** Each row's depth, key and value text. */
    private final List<Object[]> rows = new ArrayList<>();
    /**
     * Passed to TextView.setTextSize(float), so it is in sp.
     */
    private float textSize = 14;
    private OnValueClickListener listener;

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(new JsonItemView()) {};
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                JsonItemView view = (JsonItemView) holder.itemView;
                Object[] row = rows.get(position);
                // Padding grows with depth; a depth-2 row at density 1 starts 32 px in.
                view.setPadding((int) row[0] * indent, 0, 0, 0);
                view.left.setText((String) row[1]);
                view.right.setText((String) row[2]);
                // Size is applied on every bind, so recycled rows pick up a changed textSize.
                view.left.setTextSize(textSize);
                view.right.setTextSize(textSize);
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    public void bindJson(String json) {
        rows.clear();
        try {
            // Only one value is read. Unquoted text parses as a plain string and a bare number
            // parses as a number, so both add no rows. A syntax error is swallowed, which also
            // leaves the list empty.
            addRows(new JSONTokener(json).nextValue(), 0);
        } catch (JSONException ignored) {}
        // This runs even after a failed parse, so rows from an earlier bind disappear.
        getAdapter().notifyDataSetChanged();
    }

    private void addRows(Object json, int depth) {
        if (json instanceof JSONObject) {
            // Rows follow the order that keys() yields.
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                addRow(depth, key, ((JSONObject) json).opt(key));
            }
        } else if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                addRow(depth, String.valueOf(i), ((JSONArray) json).opt(i));
            }
        }
    }

    private void addRow(int depth, String key, Object value) {
        // A nested value gets empty value text, and its members follow as rows one level deeper.
        // The addRows call then does nothing for a plain value, which ends the recursion. Take
        // {"a":1,"b":{"c":[true]}}: it gives (0,a,1), (0,b,""), (1,c,"") and (2,0,true).
        boolean nested = value instanceof JSONObject || value instanceof JSONArray;
        // JSON null is stored as JSONObject.NULL, whose text here is "null".
        rows.add(new Object[] {depth, key, nested ? "" : String.valueOf(value)});
        addRows(value, depth + 1);
    }

    public void setTextSize(float size) {
        textSize = size;
        // A full rebind is needed because each row takes its text size when it is bound.
        getAdapter().notifyDataSetChanged();
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        this.listener = listener;
    }
}

// Stand-in for floatingsearchview (com.arlib.floatingsearchview): the served 2.1.1 is built on the old support library; only the members this app calls.
package com.arlib.floatingsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A search bar: one single-line text field filling the view. */
public class FloatingSearchView extends FrameLayout {

    /** Told of each change of the typed query, with the query before and after it. */
    public interface OnQueryChangeListener {
        void onSearchTextChanged(String oldQuery, String newQuery);
    }

    @Nullable
    private OnQueryChangeListener queryChangeListener;
    private String query = "";

    public FloatingSearchView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        EditText searchInput = new EditText(context);
        searchInput.setSingleLine(true);
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                String oldQuery = query;
                query = text.toString();
                if (queryChangeListener != null && !query.equals(oldQuery)) {
                    queryChangeListener.onSearchTextChanged(oldQuery, query);
                }
            }
        });
    }

    public void setOnQueryChangeListener(@Nullable OnQueryChangeListener listener) {
        queryChangeListener = listener;
    }
}

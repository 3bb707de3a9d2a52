/*
 * Stand-in for the SmileRating library, which is not served here: a row of five faces, levels 0
 * (terrible) to 4 (great), each with its word. Tapping a face selects it and tells the listener.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays out five tinted text faces in an even row; a tap dims the last selected face, shows the
 * tapped one at full alpha and reports its level, with reselected true only when that same face
 * was already selected.
 */
public class SmileRating extends LinearLayout {
    public interface OnSmileySelectionListener {
        void onSmileySelected(int level, boolean reselected);
    }

    private static final String[] FACES = {"X(", ":(", ":|", ":)", ":D"};
    private static final String[] WORDS = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final int[] COLORS = {0xFFC62828, 0xFFEF6C00, 0xFFF9A825, 0xFF7CB342, 0xFF2E7D32};
    private static final float UNSELECTED_ALPHA = 0.4f;

    private OnSmileySelectionListener listener;
    private int selectedLevel = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int level = 0; level < FACES.length; level++) {
            TextView face = new TextView(context);
            face.setText(FACES[level] + "\n" + WORDS[level]);
            face.setGravity(Gravity.CENTER);
            face.setTextSize(12);
            face.setTextColor(0xFF000000);
            face.setBackgroundColor(COLORS[level]);
            face.setAlpha(UNSELECTED_ALPHA);
            int faceLevel = level;
            face.setOnClickListener(view -> select(faceLevel));
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    private void select(int level) {
        boolean reselected = level == selectedLevel;
        if (selectedLevel >= 0) {
            getChildAt(selectedLevel).setAlpha(UNSELECTED_ALPHA);
        }
        selectedLevel = level;
        getChildAt(level).setAlpha(1f);
        if (listener != null) {
            listener.onSmileySelected(level, reselected);
        }
    }
}

/*
 * A four-digit code entry made of a row of boxes with an invisible EditText stacked over them.
 * Typing goes into the EditText, and every text change calls showCode. showCode writes each digit
 * into its box and outlines the next empty box in a highlight colour. getPhoneCode returns
 * whatever has been typed so far.
 */
package com.zalronix.zybuilder.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

/**
 * 验证码输入框: 一排 4 个数字格. 输入落在盖在格子上的透明 EditText 里, 每个数字显示在
 * 对应的格子中, 下一个要填的格子边框高亮.
 */
public class PhoneCode extends FrameLayout {

    /**
     * Sets the number of boxes, the input's length filter and the loop bounds in showCode.
     */
    private static final int CODE_LENGTH = 4;

    private TextView[] boxes = new TextView[CODE_LENGTH];
    private EditText input;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Boxes and the input are 45dp tall, and the input is laid over the row at that same
        // height.
        int size = dp(45);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(getResources().getColor(R.color.phone_code_text));
            // Zero width with weight 1 gives each box an equal share of the row, with 6dp margins
            // on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1f);
            int margin = dp(6);
            params.setMargins(margin, 0, margin, 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        // The row is added before the input, so the input is drawn on top and receives the taps
        // that focus it.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps the text at four characters, so a longer paste is cut off.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text, no background and no cursor leave only the boxes visible, while the
        // field still holds the text.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including deletions, redraws all four boxes from the current text.
                showCode();
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // The initial call frames the empty boxes and highlights the first one.
        showCode();
    }

    /**
     * @return 已输入的验证码 (可能不足 4 位)
     */
    public String getPhoneCode() {
        return input.getText().toString();
    }

    private void showCode() {
        String code = input.getText().toString();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Each box shows the digit at its index, if there is one. "27" gives "2", "7", "" and
            // "".
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable frame = new GradientDrawable();
            frame.setCornerRadius(dp(4));
            frame.setColor(getResources().getColor(R.color.phone_code_box));
            // The box at index code.length() is the next one to fill. With "27", box 2 is
            // highlighted. With four digits no index matches, so no box is highlighted.
            frame.setStroke(dp(1), getResources().getColor(i == code.length() ? R.color.phone_code_box_current : R.color.phone_code_box_stroke));
            boxes[i].setBackground(frame);
        }
    }

    private int dp(float value) {
        // The cast truncates. 1dp at density 1.5 becomes 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

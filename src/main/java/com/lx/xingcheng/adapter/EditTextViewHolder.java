/*
 * Plain holder for two labels and three edit fields of one form row, labels declared first.
 */
package com.lx.xingcheng.adapter;

import android.widget.EditText;
import android.widget.TextView;

class EditTextViewHolder {
    TextView firstLabel;
    TextView secondLabel;
    EditText firstEdit;
    EditText secondEdit;
    EditText thirdEdit;
}

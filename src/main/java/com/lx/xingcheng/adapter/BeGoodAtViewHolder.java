/*
 * Plain holder for two labels and three edit fields of one form row.
 */
package com.lx.xingcheng.adapter;

import android.widget.EditText;
import android.widget.TextView;

class BeGoodAtViewHolder {
    TextView firstLabel;
    EditText firstEdit;
    TextView secondLabel;
    EditText secondEdit;
    EditText thirdEdit;
}

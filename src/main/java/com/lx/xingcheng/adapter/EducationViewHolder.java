/*
 * Plain holder for the two labels and four edit fields of one education row.
 */
package com.lx.xingcheng.adapter;

import android.widget.EditText;
import android.widget.TextView;

class EducationViewHolder {
    TextView firstLabel;
    EditText firstEdit;
    TextView secondLabel;
    EditText secondEdit;
    EditText thirdEdit;
    EditText fourthEdit;
}

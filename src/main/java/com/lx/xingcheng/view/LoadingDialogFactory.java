/*
 * Builds a loading dialog: inflates loading_dialog, writes msg into its tip text, starts
 * load_animation on its image, and wraps the layout in a Dialog styled loading_dialog.
 */
package com.lx.xingcheng.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;

public class LoadingDialogFactory {

	public Dialog createLoadingDialog(Context context, String msg) {
		 
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        tipTextView.setText(msg);// 设置加载信息

        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
        spaceshipImage.startAnimation(loadingAnimation);

        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // The inner dialog_view layout, not the inflated root, becomes the content view, and it is
        // stretched to fill the dialog in both directions.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        
        // Returned without being shown; the caller must call show and later dismiss.
        return loadingDialog;
	}

}

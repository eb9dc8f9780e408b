/*
 * Shows a dialog whose whole content is one text view with a fixed string resource; tapping the
 * text closes the dialog.
 */
package cn.com.zennotor.client.custorm.webkit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.R;

public class RbWebViewTextZoomWarnDialog extends Dialog {

    TextView knowTextView;

    public RbWebViewTextZoomWarnDialog(Context context) {
        // Theme id 0 selects the context's default dialog theme, and building the views here means
        // they exist before the first show.
        super(context, 0);
        initViews();
    }

    private void initViews(){
        knowTextView = new TextView(getContext());
        knowTextView.setText(R.string.rb_tip_text_zoom);
        setContentView(knowTextView);
        knowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

}

/*
 * Shows one string resource in a text view: newInstance stores the resource id under "textid", and
 * onCreateView reads it back into the injected view.
 */
package cn.com.zennotor.client.ui.frm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zennotor.client.R;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class FrmText extends FrmBase {

    @ViewInject(id = R.id.text)
    TextView content;

    public static FrmText newInstance(String title, int resid) {
        final FrmText frmText = new FrmText();
        final Bundle args = new Bundle();
        args.putInt("textid", resid);
        frmText.setArguments(args);
        frmText.setRetainInstance(false);
        return frmText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_mzabout, null);
        // Injection fills the content field from contentView, so it must run before setText.
        FinalActivity.initInjectedView(this, contentView);
        // The stored int goes to setText(int), so it must be a string resource id.
        content.setText(getArguments().getInt("textid"));
        return contentView;
    }
}

/*
 * Edits one user profile field chosen by the caller, which passes the field's label, code, old
 * value and an optional note in Intent extras. Pressing submit sends a Bundle keyed by the field
 * code through ProfilePresenterImpl. In the ProfileView callback onSubmit, the new value is
 * written into the current UserBean and saved through UserDao. It is then handed back to the
 * caller as fieldCode and value extras with RESULT_OK.
 */
package cn.com.zennotor.client.passport.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.presenter.ProfileContract;
import cn.com.zennotor.client.passport.presenter.ProfilePresenterImpl;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.client.passport.model.UserDao;
import cn.com.zennotor.client.passport.view.PsEditText;
import cn.com.zennotor.client.passport.view.PsTitleView;

public class EditPersonalInformationActivity extends PassportBaseActivity implements ProfileContract.ProfileView {

    PsEditText contentEdit;
    TextView msgView, noteView;
    ProfileContract.ProfilePresenter presenter;
    String fieldText, fieldCode, oldValue, note;
    PsTitleView titleView;
    Button submitButton;
    /**
     * Created during field initialisation, before onCreate runs, but it reads the activity's
     * fields only when clicked, by which time onCreate has set them.
     */
    View.OnClickListener clickListener = new EditFieldClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ps_activity_edit_personal_information);
        presenter = new ProfilePresenterImpl(this);
        // Any of the four extras may be absent. A missing fieldText shows as "null" in the title
        // and message, because concatenation and String.format both render null that way.
        fieldText = getIntent().getStringExtra("fieldText");
        note = getIntent().getStringExtra("note");
        fieldCode = getIntent().getStringExtra("fieldCode");
        oldValue = getIntent().getStringExtra("oldValue");
        initViews();
    }

    private void initViews() {
        titleView = (PsTitleView) findViewById(R.id.title_view);
        contentEdit = (PsEditText) findViewById(R.id.et_content);
        msgView = (TextView) findViewById(R.id.tv_msg);
        noteView = (TextView) findViewById(R.id.tv_note);
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleView.setTitle("修改" + fieldText);
        msgView.setText(String.format("请输入新的%s", fieldText));

        contentEdit.setText(oldValue);
        submitButton.setOnClickListener(clickListener);
        // Without a note, the note view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(note)) {
            noteView.setText(note);
        }
    }

    @Override
    public void onSubmit() {
        String value = contentEdit.getText().toString();
        UserBean user = UserManager.getInstance(context).getCurrentUser();
        user.setValue(fieldCode, value);
        new UserDao(context).save(user, "uid");

        // The fieldCode and value extras are what PersonalInformationActivity.onActivityResult
        // reads to update the row tagged with that code.
        Intent data = new Intent();
        data.putExtra("fieldCode", fieldCode);
        data.putExtra("value", value);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 提交修改：action为"edt"加字段名
     */
    static class EditFieldClickListener implements View.OnClickListener {
        final EditPersonalInformationActivity activity;

        EditFieldClickListener(EditPersonalInformationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Example: fieldCode "nickname" and text "Tom" give token, nickname="Tom" and
            // action="edtnickname". The field code doubles as the Bundle key for the new value.
            Bundle data = new Bundle();
            data.putString("token", UserManager.getInstance(activity).getToken());
            data.putString(activity.fieldCode, activity.contentEdit.getText().toString());
            data.putString("action", "edt" + activity.fieldCode);
            activity.presenter.submit(data);
        }
    }
}

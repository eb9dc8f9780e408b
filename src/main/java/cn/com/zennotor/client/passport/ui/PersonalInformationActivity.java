/*
 * Shows and edits the signed-in user's profile. The user arrives through onUserLoaded, which fills
 * the rows inside the scroll view with EditFieldBinder and loads the avatar. Text fields open
 * EditPersonalInformationActivity, and their results come back through onActivityResult under
 * requestField. The avatar is picked from the gallery, shown at once, encoded with
 * AssetReader.encodeBitmap and uploaded under requestAvatar. Sex and birthday are chosen in a
 * selector and a date picker and sent straight away through updateField, each with the current
 * token and an action such as edtsex or edtbirthday.
 */
package cn.com.zennotor.client.passport.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zennotor.client.core.util.AssetReader;
import cn.com.zennotor.client.core.image.ImageLoader;
import cn.com.zennotor.client.core.ui.DatePickerDialog;
import cn.com.zennotor.client.core.view.ActionSheet;
import cn.com.zennotor.client.core.view.RbNextIndicator;
import cn.com.zennotor.client.core.view.SelectorView;
import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.presenter.PersonalInfoContract;
import cn.com.zennotor.client.passport.presenter.PersonalInfoPresenterImpl;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.model.UserBean;
import ice.ui.EditFieldView;
import ice.ui.bind.EditFieldBinder;

import com.bumptech.glide.signature.StringSignature;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PersonalInformationActivity extends PassportBaseActivity implements DatePickerDialog.DateSetListener, PersonalInfoContract.PersonalInfoView {

    ScrollView infoScroll;
    ImageView avatarView;
    TextView usernameView;
    RbNextIndicator nicknameItem, birthdayItem, sexItem, passwordItem;

    SelectorView selector;
    Button logoutButton;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Null until onUserLoaded runs; EditFieldEntry checks for that, so a click before loading
     * sends a null old value.
     */
    UserBean user;
    PersonalInfoContract.PersonalInfoPresenter presenter;
    /**
     * These request codes route gallery and field-editor results in onActivityResult;
     * requestAvatar is also passed as the second argument of AssetReader.encodeBitmap.
     */
    private final int requestAvatar = 10;
    private final int requestField = 11;
    /**
     * Static, so one formatter with the device's default locale serves every instance of this
     * activity.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The listeners are created during field initialisation and touch the activity's views and
     * fields only when clicked.
     */
    View.OnClickListener logoutClickListener = new LogoutClickListener(this);
    View.OnClickListener usernameClickListener = new UsernameClickListener(this);
    View.OnClickListener nicknameClickListener = new NicknameClickListener(this);
    View.OnClickListener sexClickListener = new SexClickListener(this);
    SelectorView.SelectorListener selectorListener = new SelectorClickListener(this);
    View.OnClickListener passwordClickListener = new PasswordEntryClickListener(this);
    View.OnClickListener avatarClickListener = new AvatarClickListener(this);
    View.OnClickListener birthdayClickListener = new BirthdayClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ps_activity_personal_information);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        presenter = new PersonalInfoPresenterImpl(this);
        initViews();

        // The action sheet is built with the activity's context and given to the presenter only
        // after the views exist.
        ActionSheet actionSheet = new ActionSheet(context);
        presenter.setActionSheet(actionSheet);
    }

    private void initViews() {
        logoutButton = (Button) findViewById(R.id.btn_logout);
        infoScroll = (ScrollView) findViewById(R.id.ll_information);
        avatarView = (ImageView) findViewById(R.id.iv_head_portrait);
        sexItem = (RbNextIndicator) findViewById(R.id.ni_sex);
        passwordItem = (RbNextIndicator) findViewById(R.id.ni_password_change);
        nicknameItem = (RbNextIndicator) findViewById(R.id.ni_nickname);
        birthdayItem = (RbNextIndicator) findViewById(R.id.ni_birthday);
        usernameView = (TextView) findViewById(R.id.tv_username);

        logoutButton.setOnClickListener(logoutClickListener);
        passwordItem.setOnClickListener(passwordClickListener);
        avatarView.setOnClickListener(avatarClickListener);
        nicknameItem.setOnClickListener(nicknameClickListener);
        birthdayItem.setOnClickListener(birthdayClickListener);
        sexItem.setOnClickListener(sexClickListener);
        usernameView.setOnClickListener(usernameClickListener);
    }

    @Override
    public void onUserLoaded(UserBean user) {
        this.user = user;
        EditFieldBinder binder = new EditFieldBinder();
        // The binder fills the rows under infoScroll from the user. onActivityResult later finds
        // rows by a tag equal to the field code, so the bound rows must carry those tags.
        binder.bind(infoScroll, user);

        // A signature taken from the current time makes every load a cache miss, so an avatar
        // re-uploaded to the same URL is fetched again. The placeholder shows until the image
        // arrives.
        ImageLoader.getInstance(context).load(user.getAvatar())
                .asBitmap()
                .signature(new StringSignature(System.currentTimeMillis() + ""))
                .placeholder(R.drawable.ps_personal_portrait)
                .into(avatarView);
    }

    @Override
    public void onRefreshDone() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 修改用户头像
        if (resultCode == RESULT_OK && requestCode == requestAvatar) {
            Uri uri = data.getData();
            try {
                // The new picture is shown before the upload, so the preview stays even if the
                // upload fails. An IOException is logged, the user is told, and nothing is uploaded.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                avatarView.setImageBitmap(bitmap);
                String base64Str = AssetReader.encodeBitmap(bitmap, requestAvatar);
                Bundle bundle = new Bundle();
                bundle.putString("avatar", base64Str);
                // The token travels in its own Bundle, passed first to uploadAvatar, separate from
                // the Bundle holding the encoded image.
                Bundle headerData = new Bundle();
                headerData.putString("token", UserManager.getInstance(context).getToken());
                presenter.uploadAvatar(headerData, bundle);
            } catch (IOException ioException) {
                ioException.printStackTrace();
                Toast.makeText(context, "头像读取失败", Toast.LENGTH_SHORT).show();
            }
        }

        // 修改资料字段
        if (resultCode == RESULT_OK && requestCode == requestField) {
            String fieldCode = data.getStringExtra("fieldCode");
            String value = data.getStringExtra("value");
            // Rows are matched by a tag equal to the field code; if no row carries that tag, the
            // returned value is dropped.
            EditFieldView fieldView = (EditFieldView) infoScroll.findViewWithTag(fieldCode);
            if (fieldView != null) {
                fieldView.setValue(value);
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day, long timeInMills) {
        // GregorianCalendar takes a zero-based month, and the month given here is passed to it
        // unchanged.
        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        birthdayItem.setValue(dateFormat.format(calendar.getTime()));

        Bundle data = new Bundle();
        data.putString("token", UserManager.getInstance(context).getToken());
        // The server gets whole seconds: integer division drops the millisecond part, so for
        // example 1500 ms becomes "1".
        data.putString("birthday", (timeInMills / 1000) + "");
        data.putString("action", "edtbirthday");
        presenter.updateField(data);
    }

    static class LogoutClickListener implements View.OnClickListener {
        final PersonalInformationActivity activity;

        LogoutClickListener(PersonalInformationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Logout is left entirely to the presenter; the activity does not finish itself here.
            activity.presenter.logout();
        }
    }

    /**
     * 打开单字段编辑页，结果回到onActivityResult(requestField)
     */
    static class EditFieldEntry implements View.OnClickListener {
        final PersonalInformationActivity activity;
        final String fieldText, fieldCode;

        EditFieldEntry(PersonalInformationActivity activity, String fieldText, String fieldCode) {
            this.activity = activity;
            this.fieldText = fieldText;
            this.fieldCode = fieldCode;
        }

        /**
         * Passes the field's current value as oldValue so the editor opens prefilled; the editor's
         * result returns under requestField.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, EditPersonalInformationActivity.class);
            intent.putExtra("fieldText", fieldText);
            intent.putExtra("fieldCode", fieldCode);
            intent.putExtra("oldValue", activity.user == null ? null : activity.user.getValue(fieldCode));
            activity.startActivityForResult(intent, activity.requestField);
        }
    }

    /**
     * Username and nickname share EditFieldEntry and differ only in label and field code. In the
     * editor the code also becomes the action, for example "edtusername".
     */
    static class UsernameClickListener extends EditFieldEntry {
        UsernameClickListener(PersonalInformationActivity activity) {
            super(activity, "用户名", "username");
        }
    }

    static class NicknameClickListener extends EditFieldEntry {
        NicknameClickListener(PersonalInformationActivity activity) {
            super(activity, "昵称", "nickname");
        }
    }

    static class SexClickListener implements View.OnClickListener {
        final PersonalInformationActivity activity;

        SexClickListener(PersonalInformationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // A new selector is built on every click and kept in activity.selector, offering the
            // two sex labels.
            activity.selector = new SelectorView(activity, "性别", new String[]{"男", "女"}, activity.selectorListener);
            activity.selector.show();
        }
    }

    static class SelectorClickListener implements SelectorView.SelectorListener {
        final PersonalInformationActivity activity;

        SelectorClickListener(PersonalInformationActivity activity) {
            this.activity = activity;
        }

        /**
         * The row is updated before the request is sent, so it shows the choice whatever the
         * request's outcome. The chosen label itself is sent as the sex value, and position is not
         * used.
         */
        @Override
        public void onSelected(int position, String item) {
            activity.sexItem.setValue(item);
            Bundle data = new Bundle();
            data.putString("token", UserManager.getInstance(activity).getToken());
            data.putString("sex", item);
            data.putString("action", "edtsex");
            activity.presenter.updateField(data);
        }
    }

    static class PasswordEntryClickListener implements View.OnClickListener {
        final PersonalInformationActivity activity;

        PasswordEntryClickListener(PersonalInformationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Started without a request code; the password screen reports success only with its
            // own toast.
            activity.startActivity(new Intent(activity, PasswordChangeActivity.class));
        }
    }

    /**
     * 从相册选一张图作头像，结果回到onActivityResult(requestAvatar)
     */
    static class AvatarClickListener implements View.OnClickListener {
        final PersonalInformationActivity activity;

        AvatarClickListener(PersonalInformationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // ACTION_PICK on the external images collection lets the user choose one picture,
            // whose Uri comes back through data.getData().
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, activity.requestAvatar);
        }
    }

    static class BirthdayClickListener implements View.OnClickListener {
        final PersonalInformationActivity activity;

        BirthdayClickListener(PersonalInformationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The activity is passed as both arguments, serving as the dialog's context and as the
            // DateSetListener, so the chosen date arrives in onDateSet.
            new DatePickerDialog(activity, activity).show();
        }
    }
}

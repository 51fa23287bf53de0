/*
 * Shows the recognised text held in the static DataUtil.ocrResult in an editable field, so the
 * user can correct it and copy it. The text is read once during onCreate, so it must be stored
 * before this activity starts. The title bar's menu item copies the field's current trimmed text
 * through ActionNormalSDK and shows a toast, and the back button closes the screen.
 */
package com.syvolin.shaketool.BaseUI;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.shaketool.R;
import com.syvolin.shaketool.Utils.DataUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class OcrResultActivity extends BaseActivity {
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_edit)
    EditText mIdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_result);
        ButterKnife.bind(this);

        // A null or empty result leaves the field with whatever the layout gives it.
        if (!TextUtils.isEmpty(DataUtil.ocrResult))
            mIdEdit.setText(DataUtil.ocrResult);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // Trimming drops leading and trailing whitespace, so an empty or blank field
                // copies an empty string, and the success toast still appears.
                String text = mIdEdit.getText().toString().trim();

                ActionNormalSDK.getInstance().setCopyText(OcrResultActivity.this, text);
                ToastUtil.success("复制成功！");
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }
}

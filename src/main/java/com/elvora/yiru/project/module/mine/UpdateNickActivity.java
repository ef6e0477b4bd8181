/*
 * Edits one profile text value chosen by the "type" extra and hands the trimmed value back to the
 * caller. Types are 1 name, 2 nickname, 3 label, 4 email, 5 position and 6 phone. initView sets
 * the title, hint and starting text from the extras. The toolbar's right-hand save action
 * validates the input and returns it with result code 2, alongside the type, under the same key it
 * was read from.
 */
package com.elvora.yiru.project.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.elvora.yiru.R;
import com.elvora.yiru.project.utils.UiUtil;
import com.elvora.yiru.project.utils.YRUtils;
import com.qiyou.libbase.base.BaseActivity;

public class UpdateNickActivity extends BaseActivity {

    @BindView(R.id.edit_nick) EditText mEtNick;

    /**
     * Stays 0 when no extras are passed. Then no title or text is set, and saving returns an
     * intent that carries only type 0.
     */
    private int type;
    /**
     * Chooses how strict the empty-input check is when saving; false unless the caller passes
     * "isself".
     */
    private boolean isSelf;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_nick;
    }

    @Override
    protected void initView() {
        // This text is the save action: tapping it calls setToolbarRightTextClick.
        setToolbarRightText("保存");
        Bundle extras = getIntent().getExtras();
        // Each known type reads its starting value under its own key, and the save step writes the
        // result back under that same key.
        if (extras != null){
            type = extras.getInt("type");
            isSelf = extras.getBoolean("isself",false);
            if (type == 1){
                setCenterTitle("修改姓名");
                mEtNick.setHint("请输入姓名");
                String name = extras.getString("name");
                mEtNick.setText(name);
            } else if (type == 2){
                setCenterTitle("修改昵称");
                String nick = extras.getString("nick");
                mEtNick.setHint("请输入昵称");
                mEtNick.setText(nick);
            } else if (type == 3){
                setCenterTitle("修改标签");
                String label = extras.getString("label");
                mEtNick.setHint("请输入标签");
                mEtNick.setText(label);
            } else if (type == 4){
                setCenterTitle("修改邮箱");
                String email = extras.getString("e-mail");
                mEtNick.setHint("请输入邮箱");
                mEtNick.setText(email);
            } else if (type == 5){
                setCenterTitle("修改职位");
                String role = extras.getString("role");
                mEtNick.setHint("请输入职位");
                mEtNick.setText(role);
            } else if (type == 6){
                setCenterTitle("修改手机号");
                String phone = extras.getString("phone");
                mEtNick.setHint("请输入手机号");
                mEtNick.setText(phone);
            }
        }
    }

    @Override
    protected void setToolbarRightTextClick() {
        if (isSelf){
            // For one's own profile every type must be non-empty, and input of only spaces counts
            // as empty because it is trimmed first. An unrecognised type shows an empty message.
            if (ObjectUtils.isEmpty(mEtNick.getText().toString().trim())){
                String tips = "昵称不能为空";
                if (type == 1) tips = "姓名不能为空";
                else if (type == 2) tips = "昵称不能为空";
                else if (type == 3) tips = "标签不能为空";
                else if (type == 4) tips = "邮箱不能为空";
                else if (type == 5) tips = "职位不能为空";
                else if (type == 6) tips = "手机号不能为空";
                else tips = "";
                UiUtil.showShort(this,tips);
                return;
            }
        } else {
            // Otherwise only name and nickname are required. Types 3 to 6 pass this check when
            // empty, although an empty type 6 still fails the phone format check below.
            if (ObjectUtils.isEmpty(mEtNick.getText().toString().trim())){
                if (type == 1){
                    UiUtil.showShort(this,"姓名不能为空");
                    return;
                } else if (type == 2){
                    UiUtil.showShort(this,"昵称不能为空");
                    return;
                }
            }
        }

        // Format checks run after the empty check, so an email that is present but malformed is
        // rejected with its own message.
        if (type == 4){
            if (!YRUtils.isEmail(mEtNick.getText().toString().trim())){
                UiUtil.showShort(this,"请输入正确的邮箱地址");
                return;
            }
        }

        if (type == 6){
            if (!RegexUtils.isMobileSimple(mEtNick.getText().toString().trim())){
                UiUtil.showShort(this,"请输入正确的手机号");
                return;
            }
        }
        // The caller gets the type plus the value under that type's key; for example, type 4
        // returns its text under "e-mail".
        Intent intent = new Intent();
        intent.putExtra("type",type);

        if (type == 1){
            intent.putExtra("name",mEtNick.getText().toString().trim());
        } else if (type == 2){
            intent.putExtra("nick",mEtNick.getText().toString().trim());
        } else if (type == 3){
            intent.putExtra("label",mEtNick.getText().toString().trim());
        } else if (type == 4){
            intent.putExtra("e-mail",mEtNick.getText().toString().trim());
        } else if (type == 5){
            intent.putExtra("role", mEtNick.getText().toString().trim());
        } else if (type == 6){
            intent.putExtra("phone", mEtNick.getText().toString().trim());
        }

        // Result code 2 is sent even when type matched none of the keys and the intent holds only
        // the type.
        setResult(2,intent);
        finish();
    }
}

/*
 * Shows the registration screen, whose only wired action is the link back to login.
 */
package com.norrizo.adv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener{
    TextView login_link_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        login_link_txt = findViewById(R.id.login_link);
        login_link_txt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_link:
                Intent intent = new Intent(this,LoginActivity.class);
                // NEW_TASK with CLEAR_TASK clears the current task before LoginActivity starts, so
                // it becomes the task's root and Back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }
}

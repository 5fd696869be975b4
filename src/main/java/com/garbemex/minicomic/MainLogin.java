/*
 * Login screen that checks the password and then the email for emptiness, showing a toast for the
 * first empty field. When both are filled it appends the URL-encoded email and password,
 * slash-separated, to FinalURLClass.URLGETLOGIN and runs GetLogin with this activity, one shared
 * loading dialog and the raw email. The text link opens MainRegister.
 */
package com.garbemex.minicomic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garbemex.minicomic.async.GetLogin;
import com.garbemex.minicomic.other.FinalURLClass;
import com.garbemex.minicomic.other.Global;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class MainLogin extends Activity implements View.OnClickListener{
	EditText etEmail, etPass;
	Button btnLogin;
	TextView btnRegister;
	Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		etEmail = (EditText)findViewById(R.id.etEmail);
		etPass = (EditText)findViewById(R.id.etPassword);
		
		btnLogin = (Button)findViewById(R.id.btnLogin);
		btnRegister = (TextView)findViewById(R.id.btnSignUp);
		btnLogin.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		
		// Created once here and handed to every GetLogin started by later clicks, so repeated
		// logins share the same dialog object.
		dialog = Global.loading(this, "Loading...");
		
		getActionBar().hide();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btnLogin:
			// Password is checked before email, so with both fields empty only the password toast
			// appears.
			if(etPass.getText().toString().equals(""))
			{
				Toast.makeText(this,"Password cannot be empty", Toast.LENGTH_SHORT).show();
			}
			else if(etEmail.getText().toString().equals(""))
			{
				Toast.makeText(this, "Email cannt be empty", Toast.LENGTH_SHORT).show();
			}
			else
			{
				try {
					new GetLogin(this, dialog, etEmail.getText().toString()).execute(
							new URL(FinalURLClass.URLGETLOGIN + URLEncoder.encode(etEmail.getText().toString())+"/"+URLEncoder.encode(etPass.getText().toString())));
				} catch (MalformedURLException e) {
					// On a malformed URL no request starts and the user gets no message, only a
					// stack trace.
					e.printStackTrace();
				}
			}
			break;
			
		case R.id.btnSignUp:
			
			startActivity(new Intent(MainLogin.this, MainRegister.class));
			
			break;
		}
	}
	
}

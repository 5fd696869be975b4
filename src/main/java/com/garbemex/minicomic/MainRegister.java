/*
 * Registration form whose birth-date field opens a date picker seeded with today's date when it
 * gains focus, and whose scroll view hides the soft keyboard on touch. Sign-up checks the fields
 * in a fixed order and stops at the first failure with a toast. It then works out age from the
 * year part of the birth date, and for ages over 10 runs GetRegister with eight slash-separated,
 * URL-encoded values appended to FinalURLClass.URLREGISTER. The favorite spinner is fed from the
 * shared GlobalObject.listFav.
 */
package com.garbemex.minicomic;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.mylibrary.HideKeyboard;
import com.example.mylibrary.Others;
import com.garbemex.minicomic.adapter.ComicAdapterFavorite;
import com.garbemex.minicomic.async.GetRegister;
import com.garbemex.minicomic.other.FinalURLClass;
import com.garbemex.minicomic.other.GlobalObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

public class MainRegister extends Activity implements View.OnClickListener, View.OnTouchListener{
	EditText etEmail, etPassword, etName, etAddress, etBirthDate, etPhone;
	Button btnSignUp;
	ScrollView sv;
	Spinner spinGender, spinFavorite;
	ComicAdapterFavorite favorite;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etName = (EditText) findViewById(R.id.etName);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etAddress = (EditText) findViewById(R.id.etAddress);
		etBirthDate = (EditText) findViewById(R.id.etBirthDate);
		btnSignUp = (Button) findViewById(R.id.btnSignUp);
		sv = (ScrollView) findViewById(R.id.scrollView1);
		spinFavorite = (Spinner)findViewById(R.id.spinFavorite);
		spinGender = (Spinner)findViewById(R.id.spinGender);
		etPhone = (EditText) findViewById(R.id.etPhoneNumber);
		
		// Acts only when the field gains focus, not when it loses it.
		etBirthDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					Calendar c = Calendar.getInstance();
					int mYears = c.get(Calendar.YEAR);
					// Calendar.MONTH is zero-based (January is 0), and that raw value is what is
					// passed to Others.datePicker.
					int mMonths = c.get(Calendar.MONTH);
					int mDates = c.get(Calendar.DATE);
					
					Others.datePicker(etBirthDate, MainRegister.this, mYears, mMonths, mDates).show();
				}
			}
		});
		
		btnSignUp.setOnClickListener(this);
		sv.setOnTouchListener(this);
		
		// Wraps the shared GlobalObject.listFav, the same list later indexed to pick the favorite
		// id sent on sign-up.
		favorite = new ComicAdapterFavorite(MainRegister.this, GlobalObject.listFav);
		spinFavorite.setAdapter(favorite);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setTitle("Register");
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_purple)));
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		// The action bar home arrow goes back; every item, home included, is still passed to super
		// and its result returned.
		switch(item.getItemId())
        {
        case android.R.id.home:
        	onBackPressed();
        	break;
        
        }
		return super.onMenuItemSelected(featureId, item);
	}
	
	/**
	 * Holds the age computed on the last sign-up click; every click that passes validation
	 * overwrites it, with 0 when the year cannot be parsed.
	 */
	private int difYears = 0;
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btnSignUp:
			// Order of checks: name, address, birth date, password, email empty, email format,
			// favorite, gender, phone; only the first failing check shows a toast.
			if(etName.getText().toString().equals(""))
			{
				Toast.makeText(this, "Name cannot be emtpy", Toast.LENGTH_SHORT).show();
			}
			else if(etAddress.getText().toString().equals(""))
			{
				Toast.makeText(this, "Address cannot be empty", Toast.LENGTH_SHORT).show();
			}
			else if(etBirthDate.getText().toString().equals(""))
			{
				Toast.makeText(this, "Birthdate cannot be empty", Toast.LENGTH_SHORT).show();
			}
			else if(etPassword.getText().toString().equals(""))
			{
				Toast.makeText(this, "Password cannot be empty", Toast.LENGTH_SHORT).show();
			}
			else if(etEmail.getText().toString().equals(""))
			{
				Toast.makeText(this, "Email cannot be empty", Toast.LENGTH_SHORT).show();
			}
			else if(!Others.emailAddressValidator(etEmail.getText().toString()))
			{
				Toast.makeText(this, "Email format is invalid", Toast.LENGTH_SHORT).show();
			}
			else if(spinFavorite.getSelectedItemPosition() == 0)
			{
				Toast.makeText(this, "You must select favorite", Toast.LENGTH_SHORT).show();
			}
			else if(spinGender.getSelectedItemPosition() == 0)
			{
				Toast.makeText(this, "You must select gender", Toast.LENGTH_SHORT).show();
			}
			else if(etPhone.getText().toString().equals(""))
			{
				Toast.makeText(this, "Phone number cannot be empty" ,  Toast.LENGTH_SHORT).show();
			}
			else
			{
				// The text before the first '-' is taken as the year, so "1990-05-12" gives
				// "1990"; text without '-' is parsed whole, and anything non-numeric leaves
				// difYears at 0, which then fails the age test.
				String[] splitYears = etBirthDate.getText().toString().split("-");
				String years = splitYears[0];
				
				try
				{
					int year = Integer.parseInt(years);
					Calendar calendar = Calendar.getInstance();
					int currentYear = calendar.get(Calendar.YEAR);
					
					// Only years are compared, with month and day ignored; if the current year is
					// Y, a birth year of Y-10 gives 10 and is rejected because the test is
					// strictly greater than 10, while Y-11 passes.
					difYears = currentYear -year;
				}
				catch(NumberFormatException ex)
				{
					difYears = 0;
				}
				
				if(difYears>10)
				{
					try {
						String address = URLEncoder.encode(etAddress.getText().toString());
						String name = URLEncoder.encode(etName.getText().toString());
						
						// Segment order is email, password, name, gender position minus one (so
						// the first real option sends 0), birth date, address, phone, and the id
						// of the listFav entry at the favorite position minus one.
						new GetRegister(this).execute(new URL (FinalURLClass.URLREGISTER + URLEncoder.encode(etEmail.getText().toString())+"/"+
								URLEncoder.encode(etPassword.getText().toString())+"/"+
								name+"/"+
								(spinGender.getSelectedItemPosition()-1)+"/"+
								URLEncoder.encode(etBirthDate.getText().toString())+"/"+
								address+"/"+
								URLEncoder.encode(etPhone.getText().toString())+"/"+
								GlobalObject.listFav.get(spinFavorite.getSelectedItemPosition()-1).getId()));
						
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
				}
				else
				{
					// Shown also when the year could not be parsed, since difYears is then 0.
					Toast.makeText(this, "Your age must be older 10 years", Toast.LENGTH_SHORT).show();
				}
			}
			break;
			
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId())
		{
		case R.id.scrollView1:
			new HideKeyboard();
			// The static call does the hiding for this activity.
			HideKeyboard.hideSoftKeyboard(this);
			break;
		}
		// Returning false leaves the touch unconsumed, so the scroll view still scrolls.
		return false;
	}
}

/*
 * Lets the user edit their stored profile and send the changes to the server. onCreate fills the
 * fields from the first DatabaseComicUser row and binds the favorite spinner to
 * GlobalObject.listFav. It also opens a date picker whenever the birth field gains focus. onClick
 * checks the fields in a fixed order and stops at the first empty one; otherwise it URL-encodes
 * each value into a path segment and passes the URL to GetChangeProfile.
 */
package com.garbemex.minicomic.subactivity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mylibrary.HideKeyboard;
import com.example.mylibrary.Others;
import com.garbemex.minicomic.R;
import com.garbemex.minicomic.adapter.ComicAdapterFavorite;
import com.garbemex.minicomic.async.GetChangeProfile;
import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.model.ModelComicUser;
import com.garbemex.minicomic.other.FinalURLClass;
import com.garbemex.minicomic.other.GlobalObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

public class ComicLayoutSubProfile extends Activity implements View.OnClickListener{
	
	EditText etBirth,etAddress,etPhoneNumber;
	Button btnSave;
	TextView tvName;
	Spinner spinner;
	
	ComicAdapterFavorite favorite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting);
		
		etBirth = (EditText)findViewById(R.id.etBirthdate);
		etAddress = (EditText)findViewById(R.id.etAddress);
		etPhoneNumber = (EditText)findViewById(R.id.etPhone);
		
		tvName = (TextView)findViewById(R.id.tvName);
		
		spinner = (Spinner)findViewById(R.id.spinHobby);
		btnSave = (Button)findViewById(R.id.btnSave);
		
		DatabaseComicUser user = new DatabaseComicUser(ComicLayoutSubProfile.this);
		
		// Needs at least one stored user. Only the text before the first space is shown: for
		// example, "1990-05-01 00:00:00" becomes "1990-05-01", and a value with no space is shown
		// whole.
		String date = user.getAllUser().get(0).getBirthday();
		String[] dates = date.split(" ");
		
		Log.e("", "DAte = " + date);
		
		btnSave.setOnClickListener(this);
		new HideKeyboard();
		HideKeyboard.hideSoftKeyboard(this);
		
		etBirth.setText(dates[0]);
		etAddress.setText(user.getAllUser().get(0).getAddress());
		etPhoneNumber.setText(user.getAllUser().get(0).getPhoneNumber());
		tvName.setText(user.getAllUser().get(0).getName());
		
		favorite = new ComicAdapterFavorite(ComicLayoutSubProfile.this, GlobalObject.listFav);
		spinner.setAdapter(favorite);
		
		// The stored favorite is offset by one because spinner position 0 is rejected on save, and
		// onClick sends position minus one. A stored "2" selects position 3, which is saved back
		// as 2. A non-numeric value throws NumberFormatException.
		spinner.setSelection(Integer.parseInt(user.getAllUser().get(0).getFavorite()) + 1);
		
		etBirth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				// The picker opens only when focus is gained and starts at today's date.
				// Calendar.MONTH is zero-based (January is 0) and is passed unchanged.
				if( hasFocus){
					
					Calendar c = Calendar.getInstance();
					
					int mYears = c.get(Calendar.YEAR);
					int mMonths = c.get(Calendar.MONTH);
					int mDates = c.get(Calendar.DAY_OF_MONTH);
					
					Others.datePicker(etBirth, ComicLayoutSubProfile.this, mYears, mMonths, mDates).show();
					
					
				}
				
			}
		});
		
		// Home-as-up clicks reach onMenuItemSelected, which maps them to a back press.
		getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_purple)));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
	}

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                    // After going back, the event still falls through to super and its result is
                    // returned.
                    this.onBackPressed();
                    break;
        }
        return super.onMenuItemSelected(featureId, item);
    }
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btnSave:

			// Checks run in the order address, birthdate, favorite, phone, and only the first
			// failure shows a toast. A value of only spaces is not equal to "" and passes.
			if(etAddress.getText().toString().equals("")){
				Toast.makeText(ComicLayoutSubProfile.this, "Address cannot be empty", Toast.LENGTH_SHORT).show();
			}
			else if(etBirth.getText().toString().equals("")){
				Toast.makeText(ComicLayoutSubProfile.this, "Birthdate cannot be empty", Toast.LENGTH_SHORT).show();
			}
			else if(spinner.getSelectedItemPosition() == 0){
				Toast.makeText(ComicLayoutSubProfile.this, "You must select favorite", Toast.LENGTH_SHORT).show();
			}
			else if(etPhoneNumber.getText().toString().equals("")){
				Toast.makeText(ComicLayoutSubProfile.this, "Phone number cannot be empty", Toast.LENGTH_SHORT).show();
			}
			else{

				// Each segment is encoded so spaces or slashes in the input cannot split the path:
				// "12 Main St" becomes "12+Main+St" and "/" becomes "%2F".
				String address = URLEncoder.encode(etAddress.getText().toString());
				
				try {
					DatabaseComicUser user = new DatabaseComicUser(ComicLayoutSubProfile.this);
					// The name comes from the read-only label filled from the stored user, not
					// from an editable field.
					String name = URLEncoder.encode(tvName.getText().toString());
					String userName = URLEncoder.encode(user.getAllUser().get(0).getUser());
					String birth = URLEncoder.encode(etBirth.getText().toString());
					String phone = URLEncoder.encode(etPhoneNumber.getText().toString());
					
					
					// The path is base + user/name/birth/address/phone/favorite, where favorite is
					// position minus one, so position 3 sends 2.
					new GetChangeProfile(ComicLayoutSubProfile.this).execute(new URL(FinalURLClass.URLGETEDITPROFILE + 
							userName + "/" + name + "/" + birth 
							+ "/" + address + "/" + phone + "/" + (spinner.getSelectedItemPosition() -1)));
					
				} catch (MalformedURLException e) {
					// The error is only logged; nothing is sent and the user gets no message.
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
		
	}

	
	
}

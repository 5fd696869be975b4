/*
 * Shows a three-entry settings list. onCreateView builds the list and a loading dialog, and
 * onItemClick passes the tapped position to onClickItem. The first two entries open the about and
 * profile screens, and the third opens a change-password dialog. Its save button checks both
 * fields, then hands GetChangePass the password dialog, the loading dialog and a URL that carries
 * the stored user name and both passwords.
 */
package com.garbemex.minicomic.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.garbemex.minicomic.R;
import com.garbemex.minicomic.adapter.ComicAdapterMenuDrawer;
import com.garbemex.minicomic.async.GetChangePass;
import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.model.ModelMenuDrawer;
import com.garbemex.minicomic.other.FinalURLClass;
import com.garbemex.minicomic.other.FinalWordClass;
import com.garbemex.minicomic.other.Global;
import com.garbemex.minicomic.subactivity.ComicLayoutAboutUs;
import com.garbemex.minicomic.subactivity.ComicLayoutSubProfile;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FragmentSetting extends Fragment implements OnItemClickListener{

	ListView lv;
	ArrayList<ModelMenuDrawer> listMenu;
	ComicAdapterMenuDrawer adapter;
	
	/**
	 * Titles in display order; the case numbers in onClickItem follow this order, so reordering
	 * here means reordering that switch too.
	 */
	String[] menuTitle = {"About Us", "Profile", "Change Password"}; 
	
	/**
	 * Built once per view in onCreateView and reused by every save attempt; this class never shows
	 * it itself but hands it to GetChangePass.
	 */
	Dialog loading;
    
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_list_only, null);
		lv = (ListView) v.findViewById(R.id.lv);
		
		listMenu = new ArrayList<>();
		//Membuat Menu Beserta Iconnya
        listMenu.add(new ModelMenuDrawer(menuTitle[0], R.drawable.ic_about));
        listMenu.add(new ModelMenuDrawer(menuTitle[1], R.drawable.ic_profile));
        listMenu.add(new ModelMenuDrawer(menuTitle[2], R.drawable.ic_change_password));
        adapter = new ComicAdapterMenuDrawer(getActivity(), listMenu);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        
        loading = Global.loading(getActivity(), FinalWordClass.LOADING);
        
		return v;
	}

	  @Override
	  public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
		onClickItem(position);
	  }


	/**
	 * pos equals the index in menuTitle; any position above 2 matches no case and does nothing.
	 */
	public void onClickItem(int pos){
		switch (pos) {
		case 0:
			startActivity(new Intent(getActivity(), ComicLayoutAboutUs.class));
			break;
		case 1:
			startActivity(new Intent(getActivity(), ComicLayoutSubProfile.class));
			break;
		case 2:
			View view = this.getActivity().getLayoutInflater().inflate(R.layout.adapter_password, null);
			final EditText etOld = (EditText) view.findViewById(R.id.etOld);
			final EditText etNew = (EditText) view.findViewById(R.id.etNew);
			Button btnSave = (Button) view.findViewById(R.id.btnSave);
			final Dialog dialog = new Dialog(this.getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(view);
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			dialog.show();
			// The listener closes over etOld, etNew and dialog, which is why they are final; the
			// dialog is not closed here but passed on to GetChangePass.
			btnSave.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only an empty field is rejected; a password made only of spaces passes.
					if(etOld.getText().toString().equals("")){
						Toast.makeText(getActivity(), "Old password cannot be empty", Toast.LENGTH_SHORT).show();
					}else if(etNew.getText().toString().equals("")){
						Toast.makeText(getActivity(), "New password cannot be empty", Toast.LENGTH_SHORT).show();
					}else{
						 try {
							 	DatabaseComicUser user = new DatabaseComicUser(getActivity());
				       			 // The path segments are the first stored user's name, the old
				       			 // password and the new one, each URL-encoded so a space or slash
				       			 // cannot split the path: user ana, old "a b" and new "c/d" give
				       			 // changepass/ana/a+b/c%2Fd after the server part.
				       			 new GetChangePass(getActivity(), dialog, loading).execute(
										new URL(FinalURLClass.URLGETCHANGEPASSWORD+
												URLEncoder.encode(user.getAllUser().get(0).getUser())+"/"
												+URLEncoder.encode(etOld.getText().toString())+"/"+
												URLEncoder.encode(etNew.getText().toString())));
						 	} catch (MalformedURLException e) {
				       			// A bad URL is only logged; no request is sent and the dialog
				       			// stays open.
				       			e.printStackTrace();
				       		}
					}
				}
			});
			break;
		}
	}

}

/*
 * Lists the comics of one category and opens the one the user picks. onCreate reads the category
 * from the intent's "favorite" extra, starts with an empty static list, and runs
 * GetComicByCategory with a loading dialog on URLGETCOMICBY plus that value. The list view, list
 * and adapter are public static, so code outside the activity can reach them. onItemClick looks up
 * the tapped comic by row position. If its pages are already in DatabaseComic it opens
 * ComicDisplayComic; otherwise it shows a download dialog.
 */
package com.garbemex.minicomic.subactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garbemex.minicomic.R;
import com.garbemex.minicomic.adapter.ComicAdapterFavoriteComic;
import com.garbemex.minicomic.async.GetComicByCategory;
import com.garbemex.minicomic.database.DatabaseComic;
import com.garbemex.minicomic.model.ModelListComic;
import com.garbemex.minicomic.other.FinalURLClass;
import com.garbemex.minicomic.other.Global;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ComicListCategory extends Activity implements AdapterView.OnItemClickListener{

	private String typeCategory;
	
	public static ListView lv;
	public static ArrayList<ModelListComic> listComicCategory;
	public static ComicAdapterFavoriteComic adapterFavorite;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home);
		
		lv = (ListView)findViewById(R.id.lv);
			
		// A new empty list on every onCreate. onItemClick indexes it by row position, so its
		// entries must line up with the rows shown.
		listComicCategory = new ArrayList<ModelListComic>();
		
		lv.setOnItemClickListener(this);
		
		// Appended as-is to the URL: a value of "2" requests URLGETCOMICBY + "2".
		typeCategory = this.getIntent().getStringExtra("favorite");
		
		getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_purple)));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		try {
			
			Log.e("", "URL = " + FinalURLClass.URLGETCOMICBY + typeCategory);
			
			new GetComicByCategory(ComicListCategory.this ,Global.loading(ComicListCategory.this, "Loading comic...")).execute(new URL(FinalURLClass.URLGETCOMICBY + typeCategory));
			
		} catch (MalformedURLException e) {
			// A malformed URL is only logged; no request runs and no loading dialog is created.
			e.printStackTrace();
		}
		
		
	}

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                    // Home maps to a back press, and the event still falls through to super.
                    this.onBackPressed();
                    break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		
		// Only clicks from the list view lv are handled; any other parent is ignored.
		switch (parent.getId()) {
		case R.id.lv:
			
				DatabaseComic comic = new DatabaseComic(ComicListCategory.this);
				
				// Comic pages that are already saved locally open directly, passing the comic's id
				// in the same "id" extra that ComicDisplayComic reads.
				if(comic.getComicPages(listComicCategory.get(position).getId()).size() > 0){
					
					Intent intent = new Intent(ComicListCategory.this, ComicDisplayComic.class);
					intent.putExtra("id", listComicCategory.get(position).getId());
					startActivity(intent);

				}
				else{
					
					// With zero stored pages, the tapped model goes to Global.showDialog, and the
					// dialog is shown right away.
					Global.showDialog(ComicListCategory.this, listComicCategory.get(position), "Downloading...").show();

				}
			
			break;

		default:
			break;
		}
		
	}
	
}

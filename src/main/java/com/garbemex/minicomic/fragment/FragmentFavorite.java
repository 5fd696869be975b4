/*
 * Offers two views of comics, switched by two tabs: a list of every comic in
 * GlobalObject.listComic, and a grid of the user's own comics fetched by GetMyComic. Tapping an
 * item checks DatabaseComic for locally stored pages of that comic. If any exist,
 * ComicDisplayComic opens with the comic's id; otherwise a download dialog from Global.showDialog
 * appears. The list reads GlobalObject.listComic and the grid reads GlobalObject.listComicMy, so a
 * position must index the list behind the view that was tapped.
 */
package com.garbemex.minicomic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garbemex.minicomic.R;
import com.garbemex.minicomic.adapter.ComicAdapterFavoriteComic;
import com.garbemex.minicomic.adapter.ComicAdapterListComic;
import com.garbemex.minicomic.async.GetMyComic;
import com.garbemex.minicomic.database.DatabaseComic;
import com.garbemex.minicomic.database.DatabaseComicUser;
import com.garbemex.minicomic.model.ModelListComic;
import com.garbemex.minicomic.other.FinalURLClass;
import com.garbemex.minicomic.other.Global;
import com.garbemex.minicomic.other.GlobalObject;
import com.garbemex.minicomic.subactivity.ComicDisplayComic;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FragmentFavorite extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * These are static, so the grid and its adapter are reachable without a fragment instance and
     * hold whatever was set last.
     */
    public static ComicAdapterFavoriteComic adapterFavorite;
    public static GridView gv;
    ListView lv;
    RelativeLayout rlFav, rlMyFav;
    ComicAdapterListComic adapter;
    ArrayList<ModelListComic> list;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_favorite, null);

        lv = (ListView) view.findViewById(R.id.lv);
        gv = (GridView) view.findViewById(R.id.gv);


        rlFav = (RelativeLayout) view.findViewById(R.id.rlFavorite);
        rlMyFav = (RelativeLayout) view.findViewById(R.id.rlMyFavorite);


        rlFav.setOnClickListener(this);
        rlMyFav.setOnClickListener(this);
        gv.setOnItemClickListener(this);

        // List mode is the default each time the view is created.
        favoriteMode();

        return view;
    }

    public void favoriteMode() {
        lv.setVisibility(View.VISIBLE);
        gv.setVisibility(View.GONE);

        adapter = new ComicAdapterListComic(getActivity(), GlobalObject.listComic);
        lv.setAdapter(adapter);


        lv.setOnItemClickListener(this);

    }

    public void myFavoriteMode() {
        lv.setVisibility(View.GONE);
        gv.setVisibility(View.VISIBLE);
        DatabaseComicUser user = new DatabaseComicUser(getActivity());
        try {
            // The request URL ends with the URL-encoded getUser value of the first stored user;
            // with no stored user, get(0) throws. The one-argument encode uses the platform's
            // default charset.
            new GetMyComic(getActivity()).execute(new URL(FinalURLClass.URLGETMYCOMIC + URLEncoder.encode(user.getAllUser().get(0).getUser())));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rlFavorite:
                favoriteMode();
                break;

            case R.id.rlMyFavorite:
                myFavoriteMode();
                break;

        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        DatabaseComic comic = new DatabaseComic(getActivity());

        Log.e("", "SIZE = " + comic.getComicPages(GlobalObject.listComic.get(position).getId()).size());
        Log.e("", "SIZE all comic = " + comic.getAllComicPages().size());

        // The parent's id tells which source list the position belongs to: lv uses listComic and
        // gv uses listComicMy.
        switch (parent.getId()) {

            case R.id.lv:
                // A size above 0 means at least one page row for that comic id is already stored
                // locally, so the comic can open without a download.
                if (comic.getComicPages(GlobalObject.listComic.get(position).getId()).size() > 0) {
                    Intent intent = new Intent(getActivity(), ComicDisplayComic.class);
                    intent.putExtra("id", GlobalObject.listComic.get(position).getId());
                    startActivity(intent);
                } else {
                    Global.showDialog(getActivity(), GlobalObject.listComic.get(position), "Downloading...").show();
                }
                break;

            case R.id.gv:
                if (comic.getComicPages(GlobalObject.listComicMy.get(position).getId()).size() > 0) {
                    Intent intent = new Intent(getActivity(), ComicDisplayComic.class);
                    intent.putExtra("id", GlobalObject.listComicMy.get(position).getId());
                    startActivity(intent);
                } else {
                    Global.showDialog(getActivity(), GlobalObject.listComicMy.get(position), "Downloading...").show();
                }
                break;
        }

    }
}

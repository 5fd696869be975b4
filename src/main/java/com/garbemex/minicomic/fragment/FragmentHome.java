/*
 * Shows the list of all comics. It reuses GlobalObject.listComic when that list already has
 * entries, and otherwise starts GetAllComic with a loading dialog to fetch the comics from
 * FinalURLClass.URLGETALLCOMIC.
 */
package com.garbemex.minicomic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garbemex.minicomic.R;
import com.garbemex.minicomic.adapter.ComicAdapterListComic;
import com.garbemex.minicomic.async.GetAllComic;
import com.garbemex.minicomic.model.ModelListComic;
import com.garbemex.minicomic.other.FinalURLClass;
import com.garbemex.minicomic.other.Global;
import com.garbemex.minicomic.other.GlobalObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class FragmentHome extends Fragment {


    /**
     * These are static, so the list view and its adapter are reachable without a fragment instance
     * and point to the view created last.
     */
    public static ListView lv;
    public static ComicAdapterListComic adapter;

    ArrayList<ModelListComic> list;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_home, null);
        lv = (ListView) view.findViewById(R.id.lv);


        // When the list is empty, this method sets no adapter on lv and only starts the fetch.
        if (GlobalObject.listComic.size() > 0) {

            adapter = new ComicAdapterListComic(getActivity(), GlobalObject.listComic);
            lv.setAdapter(adapter);
        } else {
            try {
                new GetAllComic(getActivity(), Global.loading(getActivity(), "Loading comic...")).execute(new URL(FinalURLClass.URLGETALLCOMIC));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }


        return view;
    }


}

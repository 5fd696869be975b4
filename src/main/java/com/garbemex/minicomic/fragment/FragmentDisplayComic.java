/*
 * Displays one bitmap full screen in a zoomable GestureImageView centred inside a RelativeLayout.
 * newInstance stores the bitmap in the fragment arguments, and onCreateView reads it back from
 * there, so the fragment has to be created through newInstance.
 */
package com.garbemex.minicomic.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.polites.android.GestureImageView;

public class FragmentDisplayComic extends Fragment {


    /**
     * Holds the bitmap read from the arguments during onCreateView.
     */
    private Bitmap icon;

    public static FragmentDisplayComic newInstance(Bitmap photo) {

        FragmentDisplayComic f = new FragmentDisplayComic();
        // The bitmap is kept in the arguments, so a fragment rebuilt by the system after
        // recreation still has its image.
        Bundle args = new Bundle();
        args.putParcelable("icon", photo);
        f.setArguments(args);
        return f;
    }

    @Override   public View onCreateView( LayoutInflater inflater,
                                          ViewGroup container,
                                          Bundle savedInstanceState) {

        GestureImageView img = new GestureImageView(getActivity());
        // getArguments is null for a fragment that was not created through newInstance, and this
        // line would then throw.
        icon = getArguments().getParcelable("icon");

        img.setImageBitmap(icon);
        img.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // CENTER_INSIDE shrinks the image to fit while keeping its aspect ratio and never enlarges
        // it.
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        RelativeLayout rl = new RelativeLayout(getActivity());
        rl.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        rl.setGravity(Gravity.CENTER);
        rl.addView(img);

        return rl;
    }
}

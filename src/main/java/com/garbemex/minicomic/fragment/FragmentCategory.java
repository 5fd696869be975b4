/*
 * Shows up to five category buttons, each with a label, filled from the shared
 * GlobalObject.listFav list, and opens ComicListCategory for the button tapped. Entry 0 of the
 * list is never shown: entries 1 to 5 go, in order, to the Romance, SchoolLife, Comedy, Horror and
 * Motivation slots, whatever those entries contain. onCreateView hides every slot first and then
 * reveals as many as the list size allows. onClick reads the same indexes back to pass on the
 * chosen entry's id.
 */
package com.garbemex.minicomic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garbemex.minicomic.R;
import com.garbemex.minicomic.other.GlobalObject;
import com.garbemex.minicomic.subactivity.ComicListCategory;

public class FragmentCategory extends Fragment implements View.OnClickListener {

    /**
     * The slots carry category names, but only their fixed position in listFav decides their text
     * and their target.
     */
    Button btnRomance, btnSchoolLife, btnComedy, btnHorror, btnMotivation;
    TextView tvRomance, tvSchoolLife, tvComedy, tvHorror, tvMotivation;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.layout_category, null);

        btnRomance = (Button) view.findViewById(R.id.btnRomance);
        btnSchoolLife = (Button) view.findViewById(R.id.btnSchoolLife);
        btnComedy = (Button) view.findViewById(R.id.btnComedy);
        btnHorror = (Button) view.findViewById(R.id.btnHorror);
        btnMotivation = (Button) view.findViewById(R.id.btnMotivation);

        tvRomance = (TextView) view.findViewById(R.id.tvRomance);
        tvSchoolLife = (TextView) view.findViewById(R.id.tvSchoolLife);
        tvComedy = (TextView) view.findViewById(R.id.tvComedy);
        tvHorror = (TextView) view.findViewById(R.id.tvHorror);
        tvMotivation = (TextView) view.findViewById(R.id.tvMotivation);


        // Every slot starts hidden, so any list size the chain below does not handle leaves no
        // slot visible.
        btnRomance.setVisibility(View.GONE);
        btnSchoolLife.setVisibility(View.GONE);
        btnComedy.setVisibility(View.GONE);
        btnHorror.setVisibility(View.GONE);
        btnMotivation.setVisibility(View.GONE);

        tvRomance.setVisibility(View.GONE);
        tvSchoolLife.setVisibility(View.GONE);
        tvComedy.setVisibility(View.GONE);
        tvHorror.setVisibility(View.GONE);
        tvMotivation.setVisibility(View.GONE);


        // Sizes 0 and 1 show nothing, and so does any size above 6, because no branch matches it.
        // A size n from 2 to 6 shows n - 1 slots: for size 4, entries 1, 2 and 3 fill Romance,
        // SchoolLife and Comedy, while Horror and Motivation stay hidden.
        if(GlobalObject.listFav.size() > 1) {

            if (GlobalObject.listFav.size() == 2) {

                tvRomance.setText(GlobalObject.listFav.get(1).getName());
                tvRomance.setVisibility(View.VISIBLE);
                btnRomance.setVisibility(View.VISIBLE);


            } else if (GlobalObject.listFav.size() == 3) {


                tvRomance.setText(GlobalObject.listFav.get(1).getName());
                tvSchoolLife.setText(GlobalObject.listFav.get(2).getName());


                tvSchoolLife.setVisibility(View.VISIBLE);
                tvRomance.setVisibility(View.VISIBLE);
                btnSchoolLife.setVisibility(View.VISIBLE);
                btnRomance.setVisibility(View.VISIBLE);


            } else if (GlobalObject.listFav.size() == 4) {


                tvRomance.setText(GlobalObject.listFav.get(1).getName());
                tvSchoolLife.setText(GlobalObject.listFav.get(2).getName());

                tvComedy.setText(GlobalObject.listFav.get(3).getName());


                tvComedy.setVisibility(View.VISIBLE);
                tvSchoolLife.setVisibility(View.VISIBLE);
                tvRomance.setVisibility(View.VISIBLE);
                btnComedy.setVisibility(View.VISIBLE);
                btnSchoolLife.setVisibility(View.VISIBLE);
                btnRomance.setVisibility(View.VISIBLE);


            } else if (GlobalObject.listFav.size() == 5) {


                tvRomance.setText(GlobalObject.listFav.get(1).getName());
                tvSchoolLife.setText(GlobalObject.listFav.get(2).getName());

                tvComedy.setText(GlobalObject.listFav.get(3).getName());

                tvHorror.setText(GlobalObject.listFav.get(4).getName());


                tvComedy.setVisibility(View.VISIBLE);
                tvSchoolLife.setVisibility(View.VISIBLE);
                tvRomance.setVisibility(View.VISIBLE);
                tvHorror.setVisibility(View.VISIBLE);

                btnComedy.setVisibility(View.VISIBLE);
                btnSchoolLife.setVisibility(View.VISIBLE);
                btnRomance.setVisibility(View.VISIBLE);
                btnHorror.setVisibility(View.VISIBLE);

            } else if (GlobalObject.listFav.size() == 6) {


                tvRomance.setText(GlobalObject.listFav.get(1).getName());
                tvSchoolLife.setText(GlobalObject.listFav.get(2).getName());

                tvComedy.setText(GlobalObject.listFav.get(3).getName());

                tvHorror.setText(GlobalObject.listFav.get(4).getName());

                tvMotivation.setText(GlobalObject.listFav.get(5).getName());


                tvComedy.setVisibility(View.VISIBLE);
                tvSchoolLife.setVisibility(View.VISIBLE);
                tvRomance.setVisibility(View.VISIBLE);
                tvHorror.setVisibility(View.VISIBLE);
                tvMotivation.setVisibility(View.VISIBLE);

                btnComedy.setVisibility(View.VISIBLE);
                btnSchoolLife.setVisibility(View.VISIBLE);
                btnRomance.setVisibility(View.VISIBLE);
                btnHorror.setVisibility(View.VISIBLE);
                btnMotivation.setVisibility(View.VISIBLE);

            }
        }


        // All five buttons get the listener, but hidden buttons cannot be tapped, so onClick only
        // sees buttons whose listFav index existed when the view was built.
        btnMotivation.setOnClickListener(this);
        btnRomance.setOnClickListener(this);
        btnSchoolLife.setOnClickListener(this);
        btnHorror.setOnClickListener(this);
        btnComedy.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The favorite extra carries the id of the entry at the button's slot, using the same
        // index mapping as onCreateView; Horror, for example, reads entry 4.
        Intent intent = new Intent(getActivity(), ComicListCategory.class);
        switch (v.getId()) {
            case R.id.btnMotivation:
                intent.putExtra("favorite", GlobalObject.listFav.get(5).getId());
                break;
            case R.id.btnHorror:
                intent.putExtra("favorite", GlobalObject.listFav.get(4).getId());
                break;
            case R.id.btnComedy:
                intent.putExtra("favorite", GlobalObject.listFav.get(3).getId());
                break;
            case R.id.btnSchoolLife:
                intent.putExtra("favorite", GlobalObject.listFav.get(2).getId());
                break;
            case R.id.btnRomance:
                intent.putExtra("favorite", GlobalObject.listFav.get(1).getId());
                break;
        }
        // Starts the activity after the switch for every click, since only the five category
        // buttons register this listener.
        startActivity(intent);
    }
}

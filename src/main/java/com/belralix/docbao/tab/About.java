/*
 * Inflates a help screen of twelve tappable rows, each linked to a fixed Play Store package id.
 * Every row is looked up in the inflated view and given a click listener that passes its id to
 * openLink. openLink builds a store details request for that id and starts a view intent. No state
 * is kept beyond the inflated root view.
 */
package com.belralix.docbao.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belralix.docbao.R;

public class About extends Fragment {
    /**
     * Held so the rows can be found in it; it is rebuilt on every onCreateView.
     */
    private View rootView;
    private LinearLayout btBao, btBom, btRush, btTank, btJackal, btTA, btKidsNumber, btKidsEnglish, btKidsMath,
            btStudyWithKids, btIQ,btBrain;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.help_fragment, container, false);
        // Each id must exist in help_fragment; a missing one yields null, and the
        // setOnClickListener call below would then throw.
        btTA = (LinearLayout) rootView.findViewById(R.id.btTiengAnh);
        btBao = (LinearLayout) rootView.findViewById(R.id.btBao);
        btKidsEnglish = (LinearLayout) rootView.findViewById(R.id.btKidsEnglish);
        btKidsMath = (LinearLayout) rootView.findViewById(R.id.btKidsMath);
        btKidsNumber = (LinearLayout) rootView.findViewById(R.id.btKidsNumber);
        btIQ = (LinearLayout) rootView.findViewById(R.id.btIQ);
        btBrain= (LinearLayout) rootView.findViewById(R.id.btBrain);
        btBom= (LinearLayout) rootView.findViewById(R.id.btBom);
        btJackal= (LinearLayout) rootView.findViewById(R.id.btJackal);
        btTank= (LinearLayout) rootView.findViewById(R.id.btTank);
        btRush= (LinearLayout) rootView.findViewById(R.id.btRush);
        // The listeners differ only in the package id they pass, e.g. this row opens the details
        // page for com.belralix.datbom.
        btBom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.belralix.datbom");
            }
        });
        btRush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.gamestudio.rushattack");
            }
        });
        btTank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.gamestudio.tank");
            }
        });
        btJackal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.belralix.carrescue");
            }
        });
        btIQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.belralix.iq");
            }
        });
        btBrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.belralix.braingames");
            }
        });
        btTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.belralix.tudientim");
            }
        });
        btKidsNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.belralix.kidsnumbers");
            }
        });
        btBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.belralix.docbao");
            }
        });
        btKidsMath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.belralix.kidslearning");
            }
        });
        btKidsEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.belralix.kidslearningenglish");
            }
        });
        // Looked up after the other rows, which is harmless because every lookup searches the same
        // inflated rootView.
        btStudyWithKids = (LinearLayout) rootView.findViewById(R.id.btStudyWithKids);
        btStudyWithKids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("com.belralix.studywithkids");
            }
        });
        return rootView;
    }
    // opens the Play Store app, falling back to the web store page
    private void openLink(String str) {
        try {
            // The market scheme needs an installed app that handles it; when none does,
            // startActivity throws and the catch retries with the https store page for the same
            // id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
        }
    }
}

/*
 * Swaps one fragment at a time into mainContainer as the tab selection changes. Each switch builds
 * a fresh fragment, so no screen keeps its input across tabs. The first screen is added only on a
 * fresh start; after recreation, the fragment that the fragment manager restores stays in place.
 */
package com.example.yasinhosain.paywellaccountopening.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.fragment.FragmentStatus;
import com.example.yasinhosain.paywellaccountopening.fragment.RegistrationFragment;
import com.example.yasinhosain.paywellaccountopening.fragment.UnverifiedFragment;

/**
 * Home after sign-in: the registration form, the status list and the unverified applications, one
 * at a time under three tabs. It opens on the registration form.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Only a change of selection rebuilds the screen; tapping the tab that is already selected
        // does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showScreen(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // On recreation the fragment manager restores the last screen itself, and a call here
        // would replace it with a new registration form.
        if (savedInstanceState == null) {
            showScreen(0);
        }
    }

    /**
     * Positions follow the tabs in activity_main: registration, status, unverified.
     */
    private void showScreen(int position) {
        Fragment screen;
        switch (position) {
            case 1:
                screen = new FragmentStatus();
                break;
            case 2:
                screen = new UnverifiedFragment();
                break;
            // Position 0, and any position without its own case, lands on the registration form.
            default:
                screen = new RegistrationFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, screen).commit();
    }
}

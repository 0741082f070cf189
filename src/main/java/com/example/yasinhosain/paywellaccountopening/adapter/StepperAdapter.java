/*
 * Supplies the eleven-step registration flow to a StepStone StepperLayout. The layout asks
 * getCount for the number of steps, then calls createStep and getViewModel for each position from
 * 0 to count minus one. createStep builds a new step fragment per position in fixed order, and
 * getViewModel gives each position a plain view model. The Context passed in is kept so
 * getViewModel can build those view models.
 */
package com.example.yasinhosain.paywellaccountopening.adapter;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.example.yasinhosain.paywellaccountopening.fragment.StepEight;
import com.example.yasinhosain.paywellaccountopening.fragment.StepEleven;
import com.example.yasinhosain.paywellaccountopening.fragment.StepFive;
import com.example.yasinhosain.paywellaccountopening.fragment.StepFour;
import com.example.yasinhosain.paywellaccountopening.fragment.StepNine;
import com.example.yasinhosain.paywellaccountopening.fragment.StepOne;
import com.example.yasinhosain.paywellaccountopening.fragment.StepSeven;
import com.example.yasinhosain.paywellaccountopening.fragment.StepSix;
import com.example.yasinhosain.paywellaccountopening.fragment.StepTen;
import com.example.yasinhosain.paywellaccountopening.fragment.StepThree;
import com.example.yasinhosain.paywellaccountopening.fragment.StepTwo;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class StepperAdapter extends AbstractFragmentStepAdapter {
    /**
     * Kept from the constructor because StepViewModel.Builder needs a Context.
     */
    Context context;
    public StepperAdapter(FragmentManager fm, Context context) {
        super(fm, context);
        this.context = context;
    }

    @Override
    public Step createStep(int position) {
        // Position n returns the (n+1)th step: 0 gives StepOne and 10 gives StepEleven. A position
        // outside 0..10 gets null, which the layout never asks for while getCount stays 11.
        switch (position){
            case 0:
                return new StepOne();
            case 1:
                return new StepTwo();
            case 2:
                return new StepThree();
            case 3:
                return new StepFour();
            case 4:
                return new StepFive();
            case 5:
                return new StepSix();
            case 6:
                return new StepSeven();
            case 7:
                return new StepEight();
            case 8:
                return new StepNine();
            case 9:
                return new StepTen();
            case 10:
                return new StepEleven();
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(@IntRange(from = 0) int position) {
        // Every case, default included, returns a fresh view model with the builder's default
        // settings. No title or button text is set, so the steps differ only in their fragments.
        StepViewModel.Builder  builder = new StepViewModel.Builder(context);
        switch (position){
            case 0:
                return builder.create();
            case 1:
                return builder.create();
            case 2:
                return builder.create();
            case 3:
                return builder.create();
            case 4:
                return builder.create();
            case 5:
                return builder.create();
            case 6:
                return builder.create();
            case 7:
                return builder.create();
            case 8:
                return builder.create();
            case 9:
                return builder.create();
            case 10:
                return builder.create();
            default:
                return builder.create();
        }
    }

    @Override
    public int getCount() {
        // Must match the highest case in createStep plus one; raising it without adding a case
        // would hand null to the layout.
        return 11;
    }
}

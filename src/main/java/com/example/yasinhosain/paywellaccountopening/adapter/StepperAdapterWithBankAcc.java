/*
 * Supplies a three-step flow to a StepStone StepperLayout: StepFive, then StepTen, then
 * StepEleven. createStep and getViewModel are keyed by the same positions 0..2 that getCount
 * announces.
 */
package com.example.yasinhosain.paywellaccountopening.adapter;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.example.yasinhosain.paywellaccountopening.fragment.StepEleven;
import com.example.yasinhosain.paywellaccountopening.fragment.StepFive;
import com.example.yasinhosain.paywellaccountopening.fragment.StepTen;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class StepperAdapterWithBankAcc extends AbstractFragmentStepAdapter {
    Context context;
    public StepperAdapterWithBankAcc(FragmentManager fm, Context context) {
        super(fm, context);
        this.context = context;
    }

    @Override
    public Step createStep(int position) {
        // The steps keep their class names but sit at positions 0, 1 and 2 here; anything else
        // returns null.
        switch (position){
            case 0:
                return new StepFive();
            case 1:
                return new StepTen();
            case 2:
                return new StepEleven();
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(@IntRange(from = 0) int position) {
        StepViewModel.Builder  builder = new StepViewModel.Builder(context);
        // Positions 0 to 2 get a default view model, the only positions the layout requests while
        // getCount returns 3.
        switch (position){
            case 0:
                return builder.create();
            case 1:
                return builder.create();
            case 2:
                return builder.create();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}

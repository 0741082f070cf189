/*
 * Supplies a step flow to a StepStone StepperLayout whose length and content depend on the
 * bank-account flag stored through AppData. With the flag true, the flow has seven steps: StepOne
 * to StepFive, then StepTen and StepEleven. With it false, it has ten steps: StepOne to StepFive,
 * then StepSeven to StepEleven. createStep, getViewModel and getCount each reread the flag on
 * every call. They agree only while the stored value stays the same between calls.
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
import com.example.yasinhosain.paywellaccountopening.fragment.StepTen;
import com.example.yasinhosain.paywellaccountopening.fragment.StepThree;
import com.example.yasinhosain.paywellaccountopening.fragment.StepTwo;
import com.example.yasinhosain.paywellaccountopening.helper.AppData;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class StepperAdapterWithoutBankAcc extends AbstractFragmentStepAdapter {
    Context context;
    public StepperAdapterWithoutBankAcc(FragmentManager fm, Context context) {
        super(fm, context);
        this.context = context;
    }

    @Override
    public Step createStep(int position) {
        // Read fresh on each call rather than cached, so this choice follows whatever AppData
        // holds at the moment the layout asks for a step.
        boolean bankAccountStatus = new AppData(context).getBankAccountStatus();
        if (bankAccountStatus){
            // Seven positions: 0 to 4 are StepOne to StepFive, and 5 and 6 jump to StepTen and
            // StepEleven.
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
                    return new StepTen();
                case 6:
                    return new StepEleven();
            }
        }else {
            // Ten positions: only StepSix is left out, so position 5 is StepSeven and position 9
            // is StepEleven.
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
                    return new StepSeven();
                case 6:
                    return new StepEight();
                case 7:
                    return new StepNine();
                case 8:
                    return new StepTen();
                case 9:
                    return new StepEleven();
            }
        }


        // Reached only for a position past getCount.
        return null;
    }

    @NonNull
    @Override
    public StepViewModel getViewModel(@IntRange(from = 0) int position) {
        StepViewModel.Builder  builder = new StepViewModel.Builder(context);
        // Rereads the same flag as createStep, so the valid positions (0..6 or 0..9) line up with
        // the steps built.
        boolean bankAccountStatus = new AppData(context).getBankAccountStatus();
        if (bankAccountStatus){
            // Each valid position gets a default view model; a position past the flag's count gets
            // null.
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
                default:
                    return null;
            }
        }
        else {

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
            default:
                return null;
        }}
    }

    /**
     * 7 or 10, the positions that createStep covers for the stored status.
     */
    @Override
    public int getCount() {
        // For example, with the flag false the layout asks for positions 0..9, which the else
        // branches of createStep and getViewModel cover.
        return new AppData(context).getBankAccountStatus() ? 7 : 10;
    }
}

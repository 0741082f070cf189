/*
 * Groups the eleven per-step form models into one holder, with a getter and a setter for each step
 * and resetAll to start a fresh form. Every step model sits in a static field, so all AllDataModel
 * instances share one set of step data. A setter called on any instance changes what every other
 * instance returns. Getters hand out the live step object, so callers can edit its fields in place
 * without calling the setter.
 */
package com.example.yasinhosain.paywellaccountopening.model;

public class AllDataModel {

    /**
     * Static: replacing the AllDataModel held by AllDataSingleton neither clears nor swaps these
     * step models; only the step setters or resetAll do.
     */
    private static StepOneModel stepOneModel = new StepOneModel();
    private static StepTwoModel stepTwoModel = new StepTwoModel();
    private static StepThreeModel stepThreeModel = new StepThreeModel();
    private static StepFourModel stepFourModel = new StepFourModel();
    private static StepFiveModel stepFiveModel = new StepFiveModel();
    private static StepSixModel stepSixModel = new StepSixModel();
    private static StepSevenModel stepSevenModel = new StepSevenModel();
    private static StepEightModel stepEightModel = new StepEightModel();
    private static StepNineModel stepNineModel = new StepNineModel();
    private static StepTenModel stepTenModel = new StepTenModel();
    private static StepElevenModel stepElevenModel = new StepElevenModel();


    public StepOneModel getStepOneModel() {
        return stepOneModel;
    }

    public void setStepOneModel(StepOneModel stepOneModel) {
        // Assigns the static field through this, so the new object is what every instance returns;
        // a null argument is stored as is and the getter then returns null.
        this.stepOneModel = stepOneModel;
    }

    public StepTwoModel getStepTwoModel() {
        return stepTwoModel;
    }

    public void setStepTwoModel(StepTwoModel stepTwoModel) {
        this.stepTwoModel = stepTwoModel;
    }

    public StepThreeModel getStepThreeModel() {
        return stepThreeModel;
    }

    public void setStepThreeModel(StepThreeModel stepThreeModel) {
        this.stepThreeModel = stepThreeModel;
    }

    public StepFourModel getStepFourModel() {
        return stepFourModel;
    }

    public void setStepFourModel(StepFourModel stepFourModel) {
        this.stepFourModel = stepFourModel;
    }

    public StepFiveModel getStepFiveModel() {
        return stepFiveModel;
    }

    public void setStepFiveModel(StepFiveModel stepFiveModel) {
        this.stepFiveModel = stepFiveModel;
    }

    public StepSixModel getStepSixModel() {
        return stepSixModel;
    }

    public void setStepSixModel(StepSixModel stepSixModel) {
        this.stepSixModel = stepSixModel;
    }

    public StepSevenModel getStepSevenModel() {
        return stepSevenModel;
    }

    public void setStepSevenModel(StepSevenModel stepSevenModel) {
        this.stepSevenModel = stepSevenModel;
    }

    public StepEightModel getStepEightModel() {
        return stepEightModel;
    }

    public void setStepEightModel(StepEightModel stepEightModel) {
        this.stepEightModel = stepEightModel;
    }

    public StepNineModel getStepNineModel() {
        return stepNineModel;
    }

    public void setStepNineModel(StepNineModel stepNineModel) {
        this.stepNineModel = stepNineModel;
    }

    public StepTenModel getStepTenModel() {
        return stepTenModel;
    }

    public void setStepTenModel(StepTenModel stepTenModel) {
        this.stepTenModel = stepTenModel;
    }

    public StepElevenModel getStepElevenModel() {
        return stepElevenModel;
    }

    public void setStepElevenModel(StepElevenModel stepElevenModel) {
        this.stepElevenModel = stepElevenModel;
    }

    /**
     * Builds a new object for each of the eleven steps, runs its reset method, then installs it
     * through the setter. Objects fetched earlier from the getters keep their old values and are
     * no longer the shared ones, so callers must fetch the step models again after a reset.
     */
    public void resetAll(){
        StepOneModel stepOneModel1 = new StepOneModel();
        stepOneModel1.resetStepOnwModel();
        this.setStepOneModel(stepOneModel1);

        StepTwoModel stepTwoModel1 = new StepTwoModel();
        stepTwoModel1.resetStepTwoMdel();
        this.setStepTwoModel(stepTwoModel1);

        StepThreeModel stepThreeModel1 = new StepThreeModel();
        stepThreeModel1.resetStepThreeModel();
        this.setStepThreeModel(stepThreeModel1);

        StepFourModel stepFourModel1 = new StepFourModel();
        stepFourModel1.resetStepFourModel();
        this.setStepFourModel(stepFourModel1);

        StepFiveModel stepFiveModel1 = new StepFiveModel();
        stepFiveModel1.resetStepFiveModel();
        this.setStepFiveModel(stepFiveModel1);

        StepSixModel stepSixModel1 = new StepSixModel();
        stepSixModel1.resetStepSixModel();
        this.setStepSixModel(stepSixModel1);

        StepSevenModel stepSevenModel1 = new StepSevenModel();
        stepSevenModel1.resetStepSevenModel();
        this.setStepSevenModel(stepSevenModel1);

        StepEightModel stepEightModel1 = new StepEightModel();
        stepEightModel1.resetStepEightModel();
        this.setStepEightModel(stepEightModel1);

        StepNineModel stepNineModel1 = new StepNineModel();
        stepNineModel1.resetStepNineModel();
        this.setStepNineModel(stepNineModel1);

        StepTenModel stepTenModel1 = new StepTenModel();
        stepTenModel1.resetStepTenModel();
        this.setStepTenModel(stepTenModel1);

        // Step eleven's reset blanks its image URLs but has no isReset flag to raise, unlike steps
        // four, five, eight and nine.
        StepElevenModel stepElevenModel1 = new StepElevenModel();
        stepElevenModel1.resetStepElevenModel();
        this.setStepElevenModel(stepElevenModel1);
    }

}

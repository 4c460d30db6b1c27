/*
 * Holds the feedback type codes, Function as 0 and Property as 1, behind a lazily created shared
 * instance.
 */
package com.solvera.model.feedback;

public class FeedbackModel {

    private static FeedbackModel model;

    private FeedbackModel() {
    }

    public static FeedbackModel getInstash() {
        if (model == null)
            model = new FeedbackModel();
        return model;
    }

    public enum FeedBackType {
        Function(0),
        Property(1);

        public int type;

        FeedBackType(int type) {
            this.type = type;
        }
    }
}
